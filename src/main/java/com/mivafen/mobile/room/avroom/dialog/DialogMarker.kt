package com.mivafen.mobile.room.avroom.dialog

/**
 * Dialog标记
 */
interface DialogMarker
