/*
 * One bill category: its name becomes a tab title, and its type selects the bill list.
 */
package com.mivafen.mobile.ui.me.bills.activity

import io.realm.internal.Keep

@Keep
data class BillRecordCatalogue(val name: String? = null, val type: Byte = 0, val desc: String? = null) {

}
