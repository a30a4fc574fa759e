/*
 * Shows a centered XPopup previewing a headwear item over the cached avatar of the logged-in user.
 * showPreview stores the image URL, the SVGA URL, the avatar visibility and the nickname settings,
 * then calls show(). The popup's onCreate binds the layout and calls loadPreview, which reads
 * them. When an SVGA is present and nickMode is 1, the user's nickname is drawn into a
 * StaticLayout and handed to the SVGA loader as overlay text.
 */
package com.mivafen.mobile.ui.me.shopping.dialog

import android.content.Context
import android.view.View
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadImage
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.DialogHeadPreviewBinding
import app.image.loadUrlAsyncCore
import com.lxj.xpopup.XPopup

class HeadPreviewDialog(context: Context) : CenterPopupView(context) {

    private var imageUrl = ""

    private lateinit var binding: DialogHeadPreviewBinding
    private var svgaUrl: String? = null
    private var hideAvatar = false
    private var nickMode = 0
    /**
     * showPreview overwrites this on every call, so this initial value is never read by
     * loadPreview when the popup is opened through showPreview.
     */
    private var nickColor: String? = "000000"

    override fun onCreate() {
        super.onCreate()
        binding = DialogHeadPreviewBinding.bind(contentView)
        binding.closeButton.click { dismiss() }

        loadPreview()

    }

    private fun loadPreview() {
        binding.ivAvatar.loadUrlAsyncCore(
            CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.avatar,
            true
        )

        // INVISIBLE rather than GONE keeps the avatar's space in the layout when hideAvatar is
        // set.
        binding.ivAvatar.visibility = if (hideAvatar) View.INVISIBLE else View.VISIBLE

        val url = svgaUrl
        // With no SVGA, only the static image is shown and the nickname settings are ignored.
        if (url == null)
            loadImage(imageUrl, binding.ivAvatarWear)
        else
            binding.loadByListValue(
                binding.svgaAvatarWear,
                url,
                true, text =
                    if (nickMode == 1) {
                        // Only nickMode 1 draws the nickname; any other value, such as 0, passes
                        // null text. A user with no cached info gets an empty nickname, and a null
                        // nickColor falls back to "#FFFFFF".
                        StaticLayoutUtils.createStaticLayout(
                            CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.nick
                                ?: "",
                            nickColor ?: "#FFFFFF"
                        )
                    } else
                        null
            )
    }

    /**
     * hideAvatar has a default but nickMode and nickColor do not, so callers that skip hideAvatar
     * must pass the later arguments by name.
     */
    fun showPreview(
        url: String,
        svgaUrl: String?,
        hideAvatar: Boolean = false,
        nickMode: Int,
        nickColor: String?
    ) {
        this.imageUrl = url
        this.svgaUrl = svgaUrl
        this.hideAvatar = hideAvatar
        this.nickMode = nickMode
        // A null color is stored as "#ffffff", so nickColor is non-null after this call.
        this.nickColor = nickColor ?: "#ffffff"

        show()
    }

    override fun getImplLayoutId() = R.layout.dialog_head_preview

    companion object {
        fun create(context: Context): HeadPreviewDialog {
            return XPopup.Builder(context)
                .asCustom(HeadPreviewDialog(context)) as HeadPreviewDialog
        }
    }
}
