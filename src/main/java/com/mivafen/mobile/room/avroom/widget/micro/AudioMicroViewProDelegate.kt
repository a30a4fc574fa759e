/*
 * Declares the callbacks of a micro-view delegate; only online-item selection takes an argument,
 * an optional member that defaults to null.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import com.pelridor.xchat_core.bean.IMChatRoomMember

interface AudioMicroViewProDelegate {
    fun audioMicroViewProDelegateOnlineItemSelected(micMember: IMChatRoomMember? = null)
    fun onMicroViewClicked()
    fun onSpeakingStateChanged()
    fun onMicMuteChanged()
    fun onRefresh()
    fun onMicroViewEmpty()
    fun onDelegateReset()
    fun onDelegateDismissed()
}
