/*
 * States a mic seat view can be in: nobody seated, or the role of the user on the seat.
 */
package com.mivafen.mobile.room.avroom.fragment.audio

enum class MicroViewState {
    /**
     * 没人
     */
    EMPTY,

    /**
     * 房主
     */
    ROOM_OWNER,

    /**
     * 管理员
     */
    ROOM_ADMIN,

    /**
     * 普通用户
     */
    ROOM_MEMBER
}
