/*
 * Shows a bottom popup with two icons. A click forwards to a weakly held delegate and then
 * dismisses. The video-open icon maps to the second option and the invert-camera icon to the
 * first.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.content.Context
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.DialogRoomVideoOpenMenuBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 打开相机菜单弹窗
 */
internal class RoomVideoOpenMenuDialog(
    context: Context
) : BottomPopupView(context) {

    companion object {

        fun newInstance(context: Context): RoomVideoOpenMenuDialog {
            return RoomVideoOpenMenuDialog(context)
        }
    }

    private val bindingLazy = lazy { DialogRoomVideoOpenMenuBinding.bind(findViewById(R.id.root_layout)) }

    /**
     * Held weakly, so the caller must keep the delegate strongly referenced elsewhere or its
     * callbacks are silently skipped.
     */
    var _delegate: RoomVideoOpenMenuDialogDelegate? by WeakReferenceDelegate()

    /**
     * The delegate is called before dismissing; with no delegate the click only closes the popup.
     */
    private fun onFirstOptionClick() {
        _delegate?.onFirstOptionSelected()
        dismiss()
    }

    private fun onSecondOptionClick() {
        _delegate?.onSecondOptionSelected()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Mapping is crossed: the video-open icon fires the second option and the invert-camera
        // icon the first.
        bindingLazy.value.iconRoomVideoOpen.clickSkip { onSecondOptionClick() }
        bindingLazy.value.iconRoomInvertCamera.clickSkip { onFirstOptionClick() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_room_video_open_menu
}
