package com.mivafen.mobile.room.avroom.fragment.prepare

/** Host of the live prepare page, asked to enter the room the user has just set up. */
interface LivePrepareFragmentDelegate {
    fun enterLiveRoom(cover: String, title: String, roomType: Int, connectMic: Boolean, seatCount: Int)
}
