/*
 * A bottom dialog for face beautification: the user sets four beauty levels with a seek bar, picks
 * a filter and picks a sticker, and every choice is written through FaceBeautySource. initiate()
 * sets up both lists. Stickers come from the DemoCache copy or, when none is cached, from a
 * StickerFileManager request. It then checks the local model library and selects the Beauty tab
 * with its first item. initData() attaches the seek bar and tab listeners and registers the dialog
 * as StickerFileManager's delegate. onDestroyView() clears both global hooks and saves the
 * configuration. libReady decides whether updateTabs shows the panels or the Compose download
 * button, and a successful download flips it.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.annotation.IdRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import callback.ResultCallback
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.fragment.prepare.DownLoadButtonView
import com.hi.dhl.binding.databind.FragmentDataBinding
import app.binding.DialogLiveRoomFaceunityBinding
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.faceu.render.FURenderer
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.faceu.repo.LiveLibDownloadUtils
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.manager.sticker.StickerFileManager
import com.pelridor.xchat_core.manager.sticker.StickerFileManagerDelegate
import com.pelridor.xchat_core.vap.DownloadUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.NetworkUtils
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import app.faceunity.FaceFilterConfig
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements StickerFileManagerDelegate so that StickerFileManager can tell it when a sticker's
 * state changes and the list needs redrawing.
 */
class LiveRoomFaceUnityDialog : BaseCustomDialogFragment(), StickerFileManagerDelegate {

    private val binding: DialogLiveRoomFaceunityBinding by FragmentDataBinding(
        DialogLiveRoomFaceunityBinding::class.java,
        this
    )

    /**
     * Lazy without locking, because it is first touched on the main thread inside initiate().
     */
    private val filterAdapter: FilterRecyclerAdapter by lazy(LazyThreadSafetyMode.NONE) { FilterRecyclerAdapter() }

    private val stickerAdapter: StickerRecyclerAdapter by lazy(LazyThreadSafetyMode.NONE) { StickerRecyclerAdapter() }

    /**
     * Holds the id last passed to selectBeautyItem, with -1 meaning none. Seek bar moves are only
     * saved when it is not -1. A level is read or saved only when the id equals one of the four
     * beauty_*_fcb ids; any other id reads 0.0 and saves nothing.
     */
    private var selectedBeautyId: Int = -1

    /**
     * Resolved on first use, which is the updateTabs call from initiate(), after mContext exists.
     */
    private val unselectedColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(
            mContext,
            R.color.color_ffa19f9f
        )
    }

    private val selectedColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(
            mContext,
            R.color.white
        )
    }

    /** FaceUnity 模型库是否就绪（决定是否显示下载按钮） */
    var libReady = mutableStateOf(false)
        /**
         * Compose state read inside the setContent lambda, so setting it to true recomposes the
         * download button away. Only this class, including its nested callback, writes it.
         */
        private set

    /** 模型下载进度 */
    var downloadProgress = mutableStateOf(0)
        /**
         * Written by FaceLibDownloadCallback.onProgress and handed as a state object to
         * DownLoadButtonView, which can read fresh values as they arrive.
         */
        private set

    /** 下载模型，由 [DownLoadButtonView] 点击时调用 */
    val downloadAction: () -> Job = {
        lifecycleScope.launch {
            // Each call starts a new job in the fragment's lifecycleScope, which is cancelled when
            // the fragment is destroyed. Only the first callback reacts; the second ignores every
            // event.
            LiveLibDownloadUtils.downloadLibs(
                FaceLibDownloadCallback(this@LiveRoomFaceUnityDialog),
                NoopDownloadCallback(),
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_room_faceunity
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window?.run {
            // A dim of 0 leaves the screen behind the dialog undarkened. The window fills the
            // width and wraps its height.
            attributes.dimAmount = 0F
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initiate() {
        // With no item animator, moving the selection rebinds rows without change animations.
        binding.recyclerFilters.itemAnimator = null
        binding.recyclerFilters.adapter = filterAdapter

        filterAdapter.setOnItemClickListener { _, _, pos ->
            val filterEntity = filterAdapter.data.takeIf {
                // A click position outside the current data, or a click on an empty list, is
                // dropped.
                it.isNotEmpty() && pos in it.indices
            }?.get(pos)
            filterEntity?.let {
                FaceBeautySource.saveFilterConfig(it, pos)
                filterAdapter.setSelectedPosition(pos)
            }
        }
        filterAdapter.setNewData(FaceFilterConfig.getFilters())

        binding.stickerRv.itemAnimator = null
        binding.stickerRv.adapter = stickerAdapter

        stickerAdapter.setOnItemClickListener { _, _, pos ->
            val sticker = stickerAdapter.data.takeIf {
                it.isNotEmpty() && pos in it.indices
            }?.get(pos)
            sticker?.let { sticker ->
                if (sticker.localFilePath.isNullOrEmpty() && sticker.id != -1) {
                    if (sticker.stickerUrl.isNullOrEmpty()) {
                        // Without a URL there is nothing to fetch, so only a message is shown and
                        // the selection stays as it was.
                        SingleToastUtil.showToast("该贴纸效果暂无法使用。")
                    } else {
                        if (NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.INSTANCE.appContext)) {
                            // Saved and highlighted before the file arrives. Later progress
                            // reaches the list through stickerFileManagerDelegateItemStateChanged.
                            sticker.isDownloading = StickerFileManager.doRequestSticker(sticker)
                            FaceBeautySource.saveStickerConfig(sticker, pos)
                            stickerAdapter.setSelectedPosition(pos)
                        } else {
                            // When offline the highlight moves but nothing is saved, so the stored
                            // sticker stays the previous one.
                            SingleToastUtil.showToast(R.string.network_abnormal_tip)
                            stickerAdapter.setSelectedPosition(pos)
                        }
                    }
                } else {
                    sticker.isDownloading = false
                    FaceBeautySource.saveStickerConfig(sticker, pos)
                    stickerAdapter.setSelectedPosition(pos)
                }
            }
        }

        val roomStickerList = DemoCache.readRoomStickerList()
        if (roomStickerList.isNullOrEmpty()) {
            // The listener is set before the request so the result reaches this dialog through
            // StickerLoadCallback.
            StickerFileManager._requestCallbackListener =
                StickerLoadCallback(this@LiveRoomFaceUnityDialog)
            StickerFileManager.doRequestStickers()
        } else {
            // Both paths run bundleTransform on the list before handing it to the adapter.
            StickerFileManager.bundleTransform(roomStickerList)
            stickerAdapter.setNewData(roomStickerList)
        }

        // Set before updateTabs, because updateTabs branches on it.
        libReady.value = LiveLibDownloadUtils.checkLibCacheExists()

        updateTabs(BeautyType.Beauty)
        selectBeautyItem(0, binding.cbMakeup.id)

        // Restores the saved highlights. The sticker data may still be loading here if it was
        // requested over the network.
        filterAdapter.setSelectedPosition(FaceBeautySource.readFilterPosition())
        stickerAdapter.setSelectedPosition(FaceBeautySource.readStickerPosition())

        binding.composeViewLiveRoomFaceunity.setContent {
            // Reading libReady.value subscribes the content, so once it is true nothing is
            // composed.
            if (libReady.value) return@setContent
            DownLoadButtonView(
                downloadProgress,
                remember(this@LiveRoomFaceUnityDialog) { { downloadAction.invoke() } },
            )
        }
    }

    override fun initData() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every change, including the programmatic one from
                // selectBeautyItem.
                binding.tvTitle.text = "$progress%"

                // selectBeautyItem sets progress with fromUser false, which avoids writing the
                // stored value back. A user drag to 35 saves 0.35.
                if (!fromUser || selectedBeautyId == -1) {
                    return
                }

                saveBeautyValue(selectedBeautyId, (progress.toDouble() / 100))
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })

        // The four buttons map to tabs 0 to 3, and each passes its own view id as the beauty id.
        binding.cbMakeup.setOnClickListener {
            selectBeautyItem(0, it.id)
        }
        binding.cbFace.setOnClickListener {
            selectBeautyItem(1, it.id)
        }
        binding.cbFilter.setOnClickListener {
            selectBeautyItem(2, it.id)
        }
        binding.cbSkin.setOnClickListener {
            selectBeautyItem(3, it.id)
        }

        // tvReset opens the Sticker tab, tvLabel the Beauty tab and tvTab the Filter tab.
        binding.tvReset.setOnClickListener {
            updateTabs(BeautyType.Sticker)
        }

        binding.tvLabel.setOnClickListener {
            updateTabs(BeautyType.Beauty)
        }

        binding.tvTab.setOnClickListener {
            updateTabs(BeautyType.Filter)
        }

        // Paired with the reset to null in onDestroyView.
        StickerFileManager._delegate = this
    }

    private fun selectBeautyItem(tab: Int, @IdRes beauty: Int) {
        selectedBeautyId = beauty

        // Exactly one of the four buttons ends up checked.
        binding.cbMakeup.setCheck(tab == 0)
        binding.cbFace.setCheck(tab == 1)
        binding.cbFilter.setCheck(tab == 2)
        binding.cbSkin.setCheck(tab == 3)

        val currentValue = when (selectedBeautyId) {
            R.id.beauty_skin_fcb -> {
                FaceBeautySource.readBeautyColorLevel()
            }
            R.id.beauty_buffing_fcb -> {
                FaceBeautySource.readBeautyBlurLevel()
            }
            R.id.beauty_face_lift_fcb -> {
                FaceBeautySource.readBeautyCheekThin()
            }
            R.id.beauty_big_eyes_fcb -> {
                FaceBeautySource.readBeautyEnlargeEye()
            }

            else -> 0.0
        }

        // A stored 0.7 becomes 70. toInt truncates, so 0.355 shows as 35.
        val processValue = (currentValue * 100).toInt()
        binding.tvTitle.text = "${processValue}%"
        binding.seekBar.progress = processValue
    }

    private fun saveBeautyValue(@IdRes id: Int, brat: Double) {
        // Any value of 1000 or more is stored as 0.0; every other value passes through unchanged.
        val processValue = if (brat >= 1000) {
            0.0
        } else {
            brat
        }

        // Ids outside these four cases save nothing.
        when (id) {
            R.id.beauty_skin_fcb -> {
                FaceBeautySource.saveBeautyColorLevel(processValue)
            }
            R.id.beauty_buffing_fcb -> {
                FaceBeautySource.saveBeautyBlurLevel(processValue)
            }
            R.id.beauty_face_lift_fcb -> {
                FaceBeautySource.saveBeautyCheekThin(processValue)
            }
            R.id.beauty_big_eyes_fcb -> {
                FaceBeautySource.saveBeautyEnlargeEye(processValue)
            }
        }
    }

    private fun updateTabs(type: BeautyType) {
        binding.tvReset.setTextColor(if (type == BeautyType.Sticker) selectedColor else unselectedColor)
        binding.tvLabel.setTextColor(if (type == BeautyType.Beauty) selectedColor else unselectedColor)
        binding.tvTab.setTextColor(if (type == BeautyType.Filter) selectedColor else unselectedColor)

        if (libReady.value) {
            // Each icon and panel is toggled by whether its type is the chosen one.
            binding.stickerIv.invisible(type == BeautyType.Sticker)
            binding.beautyIv.invisible(type == BeautyType.Beauty)
            binding.filterIv.invisible(type == BeautyType.Filter)

            binding.stickerRv.visible(type == BeautyType.Sticker)
            binding.groupTips.visible(type == BeautyType.Beauty)
            binding.recyclerFilters.visible(type == BeautyType.Filter)

            binding.composeViewLiveRoomFaceunity.visibility = View.INVISIBLE
        } else {
            // While the library is missing, all three icons are hidden and the download button is
            // shown. The three list panels keep their current visibility.
            binding.stickerIv.visibility = View.INVISIBLE
            binding.beautyIv.visibility = View.INVISIBLE
            binding.filterIv.visibility = View.INVISIBLE

            binding.composeViewLiveRoomFaceunity.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Both global hooks are cleared before super, so StickerFileManager stops calling into
        // this dialog. The configuration is saved once, as the dialog closes.
        StickerFileManager._requestCallbackListener = null
        FaceBeautySource.saveFaceUnityConfigure()
        StickerFileManager._delegate = null
        super.onDestroyView()
    }

    /**
     * Holds the dialog directly. On success it marks the library ready and re-runs
     * updateTabs(Beauty) to swap the button for the panels. It then initialises the beauty
     * settings and the renderer's AI face library.
     */
    private class FaceLibDownloadCallback(
        private val dialog: LiveRoomFaceUnityDialog,
    ) : DownloadUtil.DownloadCallback() {
        override fun onProgress(progress: Int) {
            dialog.downloadProgress.value = progress
        }

        override fun onSuccess(file: File) {
            dialog.libReady.value = true
            dialog.updateTabs(BeautyType.Beauty)
            FaceBeautySource.initFaceBeauty()
            FURenderer.getInstance().initAiFaceLib()
        }

        override fun onFailure(e: IOException) {
            // 失败保持按钮可见，用户可再次点击重试
        }
    }

    /**
     * Every event is ignored; it only fills downloadLibs' second callback slot.
     */
    private class NoopDownloadCallback : DownloadUtil.DownloadCallback() {
        override fun onProgress(progress: Int) {
        }

        override fun onSuccess(file: File) {
        }

        override fun onFailure(e: IOException) {
        }
    }

    override fun stickerFileManagerDelegateItemStateChanged() {
        // Skipped while the sticker list is not showing.
        if (binding.stickerRv.isVisible) {
            stickerAdapter.refresh()
        }
    }

    private class StickerLoadCallback(
        private val dialog: LiveRoomFaceUnityDialog,
    ) : ResultCallback<List<StickerInfo>>() {
        override fun onSuccess(result: List<StickerInfo>?) {
            // A null result is ignored. The list is copied into a mutable one before
            // bundleTransform and the adapter get it.
            val stickers = result?.toMutableList() ?: return
            StickerFileManager.bundleTransform(stickers)
            dialog.stickerAdapter.setNewData(stickers)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveRoomFaceUnityDialog {
            return LiveRoomFaceUnityDialog()
        }
    }
}
