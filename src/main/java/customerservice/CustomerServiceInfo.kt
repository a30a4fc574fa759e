/*
 * One customer service section, made of a title, its contents and an index value.
 */
package customerservice

import io.realm.internal.Keep

@Keep
data class CustomerServiceInfo(
    val title: String,
    val contents: List<CustomerServiceContent>,
    val index: Int
)
