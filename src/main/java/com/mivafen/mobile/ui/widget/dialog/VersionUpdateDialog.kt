/*
 * Shows a centered, wrap-content update prompt for a VersionInfo that newInstance stores as JSON
 * in the fragment arguments. When the info is forced, several steps block dismissal: the cancel
 * button is hidden, onResume turns off cancelling, and a back callback tied to the view lifecycle
 * swallows back presses. When the info is not forced, back presses go on to the activity. The
 * renew button opens the info's download URL, or else the app's store page built from the package
 * name.
 */
package com.mivafen.mobile.ui.widget.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.activity.OnBackPressedCallback

import app.binding.VersionUpdateBinding

import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.model.message.VersionInfo
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.util.util.json.JsonParser

class VersionUpdateDialog : BaseCustomDialogFragment() {

    /**
     * Read from the arguments, which a recreated dialog keeps, as JSON (VersionInfo is neither
     * Parcelable nor Serializable).
     */
    private val versionInfo: VersionInfo? by lazy {
        arguments?.getString("VERSION_INFO")?.let { JsonParser.fromJson(it, VersionInfo::class.java) }
    }

    /**
     * Assigned in onCreateView, so onViewCreated and startUpdate, which read it, depend on running
     * after it.
     */
    private lateinit var binding: VersionUpdateBinding

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun isDialogCancelable(): Boolean =
        true

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is taken before inflating so it can be passed to the base class's
        // applyWindowConfig.
        val window = dialog!!.window
        val localBinding = VersionUpdateBinding.inflateWithParent(inflater, container, false).apply {
            // isDialogCancelable returns true, so every dialog starts cancelable, and onResume
            // then locks forced ones.
            setCancelable(isDialogCancelable())
            applyWindowConfig(window)
            binding = this
        }
        return localBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so forced mode is applied again whenever the dialog comes
        // back to the front.
        if (versionInfo?.isForce() == true) {
            dialog?.setCancelable(false) // 设置禁止用户取消弹窗
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        versionInfo?.let {
            if (it.isForce()) {
                binding.tvVersionUpdateCancel.visibility = GONE_VISIBILITY
            }
        }
        binding.tvVersionUpdateCancel.clickSkip {
            dismissDialog()
        }

        binding.tvVersionUpdateRenew.clickSkip {
            startUpdate()
        }
        // The body text is always this fixed resource and never comes from versionInfo.
        binding.tvVersionUpdateContent.text = getString(R.string.s_2006_version_too_low)

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (versionInfo?.isForce() == true) {
                    return
                } else {
                    // 让Activity处理返回事件
                    isEnabled = false // 禁用当前回调
                    // The callback is disabled first so that this re-dispatched press reaches the
                    // next handler instead of coming back here; it stays disabled afterwards.
                    requireActivity().onBackPressed() // 执行默认返回操作
                }
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the dialog's view is
        // destroyed, so it cannot outlive the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)


    }

    private fun dismissDialog() {
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun startUpdate() {
        openDownloadUrl(binding.root.context)
    }

    private fun openDownloadUrl(context: Context) {
        // A null versionInfo and a null downloadUrl both become "", which selects the store-page
        // fallback.
        val url = versionInfo?.downloadUrl ?: ""
        val packageName = context.packageName
        try {
            val uri = if (url.isNotEmpty()) {
                Uri.parse(url)
            } else {
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
            // Any exception from parsing or from starting the activity ends the method before the
            // log line, and the dialog stays shown.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri), null)
            LogUtil.i("VersionUpdateDialog", "uri: $uri")
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        /**
         * versionInfo goes into the arguments only here. A dialog created any other way has a null
         * versionInfo, is treated as not forced, and opens the store fallback.
         */
        fun newInstance(versionInfo: VersionInfo): VersionUpdateDialog {
            return VersionUpdateDialog().apply {
                arguments = Bundle().apply { putString("VERSION_INFO", JsonParser.toJson(versionInfo)) }
            }
        }
    }


}
