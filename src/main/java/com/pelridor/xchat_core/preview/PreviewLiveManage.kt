/*
 * Runs the app-wide video preview as a lazy singleton over AgoraPreviewLive: screens register
 * lifecycle owners, the first remote frame is announced on videoPrepareFlow through each
 * registered scope, joins are skipped while the room is minimised, and the engine is released when
 * an owner is destroyed with one activity left.
 */
package com.pelridor.xchat_core.preview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.LightAgoraEngine

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import activity.ActivityStack

class PreviewLiveManage private constructor() : AgoraPreviewLive(), DefaultLifecycleObserver,
    LightAgoraEngine.OnVideoStateChange {
    companion object {
        /**
         * The JvmName keeps the generated property getter from clashing with the explicit
         * getInstance() below.
         */
        @get:JvmName("lazyInstance")
        val instance by lazy {
            PreviewLiveManage()
        }

        /** The same object, for the callers that ask for it as getInstance(). */
        @JvmStatic
        fun getInstance(): PreviewLiveManage = instance
    }

    private var pauseHomeRoom: HomeRoom? = null
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped, and each emit
     * waits until current collectors take it.
     */
    val videoPrepareFlow = MutableSharedFlow<Int>()

    private var lifecycleCoroutineScopeList = arrayListOf<LifecycleCoroutineScope?>()

    /**
     * 添加内存泄漏检查，不可用App的lifecycle
     */
    fun addLifecycleCoroutineScope(owner: LifecycleOwner?) {
        // lifecycleScope is cached per lifecycle, so registering the same owner twice adds no
        // second observer or scope; a null owner is ignored.
        if (owner != null && !lifecycleCoroutineScopeList.contains(owner.lifecycleScope)) {
            owner.lifecycle.addObserver(this)
            lifecycleCoroutineScopeList.add(owner.lifecycleScope)
            setOnVideoStateChange(this)
        }
    }

    override fun joinChannel(
        token: String,
        channel: String,
        canvasWrap: LightAgoraEngine.CanvasWrap,
    ): Boolean {
        // 如果当前的房间是经过最小化的房间忽略预览
        if (AvRoomDataManager.get().isMinimize()) return false
        return super.joinChannel(token, channel, canvasWrap)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        //只可以预览当前正在看的房间，如果它销毁了，需要把每个房间都销毁
        if (lifecycleCoroutineScopeList.contains(owner.lifecycleScope)) {
            lifecycleCoroutineScopeList.remove(owner.lifecycleScope)
        }
        // Scopes are dropped per owner, but the engine is released only when the activity stack
        // counts exactly one activity at that moment.
        if (ActivityStack.getInstance().activityCount == 1) {
            pauseHomeRoom = null
            release()
        }
    }

    override fun onFirstRemoteVideoFrame() {
        // One emit per registered scope, so with three owners a collector receives the value 1
        // three times.
        lifecycleCoroutineScopeList.forEach { it?.launch { LogUtil.i("PreviewLiveManage", "->onFirstRemoteVideoFrame"); videoPrepareFlow.emit(1) } }
    }

    /**
     * Moves the preview to another room: the current channel is left, then the new one is joined,
     * at once through the engine's own channel ([immediately]) or through the async join. Nothing
     * happens while the current room is minimised.
     */
    fun `switch`(
        token: String,
        channel: String,
        immediately: Boolean,
        canvasWrap: LightAgoraEngine.CanvasWrap,
    ) {
        if (AvRoomDataManager.get().isMinimize()) return
        if (immediately) {
            // Leaving first clears the current channel; the other branch reaches the overridden
            // joinChannel, which checks minimisation again.
            leaveChannel()
            joinChannelImmediately(token, channel, canvasWrap)
        } else {
            joinChannel(token, channel, canvasWrap)
        }
    }

    fun stop(pauseHomeRoom: HomeRoom?) {
        this.pauseHomeRoom = pauseHomeRoom
        stop()
    }

}
