package imageview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view the layout factory puts in place of ImageView and AppCompatImageView: a frame
 * whose bitmap was recycled meanwhile is skipped instead of crashing the draw.
 */
class CustomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            // "Canvas: trying to use a recycled bitmap": nothing is drawn this frame.
        }
    }
}
