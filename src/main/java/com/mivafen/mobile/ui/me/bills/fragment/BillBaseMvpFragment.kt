/*
 * Base for the bill list screens: a list grouped by date, a date picker and a go-to-today button,
 * where choosing a date or tapping the button triggers a reload. Both actions set page 1 and
 * selectedTime before calling onLazyLoadData. Each subclass implements that call as a presenter
 * load that reads getCurrentPage and getSelectedTime, so those values must be in place first. The
 * date headers are built from the recordTime of the adapter's records.
 */
package com.mivafen.mobile.ui.me.bills.fragment

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.decoration.CallSessionHelper
import app.decoration.GroupHeaderCallback as CallTracker
import bills.BillsView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_framework.util.util.TimeUtils
import com.jzxiang.pickerview.listener.OnDateSetListener

abstract class BillBaseMvpFragment<V : BaseBillInfo, T : BillBaseAdapter<V>> :
        BaseMvpListFragment<T, BillsView, ChargePresenter>(),
        OnDateSetListener, BillsView {
    private var headerHidden = false
    private var goTodayView: ImageView? = null
    /**
     * Evaluated lazily because it needs mContext. It decides the extra right padding on header
     * dates.
     */
    private val internationalFlag by lazy { LayoutDirectionUtils.isRtl(mContext) }
    /**
     * Built once and reused for every dialog that onDateClick opens. Only onDateClick and
     * onDestroyView touch it, so it is created on the first of those calls. The year, month and
     * day labels are set to empty text.
     */
    private val datePickerBuilder: TimePickerDialog.Builder by lazy(LazyThreadSafetyMode.NONE) {
        TimePickerDialog.Builder().setType(Type.YEAR_MONTH_DAY).setYearText("").setMonthText("")
            .setDayText("").setCancelStringId(getString(R.string.cancel))
            .setSureStringId(getString(R.string.confirm))
            .setTitleStringId(getString(R.string.date_choice))
            .setThemeColor(ContextCompat.getColor(mContext, R.color.line_background))
            .setWheelItemTextNormalColor(ContextCompat.getColor(mContext, R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(ContextCompat.getColor(mContext, R.color.black)).setCallBack(this)
    }
    /**
     * The day whose bills are requested. It starts as the moment the fragment is created and is
     * later replaced by the picker's value, or by the current time on go-to-today.
     */
    @JvmField protected var selectedTime = System.currentTimeMillis()

    protected fun getSelectedTime() = selectedTime

    /**
     * Returns to page 1 and the current time, scrolls to the top and then reloads. The page and
     * time must be set before onLazyLoadData, because the subclass reads them there.
     */
    private fun onGoTodayClick(view: View) {
        setCurrentPage(1)
        selectedTime = System.currentTimeMillis()
        recyclerView.smoothScrollToPosition(0)
        showRefreshing()
        onLazyLoadData()
    }

    private fun onDateClick(view: View) {
        // The callback is set again on each open because onDestroyView sets it to null. Without
        // this, a picker opened after the view is recreated would not report back to this
        // fragment.
        datePickerBuilder.setCallBack(this).build().show(childFragmentManager, "year_month_day")
    }

    override fun onAdapterReady() {
        // Groups the list under date headers, one per day
        recyclerView.addItemDecoration(
            CallSessionHelper.Builder.create(object : CallTracker {
                // Returns an empty name for positions out of range, for null records, and when the
                // formatter gives null, so the decoration always gets a string.
                override fun getGroupName(position: Int): String {
                    val data = adapter.data
                    if (position >= 0 && position < data.size && data[position] != null) {
                        return TimeUtils.getDateTimeString(
                            adapter.data[position].recordTime, "yyyy-MM-dd"
                        ) ?: ""
                    }
                    return ""
                }

                override fun getGroupView(position: Int): View? {
                    // No header is built when the adapter is null, its data is empty or the
                    // position falls outside it.
                    adapter?.takeIf {
                        CollectionUtils.isNotEmpty(it.data) && it.data.size > position && position >= 0
                    } ?: return null
                    val headerView = layoutInflater.inflate(R.layout.item_group, null, false)
                    val tvTime = headerView.findViewById<TextView>(R.id.tv_time)
                    tvTime.text = TimeUtils.getDateTimeString(
                        adapter.data[position].recordTime, "yyyy-MM-dd"
                    )
                    // Only right-to-left layouts get the 32dp right gap. The else branch sets all
                    // padding to zero, which also replaces any padding the item_group layout
                    // defines.
                    if (internationalFlag) {
                        tvTime.setPadding(0, 0, dp2px(32), 0)
                    } else {
                        tvTime.setPadding(0, 0, 0, 0)
                    }
                    return headerView
                }
            }).setHeight(DensityUtils.dp2px(mContext, 36F)).run {
                setRtl(!LayoutDirectionUtils.isRtl(mContext))
            }.build()
        )
        recyclerView.setPadding(
            DensityUtils.dp2px(mContext, 14F), 0, DensityUtils.dp2px(mContext, 18F), 0
        )
    }

    override fun initListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a change of direction animates, because headerHidden stops repeats. Down
                // slides the button and its word 300px away over 200ms, and up brings them back.
                if (dy > 0 && !headerHidden) {
                    headerHidden = true
                    goTodayView?.run {
                        ObjectAnimator.ofFloat(
                            this, "translationY", 0f, 300f
                        ).setDuration(200).start()
                        // The label is looked up in mView at every direction change instead of
                        // being cached like goTodayView. It moves only while goTodayView is
                        // non-null.
                        ObjectAnimator.ofFloat(mView.findViewById<View>(R.id.tv_go_today), "translationY", 0f, 300f).setDuration(200).start()
                    }
                } else if (dy < 0 && headerHidden) {
                    headerHidden = false
                    goTodayView?.run {
                        ObjectAnimator.ofFloat(
                            this, "translationY", 300f, 0f
                        ).setDuration(200).start()
                        ObjectAnimator.ofFloat(mView.findViewById<View>(R.id.tv_go_today), "translationY", 300f, 0f).setDuration(200).start()
                    }
                }
            }
        })
    }

    override fun setupViews() {
        // goTodayView is kept so the scroll listener can animate it. Until setupViews runs it
        // stays null, and the listener skips the animation.
        goTodayView = mView.findViewById<ImageView>(R.id.iv_go_today).apply {
            setOnClickListener { onGoTodayClick(it) }
        }
        mView.findViewById<TextView>(R.id.tv_date).setOnClickListener { onDateClick(it) }
    }

    override fun onDateSet(timePickerView: TimePickerDialog?, millSeconds: Long) {
        // The picker's millSeconds becomes the requested day, and the list restarts from page 1
        // with the refresh indicator shown.
        setCurrentPage(1)
        selectedTime = millSeconds
        showRefreshing()
        onLazyLoadData()
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_bill_base

    override fun onDestroyView() {
        // Clearing the picker callback and the scroll listeners stops either of them from reaching
        // this fragment after its view is gone. If the lazy builder was never created, this line
        // creates it.
        datePickerBuilder.setCallBack(null)
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }
}
