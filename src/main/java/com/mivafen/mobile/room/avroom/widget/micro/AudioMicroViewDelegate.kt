package com.mivafen.mobile.room.avroom.widget.micro

/**
 * Host of the voice room's seat header (AudioMicroView): the header's taps on the contribution,
 * online count, rank, share, settings and theme-effect items.
 */
interface AudioMicroViewDelegate : AudioMicroViewProDelegate {
    fun onOnlineItemSelected() = audioMicroViewProDelegateOnlineItemSelected()

    fun onThemeEffectClicked()
}
