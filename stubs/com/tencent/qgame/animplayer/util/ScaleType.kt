// Stand-in for VAP 2.0 (not served): how AnimView fits the video.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
