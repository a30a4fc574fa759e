/*
 * Roles a user can hold in the room, plus a separate value marking the current user themself.
 */
package com.mivafen.mobile.room.avroom.fragment.audio

enum class RoomIdentity {
    /**
     * 房主
     */
    IDENTITY_OWNER,

    /**
     * 管理员
     */
    IDENTITY_ADMIN,

    /**
     * 普通用户
     */
    IDENTITY_MEMBER,

    /**
     * 自己
     */
    IDENTITY_MYSELF
}
