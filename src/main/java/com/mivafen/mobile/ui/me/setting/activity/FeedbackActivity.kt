/*
 * Collects feedback text, optional contact details and an optional screenshot, then hands them to
 * the presenter. When a screenshot is attached, it is uploaded first and the URL it returns is
 * passed on in place of null. The screenshot layout calls back into onAction to open the image
 * picker, and the picked result is fed back into that layout. The submit button is enabled only
 * while the content field holds text, switching between a selector background and a grey rounded
 * drawable. A progress dialog is shown before sending, and in this class only the upload-failure
 * path dismisses it.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import callback.ResultCallback
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.widget.ScreenshotActionListener
import com.noober.background.drawable.DrawableCreator
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import app.binding.ActivityFeedbackBinding
import imagepick.ImagePicker
import imagepick.ImagePickerApi
import app.invitation.MineView
import mvp.BindPresenter

@BindPresenter(MinePresenter::class)
class FeedbackActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView, ScreenshotActionListener {
    /**
     * Assigned in onCreate before any listener is attached, so every callback below can read it.
     */
    private lateinit var _binding: ActivityFeedbackBinding
    /**
     * Created in onCreate and launched from onAction; its result goes straight to the screenshot
     * layout.
     */
    private lateinit var photoSelector: ImagePickerApi

    private fun submitFeedback() {
        // The predicate trim strips every character up to space, control characters included, so "
        // " becomes "" and the method stops with a toast.
        val content = _binding.edtContent.text.toString().trim { it <= ' ' }
        if (content.isEmpty()) {
            toast(R.string.feedback_content_desc)
            return
        }
        // The keyboard is hidden before the progress dialog appears, and validation failure skips
        // both.
        hideIME()
        getDialogManager().showProgressDialog()
        val contactInfo = _binding.edtContactInfo.getText().toString().trim()
        // Null when no image has been picked, which decides between the direct call and the upload
        // path.
        val imageFile = _binding.userFeedbackScreenshotLayout.screenshotFile
        if (imageFile == null) {
            // With no image, null stands for the image URL, followed by the same submitReport call
            // the upload path makes.
            mvpPresenter.changePassword(content, null, contactInfo)
            getMvpPresenter().submitReport()
            return
        }
        // The upload is asynchronous, so the presenter calls run only once it reports back.
        CoreManager.getCore(IFileCore::class.java).upload(imageFile, object : ResultCallback<String?>() {

            // Nothing is submitted on failure; the dialog is closed and the error text is shown.
            override fun onFail(code: Int, error: String?) {
                getDialogManager().dismissDialog()
                toast(error)
            }

            override fun onSuccess(imgUrl: String?) {
                getMvpPresenter().changePassword(content, imgUrl, contactInfo)
                getMvpPresenter().submitReport()
            }
        })
    }

    /**
     * MineView callback that routes presenter messages to a toast.
     */
    override fun showToast(toast: String?) {
        toast(toast)
    }

    override fun blackStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // The callback is set inside apply, so it is in place before onAction can launch the
        // picker.
        photoSelector = ImagePicker(this).apply {
            setCallback { result ->
                _binding.userFeedbackScreenshotLayout.setupUserFeedbackScreenshotLayout(result)
            }
        }
        // Built once and reused for the disabled state: a 22dp rounded grey background.
        val normalCornerDrawable = DrawableCreator.Builder()
            .setCornersRadius(dp2px(22).toFloat())
            .setSolidColor(getColor(R.color.color_999999))
            .build()
        _binding.apply {
            toolbar.setOnBackBtnListener {
                hideIME()
                finish()
            }
            // The watcher checks untrimmed text, so whitespace enables the button, but
            // submitFeedback still rejects it.
            btnCommit.setOnClickListener { submitFeedback() }
            edtContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // enabled is Unit when the text is non-empty and null otherwise; the let block
                    // both enables the button and produces that Unit.
                    val enabled = s?.toString()?.takeIf { it.isNotEmpty() }?.let {
                        _binding.btnCommit.isEnabled = true
                        _binding.btnCommit.setBackgroundResource(R.drawable.ic_base_button_selector)
                    }
                    // Null covers both a null Editable and empty text.
                    if (enabled.isNull()) {
                        _binding.btnCommit.isEnabled = false
                        _binding.btnCommit.background = normalCornerDrawable
                    }
                }
            })
            // Makes this activity the listener, so the layout's action reaches onAction.
            userFeedbackScreenshotLayout._delegate = this@FeedbackActivity
            tvVersionCode.text = BasicConfig.getLocalVersionName(this@FeedbackActivity)
        }
    }


    /**
     * Invoked by the screenshot layout to pick an image.
     */
    override fun onAction() {
        photoSelector.launch()
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
