/*
 * Shows a user's private photos as a horizontal list that can open a full-screen viewer and, when
 * allowed, be reordered by dragging. bindUserInfo copies at most five photos into `photos`, picks
 * a layout manager once and hands the list to the adapter. If dragging is enabled, it attaches an
 * ItemTouchHelper on first use and sets a new drag listener on each bind. The first slot is fixed:
 * the drag callback locks position 0, and drag-end reporting ignores it. After a real move, the
 * photo ids are joined into one string and sent to OnPhotoItemClickListener.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.adapter.UserPhotoAdapter
import com.google.android.material.carousel.CarouselLayoutManager
import com.qualerix.library_utils.log.LogUtil
import com.lxj.xpopup.core.ImageViewerPopupView
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserPhoto
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import imageviewer.ImageViewer
import kotlin.LazyThreadSafetyMode

open class UserPhotoView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet?,
                                               defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        /**
         * Photo count at which the carousel layout replaces the plain list. Since at most five
         * photos are bound, only counts of four and five reach the carousel.
         */
        private var carouselThreshold = 4
    }
    /**
     * Built on first access, which happens in the init block below, so getPhotoAdapter runs during
     * construction. An override must not depend on its own class's properties, which are not yet
     * initialized at that point.
     */
    protected val userPhotoAdapter: BaseItemDraggableAdapter<UserPhoto, BaseViewHolder> by lazy(LazyThreadSafetyMode.NONE) {
        getPhotoAdapter()
    }

    init {
        setPadding(DensityUtils.dp2px(context, 5f), 0, DensityUtils.dp2px(context, 5f), 0)
        this.overScrollMode = OVER_SCROLL_NEVER
        val itemAnimator = this.itemAnimator
        // Turning off change animations stops a rebound item from cross-fading; this applies only
        // when the default animator is present.
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        }
        this.isNestedScrollingEnabled = false
        // Child clicks arrive in onItemChildClick, which opens the image viewer.
        userPhotoAdapter.setOnItemChildClickListener(this)
        adapter = userPhotoAdapter
        this.clipToPadding = false
        this.setHasFixedSize(true)
        this.clipChildren = false
    }

    private var photoClickListener: OnPhotoItemClickListener? = null
    protected val photos: ArrayList<UserPhoto> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<UserPhoto>()
    }
    /**
     * Within this class it is only ever set back to null.
     */
    var selectUserPhoto: UserPhoto? = null
        private set
    /**
     * Reused buffer for the comma-joined photo ids; the drag-end handler clears it before each
     * build.
     */
    private val dragPhotoStr: StringBuilder by lazy(LazyThreadSafetyMode.NONE) {
        StringBuilder()
    }
    /**
     * Adapter position where the current drag began, compared with the end position to detect a
     * real move.
     */
    private var dragStartPosition = 0

    fun setOnPhotoItemClickListener(clickListener: OnPhotoItemClickListener?) {
        this.photoClickListener = clickListener
    }

    fun clearSelectedPhoto() {
        this.selectUserPhoto = null
    }

    open fun displayPhotos(userPhotos: ArrayList<UserPhoto>) {
        this.userPhotoAdapter.setNewData(userPhotos)
        LogUtil.d("UserPhotoView","displayPhotos >> ${userPhotos.size}")
    }

    /**
     * Drops the listeners and empties both photo lists so a detached view holds no callbacks; a
     * later bindUserInfo refills them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.userPhotoAdapter.setOnItemDragListener(null)
        this.userPhotoAdapter.onItemClickListener = null
        this.photoClickListener = null
        this.userPhotoAdapter.data.clear()
        this.photos.clear()
        clearSelectedPhoto()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The position indexes into the URL list built from `photos`, so nothing opens when that
        // list is empty.
        if (CollectionUtils.isEmpty(this.photos) || view == null) {
            return
        }
        // The tapped thumbnail is the source view when the viewer opens; as the viewer pages, the
        // listener retargets it to the thumbnail at the new position.
        ImageViewer.showImages(
                view.findViewById<View>(R.id.item_photo_avatar_iv) as ImageView,
                this.photos.map{ it.photoUrl },
                position,
                listener = { popupView, pos ->
                    setPreviewImageView(popupView, pos)
                })
    }

    /**
     * Points the preview popup at the thumbnail of the given position.
     */
    private fun setPreviewImageView(popupView: ImageViewerPopupView, pos: Int) {
        // This is an adapter position. When no view is laid out for it, the popup's source view is
        // left as it was.
        val view: View = layoutManager?.findViewByPosition(pos) ?: return
        val imageView = view.findViewById<View>(R.id.item_photo_avatar_iv)
        popupView.updateSrcView(imageView as? ImageView)
    }

    open fun getPhotoAdapter(): BaseItemDraggableAdapter<UserPhoto, BaseViewHolder> {
        return UserPhotoAdapter()
    }

    open fun updateLayoutManager() {
        // The layout manager is chosen once. With 3 photos it becomes a horizontal
        // LinearLayoutManager with the adapter's wide layout off; with 4 or 5 it becomes a
        // CarouselLayoutManager with wide layout on. Later calls leave both unchanged, even if the
        // photo count crosses the threshold.
        if (this.layoutManager == null) {
            if (photos.size < carouselThreshold) {
                // 设置为等宽展示模式
                if (userPhotoAdapter is UserPhotoAdapter) {
                    (userPhotoAdapter as UserPhotoAdapter).setWideLayout(false)
                }
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            } else {
                // 设置为宽适配轮播展示模式
                if (userPhotoAdapter is UserPhotoAdapter) {
                    (userPhotoAdapter as UserPhotoAdapter).setWideLayout(true)
                }
                layoutManager = CarouselLayoutManager()
            }
        }
    }

    protected var mine = false
    private var draggable:Boolean = true

    fun bindUserInfo(info: UserInfo?, draggable:Boolean) {
        this.draggable = draggable
        photos.clear()
        info?.let {
            // With null info, the previous value of mine is kept while the photos are still
            // emptied.
            mine = it.uid == CoreManager.getCore(IAuthCore::class.java).currentUid
            if (CollectionUtils.isNotEmpty(it.privatePhoto)) {
                // Only the first five photos are kept; for example, eight private photos yield
                // items 0 to 4.
                if(it.privatePhoto.size > 5) {
                    photos.addAll(it.privatePhoto.subList(0, 5))
                }
                else {
                    photos.addAll(it.privatePhoto)
                }
            }
        }

        // The layout manager is settled before the data is handed to the adapter.
        updateLayoutManager()
        displayPhotos(photos)
        if (draggable) {
            // The adapter's drag flag shows that a helper is already attached, so rebinding does
            // not attach a second ItemTouchHelper to this view.
            if (!this.userPhotoAdapter.isItemDraggable) {
                // 支持拖拽
                val dragAndSwipeCallback = PhotoDragCallback(userPhotoAdapter)
                val itemTouchHelper = ItemTouchHelper(dragAndSwipeCallback)
                itemTouchHelper.attachToRecyclerView(this)
                this.userPhotoAdapter.enableDragItem(itemTouchHelper, R.id.item_photo_avatar_iv)
            }
            this.userPhotoAdapter.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    LogUtil.d("UserPhotoView","onItemDragStart >> position $position")
                    dragStartPosition = position
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                    LogUtil.d("UserPhotoView","onItemDragMoving >> from $from :: to $to")
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    LogUtil.d("UserPhotoView","onItemDragEnd >> position $position")
                    // Position 0 is locked by PhotoDragCallback, so nothing is reported for a drag
                    // that starts or ends there or returns to its start. A move from 2 to 1 is
                    // reported.
                    if (dragStartPosition > 0 && position > 0 && dragStartPosition != position) {
                        dragPhotoStr.clear()
                        notifyDragOrderChanged()
                    }
                }

            })
        }
    }

    private fun notifyDragOrderChanged() {
        // Reads `photos` and skips entries without a positive pid or a URL. For pids 12, 0 and 7,
        // all with URLs, the result is "12,7" once the trailing comma is removed. With no valid
        // entries, an empty string is sent.
        val validPhotos = this.photos.filter {
            it.pid > 0 && StringUtils.isNotEmpty(it.photoUrl)
        }
        validPhotos.forEach {
            this.dragPhotoStr.append("${it.pid},")
        }
        if (this.dragPhotoStr.isNotEmpty()) {
            this.dragPhotoStr.deleteCharAt(this.dragPhotoStr.length.minus(1))
        }
        this.photoClickListener?.onDragOrderChanged(this.dragPhotoStr.toString())
    }

    class PhotoDragCallback(adapter: BaseItemDraggableAdapter<UserPhoto, BaseViewHolder>)
        :ItemDragAndSwipeCallback(adapter) {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val pos = viewHolder.adapterPosition
            // Zero flags stop the first item from being dragged or swiped.
            return if (pos == 0) {
                //第一个条目禁止拖动删除
                makeMovementFlags(0, 0)
            } else {
                super.getMovementFlags(recyclerView, viewHolder)
            }
        }
        override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder): Boolean {
            val pos = target.adapterPosition
            // Refusing position 0 as a target keeps other items from moving into the first slot.
            return if (pos == 0) {//第一个条目禁止拖动排序
                false
            } else {
                super.onMove(recyclerView, source, target)
            }
        }
    }

    interface OnPhotoItemClickListener {
        /**
         * Receives the photo ids as a comma-separated string with no trailing comma.
         */
        fun onDragOrderChanged(photoIds: String)
    }

}
