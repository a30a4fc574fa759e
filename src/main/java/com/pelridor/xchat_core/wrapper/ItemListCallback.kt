/*
 * Default methods switch on refresh, load more and clearing data after a failed refresh;
 * implementers override them to opt out.
 */
package com.pelridor.xchat_core.wrapper

interface ItemListCallback<T> {

    /**
     * 是否开启上拉加载
     */
    fun enableLoadMore() = true

    private fun refreshOrLoadMore(value: Int) {

    }

    /**
     * 是否开启下拉刷新
     */
    fun enableRefresh() = true

    /**
     * 是否在刷新获取数据出错时自动清理数据
     */
    fun isAutoClearWhenRefreshError() = true
}
