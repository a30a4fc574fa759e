package com.mivafen.mobile.room.avroom.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LayoutWidgetLazyGiftViewBinding
import com.mivafen.mobile.room.avroom.widget.gift.effct.PlayType
import com.pelridor.xchat_core.barrage.BarrageInfo
import com.pelridor.xchat_core.bean.RoomMemberComeInfo

/**
 * The gift layer of a room screen: barrages, combo gifts, full-screen gift and car effects and
 * the threshold gifts. Its children are inflated on first use, so a room that never shows a gift
 * builds none of them.
 */
class GiftLazyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutWidgetLazyGiftViewBinding? = null
    private var liveState = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        views()
    }

    private fun views(): LayoutWidgetLazyGiftViewBinding = binding ?: LayoutWidgetLazyGiftViewBinding
        .inflate(LayoutInflater.from(context))
        .also {
            binding = it
            addView(it.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            it.barrage.setLiveState(liveState)
        }

    /** A member's car (or other entrance effect) arriving in the room. */
    fun showCarEffect(
        url: String?,
        type: Int,
        carUser: Any?,
        playType: PlayType,
        textColor: String?,
        nick: String?,
        info: RoomMemberComeInfo?
    ) {
        views().giftEffects.playEffect(url, type, null, null, playType, info)
    }

    fun playSvga(url: String?) {
        views().giftEffects.playEffect(url, 0, null, null, PlayType.SVGA)
    }

    fun showBarrage(info: BarrageInfo) {
        views().barrage.addBarrage(info)
    }

    /** 0 while the room screen is resumed, 1 while it is stopped; barrages wait while stopped. */
    fun setLiveState(state: Long) {
        liveState = state
        binding?.barrage?.setLiveState(state)
    }

    fun release() {
        binding?.apply {
            comboGift.release()
            giftEffects.stopAllEffects()
        }
    }
}
