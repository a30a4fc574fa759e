/*
 * Horizontal radio group that inflates its own seat-count buttons and keeps the chosen count (4, 6
 * or 9) in multiSeatsCount through its checked-change listener. It stays invisible until
 * setMode(2) shows it and checks the four-seat button, which sets the count back to 4. Any other
 * mode hides it and leaves the count as it was.
 */
package com.mivafen.mobile.room.avroom.widget.seat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.mivafen.mobile.R

class SeatsView(context: Context, attrs: AttributeSet?) :
    RadioGroup(context, attrs) {

    private var fourSeatButton: RadioButton? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        this.visibility = View.INVISIBLE
        orientation = HORIZONTAL
        val mInflate = LayoutInflater.from(context).inflate(R.layout.layout_widget_seats, this, true)
        fourSeatButton = mInflate.findViewById(R.id.rb_four)

        setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_four -> {
                    multiSeatsCount = 4
                }
                R.id.rb_six -> {
                    multiSeatsCount = 6
                }
                R.id.rb_nine -> {
                    multiSeatsCount = 9
                }
            }
        }
    }

    /**
     * Starts at 4 before any button is checked, and only the listener changes it.
     */
    var multiSeatsCount = 4
        private set

    fun setMode(mode: Int) {
        visibility = if (mode == 2) View.VISIBLE else View.INVISIBLE
        if (mode == 2) {
            fourSeatButton?.isChecked = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setBackgroundResource(0)
    }
}
