/*
 * A dialog holding one labelled slider, 0 to 100, for the music mixing volume. The slider opens at
 * the value kept in the companion object, so the setting outlives each dialog. Each user move
 * updates that value and applies it to the RTC engine at once.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager

/** The music player's extra settings: the volume the music is mixed into the room at. */
class MoreMenuDialog(context: Context) : AppCompatDialog(context) {

    init {
        val padding = 20.dp2px()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        content.addView(TextView(context).apply {
            setText(R.string.music_volume)
            setTextColor(Color.BLACK)
        })
        content.addView(SeekBar(context).apply {
            max = 100
            progress = mixingVolume
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user moves apply; progress set in code, as during construction, leaves
                    // the engine alone.
                    if (!fromUser) return
                    mixingVolume = progress
                    // Applied on every step of the drag, not only when the finger lifts.
                    RtcEngineManager.get().adjustAudioMixingVolume(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(content)
    }

    /**
     * Shared by all instances and held only in memory, so it returns to 100 when the process
     * restarts.
     */
    companion object {
        /** The mixing volume last set, 0..100; the engine starts at full volume. */
        private var mixingVolume = 100
    }
}
