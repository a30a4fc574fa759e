/*
 * Holds the banner list for one home list item; two instances are equal when their banner lists
 * are equal.
 */
package com.mivafen.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.BannerInfo

class DiscBannerData : ItemMarker {

    var banners: List<BannerInfo>? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscBannerData) return false

        if (banners != other.banners) return false

        return true
    }

    /**
     * Null banners hash to zero.
     */
    override fun hashCode(): Int = banners.hashCode()

    override fun toString(): String = "DiscBannerActivityData(banner=$banners)"
}
