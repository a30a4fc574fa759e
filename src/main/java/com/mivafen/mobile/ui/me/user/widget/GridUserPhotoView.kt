/*
 * Shows a user's photos in a 24-column spanned grid: one large first tile, two half-height tiles
 * beside it, and then rows of three. When mine is set, a placeholder entry is appended as the last
 * cell. Tapping the placeholder opens the avatar upload screen, and tapping a photo opens a
 * full-screen viewer over all real photos. The adapter and the layout manager come from overrides
 * of UserPhotoView hooks.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.decoration.SpaceItemDecoration
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.layoutmanager.RtlSupportSpanGridLayoutManager
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.user.adapter.GridUserPhotoAdapter
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.user.bean.UserPhoto
import imageviewer.ImageViewer

class GridUserPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : UserPhotoView(
    context,
    attrs,
    defStyleAttr
) {

    private val rtlEnabled by lazy { LayoutDirectionUtils.isRtl(context) }

    override fun getPhotoAdapter(): BaseItemDraggableAdapter<UserPhoto, BaseViewHolder> =
        GridUserPhotoAdapter()

    override fun displayPhotos(photos: ArrayList<UserPhoto>) {
        if (mine) {
            // Inserting at photos.size appends, so the placeholder is always last and real photos
            // keep their positions. This changes the list that was passed in.
            photos.add(photos.size, UserPhoto(GridUserPhotoAdapter.addPid, ""))
        }
        super.displayPhotos(photos)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addItemDecoration(
            SpaceItemDecoration(
                6.dp2px()
            )
        )
        setPadding(0, 0, 0, 0)
        isNestedScrollingEnabled = true
    }

    override fun updateLayoutManager() {
        // Created only once, so repeated calls keep the existing manager.
        if (layoutManager == null) {
            layoutManager = RtlSupportSpanGridLayoutManager(
                context,
                SpannedGridLayoutManager.Orientation.VERTICAL,
                24
            ).apply {
                spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { pos ->
                    spanSizeFor(pos)
                }
            }
        }
    }

    /**
     * Taps on both the placeholder and the photos arrive here, and position indexes the adapter
     * data.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (CollectionUtils.isEmpty(userPhotoAdapter.data)) {
            return
        }
        val photo = userPhotoAdapter.data[position]
        if (photo.pid == GridUserPhotoAdapter.addPid) {
            openAvatarUpload()
        } else {
            view?.let {
                val now: ImageView = it.findViewById(R.id.item_photo_avatar_iv)
                // Drops the placeholder. Because it is last, the tapped position is also that
                // photo's index in this list.
                val photoList =
                    userPhotoAdapter.data.filter { data -> data.pid != GridUserPhotoAdapter.addPid }
                        .map { data -> data.photoUrl }
                ImageViewer.showImages(
                    now, photoList,
                    position
                ) { currentPop, index ->
                    val child = getChildAt(index) ?: return@showImages
                    currentPop.updateSrcView(child.findViewById<View>(R.id.item_photo_avatar_iv) as? ImageView)
                }
            }
        }
    }

    private fun spanSizeFor(position: Int): SpanSize {
        // The widths add up to 24. Item 0 is 14 wide and 18 tall, and items 1 and 2 are 10 wide
        // and 9 tall, so they stack to 18 beside it. Later items are 8 wide, which fits three per
        // row.
        return when (position) {
            0 -> SpanSize(14, 18)
            1 -> SpanSize(10, 9)
            2 -> SpanSize(10, 9)
            else -> SpanSize(8, 11)
        }
    }

    private fun openAvatarUpload() {
        context.startActivity(Intent(context, UploadAvatarActivity::class.java))
    }
}
