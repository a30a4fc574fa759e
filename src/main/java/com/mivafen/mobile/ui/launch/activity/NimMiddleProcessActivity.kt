/*
 * Serves as an invisible hop for IM notification taps. onCreate reads the message list from the
 * notification extra, acts on the newest message and finishes without setting any layout. A custom
 * message goes to handleCustomAttachment, which may open a room. Any other message goes to
 * handleNormalSession, which opens a one-to-one or team chat.
 */
package com.mivafen.mobile.ui.launch.activity

import android.os.Bundle
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment

class NimMiddleProcessActivity : BaseClientActivity() {


    private fun handleNotifyIntent() {
        (intent?.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as? MutableList<IMMessage>)?.takeIf {
            !CollectionUtils.isEmpty(it)
        }?.run {
            // Only the last entry is used. A missing, wrongly typed or empty list does nothing,
            // and the activity still finishes.
            val imMessage = this[this.size - 1]
            // A custom message whose attachment is not a CustomAttachment is dropped without
            // logging.
            if (imMessage.msgType == MsgTypeEnum.custom) {
                (imMessage.attachment as? CustomAttachment)?.run {
                    handleCustomAttachment(this)
                }
            } else {
                handleNormalSession(imMessage)
            }
        }
    }

    private fun handleCustomAttachment(attachment: CustomAttachment) {
        // Type 6 opens a room only for an OpenRoomNotiAttachment with a positive uid and roomType.
        // Otherwise it is ignored silently, and other types are just logged.
        if (attachment.first == 6) {
            (attachment as? OpenRoomNotiAttachment)?.takeIf { it.uid > 0 && it.roomType > 0 }
                ?.run {
                    RoomEntryHelper.openRoomWithCover(
                        this@NimMiddleProcessActivity, this.uid, this.roomType, this.avatar
                    )
                }
        }else{
            LogUtil.d(TAG,"parseCustomAttachment >> first : ${attachment.first}")
        }
    }

    private fun handleNormalSession(imMessage: IMMessage) {
        // Session types other than P2P and Team are only logged.
        when (imMessage.sessionType) {
            SessionTypeEnum.P2P -> openP2pSession(imMessage)
            SessionTypeEnum.Team -> NimUIKit.startTeamSession(this, imMessage.sessionId)
            else -> {
                LogUtil.d(TAG,"parseNormalSession >> sessionType : ${imMessage.sessionType}")
            }
        }
    }

    private fun openP2pSession(imMessage: IMMessage) {
        NimUIKit.startP2PSession(this, imMessage.sessionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleNotifyIntent()
        // Called straight after routing, so only the screen that was started stays on the back
        // stack.
        finish()
    }


    companion object {
        private const val TAG = "NimMiddleProcessActivity"
    }
}
