package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup of a layout shown next to an anchor view (report types, gift counts, week ranges,
 * languages). Set the layout, build it (build, createPopup and show all do so, once), look up its
 * views, then place it with showAt.
 *
 * Placement gravities: vertical 0 centre, 1 above, 2 below, 3 align tops, 4 align bottoms;
 * horizontal 0 centre, 1 left of, 2 right of, 3 align lefts, 4 align rights.
 */
open class ReportTypeDialog(private val context: Context?) : PopupWindow(context) {

    private var layoutRes = 0
    private var popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setLayoutRes(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    fun setContentView(layoutRes: Int) = setLayoutRes(layoutRes)

    fun setLayoutWithSize(layoutRes: Int, width: Int, height: Int) {
        this.layoutRes = layoutRes
        popupWidth = width
        popupHeight = height
    }

    /** Taps outside close the popup, and it takes focus (so back closes it too). */
    fun setFocusAndOutsideEnable(enable: Boolean) {
        isFocusable = enable
        isOutsideTouchable = enable
    }

    fun setCancelable(cancelable: Boolean) = setFocusAndOutsideEnable(cancelable)

    fun setCanceledOnTouchOutside(cancel: Boolean) = setFocusAndOutsideEnable(cancel)

    fun setCancelableOutside(cancel: Boolean) = setFocusAndOutsideEnable(cancel)

    fun build(): ReportTypeDialog {
        if (contentView == null && layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null, false)
            width = popupWidth
            height = popupHeight
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return this
    }

    fun createPopup() = build()

    fun show() = build()

    fun <T : View> findViewById(id: Int): T = build().contentView.findViewById(id)

    fun <T : View> findView(id: Int): T = findViewById(id)

    fun showAt(anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) {
        val content = build().contentView ?: return
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupW = if (popupWidth > 0) popupWidth else content.measuredWidth
        val popupH = if (popupHeight > 0) popupHeight else content.measuredHeight
        val offsetY = when (verticalGravity) {
            1 -> -(popupH + anchor.height)
            2 -> 0
            3 -> -anchor.height
            4 -> -popupH
            else -> -(anchor.height + popupH) / 2
        }
        val offsetX = when (horizontalGravity) {
            1 -> -popupW
            2 -> anchor.width
            3 -> 0
            4 -> anchor.width - popupW
            else -> (anchor.width - popupW) / 2
        }
        showAsDropDown(anchor, offsetX + x, offsetY + y, Gravity.NO_GRAVITY)
    }

    fun showAtAnchorView(anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) =
        showAt(anchor, verticalGravity, horizontalGravity, x, y)

    fun showAtLocation(anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) =
        showAt(anchor, verticalGravity, horizontalGravity, x, y)
}
