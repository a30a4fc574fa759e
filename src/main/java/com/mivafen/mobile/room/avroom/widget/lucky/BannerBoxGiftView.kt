/*
 * Custom banner view that inflates its layout into itself and, from an integer input, shows one of
 * four matching sets of background, title and headwear images. The integer is logged, turned into
 * a level by getBannerLevel, and each level branch sets all three views from resources that share
 * that level's number.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutBannerBoxGiftBinding
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil

class BannerBoxGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val root: View
    /**
     * Binding over the inflated children; it is public, so outside code can reach the banner views
     * directly.
     */
    var bind:LayoutBannerBoxGiftBinding

    init {
        // With attachToRoot set to true, inflate returns this view itself, so root is this layout
        // with the banner children added.
        root = LayoutInflater.from(context).inflate(R.layout.layout_banner_box_gift, this, true)
        // This must run after inflation, because the binding looks the children up by id inside
        // root.
        bind = LayoutBannerBoxGiftBinding.bind(root)
    }

    // region input
    /**
     * Sets the banner background, title and headwear images of the level derived from [bannerBean].
     */
    fun setBannerResources(bannerBean:Int) {
        LogUtil.d("BannerBoxGift", "proportion : $bannerBean")
       val level = getBannerLevel(bannerBean)
        // The branches cover four levels; a level that none of them matches leaves the images
        // already shown.
        when(level){
            BannerLevel.BOX_LEVEL_1-> {
                bind.ivBg.setImageResource(R.mipmap.box_gift_banner_bg_1)
                bind.tvBoxGiftBannerTimes.setBackgroundResource(R.mipmap.box_gift_banner_title_1)
                bind.ivBoxGiftBannerHeadwear.setImageResource(R.mipmap.box_gift_banner_headwear_1)
            }
            BannerLevel.BOX_LEVEL_2-> {
                bind.ivBg.setImageResource(R.mipmap.box_gift_banner_bg_2)
                bind.tvBoxGiftBannerTimes.setBackgroundResource(R.mipmap.box_gift_banner_title_2)
                bind.ivBoxGiftBannerHeadwear.setImageResource(R.mipmap.box_gift_banner_headwear_2)
            }
            BannerLevel.BOX_LEVEL_3-> {
                bind.ivBg.setImageResource(R.mipmap.box_gift_banner_bg_3)
                bind.tvBoxGiftBannerTimes.setBackgroundResource(R.mipmap.box_gift_banner_title_3)
                bind.ivBoxGiftBannerHeadwear.setImageResource(R.mipmap.box_gift_banner_headwear_3)
            }
            BannerLevel.BOX_LEVEL_4-> {
                bind.ivBg.setImageResource(R.mipmap.box_gift_banner_bg_4)
                bind.tvBoxGiftBannerTimes.setBackgroundResource(R.mipmap.box_gift_banner_title_4)
                bind.ivBoxGiftBannerHeadwear.setImageResource(R.mipmap.box_gift_banner_headwear_4)
            }
        }
    }
    // endregion
}
