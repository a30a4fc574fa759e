/*
 * Runs each captured camera frame through the FaceUnity beauty renderer while rendering is
 * switched on, and swaps the frame's texture id for the rendered one. A Handler is created lazily
 * on the looper of the thread that first processes a frame with rendering on, and it delivers the
 * surface-created and surface-destroyed callbacks to the bound listener. Bind the listener before
 * enabling rendering, because the created callback is posted once, when that handler is made.
 * skipFrame blanks the next frames, and releaseFURender stops rendering, posts the destroyed
 * callback and drops the handler.
 */
package com.pelridor.xchat_core.faceu.framework

import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.faceunity.FUAIKit
import com.pelridor.xchat_core.faceu.constants.FUConfig
import com.pelridor.xchat_core.faceu.render.FURenderer

import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.processors.IPreprocessor
import io.agora.capture.video.camera.VideoCaptureFrame

/**
 * 美颜sdk处理
 *
 * 在此对各路视频数据源进行处理
 *
 **/
class PreprocessorFaceUnity() : IPreprocessor {
    companion object {
        private val TAG = PreprocessorFaceUnity::class.java.simpleName
    }

    private val mFURenderer: FURenderer = FURenderer.getInstance()

    private var mGLHandler: Handler? = null

    private var _delegate: SurfaceViewListener? = null

    private var renderSwitch = false

    private var skipFrame = 0

    /**
     * 检测脸型
     */
    private fun cheekFaceNum() {
        val beauty = FURenderKit.getInstance().faceBeauty
        if (beauty != null) {
            // The confidence score of face index 0 picks the smoothing mode: 0.95 or above selects
            // blur type 3 with the mask, and anything lower selects type 2 without it. Each branch
            // writes only when the type differs, so unchanged settings are not reassigned on every
            // frame.
            if (FUAIKit.getInstance().getFaceProcessorGetConfidenceScore(0) >= 0.95) {
                if (beauty.blurType != 3) {
                    beauty.blurType = 3
                    beauty.enableBlurUseMask = true
                }
            } else {
                if (beauty.blurType != 2) {
                    beauty.blurType = 2
                    beauty.enableBlurUseMask = false
                }
            }
        }
    }

    override fun enablePreProcess(enabled: Boolean) {
        Log.e(TAG, "enablePreProcess: ")
    }

    private fun startGLThread() {
        if (mGLHandler == null) {
            // The !! throws if the processing thread has no Looper. onSurfaceCreated is posted
            // rather than called, so it runs on that thread after the current frame returns.
            val handler = Handler(Looper.myLooper()!!)
            handler.post { _delegate?.onSurfaceCreated() }
            mGLHandler = handler
        }
    }

    override fun initPreprocessor() {
        Log.e(TAG, "initPreprocessor: ")
    }

    fun bindSurfaceListener(listener: SurfaceViewListener?) {
        _delegate = listener
    }

    override fun onPreProcessFrame(outFrame: VideoCaptureFrame, context: VideoChannel.ChannelContext?): VideoCaptureFrame {
        if (!renderSwitch) {
            return outFrame
        }
        if (mGLHandler == null) {
            startGLThread()
        }

        // While the countdown is positive, the frame is returned unrendered with texture id 0. A
        // skipFrame() call blanks the next five frames that arrive with rendering on.
        if (skipFrame > 0) {
            --skipFrame
            outFrame.textureId = 0
            return outFrame
        }

        mFURenderer.setInputOrientation(outFrame.rotation)
        if (FUConfig.DEVICE_LEVEL > 1) {
            cheekFaceNum()
        }
        // Both the CPU image and the camera texture go to the renderer, and the texture it returns
        // replaces the frame's texture.
        val textureId = mFURenderer.onDrawFrameDualInput(
                outFrame.image,
                outFrame.textureId,
                outFrame.format.width, outFrame.format.height
        )
        // If the countdown is positive again after drawing, the rendered texture is dropped and 0
        // is sent.
        if (skipFrame > 0) {
            outFrame.textureId = 0
        } else {
            outFrame.textureId = textureId
            outFrame.format.texFormat = GLES20.GL_TEXTURE_2D
        }

        return outFrame
    }

    /**
     * Rendering is switched off first, so later frames bypass the renderer. Clearing mGLHandler
     * means the next enabled frame builds a new handler and fires onSurfaceCreated again.
     */
    fun releaseFURender() {
        renderSwitch = false
        mGLHandler?.let {
            it.removeCallbacksAndMessages(null)
            // 先取出监听，回调执行时 _delegate 已被置空
            val delegate = _delegate
            it.post { delegate?.onSurfaceDestroyed() }
            _delegate = null
        }
        mGLHandler = null
    }

    override fun releasePreprocessor(context: VideoChannel.ChannelContext?) {
        Log.d(TAG, "releasePreprocessor: ")
    }

    fun setRenderEnable(renderSwitch: Boolean) {
        this.renderSwitch = renderSwitch
    }

    fun skipFrame() {
        skipFrame = 5
    }


}
