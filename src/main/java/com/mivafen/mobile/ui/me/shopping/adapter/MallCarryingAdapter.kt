/*
 * Shows a user's dress-up items (DressUpCarryingInfo) as preview rows, each with a type label, a
 * name and a static image. Each row also has an SVGA view, which is loaded when the row attaches
 * to the window and loaded again with the raw vggUrl when it detaches. Rows are inflated through
 * MallPreviewItemBinding in onCreateViewHolder, so the layout id passed to the base class is 0.
 * Row taps reach the lambda installed by setClickAction after invokeClick filters them, and until
 * one is installed a tap does nothing.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.mivafen.mobile.ui.me.shopping.model.DressUpCarryingInfo
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils
import app.binding.MallPreviewItemBinding
import app.image.loadBitmapResource

class MallCarryingAdapter : BaseQuickAdapter<DressUpCarryingInfo, MallCarryingViewHolder>(0) {
    /**
     * Starts as a handler that does nothing, until setClickAction replaces it.
     */
    private var clickAction: (info: DressUpCarryingInfo) -> Unit = {
        ignoreInfo(it)
    }

    private fun ignoreInfo(info: DressUpCarryingInfo) {}
    private fun MallCarryingAdapter.invokeClick(info: DressUpCarryingInfo?) {
        // Only items with a positive id are passed on, so a null item or an id of 0 ignores the
        // tap.
        if (info != null && info.id > 0) {
            clickAction.invoke(info)
        }
    }

    /**
     * Only HEADWEAR and ROOM_FRAME count as animated; CAR and every other type return false.
     */
    private fun isAnimatedType(type: Int): Boolean {
        if (type == DressUpType.HEADWEAR.carryingType) return true
        if (type == DressUpType.ROOM_FRAME.carryingType) return true
        if (type == DressUpType.CAR.carryingType) return false
        return false
    }

    /**
     * Maps a carrying type to its localized label, and an unmatched type leaves the title empty.
     */
    private fun getTypeLabel(type: Int): String {
        if (type == DressUpType.HEADWEAR.carryingType) return getString(R.string.s_1105_headwear)
        if (type == DressUpType.CAR.carryingType) return getString(R.string.s_1105_rides)
        if (type == DressUpType.CHAT_FRAME.carryingType) return getString(R.string.s_2015_bubble)
        if (type == DressUpType.COMING_ROOM.carryingType) return getString(R.string.s_2015_entrance)
        if (type == DressUpType.ROOM_FRAME.carryingType) return getString(R.string.s_2015_room_frame)
        if (type == DressUpType.USER_INFO_CARD.carryingType) return getString(R.string.s_2015_carte)
        return ""
    }

    override fun convert(helper: MallCarryingViewHolder, item: DressUpCarryingInfo?) {
        item?.let { info ->
            helper.binding.apply {
                // An empty name shows the not-wearing placeholder text instead.
                if (info.name.isEmpty()) {
                    nameText.text = getString(R.string.s_1105_no_wearing)
                } else {
                    nameText.text = info.name
                }

                titleText.text = getTypeLabel(info.type)

                itemImage.let {
                    // For animated types that have a vggUrl, the static view gets picUrl with the
                    // false flag, and the animation itself is loaded in onViewAttachedToWindow.
                    if (StringUtils.isNotEmpty(info.vggUrl) && isAnimatedType(info.type)) {
                        it.loadByListValue(info.picUrl, false)
                    } else {
                        // With no picUrl, the default avatar drawable is shown and the view is
                        // forced visible.
                        if (info.picUrl.isNullOrEmpty()) {
                            it.loadBitmapResource(R.mipmap.ic_default_avatar)
                            it.setVisibility(View.VISIBLE)
                        } else {
                            it.loadByListValue(
                                info.picUrl,
                                true,
                                ImageSizeType.NONE
                            )
                        }
                    }
                }
            }
        }

        // The listener is set outside the null check, so a null item still gets one, but
        // invokeClick drops the tap.
        helper.binding.root.clickSkip {
            invokeClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MallCarryingViewHolder {
        return MallCarryingViewHolder(
            MallPreviewItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onViewAttachedToWindow(helper: MallCarryingViewHolder) {
        super.onViewAttachedToWindow(helper)
        // adapterPosition can be negative or beyond the list, so it is range-checked before data
        // is read; an out-of-range row loads nothing.
        val position = helper.adapterPosition
        val info = if (data.isEmpty() || position < 0 || position >= data.size) {
            null
        } else {
            data[position]
        }

        info?.let {
            helper.binding.svgaMallItem.let {
                // Example: a HEADWEAR item with a vggUrl takes this branch and loads the vggUrl
                // after DESAndBase64DecryptByCar, at SvgaSize.Shop size. A CAR item with a vggUrl
                // goes to the else branch.
                if (StringUtils.isNotEmpty(info.vggUrl) && isAnimatedType(info.type)) {
                    loadByListValue(
                        it,
                        DESUtils.DESAndBase64DecryptByCar(info.vggUrl),
                        true,
                        SvgaSize.Shop.width,
                        SvgaSize.Shop.height,
                        if (info.showNickBySvga()) {
                            // When showNickBySvga is true, the current user's nickname is drawn in
                            // headwearTextColor, with the literal "nick" when there is no user
                            // info.
                            StaticLayoutUtils.createStaticLayout(
                                CoreManager.getCore<IUserCore>(IUserCore::class.java).currentUserInfo?.nick
                                    ?: "nick",
                                info.headwearTextColor
                            )
                        } else {
                            null
                        }
                    )
                } else {
                    // Types that are not animated pass the raw vggUrl with the false flag, the
                    // same call used on detach.
                    loadByListValue(it, info.vggUrl, false)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(helper: MallCarryingViewHolder) {
        super.onViewDetachedFromWindow(helper)
        // Uses the same bounds check as onViewAttachedToWindow.
        val position = helper.adapterPosition
        val info = if (data.isEmpty() || position < 0 || position >= data.size) {
            null
        } else {
            data[position]
        }

        info?.let {
            helper.binding.svgaMallItem.let {
                // Whatever the type, detaching makes the call with the raw vggUrl and the false
                // flag.
                loadByListValue(it, info.vggUrl, false)
            }
        }
    }

    /**
     * Installs the handler that gets taps on rows whose item has a positive id.
     */
    fun setClickAction(clickAction: (info: DressUpCarryingInfo) -> Unit) {
        this.clickAction = clickAction
    }
}
