/*
 * Immutable pair of prefix and contact strings within one customer service entry.
 */
package customerservice

import io.realm.internal.Keep

@Keep
data class CustomerServiceContent(val prefix: String, val contact: String)
