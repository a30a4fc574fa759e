/*
 * Holds an avatar banner page binding and remembers which headwear URLs it last accepted, so
 * callers can skip redrawing an unchanged headwear list.
 */
package com.mivafen.mobile.ui.home.adpater

import app.adapter.ItemViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.BannerHeadwearInfo
import com.pelridor.xchat_core.home.BannerInfo
import app.binding.BannerPageAvatarItemBinding

class BannerHeadwearViewHolder(viewBinding: BannerPageAvatarItemBinding) :
    ItemViewHolder<BannerInfo>(viewBinding.root) {

    var binding: BannerPageAvatarItemBinding = viewBinding
        private set

    private var currentHash: String = "0"

    private fun setCurrentHash(value: String) {
        this.currentHash = value
        LogUtil.i("BannerHeadwearView","currentHash: $value")
    }

    /**
     * Concatenates each entry's headwearVggUrl in list order and compares the result with the
     * stored key. It stores the key and returns true only when they differ, so a reordered list
     * counts as a change.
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
