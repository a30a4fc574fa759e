/*
 * Lists invitation bonus entries for a chosen date, with new and total bonus figures shown above
 * the list. The list base class drives paging through onLoadData and onPageLoadStart, and both
 * call the presenter with the current page and selectedTime. Picking a date in the picker updates
 * selectedTime, goes back to page 1, reloads, and rewrites the date label. The presenter sends its
 * results back through showBonus.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.InvitationDivisionBinding
import app.invitation.InvitationView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.mivafen.mobile.ui.me.user.adapter.InvitationDivisionAdapter
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.invitation.BonusInfo
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import mvp.BindPresenter
import java.util.Calendar

@BindPresenter(InvitationPresenter::class)
class InvitationDivisionActivity() :
    BaseMvpListActivity<InvitationDivisionAdapter, InvitationView, InvitationPresenter>(),
    InvitationView, com.jzxiang.pickerview.listener.OnDateSetListener {

    /**
     * Filled by getCustomContentView. Every other use of _binding relies on that having run first,
     * because reading a lateinit property before it is set throws.
     */
    private lateinit var _binding: InvitationDivisionBinding
    private var invitationInfo: InvitationInfo? = null
    /**
     * Starts at the current time, so the first load and the date label are based on today.
     */
    private var selectedTime: Long = Calendar.getInstance().timeInMillis

    /**
     * Built on the first tap of tvTime. The picker's maximum is System.currentTimeMillis() at that
     * moment, and it stays fixed for the rest of the activity's life. The minimum comes from
     * TimeUtils.lastYear(). LazyThreadSafetyMode.NONE assumes access only from the main thread.
     */
    private val datePickerBuilder by lazy(LazyThreadSafetyMode.NONE) {
        TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId(getString(R.string.date_choice))
            .setCancelStringId(getString(R.string.cancel))
            .setSureStringId(getString(R.string.ensure))
            .setYearText("")
            .setMonthText("")
            .setDayText("")
            .setThemeColor(ContextCompat.getColor(this, R.color.line_background))
            .setWheelItemTextNormalColor(
                ContextCompat.getColor(
                    this,
                    R.color.timetimepicker_default_text_color
                )
            )
            .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.black))
            .setMaxMillseconds(System.currentTimeMillis())
            .setMinMillseconds(TimeUtils.lastYear())
            .setCallBack(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invitation_division
    }

    override fun onBeforeListeners() {
        adapter.onItemClickListener = this

        val view = _binding.tvTime
        view.setOnClickListener {
            // Keep the view disabled for a moment to block repeated clicks
            view.disabled()
            // Each tap builds a new dialog from the same builder, and its result comes back
            // through onDateSet.
            datePickerBuilder.build().show(supportFragmentManager, "year_month_day")
            view.postDelayed({ view.enabled() }, 500)
        }
    }

    override fun onBeforeInitToolbar() {
        // Sets the date label before the first load, using selectedTime's initial value of now.
        updateDateRangeText()
    }

    override fun handleIntent(intent: Intent?) {
        // Reads the extra under the same key that start() writes.
        invitationInfo = intent?.getParcelableExtra("INVITATION_INFO")
    }

    override fun getCustomContentView(): View {
        _binding = InvitationDivisionBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun onLoadData() {
        mvpPresenter.loadBonusList(currentPage, selectedTime)
    }

    override fun onPageLoadStart() {
        mvpPresenter.loadBonusList(currentPage, selectedTime)
    }

    /**
     * Going back to page 1 makes a new date load from the start rather than adding more pages to
     * the previous date's list.
     */
    override fun onDateSet(dialog: TimePickerDialog?, millis: Long) {
        selectedTime = millis
        setCurrentPage(1)
        mvpPresenter.loadBonusList(currentPage, selectedTime)
        updateDateRangeText()
    }

    /**
     * The label runs from TimeUtils.lastWeek(selectedTime) to selectedTime, both in yyyy-MM-dd
     * format, so one picked day controls a range that ends on that day.
     */
    private fun updateDateRangeText() {
        val start = TimeUtils.getDateTimeString(TimeUtils.lastWeek(selectedTime), "yyyy-MM-dd")
        val end = TimeUtils.getDateTimeString(selectedTime, "yyyy-MM-dd")
        _binding.tvTime.text = "$start - $end"
    }

    override fun onDestroy() {
        // Removes the builder's reference to this activity as its date callback.
        datePickerBuilder.setCallBack(null)
        super.onDestroy()
    }

    override fun getTitleText(): String {
        return getString(R.string.bonus_title)
    }

    override fun createAdapter() = InvitationDivisionAdapter()

    /**
     * The list and both bonus texts are updated together from the same presenter result.
     */
    override fun showBonus(result: List<BonusInfo?>?, bonusNew: String, bonusTotal: String) {
        setData(result)
        _binding.bonusNum.text = bonusNew
        _binding.bonusNumTotal.text = bonusTotal
    }

    companion object {
        fun start(context: Context, invitationInfo: InvitationInfo) {
            context.startActivity(Intent(context, InvitationDivisionActivity::class.java).apply {
                putExtra("INVITATION_INFO", invitationInfo)
            })
        }
    }
}
