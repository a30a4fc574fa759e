/*
 * Resolves a string resource id to its text through BasicConfig.INSTANCE.
 */
@file:JvmName("StringExtKt")

package com.pelridor.xchat_core.ext

import com.pelridor.xchat_framework.util.config.BasicConfig

fun toStringRes(resId: Int): String = BasicConfig.INSTANCE.getStringFromId(resId)
