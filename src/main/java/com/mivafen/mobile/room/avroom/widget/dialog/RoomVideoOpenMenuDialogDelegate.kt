package com.mivafen.mobile.room.avroom.widget.dialog

/**
 * 打开相机菜单弹窗事件委托·回调
 */
interface RoomVideoOpenMenuDialogDelegate {
    /**
     * 第一选项选中
     */
    fun onFirstOptionSelected()

    /**
     * 第二选项选中
     */
    fun onSecondOptionSelected()
}
