/*
 * Adapts two generated layout bindings, a full item and a small item, to the shared MicSeatItem
 * type. Each extension returns an anonymous object whose properties read the binding's views once,
 * when the object is built, and keep those references. Both functions map the same members to the
 * same binding ids, so an id change in one layout must be repeated in its matching function.
 */
package micseat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.binding.ListSmallItemMicroBinding
import app.binding.MicroListItemBinding

import com.mivafen.mobile.view.MicroWaveView
import com.opensource.svgaplayer.SVGAImageView

/**
 * The views are captured eagerly, so build the holder from a fully inflated binding and build a
 * new one if that binding is replaced.
 */
fun MicroListItemBinding.createSeatHolder(): MicSeatItem = object : MicSeatItem {
    override val root: View = this@createSeatHolder.root
    // Kept by the holder but not exposed through MicSeatItem.
    private val microLayout: FrameLayout = this@createSeatHolder.microLayout
    override val waveView: MicroWaveView = this@createSeatHolder.waveView
    override val avatar: ImageView = this@createSeatHolder.avatar
    // Interface names differ from the binding ids (genderImage reads ivMicGender), so search by
    // binding id when tracing a layout view.
    override val genderImage: ImageView = this@createSeatHolder.ivMicGender
    override val upImage: ImageView = this@createSeatHolder.upImage
    override val lockImage: ImageView = this@createSeatHolder.lockImage
    override val positionText: TextView = this@createSeatHolder.tvMicPosition
    override val headwearImage: AppCompatImageView = this@createSeatHolder.ivHeadwear
    override val wearSvga: SVGAImageView = this@createSeatHolder.svgaWear
    override val muteImage: ImageView = this@createSeatHolder.muteImage
    override val nobleFrame: AppCompatImageView = this@createSeatHolder.ivNobleFrame
    override val faceFrame: ImageView = this@createSeatHolder.ivFaceFrame
    override val nickText: TextView = this@createSeatHolder.nick
    override val sfImage: ImageView = this@createSeatHolder.ivSf
    override val charmText: TextView = this@createSeatHolder.charmTv
}

/**
 * Matches createSeatHolder member for member and differs only in the receiver binding, which lets
 * seat code handle both item sizes the same way.
 */
fun ListSmallItemMicroBinding.createSeatHolderAlt(): MicSeatItem = object : MicSeatItem {
    override val root: View = this@createSeatHolderAlt.root
    // Kept by the holder but not exposed through MicSeatItem.
    private val microLayout: FrameLayout = this@createSeatHolderAlt.microLayout
    override val waveView: MicroWaveView = this@createSeatHolderAlt.waveView
    override val avatar: ImageView = this@createSeatHolderAlt.avatar
    override val genderImage: ImageView = this@createSeatHolderAlt.ivMicGender
    override val upImage: ImageView = this@createSeatHolderAlt.upImage
    override val lockImage: ImageView = this@createSeatHolderAlt.lockImage
    override val positionText: TextView = this@createSeatHolderAlt.tvMicPosition
    override val headwearImage: AppCompatImageView = this@createSeatHolderAlt.ivHeadwear
    override val wearSvga: SVGAImageView = this@createSeatHolderAlt.svgaWear
    override val muteImage: ImageView = this@createSeatHolderAlt.muteImage
    override val nobleFrame: AppCompatImageView = this@createSeatHolderAlt.ivNobleFrame
    override val faceFrame: ImageView = this@createSeatHolderAlt.ivFaceFrame
    override val nickText: TextView = this@createSeatHolderAlt.nick
    override val sfImage: ImageView = this@createSeatHolderAlt.ivSf
    override val charmText: TextView = this@createSeatHolderAlt.charmTv
}
