/*
 * Connects the local camera preview to the RTC engine with face-beauty preprocessing. A lazily
 * created camera video manager and its preprocessor are shared by every method.
 * renderOwnerSurfaceView and setLocalPreview each attach a preview view, bind a surface listener,
 * enable rendering and install an RtcVideoConsumer as the video source. When the surface is
 * created, the listener validates the cached bundles off the main thread and then initializes
 * beauty data on the main thread. releaseFURender undoes this by releasing the renderer, clearing
 * the video source and stopping capture.
 */
package com.pelridor.xchat_core.faceu.surface

import android.view.SurfaceView
import android.view.ViewGroup
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.faceu.framework.PreprocessorFaceUnity
import com.pelridor.xchat_core.faceu.framework.RtcVideoConsumer
import com.pelridor.xchat_core.faceu.framework.SurfaceViewListener
import com.pelridor.xchat_core.faceu.render.FURenderer
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.faceu.repo.LiveLibDownloadUtils
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.CameraRenderManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.view.RtcDisplayView
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SurfaceSource {
    private const val TAG = "SurfaceSource"

    private val cameraVideoManager by lazy { CameraRenderManager.instance.getCameraVideoManager() }
    /**
     * Created without locking, so its first access should come from one thread; the cast throws
     * ClassCastException if the manager holds another preprocessor type.
     */
    private val preprocessor by lazy(mode = LazyThreadSafetyMode.NONE) { cameraVideoManager.preprocessor as PreprocessorFaceUnity }

    /**
     * 给主播自己渲染视频, 美颜存在与否 取决于 faceu
     */
    @JvmStatic
    fun renderOwnerSurfaceView(
        group: ViewGroup?,
        isRemoteVideo: Boolean = true,
        isGLSurface: Boolean = false
    ): RtcDisplayView {
        // The view is registered under the current user's uid as a string.
        val localVideoView = RtcEngineManager.get().addRtcDisplayView(
            null,
            0,
            isRemoteVideo,
            CoreManager.getCore(IAuthCore::class.java).currentUid.toString(),
            isGLSurface,
            group,
            false,
            null
        )
        // The safe call passes a null preview when no view was created, but the !! on return then
        // throws after all setup below has already run.
        cameraVideoManager.setLocalPreview(localVideoView?.renderTextureView)

        preprocessor.bindSurfaceListener(object : SurfaceViewListener {
            override fun onSurfaceCreated() {
                LogUtil.d(TAG, "onSurfaceCreated")
                // Nothing runs when currentLifecycleScope() is null; hashing both bundles happens
                // on Dispatchers.Default, and a failed check deletes them and skips beauty
                // initialization.
                currentLifecycleScope()?.launch(Dispatchers.Default) {
                    // 缓存文件校验通过后在主线程初始化美颜数据
                    if (LiveLibDownloadUtils.checkBundleMd5Legal()) {
                        withContext(Dispatchers.Main) {
                            FaceBeautySource.initFaceBeauty()
                        }
                    }
                }
            }

            override fun onSurfaceDestroyed() {
                // Only this listener releases FURenderer on surface destruction; the one bound in
                // setLocalPreview only logs.
                FURenderer.getInstance().release()
                LogUtil.d(TAG, "onSurfaceDestroyed")
            }
        })
        preprocessor.setRenderEnable(true)
        // 启动视频推流
        RtcEngineManager.get().setVideoSource(RtcVideoConsumer())
        // Capture follows the user's own mute flag, so re-rendering the view does not restart a
        // camera the user turned off.
        if (AvRoomDataManager.get().isLocalVideoSteamMuteByMyself) {
            cameraVideoManager.stopCapture()
        } else {
            cameraVideoManager.startCapture()
        }
        return localVideoView!!
    }

    @JvmStatic
    fun startCapture() {
        cameraVideoManager.startCapture()
    }

    @JvmStatic
    fun stopCapture() {
        cameraVideoManager.stopCapture()
    }

    fun init() {
        // 触发相机视频管理器的创建
        CameraRenderManager.instance.getCameraVideoManager()
    }

    /**
     * Order is release preprocessing, detach the video source, then stop the camera.
     */
    fun releaseFURender() {
        preprocessor.releaseFURender()
        // 关闭视频推流
        RtcEngineManager.get().setVideoSource(null)
        cameraVideoManager.stopCapture()
    }

    /**
     * Does the same binding as renderOwnerSurfaceView for an existing view but never starts
     * capture, so callers must call startCapture themselves.
     */
    fun setLocalPreview(localVideoView: SurfaceView) {
        cameraVideoManager.setLocalPreview(localVideoView)
        preprocessor.bindSurfaceListener(object :
            SurfaceViewListener {
            override fun onSurfaceCreated() {
                LogUtil.d(TAG, "onSurfaceCreated")
                currentLifecycleScope()?.launch(Dispatchers.Default) {
                    // 缓存文件校验通过后在主线程初始化美颜数据
                    if (LiveLibDownloadUtils.checkBundleMd5Legal()) {
                        withContext(Dispatchers.Main) {
                            FaceBeautySource.initFaceBeauty()
                        }
                    }
                }
            }

            override fun onSurfaceDestroyed() {
                LogUtil.d(TAG, "onSurfaceDestroyed")
            }
        })
        preprocessor.setRenderEnable(true)
        RtcEngineManager.get().setVideoSource(RtcVideoConsumer())
    }
}
