/*
 * Text view that shows the current user's totalDiamondNum and keeps it updated. After inflation it
 * registers itself with CoreManager so the two IUserClient event methods reach it, and it fills
 * the text once from currentUserInfo. On detach it unregisters again, so each addClient is paired
 * with a removeClient.
 */
package com.mivafen.mobile.ui.me.shopping.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager

class GoldAutoRefreshTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // subscribe to user info events and show the current user's balance
        post {
            CoreManager.addClient(this)
            val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            if (userInfo != null) {
                setupGoldNum(userInfo)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreManager.removeClient(this)
    }

    /**
     * A null user is ignored, so the text keeps its previous value.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        userInfo?.let {
            setupGoldNum(it)
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            setupGoldNum(it)
        }
    }

    fun setupGoldNum(userInfo: UserInfo) {
        // The value passes through toInt() before toString(), so the text is shown as a plain
        // integer.
        text = userInfo.totalDiamondNum.toInt().toString()
    }
}
