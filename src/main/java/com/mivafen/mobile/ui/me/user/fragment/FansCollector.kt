/*
 * Flow collector that passes each emitted fan list, even a null one, straight to the fragment's
 * onFansLoaded, which marks friends and shows the rows.
 */
package com.mivafen.mobile.ui.me.user.fragment

import com.pelridor.xchat_core.user.bean.FansInfo
import kotlinx.coroutines.flow.FlowCollector

class FansCollector(
    private val fragment: FansListFragment
) : FlowCollector<List<FansInfo>?> {
    override suspend fun emit(value: List<FansInfo>?) {
        fragment.onFansLoaded(value)
    }
}
