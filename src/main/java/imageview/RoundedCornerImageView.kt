package imageview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/** RoundedImageView as the layout factory puts it in place, with CustomImageView's draw guard. */
class RoundedCornerImageView(context: Context, attrs: AttributeSet?) : RoundedImageView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            // A recycled bitmap: nothing is drawn this frame.
        }
    }
}
