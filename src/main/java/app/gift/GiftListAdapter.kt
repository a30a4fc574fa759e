/*
 * Binds a list of GiftInfo to RecyclerView cells. Each cell gets a name, a price, a free-count
 * badge, a scrolling custom name, a selection mark, the main image and a row of small tag images.
 * updateGifts swaps the list and sends the narrowest change notifications it can, and
 * onBindViewHolder reads the list through getGiftAt. Tag images come from GiftViewPool: any
 * removal from a cell's tag row, during binding or recycling, hands the image back to the pool
 * through the HierarchyListener installed in onCreateViewHolder, and a later bind can acquire it
 * again. clear drops the listener, the pooled views and the list.
 */
package app.gift

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlWithOptions
import app.image.loadUrlWithPlaceholder
import app.listener.GiftClickListener
import app.pool.GiftViewPool
import app.room.GiftSelectionState
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.widget.rank.MarqueeTextView
import com.mivafen.mobile.room.gift.constants.GiftType
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_framework.util.util.StringUtils

/**
 * giftType selects the badge rules and the GiftSelectionState entry; context is only used by the
 * lazy layout-param builders.
 */
class GiftListAdapter(context: Context, private val giftType: Int) :
    RecyclerView.Adapter<GiftListAdapter.GiftViewHolder>() {

    /**
     * Public and settable, but only updateGifts also notifies the RecyclerView; a direct
     * assignment does not.
     */
    var gifts: List<GiftInfo>? = null
    private var listener: GiftClickListener? = null

    /**
     * Pixel width and height requested from the image loader for the main gift image.
     */
    private val iconSize = 165

    /**
     * Built on first use without locking, so it relies on being read only from the thread that
     * binds views; the one instance is shared by every tag view created with it.
     */
    private val smallIconParams by lazy(LazyThreadSafetyMode.NONE) {
        createSmallIconParams(context)
    }

    private val largeIconParams by lazy(LazyThreadSafetyMode.NONE) {
        createLargeIconParams(context)
    }

    /**
     * Ids are the row index, so an id follows the position rather than the gift.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Null and empty lists both count as zero rows.
     */
    override fun getItemCount(): Int =
            if (gifts.isNullOrEmpty()) 0 else gifts!!.size

    fun updateGifts(newGifts: List<GiftInfo>?) {
        // With no old rows there is nothing to compare against, so the whole set is refreshed.
        if (gifts.isNullOrEmpty()) { // 原对象为空
            gifts = newGifts
            notifyDataSetChanged()
        } else if (newGifts.isNullOrEmpty()) { // 新请求对象为空
            // The count is captured before the swap because itemCount reads zero afterwards; e.g.
            // 5 old rows and a null list removes range 0..5.
            val oldCount = itemCount
            gifts = newGifts
            notifyItemRangeRemoved(0, oldCount)
        } else if ((gifts?.size ?: 0) > newGifts.size) { // 原对象多一些
            // itemCount is read before the assignment, so this removes the old rows past the new
            // size, e.g. 8 old and 3 new gifts removes range 3..8 and changes 0..3.
            notifyItemRangeRemoved(newGifts.size, itemCount - newGifts.size)
            gifts = newGifts
            notifyItemRangeChanged(0, newGifts.size)
        } else if (gifts?.size == newGifts.size) { // 数量一样
            // Same size: every row rebinds in place, with no insert or remove animation.
            gifts = newGifts
            notifyItemRangeChanged(0, itemCount)
        } else { // 新对象多一些
            // The old size is captured before the swap, so the old rows change and the rows past
            // them are inserted, e.g. 3 old and 8 new gifts changes 0..3 and inserts 3..8.
            val oldCount = itemCount
            gifts = newGifts
            notifyItemRangeChanged(0, oldCount)
            notifyItemRangeInserted(oldCount, newGifts.size - oldCount)
        }
    }


    // 安全获取 Gift
    private fun getGiftAt(position: Int): GiftInfo? {
        // Returns null when the list is null or empty, and onBindViewHolder then leaves the cell
        // as it was.
        return if (CollectionUtils.isEmpty(gifts)) null else gifts?.get(position)
    }

    // 判断是否为选中位置
    private fun isSelectedPosition(position: Int): Boolean {
        // A cell is marked only when its position equals the value GiftSelectionState.getCount
        // returns for this type and this type is the current one; e.g. position 2 on a type that
        // is not current shows no mark.
        return position == GiftSelectionState.getCount(giftType)
                && giftType == GiftSelectionState.currentType.value
    }

    /**
     * 20dp square with a 5dp end margin, used for tag images of gifts whose giftType is 10.
     */
    private fun createLargeIconParams(context: Context): LinearLayout.LayoutParams {

        return LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 20f),
                DensityUtils.dpToPx(context, 20f)
        ).apply {
            marginEnd = DensityUtils.dpToPx(context, 5f)
        }
    }

    /**
     * 15dp square with a 5dp end margin, used for the tag images of every other gift.
     */
    private fun createSmallIconParams(context: Context): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 15f),
                DensityUtils.dpToPx(context, 15f)
        ).apply {
            marginEnd = DensityUtils.dpToPx(context, 5f)
        }
    }

    private fun applySelected(view: MarqueeTextView, selected: Boolean) {
        view.isSelected = selected // Ensure scrolling starts after layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_gift, parent, false)
            .apply {
                val tagsLine = findViewById<LinearLayout>(R.id.ll_gift_tags)
                // Each cell gets its own listener, so tag images removed from this row go back to
                // GiftViewPool.
                tagsLine.setOnHierarchyChangeListener(HierarchyListener())
            }
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        // A position with no gift keeps whatever the holder showed before.
        val gift = getGiftAt(position) ?: return

        // 数据绑定
        bindGiftData(holder, gift, position)

        // 图片加载
        bindGiftImages(holder, gift)

        // 点击事件
        holder.itemView.setOnClickListener {
            // The lambda captures the gift and position of this bind; the next bind of the holder
            // replaces it.
            listener?.onClick(gift, position)
        }
    }

    /**
     * Clearing selection, focus and the image keeps a recycled cell from scrolling an old name or
     * showing an old picture; emptying the tag row returns those views to the pool through
     * HierarchyListener.
     */
    override fun onViewRecycled(holder: GiftViewHolder) {
        // 清理自定义名称
        holder.getCustomNameText()?.apply {
            isSelected = false // 停止滚动
            isFocusable = false
            isFocusableInTouchMode = false
        }

        // 清除礼物图片
        holder.getGiftImage()?.apply {
            setImageDrawable(null)
        }

        // 清除所有标签
        holder.getTagsContainer()?.removeAllViews()
    }

    fun clear() {
        listener = null
        // GiftViewPool is called by name, so this empties the pool every adapter instance and
        // HierarchyListener draw from.
        GiftViewPool.clear()
        gifts = null
    }

    // ---------- 绑定方法 ----------
    private fun bindGiftData(holder: GiftViewHolder, gift: GiftInfo, position: Int) {
        holder.getNameText()?.text = gift.giftName
        holder.getGoldText()?.text = gift.goldPrice.toString()

        // 免费数量显示逻辑
        holder.getFreeCountText()?.apply {
            // Package gifts show the badge only with a positive count, while Box and Lucky always
            // show it; e.g. a Package gift with userGiftPurseNum 0 hides it, and a Lucky gift with
            // 0 shows an empty badge.
            val shouldShow = (gift.userGiftPurseNum > 0 && giftType == GiftType.Package.value)
                    || (giftType == GiftType.Box.value)
                    || (giftType == GiftType.Lucky.value)
            visibility = if (shouldShow) View.VISIBLE else View.GONE
            // For a count of 3 the badge reads "X3".
            text = if (gift.userGiftPurseNum > 0) "X${gift.userGiftPurseNum}" else ""
        }

        // 自定义名称（滚动名）
        val hasCustomName = StringUtils.isNotEmpty(gift.giftCustomName)
        holder.getCustomNameText()?.apply {
            text = if (hasCustomName) gift.giftCustomName else ""
            isVisible = hasCustomName
            // Marquee scrolling needs single-line text, MARQUEE ellipsizing and a selected view; a
            // repeat limit of -1 repeats without end.
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            // Focus is enabled only when there is a name, so a cell without one does not take
            // focus.
            isFocusable = hasCustomName
            isFocusableInTouchMode = hasCustomName
            marqueeRepeatLimit = -1

            // Posted so selection is applied after the view is attached; with no custom name it
            // also deselects a reused view.
            post { applySelected(this, hasCustomName) }
        }

        // 选中状态
        holder.getSelectedImage()?.isVisible = isSelectedPosition(position)
    }

    /**
     * Loads the main image at iconSize with no fade, then rebuilds the tag row. Emptying the row
     * first releases the old tag views into the pool, so the acquire calls below can hand the same
     * views back; e.g. a cell with 2 old tags and 2 new URLs can reuse both without creating any.
     */
    private fun bindGiftImages(holder: GiftViewHolder, gift: GiftInfo) {
        // 主图像

        holder.getGiftImage().loadUrlWithPlaceholder(
            url = gift.giftUrl,
            width = iconSize,
            height = iconSize,
            fadeInDuration = 0,
            isCircle = false
        )

        // 标签容器
        holder.getTagsContainer()?.removeAllViews()

        // 如果 subPicUrls 不为空，逐个添加 ImageView
        gift.subPicUrls?.forEach { url ->
            val imageView = GiftViewPool.acquire()

            // 创建或复用 ImageView
            val targetImageView = imageView ?: AppCompatImageView(holder.itemView.context).apply {
                // Reached only when the pool returns null; the large or small params are picked by
                // gift.giftType.
                LogUtil.d(TAG, "CREATE-- $this")
                // 设置布局参数（根据 gift.giftType 判断）
                layoutParams = if (gift.giftType == 10) largeIconParams else smallIconParams
            }

            if (imageView != null) {
                LogUtil.d(TAG, "RECYCLER--")
            }

            // Each URL gets its own view, appended to the row in list order.
            targetImageView.loadUrlWithOptions(url, isCircle = false)
            holder.getTagsContainer()?.addView(targetImageView)
        }
    }

    fun setListener(listener: GiftClickListener?) {
        this.listener = listener
    }

    /**
     * Looks up each child view once at construction; all are nullable, so a layout missing one of
     * the ids just skips that part of binding through the safe calls.
     */
    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val giftImage: AppCompatImageView? = itemView.findViewById(R.id.ivGiftImage)
        private val nameText: AppCompatTextView? = itemView.findViewById(R.id.tvGiftName)
        private val customNameText: MarqueeTextView? = itemView.findViewById(R.id.dt_custom)
        private val freeCountText: AppCompatTextView? = itemView.findViewById(R.id.tvFreeGiftCount)
        private val goldText: AppCompatTextView? = itemView.findViewById(R.id.tvGiftGold)
        private val tagsContainer: LinearLayout? = itemView.findViewById(R.id.ll_gift_tags)
        private val selectedImage: AppCompatImageView? =
            itemView.findViewById(R.id.gift_image_selected)

        fun getNameText(): AppCompatTextView? {
            return nameText
        }

        fun getGoldText(): AppCompatTextView? {
            return goldText
        }

        fun getFreeCountText(): AppCompatTextView? {
            return freeCountText
        }

        fun getTagsContainer(): LinearLayout? {
            return tagsContainer
        }

        fun getGiftImage(): AppCompatImageView? {
            return giftImage
        }

        fun getSelectedImage(): AppCompatImageView? {
            return selectedImage
        }

        fun getCustomNameText(): MarqueeTextView? {
            return customNameText
        }
    }

    companion object {
        private const val TAG = "GiftPagerListItemAdapter"
    }
}
