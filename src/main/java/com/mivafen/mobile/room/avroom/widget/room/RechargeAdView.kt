/*
 * Declares an empty LinearLayout subclass with the standard view constructors and no behaviour of
 * its own.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class RechargeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
