/*
 * Shows a bottom dialog fragment that previews a dress-up item on the current user's avatar. It
 * also shows the item's gold price and duration, plus a purchase or renew action. newInstance
 * fills the public fields and currentDressUp. onViewCreated then loads the preview images, fills
 * in the text and wires the action to callback with dressUpInfo. onDestroyView releases the SVGA
 * view and drops callback.
 */
package com.mivafen.mobile.ui.me.shopping.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.mivafen.mobile.ui.me.shopping.fragment.SourceType
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import app.binding.DialogMallPreviewBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlWithPlaceholder

open class MallPreviewDialog : BaseCustomDialogFragment() {

    protected lateinit var binding: DialogMallPreviewBinding
    /**
     * This is set only in newInstance. A dialog built any other way throws
     * UninitializedPropertyAccessException when loadPreviewImages reads it.
     */
    private lateinit var currentDressUp: DressUpType

    /**
     * Cleared in onDestroyView so the dialog stops holding the caller's lambda once its view is
     * gone.
     */
    var callback: ((DressUpInfo?) -> Unit)? = null
    var svgaUrl: String? = null
    var picUrl: String? = null
    var dressUpInfo: DressUpInfo? = null
    /**
     * Mall selects the purchase label; any other source selects renew.
     */
    var sourceType: SourceType = SourceType.Mall

    override fun getGravity() = Gravity.BOTTOM

    override fun applyWindowSize(window: Window?) {
        // Dims the background to half and uses the full width, with the height wrapping the
        // content.
        window?.attributes?.dimAmount = 0.5f
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * open, with binding protected, so subclasses can replace how the preview is built.
     */
    open fun loadPreviewImages() {
        binding.clPreviewHeadwear.visibility = View.VISIBLE

        // Without an SVGA the static picture is shown instead.
        if (dressUpInfo?.vggUrl.isNullOrEmpty()) {
            // Headwear pictures go through loadUrlAsyncCore with the flag set; every other type
            // uses the placeholder loader at 500 by 500.
            if (currentDressUp != DressUpType.HEADWEAR) {
                binding.svgaPreview.loadUrlWithPlaceholder(picUrl, 500, 500)
            } else {
                binding.svgaPreview.loadUrlAsyncCore(picUrl, true, 500)
            }
        } else {
            // vggUrl is decoded with DESUtils before loading at 450 by 450. The nickname overlay
            // is drawn only when showNickBySvga is true, uses headwearTextColor, and falls back to
            // "nick" when there is no current user info.
            dressUpInfo?.let { info ->
                binding.svgaPreview.loadValue(
                    DESUtils.DESAndBase64DecryptByCar(info.vggUrl),
                    true,
                    450,
                    450,
                    if (info.showNickBySvga())
                        StaticLayoutUtils.createStaticLayout(
                            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.nick ?: "nick",
                            info.headwearTextColor
                        )
                    else null
                )
            }
        }

        // The avatar views are updated only when the current user has a non-empty avatar;
        // otherwise they keep their layout state.
        CoreManager.getCore(IUserCore::class.java)?.currentUserInfo?.avatar?.let { avatar ->
            if (avatar.isNotEmpty()) {
                // A room frame shows the avatar in its own view and hides ivPreviewRoomAvatar.
                if (currentDressUp == DressUpType.ROOM_FRAME) {
                    if (currentDressUp != DressUpType.HEADWEAR) {
                        binding.ivPreviewRoomFrameAvatar.loadUrlWithPlaceholder(avatar, 500, 500)
                    } else {
                        binding.ivPreviewAvatar.loadUrlAsyncCore(avatar, true, 500)
                    }
                    binding.ivPreviewRoomFrameAvatar.visibility = View.VISIBLE
                    binding.ivPreviewRoomAvatar.visibility = View.GONE
                    LogUtil.d("RoomFrameAvatar", avatar)
                } else {
                    // The boolean flag is true only for headwear, which matches the picture
                    // loading above.
                    binding.ivPreviewAvatar.loadUrlAsyncCore(
                        avatar,
                        currentDressUp == DressUpType.HEADWEAR,
                        500
                    )
                    binding.ivPreviewAvatar.visibility = View.VISIBLE
                    binding.ivPreviewRoomAvatar.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container, because the fragment returns the root itself.
        binding = DialogMallPreviewBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the SVGA view's playback along with the fragment's view.
        binding.svgaPreview.release()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowConfig(dialog?.window)

        // This runs after onCreateView, so binding is ready. It must also come after the fragment
        // fields are set by newInstance.
        loadPreviewImages()

        dressUpInfo?.let { info ->
            binding.tvPurchasePrice.text = info.goldPrice.toString()
            // For example, an effectiveTime of 7 shows as "/7" followed by the R.string.tian text.
            binding.tvPurchaseTime.text = "/${info.effectiveTime}${getString(R.string.tian)}"
        }

        binding.tvPurchase.text = getString(
            if (sourceType == SourceType.Mall) R.string.s_1105_purchase else R.string.s_1105_renew
        )

        binding.clPreviewAction.clickSkip {
            // Passes dressUpInfo as it is at click time, which may be null.
            callback?.invoke(dressUpInfo)
        }
    }

    companion object {
        fun newInstance(
            svgaUrl: String,
            picUrl: String,
            info: DressUpInfo,
            currentSource: SourceType,
            currentDressUp: DressUpType
        ): MallPreviewDialog {
            // Values are assigned to fields instead of an arguments Bundle, so they exist only on
            // this instance.
            val instance = MallPreviewDialog()
            instance.svgaUrl = svgaUrl
            instance.picUrl = picUrl
            instance.dressUpInfo = info
            instance.sourceType = currentSource
            instance.currentDressUp = currentDressUp
            return instance
        }
    }
}
