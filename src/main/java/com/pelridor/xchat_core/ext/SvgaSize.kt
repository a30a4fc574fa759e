/*
 * Square width and height pairs for SVGA display contexts, matching the loaders' size parameters.
 */
package com.pelridor.xchat_core.ext

enum class SvgaSize(val width: Int, val height: Int) {
    MicHeadwear(100, 100),            //麦上头饰
    Shop(230, 230),         //商店
    FullScreen(450, 450),   //全屏
    PreviewHeadwear(300, 300) //用户主页头饰
}
