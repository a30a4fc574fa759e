/*
 * Declares the views one microphone seat shows (avatar, nickname, charm and position text, mute,
 * lock and gender icons, frames, headwear and an SVGA wear animation), so seat code can fill any
 * seat layout through one type.
 */
package micseat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.mivafen.mobile.view.MicroWaveView
import com.opensource.svgaplayer.SVGAImageView

interface MicSeatItem {
    val root: View
    val waveView: MicroWaveView
    val avatar: ImageView
    val lockImage: ImageView
    val charmText: TextView
    val positionText: TextView
    val nickText: TextView
    val muteImage: ImageView
    val upImage: ImageView
    val faceFrame: ImageView
    val nobleFrame: AppCompatImageView
    val sfImage: ImageView
    val genderImage: ImageView
    val headwearImage: AppCompatImageView
    val wearSvga: SVGAImageView
}
