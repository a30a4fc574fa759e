/*
 * Keeps one process-wide CameraVideoManager for live-room camera capture and creates it lazily the
 * first time getCameraVideoManager is called. Creation fixes the facing, mirror, 1280x720 size and
 * 24 fps, and attaches a state listener that stops capture on any camera error. switchCamera goes
 * through getCameraVideoManager, so it also creates the manager if none exists yet.
 */
package com.pelridor.xchat_core.manager.rtc

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.faceu.framework.PreprocessorFaceUnity
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCapture

/**
 * Function:直播间活动相机
 */
class CameraRenderManager private constructor() {

    /**
     * Stays null until the first getCameraVideoManager call and is never reset afterwards, so the
     * settings in cameraVideoManagerCreate apply once per process.
     */
    private var _cameraVideoManager: CameraVideoManager? = null

    companion object {
        private const val TAG = "CameraVideoRenderManager"
        @JvmStatic
        val instance: CameraRenderManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CameraRenderManager()
        }
    }

    /**
     * 直播配置
     */
    private fun cameraVideoManagerCreate(){
        // The application context is used rather than an Activity's, so the manager can outlive
        // any single screen.
        val cameraVideoManager = CameraVideoManager.create(BasicConfig.INSTANCE.appContext, PreprocessorFaceUnity() , 0 , false)
        cameraVideoManager.setLocalPreviewMirror(0) //预览镜像模式
        cameraVideoManager.setLocalPreviewMirror(0)
        cameraVideoManager.setFacing(0)
        cameraVideoManager.setPictureSize(1280, 720)//设置相机推流的分辨率为1280*720
        cameraVideoManager.setFrameRate(24)//设置相机推流的帧率为24
        cameraVideoManager.cameraStateListener = object: VideoCapture.VideoCaptureStateListener {
            override fun onFirstCapturedFrame(width: Int, height: Int) {}

            override fun onCameraCaptureError(error: Int, msg: String?) {
                LogUtil.i(TAG, "onCameraCaptureError: error : $error ; msg : $msg")
                // Capture is stopped through the library's static getInstance, not through the
                // _cameraVideoManager field.
                CameraVideoManager.getInstance().stopCapture()
            }

            override fun onCameraClosed() {
                LogUtil.d(TAG, "onCameraClosed")
            }

            override fun onCameraOpen() {
                LogUtil.d(TAG, "onCameraOpen")

            }

            override fun onSelectCameraFpsRange(
                supportedFocusFrameRateRangeList: MutableList<VideoCapture.FrameRateRange>?,
                cameraFpsRangeSelected: VideoCapture.FrameRateRange?
            ): VideoCapture.FrameRateRange? {
                // Returns null rather than picking a range from the supported list.
                return null
            }
        }
        LogUtil.d(TAG, "getCameraVideoManager obj null" + (cameraVideoManager == null))
        _cameraVideoManager = cameraVideoManager

    }

    /**
     * 获取相机管理类，未创建时先创建
     */
   fun getCameraVideoManager(): CameraVideoManager {
        // The elvis expression is used only for its side effect, so creation runs only while the
        // field is still null and the result is discarded.
        _cameraVideoManager?: cameraVideoManagerCreate()
        // This non-null assertion holds because cameraVideoManagerCreate assigns the field before
        // returning, unless create throws first.
        return _cameraVideoManager!!
    }

    /**
    * 切换前后置摄像头
     */
    fun switchCamera() {
        getCameraVideoManager().switchCamera()
    }



}
