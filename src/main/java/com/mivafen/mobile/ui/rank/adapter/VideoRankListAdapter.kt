/*
 * Binds a room ranking list with two row kinds: type 1 is one header row showing up to three
 * leading users from its topList, and type 0 is an ordinary ranked row for one user. convert
 * dispatches on itemType, and bindTopThree picks a header slot for each entry and hands that
 * slot's views to bindTopUser. The gender icons are built once, lazily, and shared by both row
 * kinds. The animated headwear on ordinary rows is not set while binding but in the attach and
 * detach callbacks, which look the row's data up again by adapter position.
 */
package com.mivafen.mobile.ui.rank.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.image.clearImage
import app.image.loadUrlAsyncCore
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.qualerix.androidx.widget.DrawableTextView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.rank.RoomRankInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

class VideoRankListAdapter : BaseMultiItemQuickAdapter<RoomRankInfo, BaseViewHolder>(null) {
    /**
     * Built on first use from mContext, so it is first read while a row is being bound; NONE skips
     * locking because it is only read from binding code called by convert.
     */
    private val maleDrawable by lazy(LazyThreadSafetyMode.NONE){
        ContextCompat.getDrawable(mContext, R.mipmap.ic_ranking_male)
    }

    private val femaleDrawable by lazy(LazyThreadSafetyMode.NONE){
        ContextCompat.getDrawable(mContext, R.mipmap.ic_ranking_female)
    }

    init {
        // Each RoomRankInfo must report itemType 0 or 1, because convert binds nothing for any
        // other value.
        addItemType(0, R.layout.fragment_video_rank_list_item)
        addItemType(1, R.layout.fragment_video_rank_list_header)
    }

    override fun convert(helper: BaseViewHolder, info: RoomRankInfo?) {
        // A null item returns before binding, so a recycled row keeps whatever the previous item
        // wrote into its views.
        if (info == null) {
            return
        }

        when(info.itemType){
            1 -> bindTopThree(helper,info)
            0 -> {
                bindRankingItem(helper,info)
            }
        }
    }


    private fun bindRankingItem(helper: BaseViewHolder, info: RoomRankInfo){
        // The header row holds the top three, so the item at position 1 is rank 4
        helper.setText(R.id.ranking_number, (helper.adapterPosition + 3).toString())
        // Gender 2 selects the female icon, and any other value, including an unset one, falls
        // back to male.
        helper.setImageDrawable(R.id.gender,if (info.gender == 2) femaleDrawable else maleDrawable)
        helper.setText(R.id.number, info.diamondSum)
        helper.setText(R.id.nickname, info.nick)

        helper.getView<AppCompatImageView>(R.id.iv_user_level).loadLevel(info.videoRoomExperLevelPic)

        helper.getView<ImageView>(R.id.avatar).loadUrlAsyncCore(info.avatar, true)
        // The static headwear call gets true only when there is no SVGA headwear value, so the
        // flag tells it whether an animated headwear also exists for this row.
        helper.getView<AppCompatImageView>(R.id.iv_headwear).loadByListValue(
                info.headwearUrl,
                StringUtils.isEmpty(info.headwearVggUrl))
    }

    private fun bindTopThree(helper: BaseViewHolder,data: RoomRankInfo) {
        // A missing or empty topList returns at once and leaves the header's views as they were
        // last bound.
        val topList = data.topList?.takeIf { it.isNotEmpty() } ?: return
        val topCount = topList.size
        // setGone shows the view when the condition is true and hides it otherwise: with two
        // entries the second group shows and the third is gone.
        helper.setGone(R.id.group_second, topCount >= 2)
        helper.setGone(R.id.group_third, topList.size >= 3)
        // Registers the three headwear views with the adapter's child-click listener, so taps on
        // them are reported apart from the row click.
        helper.addOnClickListener(R.id.iv_first_headwear, R.id.iv_second_headwear, R.id.iv_third_headwear)

        for (index in 0 until topCount) {
            val info = topList[index]
            // Index 0 fills the first slot, index 1 the second, and any other index the third.
            when (index) {
                0 -> bindTopUser(
                    helper.getView(R.id.iv_first_bg),
                    helper.getView(R.id.item_header_first_avatar_civ),
                    helper.getView(R.id.item_header_first_gender),
                    helper.getView(R.id.item_header_first_name_tv),
                    helper.getView(R.id.item_header_first_user_level_view),
                    helper.getView(R.id.item_header_first_num_tv),
                    info
                )
                1 -> bindTopUser(
                    helper.getView(R.id.iv_second_bg),
                    helper.getView(R.id.item_header_second_avatar_civ),
                    helper.getView(R.id.item_header_second_gender),
                    helper.getView(R.id.item_header_second_name_tv),
                    helper.getView(R.id.item_header_second_user_level_view),
                    helper.getView(R.id.item_header_second_num_tv),
                    info
                )
                else -> bindTopUser(
                    helper.getView(R.id.iv_third_bg),
                    helper.getView(R.id.item_header_third_avatar_civ),
                    helper.getView(R.id.item_header_third_gender),
                    helper.getView(R.id.item_header_third_name_tv),
                    helper.getView(R.id.item_header_third_user_level_view),
                    helper.getView(R.id.item_header_third_num_tv),
                    info
                )
            }
        }
    }

    private fun bindTopUser(
        avatarBgIv: ImageView,
        avatarCiv: ImageView,
        genderIv: ImageView,
        nameTv: TextView,
        userLevelIv: ImageView,
        diamondsSumTv: DrawableTextView,
        info: RoomRankInfo?,
    ) {
        info?.let {
            // The background behind the avatar shows only when an avatar value exists.
            avatarBgIv.visibility =if (info.avatar.isNullOrEmpty()) View.GONE else  View.VISIBLE
            nameTv.text = it.nick
            avatarCiv.loadUrlAsyncCore(it.avatar, true)
            if (StringUtils.isNotEmpty(it.videoRoomExperLevelPic)) {
                userLevelIv.loadUrlDefault(it.videoRoomExperLevelPic)
                userLevelIv.visibility = View.VISIBLE
            } else {
                // Hiding and clearing together keep a recycled view from showing a level image
                // left by the previous user.
                userLevelIv.visibility = View.GONE
                userLevelIv.clearImage()
            }
            diamondsSumTv.text = it.diamondSum
            genderIv.setImageDrawable(if (it.gender == 2) femaleDrawable else maleDrawable)
        }

    }


    override fun onViewDetachedFromWindow(helper: BaseViewHolder) {
        super.onViewDetachedFromWindow(helper)
        val position = helper.adapterPosition
        val data = this.data
        // Only in-range positions of ordinary rows go on; the header row and a position of -1,
        // which a holder reports once it has no adapter position, return early.
        if (data.isEmpty() || position < 0 || position >= data.size || getItemViewType(position) != 0) {
            return
        }
        val info = data.get(position)
        if(info == null) return
        val view =helper.getView<SVGAImageView>(R.id.svga_wear)
        // On detach the stored headwear value goes to the SVGA view unchanged, with false.
        view.loadByListValue(info.headwearVggUrl, false)
    }

    override fun onViewAttachedToWindow(helper: BaseViewHolder) {
        super.onViewAttachedToWindow(helper)
        val position = helper.adapterPosition
        val data = this.data
        // Same guard as on detach, so only ordinary rows in range reach the SVGA view.
        if (data.isEmpty() || position < 0 || position >= data.size || getItemViewType(position) != 0) {
            return
        }
        val info = data.get(position) ?: return
        val view = helper.getView<SVGAImageView>(R.id.svga_wear)

        // The headwear SVGA URL arrives encrypted
        if (StringUtils.isNotEmpty(info.headwearVggUrl)) {
            view.loadByListValue(DESUtils.DESAndBase64DecryptByCar(info.headwearVggUrl),true)
            return
        }
        // With no SVGA value, the empty value is passed with false.
        view.loadByListValue(info.headwearVggUrl, false)

    }


}
