/*
 * Shared base for dated income-bill lists. It keeps the selected day and opens a year-month-day
 * picker from the tv_date view. A pick resets paging to page 1 and asks the subclass to load again
 * through onLazyLoadData. Once the adapter exists, it adds a sticky header decoration that groups
 * rows by the calendar day of each record's recordTime. Subclasses supply the adapter and the load
 * calls that read currentPage and selectedDate.
 */
package com.mivafen.mobile.ui.me.wallet.income.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.mivafen.mobile.ui.me.wallet.income.presenter.IncomePresenter
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.decoration.GroupHeaderCallback as GroupListener
import app.decoration.CallSessionHelper as StickyDecoration
import app.income.IncomeListCallback
import kotlin.LazyThreadSafetyMode

abstract class IncomeBaseMvpFragment<V : BaseBillInfo, T : BillBaseAdapter<V>> :
    BaseMvpListFragment<T, IncomeListCallback, IncomePresenter>(),
    OnDateSetListener, IncomeListCallback {

    /**
     * Looked up in setupViews and hidden there.
     */
    private lateinit var goTodayView: ImageView
    /**
     * Defaults to the moment the fragment is created. Only onDateSet changes it, and subclasses
     * send it with every load.
     */
    protected var selectedDate: Long = System.currentTimeMillis()
        private set
    /**
     * Built on first use and reused each time the picker opens.
     */
    private val datePicker: TimePickerDialog.Builder by lazy(LazyThreadSafetyMode.NONE) { createDatePicker() }

    private fun onClickedShowDate(view: View) {
        // The callback is set again on each opening because onDestroyView clears it.
        datePicker.setCallBack(this).build().show(childFragmentManager, "year_month_day")
    }

    private fun createDatePicker(): TimePickerDialog.Builder = TimePickerDialog.Builder()
        .setType(Type.YEAR_MONTH_DAY)
        .setYearText("")
        .setMonthText("")
        .setDayText("")
        .setCancelStringId(getString(R.string.cancel))
        .setSureStringId(getString(R.string.confirm))
        .setTitleStringId(getString(R.string.date_choice))
        .setThemeColor(ContextCompat.getColor(mContext, R.color.line_background))
        .setWheelItemTextNormalColor(
            ContextCompat.getColor(
                mContext,
                R.color.timetimepicker_default_text_color
            )
        )
        .setWheelItemTextSelectorColor(ContextCompat.getColor(mContext, R.color.black))
        .setCallBack(this)

    override fun onAdapterReady() {
        recyclerView.addItemDecoration(
            StickyDecoration.Builder.init(object : GroupListener {
                override fun getGroupName(position: Int): String? {
                    //获取组名，用于判断是否是同一组
                    //以日期模拟分组
                    return if (position !in 0..<adapter.data.size || adapter.data[position] == null) {
                        ""
                    } else adapter.data[position]?.let {
                        // Two records on the same day format to the same string and so share one
                        // header.
                        TimeUtils.getDateTimeString(
                            it.recordTime,
                            "yyyy-MM-dd"
                        )
                    } ?: ""
                }

                override fun getGroupView(position: Int): View? {
                    //获取自定定义的组View
                    return if (CollectionUtils.isNotEmpty(adapter.data) && position in 0..< adapter.data.size) {
                        val view: View =
                            layoutInflater.inflate(R.layout.item_group, null, false)
                        val tvName = view
                            .findViewById<View>(R.id.tv_time) as TextView

                        //以日期模拟分组
                        tvName.text =
                            TimeUtils.getDateTimeString(adapter.data[position].recordTime, "yyyy-MM-dd")
                        view
                    } else {
                        null
                    }
                }
            })
            .setGroupHeight(DensityUtils.dpToPx(mContext, 24f))
            .setAlignLeft(!LayoutDirectionUtils.isRtl(mContext))
            .build())
    }

    override fun initListeners() {
        recyclerView.addOnScrollListener(ScrollListener())
    }

    class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    override fun setupViews() {
        goTodayView = mView.findViewById(R.id.iv_go_today)
        goTodayView.visibility = View.GONE
        val tvDate = mView.findViewById<TextView>(R.id.tv_date)
        tvDate.setOnClickListener { view -> onClickedShowDate(view) }

        // The relative variant puts the calendar icon on the end side, which follows the layout
        // direction.
        tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(
                tvDate.context,
                R.drawable.baseline_date_range_24
            ), null
        )
    }

    override fun onDateSet(timePickerView: TimePickerDialog?, millSeconds: Long) {
        // Paging restarts at 1 for the newly chosen day before the reload.
        currentPage = 1
        selectedDate = millSeconds
        // The refresh indicator is shown before the load request goes out.
        showRefreshing()
        onLazyLoadData()
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_bill_base

    override fun onDestroyView() {
        // Drops the picker's reference to this fragment once the views are gone. This also builds
        // the picker if it was never opened.
        datePicker.setCallBack(null)
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }
}
