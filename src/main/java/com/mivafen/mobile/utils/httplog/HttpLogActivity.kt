/*
 * Debug screen that lists the HTTP exchanges recorded by HttpPrintInterceptor, with live search,
 * filtering and a detail view. The adapter is filled from the interceptor's info list on create,
 * and refilled after clearing, searching or reapplying filters. Searches run as delayed coroutines
 * in lifecycleScope and are tracked by searchJob, so each keystroke cancels the search before it.
 * Tapping a row stacks a details fragment, and the back button pops it before it closes the
 * screen.
 */
package com.mivafen.mobile.utils.httplog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.launch.activity.DebugActivity
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpPrintInterceptor
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.HttpLogActivityBinding
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HttpLogActivity : FragmentActivity(), HttpLogAdapter.OnInfoClickListener {

    val logAdapter: HttpLogAdapter = HttpLogAdapter()

    override fun onInfoClick(info: HttpPrintInterceptor.Info) {
        // The fragment is added over fl_details rather than replacing it, and goes on the back
        // stack so onBackPressed can remove it.
        supportFragmentManager.beginTransaction().apply {
            val fragment = HttpLogItemDetailsFragment().apply {
                setInfo(info)
            }
            add(R.id.fl_details, fragment).addToBackStack(null).commit()
        }
        // Runs the commit now, so the fragment is attached before the click returns.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Rebuilds the interceptor's three filter lists from the saved filters. Clearing them first
     * means a filter removed in the dialog no longer applies. url entries go to logTags, params
     * entries to requestLogs and response entries to responseLogs.
     */
    private fun applyFilters() {
        val filterLogs = LogFilterDialog.getLogs()
        HttpPrintInterceptor.logTags.clear()
        HttpPrintInterceptor.requestLogs.clear()
        HttpPrintInterceptor.responseLogs.clear()
        filterLogs.forEach {
            when (it.type) {
                FilterType.url -> {
                    HttpPrintInterceptor.logTags.add(it.content)
                }
                FilterType.params -> {
                    HttpPrintInterceptor.requestLogs.add(it.content)
                }
                FilterType.response -> {
                    HttpPrintInterceptor.responseLogs.add(it.content)
                }
            }.run { }
        }
        logAdapter.applyFilters()
    }

    /**
     * Only the activity replaces it; outside code can read or cancel it.
     */
    var searchJob: Job? = null
        private set

    /**
     * Waits 500 ms, then keeps requests whose body contains the input and responses whose reslut
     * contains it, ignoring case. A null field or a null info list gives no match.
     */
    private fun searchByResult(input: String) {
        searchJob = lifecycleScope.launch {
            delay(500)
            val result = HttpPrintInterceptor.getInfoList()?.filter {
                (it is HttpPrintInterceptor.RequestInfo && it.body?.contains(
                    input,
                    ignoreCase = true
                ) ?: false) ||
                        (it is HttpPrintInterceptor.ResponseInfo && it.reslut?.contains(
                            input,
                            ignoreCase = true
                        ) ?: false)
            } ?: emptyList()
            logAdapter.setInfos(LinkedList<HttpPrintInterceptor.Info>().apply {
                addAll(result)
            })
            logAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same delay as searchByResult, but matches against the path of each entry's url.
     */
    private fun searchByUrl(input: String) {
        searchJob = lifecycleScope.launch {
            delay(500)
            val result = HttpPrintInterceptor.getInfoList()?.filter {
                (it is HttpPrintInterceptor.RequestInfo && it.url?.toUrl()?.path?.contains(
                    input,
                    ignoreCase = true
                ) ?: false)
                        || (it is HttpPrintInterceptor.ResponseInfo && it.url?.toUrl()?.path?.contains(
                    input,
                    ignoreCase = true
                ) ?: false)
            } ?: emptyList()
            logAdapter.setInfos(LinkedList<HttpPrintInterceptor.Info>().apply {
                addAll(result)
            })
            logAdapter.notifyDataSetChanged()
        }
    }

    lateinit var binding: HttpLogActivityBinding

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.white)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding = HttpLogActivityBinding.inflate(layoutInflater)

        logAdapter.setInfos(HttpPrintInterceptor.getInfoList())

        setContentView(binding.root)
        binding.httpRecycler.layoutManager = LinearLayoutManager(this)
        binding.httpRecycler.adapter = logAdapter
        logAdapter.notifyDataSetChanged()
        logAdapter.setListener(this@HttpLogActivity)
        binding.imLogButton.setOnClickListener {
            startActivity(Intent(this, DebugActivity::class.java))
        }

        binding.filterButton.clickSkip {
            LogFilterDialog().apply {
                // Filters reach the interceptor only when the dialog is dismissed.
                dismissAction = {
                    applyFilters()
                }
            }.show(supportFragmentManager, "LogFilterDialog")
        }

        binding.clearButton.setOnClickListener {
            // Clears the list returned by getInfoList and reloads the adapter from it.
            HttpPrintInterceptor.getInfoList()?.clear()
            logAdapter.setInfos(HttpPrintInterceptor.getInfoList())
            logAdapter.notifyDataSetChanged()
        }

        binding.testButton.clickSkip {
            startActivity(Intent(this, TestActivity::class.java))
        }

        binding.testButton2.clickSkip {
            startActivity(Intent(this, TestLayoutActivity::class.java))
        }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Cancelling here means only the search for text left unchanged for 500 ms reaches
                // the adapter.
                searchJob?.cancel()
                val text = s.toString()
                // Empty text restores the full list at once, with no delay.
                if (text.isEmpty()) {
                    logAdapter.setInfos(HttpPrintInterceptor.getInfoList())
                    logAdapter.notifyDataSetChanged()
                } else {
                    // When the switch is checked, the search looks in bodies and results; when
                    // unchecked, it looks in URL paths.
                    if (binding.urlResultSwitch.isChecked) {
                        searchByResult(text)
                    } else searchByUrl(text)
                }
            }
        })

        // Switching mode clears the text, which runs afterTextChanged with empty input and
        // restores the full list.
        binding.urlResultSwitch.setOnCheckedChangeListener { _, _ ->
            binding.searchEdit.setText("")
        }
    }
}
