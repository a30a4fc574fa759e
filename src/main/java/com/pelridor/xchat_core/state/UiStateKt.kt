/*
 * Holds UiState's empty default toast text under a fixed JVM class name.
 */
@file:JvmName("UiStateKt")

package com.pelridor.xchat_core.state

const val toastDefault = ""
