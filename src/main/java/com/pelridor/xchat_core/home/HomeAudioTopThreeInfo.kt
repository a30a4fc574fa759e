/*
 * A HomeRoom that also holds its own list of HomeRoom entries, which starts empty.
 */
package com.pelridor.xchat_core.home

class HomeAudioTopThreeInfo : HomeRoom() {
    val list: MutableList<HomeRoom> = ArrayList()
}
