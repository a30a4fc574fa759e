/*
 * Opens a WhatsApp chat with a prefilled message that carries the logged-in user's erbanNo. It
 * tries the regular WhatsApp package first and WhatsApp Business second, then shows a toast if
 * both attempts fail.
 */
package com.mivafen.mobile.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager

object WhatsAppOpener {
    // 尝试打开任一版本的 WhatsApp
    @JvmStatic
    fun openWhatsApp(mContext: Context) {
        try {
            val account = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            // With no cached login user, the message carries 0.
            val erbanNo = account?.erbanNo ?: 0L
            val uri = Uri.parse("https://api.whatsapp.com/send?phone=+1 5550100100&text=Request Demo ID:$erbanNo")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package makes startActivity throw when that app is absent, which sends
            // control to the Business fallback.
            intent.setPackage("com.whatsapp")
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            openWhatsAppBusiness(mContext)
        }
    }


    private fun openWhatsAppBusiness(context: Context) {
        try {
            val account = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            val erbanNo = account?.erbanNo ?: 0L
            val uri = Uri.parse("https://api.whatsapp.com/send?phone=+1 5550100100&text=Request Demo ID:$erbanNo")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.whatsapp.w4b")
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached when the Business attempt also fails, telling the user that no WhatsApp
            // variant could be opened.
            toast(getString(R.string.no_install_what_app))
            e.printStackTrace()
        }
    }

}
