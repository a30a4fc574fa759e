/*
 * Plays a full-screen gift animation in a FrameLayout, using either the SVGA player (svgaEffect)
 * or the URL animation player (urlAnimEffect) from the inflated binding. An EffectConfig is built
 * on each call and picks between them. showGiftEffect resolves a GiftInfo and hands gifts that
 * have an effect to playEffect. playEffect picks the URL, attaches replacement images and texts,
 * starts playback and schedules a timed reset on mainHandler. Playback ends through the SVGA
 * onFinished callback, the URL player's end block or that timed reset; these stop playback and,
 * 100 ms later, notify the GiftEffectsListener. startTimeMillis is shared state: set when a reset
 * timer is scheduled, cleared to 0 on reset, and read by isEffectActive.
 */
package com.mivafen.mobile.room.avroom.widget.gift.effct

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.binding.GiftEffectsBinding as LayoutWidgetGiftEffectsBinding
import app.image.appendSizeParams
import app.svga.SvgaResourceCache

import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.pelridor.xchat_core.bean.RoomMemberComeInfo
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_framework.coremanager.CoreManager

import java.lang.ref.WeakReference

import svga.SvgaLoader.load as loadSvga
import svga.SvgaLoader.load as loadSvgaWithSize

import effect.EffectConfig
import effect.buildEffectConfig
import app.image.loadBitmap

/**
 * Registers itself as the SVGA player's callback in init, so the end of an SVGA animation arrives
 * in onFinished.
 */
class GiftEffectsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SVGACallback {
    /**
     * Becomes null in onDetachedFromWindow, so every access goes through a safe call and
     * playEffect returns early once the view is detached.
     */
    private var binding: LayoutWidgetGiftEffectsBinding? = null
    private var giftEffectsListener: GiftEffectsListener? = null
    /**
     * Used only by loadImage: it shows the parsed item, with no fade, no voice and no reset timer.
     */
    private var defaultSvgaCallback: SVGAParser.ParseCompletion? = null
    /**
     * Used by playEffect when picList is null or empty; unlike the default callback, it also fades
     * in effectRoot and plays the gift voice.
     */
    private var fameSvgaCallback: SVGAParser.ParseCompletion? = null
    private var effectsHandler: EffectsHandler? = null
    /**
     * Epoch milliseconds when the current reset timer was scheduled; 0 means no effect is running,
     * which makes isEffectActive return false.
     */
    private var startTimeMillis: Long = 0L
    /**
     * The gift from the latest playEffect call; fameSvgaCallback reads it to pick the voice, so it
     * is assigned before the SVGA load starts.
     */
    private var giftInfo: GiftInfo? = null
    /**
     * Holds only the timed resetEffects runnables; removeCallbacksAndMessages(null) drops all of
     * them at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var primaryAnimatorSet: AnimatorSet? = null
    private var secondaryAnimatorSet: AnimatorSet? = null
    private val _rotateAnim: Animation by lazy(LazyThreadSafetyMode.NONE) { createRotateAnim(context) }
    /**
     * The delayed start of URL playback, kept so onDetachedFromWindow can remove it; the runnable
     * clears this field once it has run.
     */
    private var pendingRunnable: Runnable? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                getContext()
            ),
            R.layout.layout_widget_gift_effects,
            this,
            true
        )
        // With loops = 1 the SVGA animation plays once, and the player then reports the end to
        // this view's onFinished.
        binding?.svgaEffect?.apply {
            callback = this@GiftEffectsView
            clearsAfterDetached = true
            clearsAfterStop = true
            loops = 1
        }
        binding?.urlAnimEffect?.apply {
            // The URL player's end block resets both players and notifies the listener, matching
            // what onFinished does for SVGA.
            onAnimPlayEndBlock = {
                resetEffects()
            }
        }

        defaultSvgaCallback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding?.svgaEffect?.apply {
                    setVideoItem(videoItem)
                    startAnimation()
                    visibility = VISIBLE
                }
            }

            override fun onError() {
                LogUtil.d("LuckyPoundView", "onComplete >> error")
            }
        }

        // This fade and voice happen only after parsing succeeds; onError does nothing, so a
        // failed load waits for the reset timer.
        fameSvgaCallback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val svgaEffect = binding?.svgaEffect
                val effectRoot = binding?.effectRoot
                if (svgaEffect != null && effectRoot != null) {
                    svgaEffect.setVideoItem(videoItem)
                    svgaEffect.startAnimation()
                    effectRoot.visibility = VISIBLE
                    ObjectAnimator.ofFloat(effectRoot, "alpha", 0f, 2f)
                        .setDuration(800)
                        .also {
                            it.interpolator = AccelerateDecelerateInterpolator()
                        }.start()
                    GiftVoiceManager.playGiftEffect(giftInfo)
                }
            }

            override fun onError() {

            }
        }
    }

    /**
     * Supplies replacement text and bitmaps to the URL player by layer tag. A tag is matched as
     * prefix plus digits, and the 1-based number becomes a 0-based list index.
     */
    class EffectImageFetcher(
        private val imagePrefix: String,
        private val avatarPrefix: String,
        private val config: EffectConfig,
        private val picList: List<String>?,
        private val giftInfo: GiftInfo?,
        private val view: GiftEffectsView,
        private val memberInfo: RoomMemberComeInfo?,
    ) : IFetchResource {
        /**
         * Only logs the released resources; nothing is freed here.
         */
        override fun releaseResource(resources: List<Resource>) {
            for (res in resources) {
                LogUtil.d("fetchImage srcTag1112 = ${res.tag} ${res.id}")
            }
        }

        /**
         * 按文本图层的 srcTag（如 sTxt1）返回替换文本
         */
        override fun fetchText(resource: Resource, result: (fontText: String?) -> Unit) {
            val srcTag = resource.tag
            LogUtil.d("srcTag", srcTag)
            // A non-empty textList drives every sTxtN tag. Without one, only sTxt1 is filled, with
            // the member ID; when memberInfo is null the text reads "ID:null".
            val textList = giftInfo?.fameGiftInfo?.textList
            if (textList != null && textList.isNotEmpty()) {
                val regex = Regex("sTxt(\\d+)") // "sTxt"后跟至少一位数字
                val matchResult = regex.find(srcTag)
                if (matchResult != null && config.supportsText()) {
                    // Example: tag "sTxt2" gives group "2", so index 1; with a one-element
                    // textList, 1 is not below the size, so the result is null.
                    val number = matchResult.groupValues[1]
                        .toInt() - 1 // groupValues[1] 是第一个捕获组，即数字部分
                    if (textList.size > number) {
                        result(textList[number])
                    } else {
                        result(null)
                    }
                } else {
                    result(null)
                }
            } else if (srcTag == "sTxt1" && config.supportsText()) {
                result("ID:${memberInfo?.erbanNo}")
            } else {
                result(null)
            }
            LogUtil.d("fetchImage tag:$srcTag")
        }

        /**
         * 按图片图层的 srcTag（如 sImg1、savatar1）加载替换图片
         */
        override fun fetchImage(resource: Resource, result: (bitmap: Bitmap?) -> Unit) {
            val srcTag = resource.tag
            LogUtil.d("fetchImage", srcTag)
            if (srcTag == null || srcTag.isEmpty()) {
                result(null)
                return
            }
            // imagePrefix is checked first, so a tag that contains both prefixes is matched
            // against the image pattern; a tag with neither gets null.
            val regex = if (srcTag.contains(imagePrefix)) {
                Regex("$imagePrefix(\\d+)")
            } else if (srcTag.contains(avatarPrefix)) {
                Regex("$avatarPrefix(\\d+)")
            } else {
                result(null)
                return
            }
            val matchResult = regex.find(srcTag)

            if (matchResult != null && config.supportsImage()) {
                val matchedNumberString = matchResult.groupValues[1] // 第一个捕获组，即数字部分
                // 如果还需要转换为int类型：
                val number = matchedNumberString.toInt() - 1
                // The comparison yields 1 only when picList is non-null and its size is above
                // number. Example: three pictures and tag "savatar3" give number 2, so 3 compared
                // with 2 is 1 and the third URL is used.
                if (picList?.size?.compareTo(number) == 1) {
                    val imgUrl = picList?.get(number)
                    var url = imgUrl
                    if (imgUrl != null && giftInfo != null && view != null && giftInfo.fameGiftInfo != null) {
                        // The first picture gets size params of vapReplaceWidth by
                        // vapReplaceWidth; later pictures get vapReplaceWidth by vapReplaceHeight.
                        if (number == 0) {
                            url = appendSizeParams(
                                StringBuilder(imgUrl),
                                giftInfo.fameGiftInfo.vapReplaceWidth,
                                giftInfo.fameGiftInfo.vapReplaceWidth
                            ).toString()
                        } else {
                            url = appendSizeParams(
                                StringBuilder(imgUrl),
                                giftInfo.fameGiftInfo.vapReplaceWidth,
                                giftInfo.fameGiftInfo.vapReplaceHeight
                            ).toString()
                        }
                    }

                    if (url == null) {
                        result(null)
                        return
                    }
                    LogUtil.d("drawSvgaEffect1", "urlResult=$url")
                    // Only URLs starting with "http" are fetched; whatever loadBitmap hands its
                    // callback is passed straight to result.
                    if (url.isNotEmpty() && url.startsWith("http")) {
                        loadBitmap(
                            view.context, url
                        ) { drawable ->
                            result(drawable)
                        }
                    } else {
                        result(null)
                    }
                } else {
                    result(null)
                }
            } else {
                result(null)
            }
        }
    }

    /**
     * Stops only the SVGA player and the voice and leaves the URL player alone; onFinished uses it
     * on the SVGA path.
     */
    private fun stopSvgaAndVoice() {
        binding?.svgaEffect?.stopAnimation()
        binding?.svgaEffect?.clear()
        GiftVoiceManager.stopGiftVoice()
    }

    /**
     * Created lazily and set to null on detach, so a later showGiftEffect call creates a fresh
     * handler.
     */
    private fun getEffectsHandler(): EffectsHandler {
        if (effectsHandler == null) {
            effectsHandler = EffectsHandler(this)
        }

        return effectsHandler!!
    }

    interface GiftEffectsListener {
        fun onEffectEnd()
    }

    fun setGiftEffectsListener(listener: GiftEffectsListener?) {
        this.giftEffectsListener = listener
    }

    /**
     * element overrides the gift's URL. With type 0 a running animation is left alone and the
     * request is dropped; any other type replaces the running effect. picList and memberInfo
     * supply replacement images and the member ID text.
     */
    fun playEffect(
        element: String?,
        type: Int,
        gift: GiftInfo?,
        picList: List<String>?,
        playType: PlayType = PlayType.SVGA,
        memberInfo: RoomMemberComeInfo? = null
    ) {
        if (binding?.svgaEffect == null || binding?.urlAnimEffect == null) {
            return
        }

        // dt is memberInfo.giftCarType when member info is given, otherwise a fixed value that
        // differs between VAP and SVGA. With picList and the gift texts it builds the config,
        // whose isVap, supportsImage and supportsText decide the player and which replacements are
        // applied.
        val dt = if (memberInfo != null) {
            memberInfo.giftCarType
        } else if (playType == PlayType.VAP) {
            211
        } else {
            111
        }
        val config = buildEffectConfig(
            dt,
            picList,
            gift?.fameGiftInfo?.textList,
            playType
        )

        // Either player being busy blocks only type 0 requests; other types fall through and take
        // over.
        if (binding?.svgaEffect?.isAnimating == true || binding?.urlAnimEffect?.isRunning() == true) {
            if (type == 0) {
                return
            }
        }

        // Drops the reset timer of the previous effect, so its timeout cannot cut the new effect
        // short.
        mainHandler.removeCallbacksAndMessages(null)

        // With no element, the config picks the gift URL: mp4OrVapUrl for VAP, vggUrl otherwise;
        // the result can still be null if gift is null.
        val url = if (element.isNullOrEmpty()) {
            if (config.isVap()) {
                gift?.mp4OrVapUrl
            } else {
                gift?.vggUrl
            }
        } else {
            element
        }

        giftInfo = gift
        if (config.isVap()) {
            binding?.svgaEffect?.visibility = GONE
            binding?.urlAnimEffect?.visibility = VISIBLE

            // A running URL animation is stopped, and the new one starts 100 ms later; otherwise
            // the start is posted with no delay.
            val delay = if (binding?.urlAnimEffect != null && binding?.urlAnimEffect?.isRunning() == true) {
                binding?.urlAnimEffect?.stopPlay()
                100L
            } else 0L

            // The reset timer is scheduled when this runnable runs, not when it is posted: 25 s
            // for giftType 15, 12 s otherwise.
            pendingRunnable = Runnable {
                if (gift != null && gift.giftType == 15) {
                    startTimeMillis = System.currentTimeMillis()
                    mainHandler.postDelayed(
                        { this.resetEffects() },
                        25 * 1000L
                    )
                } else {
                    startTimeMillis = System.currentTimeMillis()
                    mainHandler.postDelayed(
                        { this.resetEffects() },
                        12000L
                    )
                }

                // The first block fades in effectRoot and plays the voice for this call's gift;
                // the second resets both players and notifies the listener.
                binding?.urlAnimEffect?.startPlay(url, 0,
                    {
                        ObjectAnimator.ofFloat(binding?.effectRoot, "alpha", 0f, 2f)
                            .setDuration(800)
                            .also {
                                it.interpolator = AccelerateDecelerateInterpolator()
                            }
                            .start()
                        GiftVoiceManager.playGiftEffect(gift)
                    },
                    {
                        resetEffects()
                    }
                )
                pendingRunnable = null
            }
            // The fetcher is installed before the start runnable is posted, so the tag prefixes
            // "sImg" and "savatar" are in place when playback begins.
            binding?.urlAnimEffect?.setFetchResource(
                EffectImageFetcher(
                    "sImg",
                    "savatar",
                    config,
                    picList,
                    gift,
                    this,
                    memberInfo
                )
            )
            // Posted on urlAnimEffect rather than mainHandler, which is why onDetachedFromWindow
            // removes it from that view.
            binding?.urlAnimEffect?.postDelayed(pendingRunnable, delay)
            return
        }

        binding?.svgaEffect?.visibility = VISIBLE
        binding?.urlAnimEffect?.visibility = GONE

        // The ID text is built only when the config supports text, member info is present and the
        // text colour is non-empty.
        val giftCarTextLayout: StaticLayout? =
            if (config.supportsText() && memberInfo != null
                && !memberInfo.giftCarTextColor.isNullOrEmpty()
                && memberInfo.erbanNo.toString().isNotEmpty()
            ) {
                StaticLayoutUtils.createStaticLayout(
                    "ID:${memberInfo.erbanNo}",
                    memberInfo.giftCarTextColor
                )
            } else {
                null
            }

        // With no pictures, fameSvgaCallback is used, and neither the ID layout nor the gift texts
        // are applied.
        val callback =
            if (picList.isNullOrEmpty()) {
                fameSvgaCallback
            } else {
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val svgaEffect = binding?.svgaEffect
                        val effectRoot = binding?.effectRoot
                        if (svgaEffect == null || effectRoot == null) {
                            onError()
                            return
                        }
                        val drawable: Drawable
                        val giftMotorInfo = gift?.fameGiftInfo
                        val giftTextList: List<String?> = giftMotorInfo?.textList ?: listOf()
                        if (picList.isEmpty() && giftCarTextLayout == null && giftTextList.isEmpty()) {
                            svgaEffect.setVideoItem(videoItem)
                        } else {
                            val dynamicItem = SVGADynamicEntity()
                            val state = config.supportsImage()
                            val empty = picList.isEmpty()
                            // For type 0, pictures go in as they are under "avatar1",
                            // "avatar2"..., and the ID layout goes under "Type-orange". For other
                            // types the keys are "savatar1"... and "sTxt1"....
                            if (type == 0) {
                                if (state && !empty) {
                                    // 为动画添加替换资源
                                    picList.forEachIndexed { index, url ->
                                        dynamicItem.setDynamicImage(url, "avatar${index + 1}")
                                    }
                                }
                                if (giftCarTextLayout != null) {
                                    dynamicItem.setDynamicText(giftCarTextLayout, "Type-orange")
                                }
                            } else {
                                if (state && !empty) {
                                    // 为动画添加替换资源
                                    picList.forEachIndexed { index, pic ->
                                        var url = pic
                                        // Example: picList [a, b] puts a unchanged under savatar1
                                        // and b with width and height params under savatar2; only
                                        // URLs starting with "http" are added.
                                        if (index != 0 && gift != null && gift.fameGiftInfo != null) {
                                            url = appendSizeParams(
                                                StringBuilder(url),
                                                gift.fameGiftInfo.vapReplaceWidth,
                                                gift.fameGiftInfo.vapReplaceHeight,
                                            ).toString()
                                        }
                                        if (url.isNotEmpty() && url.startsWith("http")) {
                                            dynamicItem.setDynamicImage(url, "savatar${index + 1}")
                                        }
                                    }
                                }

                                // Null or empty texts are skipped but keep their index, so keys
                                // stay aligned: ["x", "", "z"] fills sTxt1 and sTxt3. The font
                                // size comes from fontList at the same index, or 14f.
                                gift?.fameGiftInfo?.textList?.forEachIndexed { index, s ->
                                    if (s?.isNotEmpty() == true) {
                                        // 为动画添加替换资源
                                        val text = s
                                        val layout = StaticLayoutUtils.createStaticLayout(
                                            text,
                                            "#FFC200",
                                            gift.fameGiftInfo.fontList?.getOrNull(index)?.toFloat() ?: 14f
                                        )
                                        dynamicItem.setDynamicText(layout, "sTxt${index + 1}")
                                    }
                                }
                            }

                            // Replacements only take effect through an SVGADrawable built from the
                            // video and the dynamic entity, set in place of setVideoItem.
                            drawable = SVGADrawable(videoItem, dynamicItem)
                            svgaEffect.setImageDrawable(drawable)
                        }
                        svgaEffect.startAnimation()
                        effectRoot.visibility = VISIBLE
                        ObjectAnimator.ofFloat(
                            effectRoot,
                            "alpha", 0f, 2f
                        ).setDuration(800)
                            .also {
                                it.interpolator = AccelerateDecelerateInterpolator()
                            }
                            .start()
                        GiftVoiceManager.playGiftEffect(gift)
                    }

                    override fun onError() {

                    }
                }
            }

        // Here the timer starts when loading is requested: 25 s for giftType 9, 12 s otherwise;
        // resetEffects then stops both players.
        if (gift != null && gift.giftType == 9) {
            startTimeMillis = System.currentTimeMillis()
            mainHandler.postDelayed(
                { this.resetEffects() },
                25 * 1000L
            )
        } else {
            startTimeMillis = System.currentTimeMillis()

            mainHandler.postDelayed(
                { this.resetEffects() },
                12000L
            )
        }

        // Requests the SVGA at full-screen size; the chosen callback starts playback once it is
        // parsed.
        loadSvgaWithSize(url, callback, null, SvgaSize.FullScreen.width, SvgaSize.FullScreen.height)
        LogUtil.d("urlResult", url)
    }

    /**
     * True for 8 s after startTimeMillis is set. Example: started at T, a check at T+5000 is true
     * and one at T+9000 is false, even though the 12 s timer is still pending; after a reset to 0
     * it is false.
     */
    fun isEffectActive(): Boolean {
        return System.currentTimeMillis() - startTimeMillis < 8000L
    }

    private fun createRotateAnim(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.light_bg_rotate_anim) // 旋转动画
            .apply {
                interpolator = LinearInterpolator()
            }
    }

    /**
     * A null info is resolved by giftId, and the method returns if no gift is found. A non-empty
     * roomId on the receive info stops it before any playback or voice. A gift without any effect
     * URL only plays its voice. Otherwise playEffect runs with type 1, so it replaces a running
     * effect.
     */
    @SuppressLint("SetTextI18n")
    fun showGiftEffect(giftReceiveInfo: GiftReceiveInfo, info: GiftInfo?) {
        val tempGiftInfo: GiftInfo
        if (info == null) {
            tempGiftInfo = CoreManager.getCore(IGiftCore::class.java)
                .findGiftInfoById(giftReceiveInfo.giftId) ?: return
        } else {
            tempGiftInfo = info
        }
        val effectRoomId = giftReceiveInfo.roomId
        val handler: Handler = getEffectsHandler()
        // Sends a what = 0 message after 6 s; EffectsHandler forwards it to onTimeout.
        handler.sendEmptyMessageDelayed(0, 6000)
        LogUtil.d("GiftEffectsView", "tempGiftInfo=$tempGiftInfo")
        val vggUrl = if (tempGiftInfo.isHasEffect) {
            tempGiftInfo.vggUrl
        } else {
            null
        }
        // Reached when there is no MP4/VAP and either no effect flag or no usable vggUrl.
        if (!tempGiftInfo.hasMp4OrVap
            && (!tempGiftInfo.isHasEffect || vggUrl == null || vggUrl.isEmpty())
        ) {
            if (effectRoomId != null && effectRoomId.isNotEmpty()) {
                return
            }
            GiftVoiceManager.playGiftEffect(tempGiftInfo)
            return
        }
        if (effectRoomId != null && effectRoomId.isNotEmpty()) {
            return
        }
        try {
            // The arguments come from tempGiftInfo, so a gift looked up by id is played as well.
            val picList = tempGiftInfo.fameGiftInfo?.picList
            playEffect(
                null, 1, tempGiftInfo, picList,
                if (tempGiftInfo.hasMp4OrVap) PlayType.VAP else PlayType.SVGA
            )
        } catch (e: Exception) {
            e.printStackTrace()
            startTimeMillis = 0
        }
    }

    /**
     * Stops both players and the voice, but neither clears the reset timers nor notifies the
     * listener; resetEffects adds those steps.
     */
    fun stopAllEffects() {
        binding?.svgaEffect?.stopAnimation()
        binding?.svgaEffect?.clear()
        binding?.urlAnimEffect?.stopPlay()
        GiftVoiceManager.stopGiftVoice()
    }

    /**
     * Holds the view weakly, so a pending delayed message does not keep a detached view alive;
     * only what = 0 is handled.
     */
    private class EffectsHandler(giftEffects: GiftEffectsView) : Handler(Looper.getMainLooper()) {
        private val giftEffectsRef: WeakReference<GiftEffectsView?> = WeakReference(giftEffects)

        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                val giftEffects = giftEffectsRef.get()
                giftEffects?.onTimeout()
            }
        }
    }

    private fun onTimeout() {

    }

    /**
     * Resolves the name through SvgaResourceCache and plays the result with defaultSvgaCallback;
     * after detach that callback is null.
     */
    fun loadImage(s: String?) {
        loadSvga(
            SvgaResourceCache.getInstance().findUrlByName(s ?: ""),
            defaultSvgaCallback
        )
    }

    /**
     * Timers and the posted start are removed first, so nothing runs against the torn-down views.
     * Callbacks and animators are released, and the binding is unbound and nulled last; later
     * playEffect calls then return early.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        binding?.effectRoot?.clearAnimation()
        binding?.urlAnimEffect?.removeCallbacks(pendingRunnable)
        binding?.urlAnimEffect?.removeCallbacks(null)
        defaultSvgaCallback = null
        fameSvgaCallback = null
        binding?.svgaEffect?.apply {
            callback = null
            clear()
            stopAnimation()
            clearAnimation()
        }

        primaryAnimatorSet?.apply {
            cancel()
            removeAllListeners()
        }
        primaryAnimatorSet = null
        secondaryAnimatorSet?.apply {
            cancel()
            removeAllListeners()
        }
        secondaryAnimatorSet = null

        effectsHandler?.removeCallbacksAndMessages(null)
        effectsHandler = null
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Runs only while the binding exists: it hides effectRoot, clears the timer state and pending
     * resets, stops SVGA and voice, and posts the listener call on this view 100 ms later.
     */
    override fun onFinished() {
        binding?.effectRoot?.apply {
            visibility = GONE
            clearAnimation()
            startTimeMillis = 0
            stopSvgaAndVoice()
            mainHandler.removeCallbacksAndMessages(null)
            this@GiftEffectsView.postDelayed(object : Runnable {
                override fun run() {
                    giftEffectsListener?.onEffectEnd()
                }
            }, 100)
        }
    }

    /**
     * Called by the reset timers and the URL player's end block: it clears startTimeMillis, stops
     * both players and the voice, drops pending timers, and notifies the listener 100 ms later.
     */
    private fun resetEffects() {
        startTimeMillis = 0
        stopAllEffects()
        mainHandler.removeCallbacksAndMessages(null)
        postDelayed(object : Runnable {
            override fun run() {
                giftEffectsListener?.onEffectEnd()
            }
        }, 100)
    }

    /**
     * The remaining SVGACallback events are ignored; only onFinished reacts to the SVGA player.
     */
    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    companion object
}
