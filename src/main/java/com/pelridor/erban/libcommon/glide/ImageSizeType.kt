/*
 * Named width/height pairs, one pair per enum constant, passed through the constructor and copied
 * into read-only properties in init; NONE uses -1 for both values.
 */
package com.pelridor.erban.libcommon.glide

enum class ImageSizeType constructor(width: Int, height: Int) {
    /**
     * 国旗
     */
    COUNTRY(108, 72),

    /**
     * 中
     */
    NORMAL(100, 100),

    /**
     * 大
     */
    FUll(500, 500),
    /**
     * 小
     */
    ITEM(300, 300),
    /**
     * 头饰
     */
    HEADWEAR(300, 230),

    /**
     * 大头像
     */
    BIGAVATAR(200, 200),
    /**
     * 没有
     */
    NONE(-1, -1);


    val width: Int
    val height: Int

    init {
        this.width = width
        this.height = height
    }
}
