/*
 * Flow collector that turns every emitted value, null included, into the fragment's empty-list
 * error display.
 */
package com.mivafen.mobile.ui.me.user.fragment

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
    private val fragment: FansListFragment
) : FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) {
        fragment.onFansError()
    }
}
