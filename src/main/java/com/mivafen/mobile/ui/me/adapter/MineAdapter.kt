/*
 * Binds the rows of the personal page list, where each MeInfo's itemType picks both the row layout
 * and how convert fills it. convert first applies the fields that rows share (icon, title,
 * background, divider) and makes the tips view visible. A when on itemType then does the
 * type-specific part, and type 0 hands off to bindUserInfo for the profile header. Icon and title
 * are set only when present, so a reused holder keeps what it showed before when they are absent.
 * The adapter has no fields of its own beyond the base class data list.
 */
package com.mivafen.mobile.ui.me.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.image.loadUrlAsyncCore
import span.VerticalImageSpan
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.qualerix.androidx.widget.DrawableTextView
import com.noober.background.drawable.DrawableCreator
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.res.clearDrawable
import com.pelridor.xchat_core.ext.res.drawableEnd
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getDrawable
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.bean.MeInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

/**
 * Created with null data, so the list starts empty until items are supplied through the base
 * class.
 */
class MineAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MeInfo, BaseViewHolder>(null) {

    /**
     * Fills the profile header row. It returns at once when userInfo is null, which leaves
     * whatever an earlier bind put into the reused views.
     */
    private fun bindUserInfo(helper: BaseViewHolder, item: MeInfo) {
        val data: UserInfo = item.userInfo ?: return
        // Each count is formatted into its string resource, and then its first N characters are
        // styled, where N is the number of digits. The styling therefore lines up only if the
        // resource puts the number first. For bestFriendNum 125, characters 0 to 3 get the dark
        // color and a 16dp size.
        val friendNumText =
            SpannableStringBuilder(mContext.getString(R.string.user_info_friend_number_text, data.bestFriendNum.toString()))
        friendNumText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_383950)),
            0,
            data.bestFriendNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        friendNumText.setSpan(
            AbsoluteSizeSpan(16, true),
            0,
            data.bestFriendNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same leading-digits styling as the friend count, here for followNum; fansText below
        // repeats it for fansNum.
        val attentionText =
            SpannableStringBuilder(mContext.getString(R.string.user_info_attention_number_text, data.followNum.toString()))
        attentionText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_383950)),
            0,
            data.followNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        attentionText.setSpan(
            AbsoluteSizeSpan(16, true),
            0,
            data.followNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val fansText =
            SpannableStringBuilder(mContext.getString(R.string.user_info_fans_number_text, data.fansNum.toString()))
        fansText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_383950)),
            0,
            data.fansNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fansText.setSpan(
            AbsoluteSizeSpan(16, true),
            0,
            data.fansNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.tv_gift_name, data.nick)
        val ageSex = helper.getView<TextView>(R.id.tv_sex_age)
        ageSex.text = data.age.toString()
        // Only gender 1 counts as male. Any other value, including 0, gets the female icon and the
        // second background color.
        val gender = if (data.gender == 1) R.drawable.icon_male else R.drawable.icon_female
        ageSex.drawableStart(gender)
        // A new rounded drawable with a 22dp corner radius is built on every bind; only its solid
        // color depends on gender.
        ageSex.background = if (data.gender == 1) DrawableCreator.Builder()
            .setCornersRadius(22.dp2px().toFloat())
            .setSolidColor(getColor(R.color.color_2fd2f9))
            .build() else DrawableCreator.Builder()
            .setCornersRadius(22.dp2px().toFloat())
            .setSolidColor(getColor(R.color.color_fd7bb3))
            .build()
        helper.setText(R.id.tv_friends, friendNumText)
        helper.setText(R.id.tv_attentions, attentionText)
        helper.setText(R.id.tv_fans, fansText)
        // These child views report taps through the base adapter's child-click listener, so taps
        // are handled by view id outside this adapter.
        helper.addOnClickListener(
            R.id.tv_friends,
            R.id.tv_attentions,
            R.id.tv_fans,
            R.id.tv_mission,
            R.id.iv_avatar,
            R.id.tv_id
        )
        //设置用户头像
        helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(data.avatar, true)
        //设置国家
        data.countryInfo?.countryIcon?.let {
            helper.getView<ImageView>(R.id.iv_country).loadUrlAsyncCore(
                it, true)
        }
        /**
         * id
         */
        helper.setText(R.id.tv_id, getString(R.string.id_with_number, data.erbanNo.toString()))
        //设置语言
        data.language?.let { info ->
            if (info.firstLanguage.isNullOrEmpty() || info.secondLanguage.isNullOrEmpty()) {
                // When either language is missing, only the first is shown, and it may itself be
                // null or empty. When both are present they are joined with a middle dot.
                helper.setText(R.id.tv_language, info.firstLanguage)
            } else {
                helper.setText(
                    R.id.tv_language,
                    "${info.firstLanguage}·${info.secondLanguage}"
                )
            }
        }
        // 佩带处理
        val mWear = helper.getView<SVGAImageView>(R.id.svga_wear)
        val mStaticWear = helper.getView<AppCompatImageView>(R.id.iv_headwear)
        // A non-empty headwearVggUrl goes through the DES and Base64 decryption before the SVGA
        // view loads it. The boolean flags passed to the two views are reversed between this case
        // and the empty case.
        val vggUrl = data.headwearVggUrl
        if (StringUtils.isNotEmpty(vggUrl)) {
            mStaticWear.loadByListValue(data.headwearUrl, false)
            mWear.loadByListValue(DESUtils.DESAndBase64DecryptByCar(vggUrl), true)
        } else {
            mWear.loadByListValue(data.headwearVggUrl, false)
            mStaticWear.loadByListValue(data.headwearUrl, true)
        }
    }

    /**
     * The type codes are plain integers matched against MeInfo.itemType; type 11 is special-cased
     * for background and divider.
     */
    @SuppressLint("InlinedApi")
    override fun convert(helper: BaseViewHolder, item: MeInfo) {
        // -1 means no icon, and in that case the icon view is left untouched.
        if (item.resDrawable != -1) {
            helper.setImageResource(R.id.iv_icon, item.resDrawable)
        }
        // An empty title is skipped in the same way, so the text already in the view stays.
        if (StringUtils.isNotEmpty(item.title)) {
            helper.setText(R.id.tv_title, item.title)
        }
        // Type 11 rows keep the background and divider state defined by their layout.
        if (item.itemType != 11) {
            helper.itemView.setBackgroundResource(item.backDrawable)
            helper.setGone(R.id.view_divider, item.isShowDivider)
        }
        // Looked up as nullable because not every row layout has tv_tips. It is made visible on
        // every bind, and only branch 16 hides it again.
        val tipsTv: TextView? = helper.getView(R.id.tv_tips)
        tipsTv?.visible()
        when (item.itemType) {
            13 -> {
                val userInfo = item.userInfo ?: return
                // A vip object with grade 0 or below counts as no VIP, so the become-VIP prompt is
                // shown.
                val vip = userInfo.vip?.takeIf { it.vipGrade > 0 }
                if (vip != null) {
                    helper.getView<DrawableTextView>(R.id.tv_become_vip).visibility = View.GONE
                } else {
                    helper.getView<DrawableTextView>(R.id.tv_become_vip).visibility = View.VISIBLE
                }
            }
            8, 20 -> {
                // Types 8 and 20 show the tips text with the drawable cleared; type 17 below does
                // the same.
                tipsTv?.clearDrawable()
                tipsTv?.text = item.tips
            }
            0 -> {
                bindUserInfo(helper, item)
            }
            18 -> {
                // Type 18 shows the tips text with the icon_zuanshi drawable at its end.
                tipsTv?.text = item.tips
                tipsTv?.drawableEnd(R.drawable.icon_zuanshi)
            }
            17 -> {
                tipsTv?.clearDrawable()
                tipsTv?.text = item.tips
            }
            16 -> {
                // only show a positive count
                val tips = item.tips?.takeIf { it.isNotEmpty() && it.toInt() > 0 }
                // For example, "3" shows the view, while "0", empty or null tips hide it. The text
                // is set either way.
                if (tips != null) {
                    tipsTv?.visible()
                } else {
                    tipsTv?.gone()
                }
                tipsTv?.text = item.tips
            }
            21 -> {
                try {
                    // For example, tips "50" gives "500" followed by the chat_price text, with the
                    // icon span over index 2 to 3.
                    val spannableStringBuilder = SpannableStringBuilder("${item.tips}0")
                    spannableStringBuilder.append(getString(R.string.chat_price))
                    val drawable = getDrawable(R.drawable.icon_pea_small)
                    // When the drawable is missing, the placeholder 0 stays visible as plain text.
                    if (drawable != null) {
                        // The bounds must be set before the span can measure and draw the
                        // drawable; here it is a 16dp square.
                        drawable.setBounds(0, 0, 16.dp2px(), 16.dp2px())
                        // the "0" placeholder after the tips is replaced by the icon
                        val imageSpan = VerticalImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                        spannableStringBuilder.setSpan(
                            imageSpan,
                            item.tips.length,
                            item.tips.length + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    tipsTv?.text = spannableStringBuilder
                } catch (e: Exception) {
                    // Any exception is only logged, and if it happens before the assignment above,
                    // the tips view keeps its earlier text.
                    e.printStackTrace()
                }
            }
            else -> {
                // Every other type clears the tips drawable and empties the text.
                tipsTv?.clearDrawable()
                tipsTv?.text = ""
            }
        }

    }
}
