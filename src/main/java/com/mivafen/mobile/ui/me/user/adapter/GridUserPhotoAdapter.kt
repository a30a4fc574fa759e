/*
 * Binds a draggable grid of UserPhoto items. The private pid -1000, exposed as addPid, marks the
 * add-photo tile. A pid of -2 with an empty URL hides its cell, and every other photo loads its
 * URL with automatic sizing.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.view.View
import android.widget.ImageView
import app.image.clearImage
import app.image.loadResource
import app.image.loadUrlAutoSize
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.UserPhoto
import com.pelridor.xchat_framework.util.util.StringUtils

class GridUserPhotoAdapter : BaseItemDraggableAdapter<UserPhoto, BaseViewHolder>(R.layout.item_grid_user_info_photo_content, null) {

    private val photoSize = 474

    override fun convert(helper: BaseViewHolder, photo: UserPhoto?) {
        photo ?: return
        // The listener is registered before the branches, so the add tile and real photos both
        // report taps on the image view.
        helper.addOnClickListener(R.id.item_photo_avatar_iv)
        val avatarImageView = helper.getView<ImageView>(R.id.item_photo_avatar_iv)
        if (photo.pid == ADD_PHOTO_PID) {
            //添加照片占位图
            avatarImageView.loadResource(R.mipmap.user_info_add_bg)
            avatarImageView.visibility = View.VISIBLE
            return
        }
        if (photo.pid == -2L && StringUtils.isEmpty(photo.photoUrl)) {
            avatarImageView.visibility = View.GONE
            avatarImageView.clearImage()
            return
        }
        // Visibility is reset here because a recycled holder may come from a hidden cell.
        avatarImageView.visibility = View.VISIBLE
        avatarImageView.loadUrlAutoSize(photo.photoUrl)
    }

    companion object {
        /**
         * Lets callers create or recognise the add tile without access to the private constant.
         */
        val addPid: Long
            get() = ADD_PHOTO_PID

        private val ADD_PHOTO_PID = (-1000).toLong()
    }

}
