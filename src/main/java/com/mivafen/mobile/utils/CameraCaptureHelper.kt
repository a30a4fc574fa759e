/*
 * Shows a CameraX preview in a PreviewView and saves still photos to a fixed JPEG in the external
 * cache directory. initialize must run first: it stores the activity and the view, and once the
 * camera provider is ready it calls bindUseCases on the main thread. bindUseCases builds a fresh
 * Preview and ImageCapture, binds them to the activity's lifecycle and keeps the capture use case
 * in imageCapture for takePhoto. Results come back through ImageCaptureCallback as the saved path
 * or null.
 */
package com.mivafen.mobile.utils

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.common.util.concurrent.ListenableFuture
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File

class CameraCaptureHelper {
    /**
     * Replaced on every bindUseCases call and null until the first one; while it is null,
     * takePhoto does nothing and never calls its block.
     */
    private var imageCapture: ImageCapture? = null
    private var activity: FragmentActivity? = null
    private var previewView: PreviewView? = null
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Flipped before each use, so the first bind, triggered by initialize, selects the front lens
     * because false becomes true.
     */
    private var useFrontCamera = false

    fun initialize(
        fragmentActivity: FragmentActivity,
        viewFinder: PreviewView,
    ) {
        previewView = viewFinder
        activity = fragmentActivity
        cameraProviderFuture = ProcessCameraProvider.getInstance(fragmentActivity).apply {
            addListener(
                { bindUseCases() },
                ContextCompat.getMainExecutor(fragmentActivity)
            )
        }
    }

    // Each call switches between the front and back camera and rebinds the use cases.
    fun bindUseCases() {
        try {
            useFrontCamera = !useFrontCamera
            // Runs in the future's listener after the future has completed, so get returns at
            // once. Before initialize the future is null, so the unbind and bind calls below are
            // skipped.
            val cameraProvider = cameraProviderFuture?.get()
            val preview = Preview.Builder().build()
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(
                    if (!useFrontCamera) CameraSelector.LENS_FACING_BACK
                    else CameraSelector.LENS_FACING_FRONT
                )
                .build()

            // Clears the earlier binding so the new lens and use cases replace it.
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(activity!!, cameraSelector, preview, imageCapture)
            preview.setSurfaceProvider(previewView?.surfaceProvider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun takePhoto(fragmentActivity: FragmentActivity, block: (String?) -> Unit) {
        imageCapture?.let {
            val cacheDir = File(cacheDirPath)
            if (!cacheDir.exists()) cacheDir.mkdirs()
            // Uses the same file name every time, so each new photo replaces the previous one.
            val photoFile = File(cacheDirPath, "face.jpg")
            if (photoFile.exists()) photoFile.delete()
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
            it.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(fragmentActivity),
                ImageCaptureCallback(block, photoFile)
            )
        }
    }

    companion object {
        private val cacheDirPath = BasicConfig.appContext.externalCacheDir?.absolutePath ?: ""
    }

    class ImageCaptureCallback constructor(
        private val block: (path: String?) -> Unit,
        private val file: File,
    ) : ImageCapture.OnImageSavedCallback {
        override fun onError(exception: ImageCaptureException) {
            block.invoke(null)
        }

        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            block.invoke(file.absolutePath)
        }
    }
}
