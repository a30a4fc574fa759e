/*
 * Feedback form block holding at most one screenshot. Tapping add forwards to the listener held
 * through weak, and tapping remove hides the preview group and forgets the file.
 * setupUserFeedbackScreenshotLayout shows and loads the file at a given path, and screenshotFile
 * lets callers read back the current choice.
 */
package com.mivafen.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutWidgetUserFeedbackScreenshotBinding
import app.image.loadFile
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.setGone
import com.pelridor.xchat_core.ext.setVisible
import java.io.File

class UserFeedbackScreenshotLayout : ConstraintLayout {
    private val binding = LayoutWidgetUserFeedbackScreenshotBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Reads and writes of _delegate go through this WeakReferenceDelegate; when it yields null,
     * tapping add does nothing.
     */
    private val weak = WeakReferenceDelegate<ScreenshotActionListener>()
    var _delegate by weak

    var screenshotFile: File? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding.apply {
            addImageView.setOnClickListener {
                _delegate?.onAction()
            }
            removeImageView.setOnClickListener {
                group.setGone()
                screenshotFile = null
            }
        }
    }

    fun setupUserFeedbackScreenshotLayout(screenshotPath: String?) {
        // A null or empty path clears the file and hides the preview, the same end state as
        // tapping remove.
        if (screenshotPath.isNullOrEmpty()) {
            screenshotFile = null
            binding?.group?.setGone()
            return
        }
        screenshotFile = File(screenshotPath)
        binding?.group?.setVisible()
        binding?.selectImageView?.loadFile(screenshotFile!!)
    }
}
