package com.mivafen.mobile.room.avroom.widget.lucky

import com.mivafen.mobile.R

/**
 * Maps each digit character, as a string, to its number image resource. A call to get with any
 * other key, such as "10", returns null.
 */
val numberImages = mapOf(
    "0" to R.mipmap.luck_num_0,
    "1" to R.mipmap.luck_num_1,
    "2" to R.mipmap.luck_num_2,
    "3" to R.mipmap.luck_num_3,
    "4" to R.mipmap.luck_num_4,
    "5" to R.mipmap.luck_num_5,
    "6" to R.mipmap.luck_num_6,
    "7" to R.mipmap.luck_num_7,
    "8" to R.mipmap.luck_num_8,
    "9" to R.mipmap.luck_num_9
)
