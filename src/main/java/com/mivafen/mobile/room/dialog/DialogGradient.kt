package com.mivafen.mobile.room.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Start of the violet-to-pink gradient of the room dialogs' main buttons. */
@Composable
fun getGradientStartColor(): Color = Color(0xFF9B00FF)

@Composable
fun getGradientEndColor(): Color = Color(0xFFFF0286)
