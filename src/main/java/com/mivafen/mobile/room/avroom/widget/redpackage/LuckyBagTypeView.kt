/*
 * Offers four lucky bag types as radio buttons in one group. setupLuckyBagTypeView labels the
 * buttons with the first four strings of the list and makes the first string the default; each
 * checked change then maps the button id to its index, stores that string in selectData and
 * notifies the listener.
 */
package com.mivafen.mobile.room.avroom.widget.redpackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil

class LuckyBagTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "LuckyBagTypeView"

    private var listener: OnItemSelectListener? = null
    /**
     * Empty until setup, then the first entry until a button is checked.
     */
    var selectData = ""
    private var dataList: List<String> = ArrayList()

    private lateinit var radioGroup: RadioGroup
    private lateinit var firstButton: RadioButton
    private lateinit var secondButton: RadioButton
    private lateinit var thirdButton: RadioButton
    private lateinit var fourthButton: RadioButton

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_lucky_bag_type, this, true)
        radioGroup = findViewById(R.id.rgp)
        radioGroup.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            selectItem(checkedId)
        }
        firstButton = findViewById(R.id.rb_first)
        secondButton = findViewById(R.id.rb_second)
        thirdButton = findViewById(R.id.rb_third)
        fourthButton = findViewById(R.id.rb_four)
    }

    private fun selectItem(checkedId: Int) {
        // Before setup the list is empty and changes are ignored; after setup it holds at least
        // four entries, so indexes 0 to 3 exist.
        if (dataList.isNotEmpty()) {
            when (checkedId) {
                R.id.rb_first -> selectData = dataList[0]
                R.id.rb_second -> selectData = dataList[1]
                R.id.rb_third -> selectData = dataList[2]
                R.id.rb_four -> selectData = dataList[3]
            }

            LogUtil.d(TAG, "selectData >> $selectData")
            listener?.onItemSelected(selectData)
        }
    }


    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    fun setupLuckyBagTypeView(dataList: List<String>?) {
        // Lists shorter than four are ignored, keeping the old labels; entries past the fourth are
        // logged but not shown.
        if (dataList == null || dataList.size < 4) {
            return
        }

        // Setting the default checks no button and does not call the listener.
        selectData = dataList[0]
        dataList.forEachIndexed { index, value ->
            LogUtil.d(TAG, "index = $index ; value = $value")
            when (index) {
                0 -> firstButton.text = value
                1 -> secondButton.text = value
                2 -> thirdButton.text = value
                3 -> fourthButton.text = value
            }
        }
        this.dataList = dataList
    }

    fun interface OnItemSelectListener {
        fun onItemSelected(item: String)
    }
}
