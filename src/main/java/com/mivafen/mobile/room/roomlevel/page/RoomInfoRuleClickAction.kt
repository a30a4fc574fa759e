/*
 * Click handler that starts CommonWebViewActivity with BaseUrl.ROOM_LEVEL_RULE_ACTIVITY, using the
 * Context given at construction, each time it is invoked.
 */
package com.mivafen.mobile.room.roomlevel.page

import android.content.Context
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl

internal class RoomInfoRuleClickAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        CommonWebViewActivity.start(context, BaseUrl.ROOM_LEVEL_RULE_ACTIVITY)
    }
}
