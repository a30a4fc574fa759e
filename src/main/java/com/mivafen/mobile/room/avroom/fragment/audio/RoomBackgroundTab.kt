/*
 * Pairs an integer type with a display title for one background tab; the group fragment uses the
 * type as that page's mode and the title as its tab label.
 */
package com.mivafen.mobile.room.avroom.fragment.audio

class RoomBackgroundTab(val type: Int, val title: String) {

}
