/*
 * Lists captured IM messages from ImPrintInterceptor's shared log, and lets the user clear them,
 * resend one, mark one, or open its content in a detail fragment stacked over the list. LogAdapter
 * receives the list and reports row indexes back through LogAdapterListener, and every handler
 * below indexes imLogList with them. Back first pops any open detail fragment before leaving the
 * screen.
 */
package com.mivafen.mobile.utils.httplog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityImLogBinding
import com.mivafen.mobile.R
import com.luck.picture.lib.utils.ToastUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_framework.im.manager.ImPrintInterceptor

class IMLogActivity : FragmentActivity(), LogAdapter.LogAdapterListener {

    lateinit var binding: ActivityImLogBinding
    /**
     * Points at the interceptor's own list when it exists, so marking and clearing act on that
     * shared data. A null log gives a fresh empty list that nothing else refers to.
     */
    private val imLogList = ImPrintInterceptor.imLogList ?: ArrayList()

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = resources.getColor(R.color.white)
        // Dark status-bar icons over the white bar, with the layout drawn under the status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityImLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvHttp.layoutManager = LinearLayoutManager(this)
        val adapter = LogAdapter(imLogList)
        binding.rvHttp.adapter = adapter
        // Clears the interceptor's list, which does nothing when that list is null, then asks the
        // adapter to redraw.
        binding.tvClear.setOnClickListener {
            ImPrintInterceptor.imLogList?.clear()
            adapter.notifyDataSetChanged()
        }
        adapter.listener = this
        binding.btnImMarkLog.clickSkip {
            finish()
            MarkImListActivity.start(this)
        }
    }

    override fun onResendClick(index: Int) {
        // The index comes from the adapter and must lie within imLogList.
        val model = imLogList[index]
        IMNetEaseManager.get()
            .debugSendMsg(model.content, 2000)
        // The toast announces the 2 s wait that goes with the 2000 passed above, and the activity
        // then closes.
        ToastUtils.showToast(this@IMLogActivity, "等2s后发送")
        finish()

    }

    override fun onMarkClick(index: Int) {
        val model = imLogList[index]
        // The current time in milliseconds, stored as text. This changes the same object that
        // imLogList still holds.
        model.date = "${System.currentTimeMillis()}"
        ImPrintInterceptor.markImList.add(model)
    }

    /**
     * 打开二级页面
     */
    override fun onItemClick(index: Int) {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_details,
                IMLogItemDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putString("content", imLogList[index].content)
                    }
                }
            )
            .addToBackStack(null)
            .commit()
        // Runs the queued transaction right away, so the detail fragment is attached before this
        // method returns.
        supportFragmentManager.executePendingTransactions()
    }
}
