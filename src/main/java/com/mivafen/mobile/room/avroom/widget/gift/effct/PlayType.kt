/*
 * Two constants, in this order, naming the gift effect animation formats.
 */
package com.mivafen.mobile.room.avroom.widget.gift.effct

/**
 *  @description 动画播放方式:VAP,SVGA
 */
enum class PlayType {
    VAP, SVGA
}
