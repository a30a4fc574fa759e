/*
 * Holds the shared beauty state for the FaceUnity render kit: one FaceBeauty built lazily from the
 * persisted FaceUnityConfigure, and the active sticker prop tracked in currentProp. Call
 * initFaceBeauty first; it installs the beauty on the kit and restores the saved sticker, but only
 * when the beautification bundle file exists. The save methods write a scaled slider value to the
 * live FaceBeauty, keep the unscaled value in the configuration and persist it through DemoCache.
 * For PK results, setupPenaltySticker shows a winner or loser sticker and sets a flag, and
 * clearPenaltySticker drops that sticker and restores the one stored in the configuration. The
 * lazy delegates use no synchronization, so their first access should come from a single thread.
 */
package com.pelridor.xchat_core.faceu.repo

import com.faceunity.core.entity.FUBundleData

import com.androidx.faceunity.entity.FilterItem
import com.androidx.faceunity.entity.StickerItem
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.sticker.Sticker
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.faceu.constants.FUConfig
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.faceu.FaceUnityConfigure
import com.pelridor.xchat_core.vap.DownloadUtil
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.File

import kotlin.LazyThreadSafetyMode

/**
 * 美颜数据管理
 */
object FaceBeautySource {
    // 美颜效果组件
    private var currentProp: Prop? = null

    /**
     * Read from the cache once, or a default instance when nothing is stored. Every reader and
     * saver shares this one object, so the save methods change it in place and then persist it.
     */
    private val faceUnityConfigure by lazy(LazyThreadSafetyMode.NONE) {
        DemoCache.readFaceUnityConfigure() ?: FaceUnityConfigure()
    }

    private val BUNDLE_FACE_BEAUTIFICATION = "graphics" + File.separator + "face_beautification.bundle"

    /**
     * Runs the defaultFaceBeauty getter only once. Because that getter also swaps the sticker
     * prop, the first access to faceBeauty changes the prop container as a side effect.
     */
    private val faceBeauty: FaceBeauty by lazy(LazyThreadSafetyMode.NONE) {
        defaultFaceBeauty
    }

    private val fuRenderKit: FURenderKit by lazy(LazyThreadSafetyMode.NONE) {
        FURenderKit.getInstance()
    }

    private const val TAG = "FaceBeautySource"

    // PK惩罚效果
    private var inPkPenaltyState = false

    /**
     * Asset paths for the PK result stickers that setupPenaltySticker chooses between.
     */
    val PK_WINNER = "sticker" + File.separator + "pk_winner_sticker.bundle"

    val PK_LOSER = "sticker" + File.separator + "pk_loser_sticker.bundle"

    /**
     * The flag is cleared first, so isInPkPenaltyState returns false from then on. All props are
     * then removed, and the sticker saved in the configuration is reapplied.
     */
    @JvmStatic
    fun clearPenaltySticker() {
        inPkPenaltyState = false
        clearSticker()
        startPreviousSticker()
    }

    /**
     * A null or empty saved path removes every prop. Otherwise replaceProp swaps the tracked prop
     * for the new sticker. currentProp must always match what is in the container, because every
     * later replaceProp call targets it.
     */
    private fun initSticker() {
        val stickerBundlePath = faceUnityConfigure.stickerBundlePath
        LogUtil.i(TAG, "initSticker --> stickerBundlePath : ${stickerBundlePath.isNullOrEmpty()}")
        if (stickerBundlePath.isNullOrEmpty()) {
            fuRenderKit.propContainer.removeAllProp()
            currentProp = null
        } else {
            val prop = Sticker(FUBundleData(stickerBundlePath))
            fuRenderKit.propContainer.replaceProp(currentProp, prop)
            currentProp = prop
        }
    }

    private fun checkFaceBeautyFile(): Boolean {
        // Returns false when the helper gives null or the file does not exist.
        return LiveLibDownloadUtils.checkOrGetFaceBeautificationFile()?.exists() ?: false
    }

    /**
     * Used only on devices above level 1. It selects alternative modes for four properties.
     */
    private fun setFaceBeautyPropertyMode(beauty: FaceBeauty) {
        beauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2)
        beauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2)
        beauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3)
        beauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3)
    }

    /**
     * Restores the saved sticker the same way initSticker does, then builds the beauty from the
     * bundle that DownloadUtil finds cached.
     */
    private val defaultFaceBeauty: FaceBeauty
        get() {
            // 创建美颜道具
            val stickerBundlePath = faceUnityConfigure.stickerBundlePath
            if (stickerBundlePath.isNullOrEmpty()) {
                fuRenderKit.propContainer.removeAllProp()
                currentProp = null
            } else {
                val prop = Sticker(FUBundleData(stickerBundlePath))
                fuRenderKit.propContainer.replaceProp(currentProp, prop)
                currentProp = prop
            }

            val beauty = FaceBeauty(FUBundleData(DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, "https://res.cdn.example/car/mp4OrVap/1737705289420?imageslim", "face_beautification.bundle")?.path.orEmpty()))
            //滤镜
            beauty.filterName = faceUnityConfigure.filterName
            // Stored slider values are scaled the same way as in the save methods: colour ×2 and
            // blur ×6. For example, a stored blur of 0.5 becomes 3.0.
            beauty.filterIntensity = 0.5
            // 美肤类型 0-清晰美肤，1-朦胧美肤
            beauty.blurType = 2
            //美白
            beauty.sharpenIntensity = 0.2
            //红润
            beauty.colorIntensity = faceUnityConfigure.colorIntensity * 2
            //磨皮
            beauty.blurIntensity = faceUnityConfigure.blurIntensity * 6
            //露齿微笑
            beauty.toothIntensity = 0.3
            // 嘴唇红润
            beauty.eyeBrightIntensity = 1.0
            //瘦脸
            beauty.cheekThinningIntensity = faceUnityConfigure.cheekThinningIntensity
            //大眼
            beauty.eyeEnlargingIntensity = faceUnityConfigure.eyeEnlargingIntensity
            //下颌
            beauty.lowerJawIntensity = 0.5
            //鼻子
            beauty.noseIntensity = 0.5
            //除皱
            beauty.removeWrinkleIntensity = 0.3
            //去法令
            beauty.removeLawPatternIntensity = 0.4
            //去黑眼圈
            beauty.removePouchIntensity = 0.3
            // The same device-level test that enables per-frame blur switching in the
            // preprocessor.
            if (FUConfig.DEVICE_LEVEL > 1) {
                setFaceBeautyPropertyMode(beauty)
            }
            return beauty
        }

    /**
     * Empties the prop container and resets the tracked prop, so the next replaceProp has nothing
     * to replace.
     */
    fun clearSticker() {
        fuRenderKit.propContainer.removeAllProp()
        currentProp = null
    }

    /**
     * 下载成功表情文件，替换、使用表情
     */
    fun downloadStickerSuccess(sticker: StickerInfo) {
        // The download is applied only when it matches the saved sticker on both id and URL; any
        // other sticker is ignored. The updated configuration is not persisted here.
        val targetSticker = faceUnityConfigure.stickerInfo?.takeIf {
            it.id == sticker.id && it.stickerUrl == sticker.stickerUrl
        }
        targetSticker?.let {
            faceUnityConfigure.stickerInfo = sticker
            faceUnityConfigure.stickerBundlePath = sticker.localFilePath
            fuRenderKit.propContainer.removeAllProp()
            val prop = Sticker(FUBundleData(sticker.localFilePath!!))
            fuRenderKit.propContainer.replaceProp(currentProp, prop)
            currentProp = prop
        }
    }

    /**
     * When the bundle is missing, neither the beauty nor the saved sticker is installed.
     */
    fun initFaceBeauty() {
        // 校验美颜效果组件是否存在
        if (checkFaceBeautyFile()) {
            fuRenderKit.faceBeauty = faceBeauty
            LogUtil.i(TAG, "initSticker")
            initSticker()
        }
    }

    /**
     * True only while the room reports a PK member and a penalty sticker has been set up.
     */
    fun isInPkPenaltyState(): Boolean {
        val hasMemberInPk = AvRoomDataManager.get().hasMemberInPk()
        LogUtil.i("room_log ---> IM", "isInPkPenaltyState --> hasMemberInPk : $hasMemberInPk.")
        LogUtil.i("room_log ---> IM", "isInPkPenaltyState --> inPkPenaltyState : $inPkPenaltyState.")
        return hasMemberInPk && inPkPenaltyState
    }

    /**
     * A null item or an empty bundle path clears all props. The selection is not saved to the
     * configuration.
     */
    fun onStickerSelected(item: StickerItem?) {
        val bundlePath = item?.bundlePath
        if (bundlePath.isNullOrEmpty()) {
            fuRenderKit.propContainer.removeAllProp()
            currentProp = null
        } else {
            // 复用上一个道具效果
            val prop = Sticker(FUBundleData(bundlePath))
            fuRenderKit.propContainer.replaceProp(currentProp, prop)
            currentProp = prop
        }
    }

    /**
     * 读取美颜-磨皮等级
     * @return Double
     */
    fun readBeautyBlurLevel(): Double {
        return faceUnityConfigure.blurIntensity
    }

    /**
     * 读取美颜-瘦脸等级
     * @return Double
     */
    fun readBeautyCheekThin(): Double {
        return faceUnityConfigure.cheekThinningIntensity
    }

    /**
     * 读取美颜-美白等级
     * @return Double
     */
    fun readBeautyColorLevel(): Double {
        return faceUnityConfigure.colorIntensity
    }

    /**
     * 读取美颜-大眼等级
     * @return Double
     */
    fun readBeautyEnlargeEye(): Double {
        return faceUnityConfigure.eyeEnlargingIntensity
    }

    /**
     * These positions are the stored list indices of the selected filter and sticker.
     */
    fun readFilterPosition(): Int {
        return faceUnityConfigure.filterPosition
    }

    fun readStickerPosition(): Int {
        return faceUnityConfigure.stickerPosition
    }

    /**
     * The configuration keeps the raw slider value, so readBeautyBlurLevel returns it unscaled;
     * for example, 0.5 is stored while the renderer receives 3.0.
     */
    fun saveBeautyBlurLevel(progress: Double) {
        // 磨皮  范围0~6
        faceBeauty.blurIntensity = progress * 6
        faceUnityConfigure.apply {
            this.blurIntensity = progress
        }.also {
            DemoCache.saveFaceUnityConfigure(it)
        }
    }

    fun saveBeautyCheekThin(progress: Double) {
        // 瘦脸
        faceBeauty.cheekThinningIntensity = progress
        faceUnityConfigure.apply {
            this.cheekThinningIntensity = progress
        }.also {
            DemoCache.saveFaceUnityConfigure(it)
        }
    }

    fun saveBeautyColorLevel(progress: Double) {
        // 美白  范围0~2  0~1变白  1~2变红
        faceBeauty.colorIntensity = progress * 2
        faceUnityConfigure.apply {
            this.colorIntensity = progress
        }.also {
            DemoCache.saveFaceUnityConfigure(it)
        }
    }

    fun saveBeautyEnlargeEye(progress: Double) {
        // 大眼
        faceBeauty.eyeEnlargingIntensity = progress
        faceUnityConfigure.apply {
            this.eyeEnlargingIntensity = progress
        }.also {
            DemoCache.saveFaceUnityConfigure(it)
        }
    }

    /**
     * Persists the shared configuration unchanged, for example after downloadStickerSuccess, which
     * does not save it itself.
     */
    fun saveFaceUnityConfigure() {
        DemoCache.saveFaceUnityConfigure(faceUnityConfigure)
    }

    fun saveFilterConfig(filter: FilterItem, filterPosition: Int) {
        faceBeauty.filterName = filter.filterName
        faceUnityConfigure.apply {
            this.filterName = filter.filterName
            this.filterPosition = filterPosition
        }.also {
            DemoCache.saveFaceUnityConfigure(it)
        }
    }

    /**
     * The live prop is replaced before the configuration is saved. A null localFilePath throws
     * after all props are removed but before any configuration change.
     */
    fun saveStickerConfig(sticker: StickerInfo, stickerPosition: Int) {
        // 先销毁道具
        fuRenderKit.propContainer.removeAllProp()

        // 创建道具
        val prop = Sticker(FUBundleData(sticker.localFilePath!!))
        fuRenderKit.propContainer.replaceProp(currentProp, prop)
        currentProp = prop

        faceUnityConfigure.apply {
            this.stickerPosition = stickerPosition
            stickerBundlePath = sticker.localFilePath
            this.stickerInfo = sticker
        }.also {
            DemoCache.saveFaceUnityConfigure(it)
        }
    }

    /**
     * A pkResult of 0 changes nothing, 1 selects the winner sticker, and any other value selects
     * the loser sticker. The user's sticker stays in the configuration, so clearPenaltySticker can
     * restore it.
     */
    fun setupPenaltySticker(pkResult: Int) {
        LogUtil.i("room_log ---> IM", "setupPenaltySticker --> pkResult : $pkResult.")
        if (pkResult == 0){
            return
        }
        inPkPenaltyState = true
        // 先销毁道具
        clearSticker()
        val prop = Sticker(FUBundleData(if (pkResult == 1) PK_WINNER else PK_LOSER))
        fuRenderKit.propContainer.replaceProp(currentProp, prop)
        currentProp = prop
    }

    /**
     * Reapplies the sticker stored in the configuration using the same logic as initSticker, and
     * is public so it can run after a penalty ends.
     */
    fun startPreviousSticker() {
        val stickerBundlePath = faceUnityConfigure.stickerBundlePath
        if (stickerBundlePath.isNullOrEmpty()){
            fuRenderKit.propContainer.removeAllProp()
            currentProp = null
        } else {
            val prop = Sticker(FUBundleData(stickerBundlePath))
            fuRenderKit.propContainer.replaceProp(currentProp, prop)
            currentProp = prop
        }
    }
}
