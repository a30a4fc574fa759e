/*
 * Page-request and click callbacks for the list wrapper; all default to doing nothing.
 */
package com.pelridor.xchat_core.wrapper

import android.view.View

interface ItemListViewWrapperDelegate<in T>{

    fun refreshOrLoadMore(pageIndex: Int) {}

    fun listViewControllerOnItemSelected(item: T, position: Int) {}

    fun listViewControllerOnItemChildSelected(item: T, position: Int, view: View?) {}

}
