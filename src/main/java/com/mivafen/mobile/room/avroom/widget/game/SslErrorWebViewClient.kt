/*
 * Cancels the page load on any SSL certificate error and shows a dialog saying the certificate is
 * invalid; its Cancel button only dismisses the dialog.
 */
package com.mivafen.mobile.room.avroom.widget.game

import android.content.Context
import android.content.DialogInterface
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.mivafen.mobile.R

class SslErrorWebViewClient constructor(private val mContext: Context) : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        // Cancelling stops the load instead of continuing past the bad certificate.
        handler?.cancel()
        AlertDialog.Builder(mContext)
            .setMessage(R.string.notification_error_ssl_cert_invalid)
            .setNegativeButton(mContext.resources
                .getString(R.string.cancel)) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            .show()
    }
}
