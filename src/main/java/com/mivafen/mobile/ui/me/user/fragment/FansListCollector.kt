/*
 * Flow collector that takes the fan list out of each emitted summary; a null summary gives
 * onFansLoaded a null list.
 */
package com.mivafen.mobile.ui.me.user.fragment

import com.pelridor.xchat_core.user.bean.FansListInfo
import kotlinx.coroutines.flow.FlowCollector

class FansListCollector(
    private val fragment: FansListFragment
) : FlowCollector<FansListInfo?> {
    override suspend fun emit(value: FansListInfo?) {
        fragment.onFansLoaded(value?.fansList)
    }
}
