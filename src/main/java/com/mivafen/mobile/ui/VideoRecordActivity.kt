/*
 * Camera screen that takes a photo through CameraCaptureHelper. It sends the resulting url,
 * possibly null, under KEY_TAKE_PHONE_FINISHED and then closes. The binding is inflated by
 * reflection on first access, which also makes its root the content view.
 */
package com.mivafen.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivityVideoBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.utils.CameraCaptureHelper
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.flow.send

class VideoRecordActivity : BaseClientActivity() {

    /**
     * Calls the generated static inflate(LayoutInflater). Because of this, the first binding
     * access in onCreate replaces the layout set just before with the binding's root.
     */
    private val binding: ActivityVideoBinding by lazy {
        val inflateMethod =
            ActivityVideoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        inflateMethod.invoke(null, layoutInflater)
            .run { this as ActivityVideoBinding }
            .apply { setContentView(root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        val cameraCaptureHelper = CameraCaptureHelper()

        binding.ivTakePhoto.clickSkip {
            startRecording(cameraCaptureHelper,this)
        }
        binding.ivSwitch.clickSkip {
            stopRecording(cameraCaptureHelper)
        }
        // The helper receives this activity and the viewFinder preview after both click handlers
        // are attached.
        cameraCaptureHelper.initialize(this,binding.viewFinder)
    }


    private fun startRecording(cameraHelper: CameraCaptureHelper,activity: VideoRecordActivity) {
        cameraHelper.takePhoto(activity){
            // Sends the url and finishes in one step, so the result is delivered before the
            // activity goes away.
            finishWithResult(activity = activity,it)
        }
    }

    private fun finishWithResult(activity: VideoRecordActivity, url: String?) {
        activity.send("KEY_TAKE_PHONE_FINISHED", url)
        activity.finish()
    }

    private fun stopRecording(cameraHelper: CameraCaptureHelper) {
        cameraHelper.bindUseCases()
    }
}
