/*
 * Shows one dress-up package item in a list: a static image fades out while an SVGA animation from
 * the given URL loads in its place. onBindData starts the swap for a non-empty URL. onBindHolder
 * undoes it so a recycled holder starts with the static image fully visible again. Both methods
 * share the same binding views.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.animation.Animator
import android.view.View
import com.mivafen.mobile.ui.home.adpater.AminPlayViewHolder
import com.pelridor.xchat_core.user.bean.DressUpInfo
import app.binding.DressPackageItemBinding

class PackageItemViewHolder(val binding: DressPackageItemBinding) : AminPlayViewHolder<DressUpInfo>(binding.root){
    override fun onBindHolder(viewHolder: AminPlayViewHolder<DressUpInfo>) {
        // Clears what onBindData leaves behind on a recycled view: a running fade, alpha 0 and a
        // GONE static image.
        fadeOutSvga(binding.svgaMallItem)
        binding.ivMallItemStatic.clearAnimation()
        binding.ivMallItemStatic.animate().cancel()
        binding.ivMallItemStatic.alpha = 1f
        binding.ivMallItemStatic.visibility = View.VISIBLE
    }

    override fun onBindData(s: String?, viewHolder: AminPlayViewHolder<DressUpInfo>, info: DressUpInfo?) {
        // A null or empty URL only hides the SVGA view and returns, so the static image keeps
        // whatever alpha and visibility it had, which is fully visible after onBindHolder.
        if (s.isNullOrEmpty()) {
            binding.svgaMallItem.visibility = View.GONE
            return
        }
        loadSvga(s, binding.svgaMallItem, 200)
        // The alpha is reset to 1 before fading so the 1000 ms fade always starts from full
        // opacity, even if an earlier fade stopped partway.
        binding.ivMallItemStatic.alpha = 1f
        binding.ivMallItemStatic.animate()
            .alpha(0f)
            .setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The static image is hidden once the fade ends, so it cannot cover the SVGA view
                // even at alpha 0.
                override fun onAnimationEnd(animation: Animator) {
                    binding.ivMallItemStatic.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }
}
