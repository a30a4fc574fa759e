/*
 * Sends each user one text message, plus the optional image file, in list order on the IO
 * dispatcher. The run starts from the activity's lifecycle scope once the activity is at least
 * created. After each user the listener gets the 1-based count handled so far, then the loop
 * pauses 100 ms. For three users it sees 1, 2, 3, then -1.
 */
package com.mivafen.mobile.ui.me.user.match

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.xchat_core.user.bean.UserInfo
import com.mivafen.mobile.utils.ImMessageSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class AutoMsgHelper(private val activity: FragmentActivity) {

    /**
     * Called on an IO dispatcher thread, not the main thread, so a listener that touches views
     * must switch threads itself.
     */
    var progressListener: SendProgressListener? = null

    fun sendMsg(msgInfo: MsgInfo, users: List<UserInfo>) {
        activity.lifecycleScope.launchWhenCreated {
            try {
                withContext(Dispatchers.IO) {
                    users.forEachIndexed { index, userInfo ->
                        ImMessageSender.sendMessage2(
                            userInfo.uid.toString(),
                            SessionTypeEnum.P2P,
                            msgInfo.msg
                        )
                        msgInfo.img?.let { img ->
                            ImMessageSender.sendImage(userInfo.uid.toString(), File(img), false)
                        }
                        LogUtil.e("AutoMsgHelper", "${index + 1} send done")
                        progressListener?.onProgress(index + 1)
                        delay(100)
                    }
                    // -1 signals that sending has finished
                    progressListener?.onProgress(-1)
                }
            } catch (e: Exception) {
                // An exception skips the remaining users. Cancellation thrown by delay is also an
                // Exception, so it ends here with -1 too.
                progressListener?.onProgress(-1)
                LogUtil.e("AutoMsgHelper", e.message)
                e.printStackTrace()
            }
        }
    }

    interface SendProgressListener {
        fun onProgress(progress: Int)
    }
}
