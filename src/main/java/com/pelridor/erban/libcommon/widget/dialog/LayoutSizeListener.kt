/*
 * After the first layout of the dialog's content view, sets the fragment's dialog window to 315 dp
 * wide and as tall as that view.
 */
package com.pelridor.erban.libcommon.widget.dialog

import android.view.View
import android.view.ViewTreeObserver
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_framework.util.config.BasicConfig

class LayoutSizeListener(
    private val view: View,
    private val fragment: OkCancelDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val vto = view.viewTreeObserver
        // Removed first so that later layout passes do not resize the window again.
        vto.removeOnGlobalLayoutListener(this)
        val height = view.height
        val dialog = fragment.dialog
        dialog?.window?.setLayout(
            DensityUtils.dp2px(BasicConfig.INSTANCE.appContext, 315.0f),
            height
        )
    }
}
