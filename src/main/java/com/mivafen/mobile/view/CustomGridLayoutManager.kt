package com.mivafen.mobile.view

import android.content.Context
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager

/** The photo grid's layout manager: a vertical grid guarded like NoBugGridLayoutManager. */
class CustomGridLayoutManager(context: Context, spanCount: Int) : NoBugGridLayoutManager(context, spanCount)
