/*
 * Row holder for the shop grid that pairs a static image with an SVGA view. onBindData starts the
 * animation and fades the static image out, and onBindHolder undoes that. When these two hooks run
 * is decided by AminPlayViewHolder.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.animation.Animator
import android.view.View
import com.mivafen.mobile.ui.home.adpater.AminPlayViewHolder
import com.pelridor.xchat_core.user.bean.DressUpInfo
import app.binding.ItemMallLayoutBinding

class MallItemViewHolder(val binding: ItemMallLayoutBinding) :
    AminPlayViewHolder<DressUpInfo>(binding.getRoot()) {

    /**
     * Rebinding undoes onBindData: it fades out the animation and restores the static image to full
     * opacity and visibility.
     */
    override fun onBindHolder(viewHolder: AminPlayViewHolder<DressUpInfo>) {
        // cancel() ends any running fade, and ending fires the listener that sets the static view
        // to GONE, so visibility has to be restored after the cancel.
        fadeOutSvga(binding.ivMallItem)
        binding.ivMallItemStatic.clearAnimation()
        binding.ivMallItemStatic.animate().cancel()
        binding.ivMallItemStatic.alpha = 1f
        binding.ivMallItemStatic.visibility = View.VISIBLE
    }

    override fun onBindData(
        svga: String?,
        viewHolder: AminPlayViewHolder<DressUpInfo>,
        item: DressUpInfo?
    ) {
        if (!svga.isNullOrEmpty()) {
            // The static image is reset to full opacity, fades to zero over 1000 ms while the
            // animation loads, and is hidden once the fade ends.
            loadSvga(svga, binding.ivMallItem, 300)
            binding.ivMallItemStatic.alpha = 1f
            binding.ivMallItemStatic.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.ivMallItemStatic.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .start()
        } else {
            // With no animation source, only the static image stays visible.
            binding.ivMallItem.visibility = View.GONE
        }
    }
}
