/*
 * Fills a shop preview dialog for one dress-up item and shows only the panel that matches its
 * type: headwear, chat bubble, room-entry banner, info card or room frame. newInstance sets the
 * item, type and source. The overridden loadPreviewImages then toggles panel visibility and hands
 * off to one setup method per type. Images are loaded asynchronously in lifecycleScope, and the
 * current user's nick and avatar come from IUserCore. The entry banner uses a lazily built,
 * endlessly repeating animator, which onDismiss cancels for that type only.
 */
package com.mivafen.mobile.ui.me.shopping.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.DialogInterface
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.mivafen.mobile.ui.me.shopping.fragment.SourceType
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_core.vap.JaveCallCoroutine
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import app.binding.DialogMallPreviewBinding as AppMallPreviewDialogBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlSized
import kotlinx.coroutines.launch

class MallPreviewAllDialog : MallPreviewDialog() {
    companion object {
        /**
         * The fields are set directly on the new instance, and loadPreviewImages later reads
         * selectedType to choose which panel to fill.
         */
        fun newInstance(
            type: DressUpType,
            info: DressUpInfo,
            sourceType: SourceType
        ): MallPreviewAllDialog {
            return MallPreviewAllDialog().apply {
                dressUpInfo = info
                selectedType = type
                this.sourceType = sourceType
            }
        }

        // coming-room banner animator, slides from startX to beyond the left edge
        private fun createComingAnimator(binding: AppMallPreviewDialogBinding, startX: Float, comeWidth: Float): ObjectAnimator {
            // The animator repeats without end and restarts each 4000 ms cycle. removeAllListeners
            // runs before addListener, so MemberComeListener is the only listener attached.
            return ObjectAnimator.ofFloat(binding.ivPreviewComing, "translationX", startX, -comeWidth)
                .apply {
                    interpolator = TimeInterpolator {
                        it.quintEaseIn()
                    }
                    duration = 4000
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    removeAllListeners()
                    addListener(MemberComeListener())
                }
        }

        // piecewise linear curve: fast entry, slow middle, fast exit
        private fun Float.quintEaseIn() = if (this < 0.16f) {
            // The pieces join and end at full travel. At t = 0.16 the first piece gives 0.48,
            // which is where the middle piece starts. The middle piece reaches 0.48 + 0.1 × 0.79 =
            // 0.559 at t = 0.95, and the last piece gives 0.559 + 8.82 × 0.05 = 1.0 at t = 1.
            3f * this
        } else if (this < 0.95f) {
            0.48f + 0.1f * (this - 0.16f)
        } else {
            0.559f + 8.82f * (this - 0.95f)
        }
    }

    /**
     * The animator is built on first access because it needs binding, dialogHeight and a context.
     * That means it is only valid after the view exists. NONE means it must only be touched from
     * the main thread.
     */
    private val comingAnimator by lazy(LazyThreadSafetyMode.NONE) {
        createComingAnimator(
            binding,
            dialogHeight.toFloat(),
            requireContext().resources.getDimensionPixelOffset(R.dimen.layout_come_msg_width).toFloat()
        )
    }

    private var selectedType = DressUpType.HEADWEAR
    private var showRenew = false
    private fun setupComingBanner(picUrl: String?) {
        // A null or empty URL leaves the banner blank, and the animator is neither created nor
        // started.
        if (picUrl?.isNotEmpty() == true) {
            lifecycleScope.launch {
                // The same loaded drawable is set on both the moving banner and the fixed banner,
                // so the two always match.
                JaveCallCoroutine.loadPathNiceImg(requireContext(), picUrl) {
                    binding.ivPreviewComing.background = it
                    binding.ivPreviewComingImmobilization.background = it
                }
            }
            // Nicks longer than 10 characters are cut to their first 10 plus "...", so a
            // 12-character nick shows 10 characters and "...". A missing nick becomes empty, so
            // the text then starts with a space.
            val nick = CoreManager.getCore(IUserCore::class.java)?.getCurrentUserInfo()?.nick
                .let {
                    if (it == null || it.length <= 10) it
                    else "${it.substring(0, 10)}..."
                }.orEmpty()
            val text = "$nick ${getString(R.string.s_2015_enter_the_room)}"
            binding.ivPreviewComingImmobilization.text = text
            binding.ivPreviewComing.text = text
            comingAnimator.start()
        }
    }

    private fun setupHeadwear() {
        binding.clPreviewHeadwear.isVisible = true
        val info = dressUpInfo
        if (info != null) {
            if (info.vggUrl.isNullOrEmpty()) {
                binding.svgaPreview.loadUrlAsyncCore(info.picUrl, true, 300)
            } else {
                if (info.vggUrl?.isNotEmpty() == true) {
                    // The item's vggUrl is decrypted through DESUtils before it is loaded into the
                    // SVGA view.
                    val vggUrl = DESUtils.DESAndBase64DecryptByCar(info.vggUrl)
                    // When the item wants the nick drawn inside the animation, a StaticLayout with
                    // the user's nick (or "nick" if there is none) is built in the item's headwear
                    // text color and passed to loadValue.
                    val staticLayout = if (info.showNickBySvga()) {
                        val currentUserInfo =
                            CoreManager.getCore(IUserCore::class.java).currentUserInfo
                        val nick = currentUserInfo?.nick ?: "nick"
                        StaticLayoutUtils.createStaticLayout(nick, info.headwearTextColor)
                    } else null
                    binding.svgaPreview.loadValue(
                        vggUrl,
                        true,
                        450,
                        450,
                        staticLayout
                    )
                } else {
                    binding.svgaPreview.loadUrlAsyncCore(info.picUrl, true, 300)
                }
            }
        } else {
            // Without an item, the dialog's own picUrl property is shown instead.
            binding.svgaPreview.loadUrlAsyncCore(picUrl, true, 300)
        }
        // The avatar is loaded only when the current user has a non-empty one.
        CoreManager.getCore(IUserCore::class.java)?.getCurrentUserInfo()?.avatar?.let {
            if (it.isNotEmpty()) {
                binding.ivPreviewAvatar.loadUrlAsyncCore(it, true, 300)
            }
        }
    }

    private fun setupPrivateChat(picUrl: String?) {
        binding.tvPreviewChatContent1.text = getString(R.string.s_2015_nice_to_meet_you)
        binding.tvPreviewChatContent2.text = getString(R.string.s_2015_welcome_to_gimme)
        lifecycleScope.launch {
            // Only a null URL falls back to the fixed image. An empty string is passed through as
            // it is.
            JaveCallCoroutine.loadPathNiceImg(requireContext(), picUrl ?: "https://res.example/FsjeWYsYrc9IYnuNkhPaNyG7zvCZ") {
                binding.tvPreviewChatContent1.background = it
                binding.tvPreviewChatContent2.background = it
            }
        }
    }

    private fun setupRoomFrame(picUrl: String?) {
        if (picUrl?.isNotEmpty() == true) {
            // Both the frame and the user's avatar load at 500×500. A missing user gives an empty
            // avatar URL.
            binding.ivPreviewRoomFrame.loadUrlSized(picUrl, 500, 500)
            val currentUser = CoreManager.getCore(IUserCore::class.java)?.getCurrentUserInfo()
            val avatar = currentUser?.avatar.orEmpty()
            binding.ivPreviewRoomAvatar.loadUrlSized(avatar, 500, 500)
        }
    }

    private fun setupUserInfoCard(picUrl: String?) {
        if (picUrl?.isNotEmpty() == true) {
            lifecycleScope.launch {
                JaveCallCoroutine.loadPathNiceImg(requireContext(), picUrl) {
                    binding.ivPreviewInfoCard.background = it
                }
            }
        }
    }

    override fun loadPreviewImages() {
        // Each flag is true for at most one type. CAR matches none of the five panels, so for CAR
        // every panel stays hidden and its when branch does nothing.
        binding.clPreviewHeadwear.isVisible = selectedType == DressUpType.HEADWEAR
        binding.clPreviewChatFrame.isVisible = selectedType == DressUpType.CHAT_FRAME
        binding.clPreviewComing.isVisible = selectedType == DressUpType.COMING_ROOM
        binding.clPreviewInfoCard.isVisible = selectedType == DressUpType.USER_INFO_CARD
        binding.clPreviewRoomFrame.isVisible = selectedType == DressUpType.ROOM_FRAME
        if (showRenew) {
            binding.tvPurchase.text = getString(R.string.s_1105_renew)
        }
        when (selectedType) {
            DressUpType.HEADWEAR -> setupHeadwear()
            DressUpType.CAR -> {}
            DressUpType.CHAT_FRAME -> {
                // The query string is dropped first, so "a/b.png?w=100" is loaded as "a/b.png".
                setupPrivateChat(dressUpInfo?.picUrl?.substringBefore("?"))
            }
            DressUpType.COMING_ROOM -> {
                setupComingBanner(dressUpInfo?.picUrl)
            }

            DressUpType.USER_INFO_CARD -> {
                setupUserInfoCard(dressUpInfo?.picUrl)
            }
            DressUpType.ROOM_FRAME -> {
                setupRoomFrame(dressUpInfo?.picUrl)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The type check avoids touching the lazy animator for other types, where reading it would
        // build an animator only to cancel it.
        if (selectedType == DressUpType.COMING_ROOM) {
            comingAnimator.cancel()
        }
    }

    /**
     * Because the animator repeats forever, onAnimationEnd runs only once the animator is
     * cancelled or ended, as happens in onDismiss.
     */
    internal class MemberComeListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            AvRoomDataManager.get().getMemberComeSize()
        }
    }
}
