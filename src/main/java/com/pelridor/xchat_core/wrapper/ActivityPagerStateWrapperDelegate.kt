/*
 * Receives retry taps from ActivityPagerStateWrapper's network-error and empty-data screens.
 */
package com.pelridor.xchat_core.wrapper

interface ActivityPagerStateWrapperDelegate {

    fun activityPagerStateWrapperDelegateReload()
}
