/*
 * Holds the avatar banner page binding and a Compose host for one carousel page. It tracks a key
 * built from the headwear URLs last drawn, so BannerHeadWearAdapter can skip redundant setContent
 * calls.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.recyclerview.widget.RecyclerView
import banner.BannerComposeHost
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.BannerHeadwearInfo
import app.binding.BannerPageAvatarItemBinding

/**
 * banner viewholder
 */
class BannerViewHolder(
    val binding: BannerPageAvatarItemBinding,
    private val bannerHeadwearView: BannerComposeHost
) : RecyclerView.ViewHolder(binding.root){

    private var currentHash: String = "0"

    private fun setCurrentHash(value: String) {
        this.currentHash = value
        LogUtil.i("BannerHeadwearView","currentHash: $value")
    }

    /**
     * Builds the key by appending each headwearVggUrl in order. It returns false when the key
     * matches the stored one; otherwise it stores and logs the new key and returns true.
     */
    fun updateHeadwear(list: List<BannerHeadwearInfo>?): Boolean {
        val hashValue = StringBuilder()
        list?.forEach {
            hashValue.append(it.headwearVggUrl)
        }
        val hash = hashValue.toString()
        if (hash == currentHash) return false
        setCurrentHash(hash)
        return true
    }
}
