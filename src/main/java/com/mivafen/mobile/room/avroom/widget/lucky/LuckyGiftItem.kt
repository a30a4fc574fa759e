/*
 * A ConstraintLayout that inflates LuckyGiftQueueViewBinding into itself at construction and
 * exposes that binding.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LuckyGiftQueueViewBinding

class LuckyGiftItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LuckyGiftQueueViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views as this item's children.
        binding = LuckyGiftQueueViewBinding.inflate(inflater, this, true)
    }

}
