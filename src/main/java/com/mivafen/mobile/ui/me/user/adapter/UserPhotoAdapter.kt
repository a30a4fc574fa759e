/*
 * Binds a draggable photo list where each photo sits in a MaskableFrameLayout clipped to 10dp
 * corners. The cell width depends on a flag that callers switch with setWideLayout. Rows bound
 * after the switch use the new width, and rows already bound keep their width until they are
 * rebound. Photo taps go through the adapter's child click mechanism.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.view.View
import android.widget.ImageView
import app.image.clearImage
import app.image.loadRoundedUrl
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.user.bean.UserPhoto
import com.pelridor.xchat_framework.util.util.StringUtils

class UserPhotoAdapter :
    BaseItemDraggableAdapter<UserPhoto, BaseViewHolder>(R.layout.item_user_info_photo_content, null) {

    /**
     * When true, cells are 125dp wide, and when false they are 90dp wide.
     */
    private var wiredLayout = true

    /**
     * Size requested from loadRoundedUrl, passed along with the 12dp corner dimension.
     */
    private val requestedSize = 474

    private val shapeModel: ShapeAppearanceModel =
        ShapeAppearanceModel.Builder().setAllCornerSizes(dp2px(10).toFloat()).build()

    override fun convert(helper: BaseViewHolder, item: UserPhoto?) {
        item?.let {
            helper.addOnClickListener(R.id.item_photo_avatar_iv)
            val imageView = helper.getView<ImageView>(R.id.item_photo_avatar_iv)
            val maskFrameLayout = helper.getView<MaskableFrameLayout>(R.id.item_photo_avatar_mfl)

            if (wiredLayout) {
                val layoutParams = maskFrameLayout.layoutParams
                layoutParams.width = dp2px(125)
                maskFrameLayout.layoutParams = layoutParams
            } else {
                val layoutParams = maskFrameLayout.layoutParams
                layoutParams.width = dp2px(90)
                maskFrameLayout.layoutParams = layoutParams
            }
            maskFrameLayout.setShapeAppearanceModel(shapeModel)
            // Both conditions must hold, so an entry with pid -2 that has a url still loads that
            // url.
            if (item.pid == -2L && StringUtils.isEmpty(item.photoUrl)) {
                imageView.visibility = View.GONE
                imageView.clearImage()
            } else {
                imageView.visibility = View.VISIBLE
                imageView.loadRoundedUrl(item.photoUrl, R.dimen.dp_12,requestedSize)
            }
        }
    }

    fun setWideLayout(isWiredLayout: Boolean) {
        this.wiredLayout = isWiredLayout
    }
}
