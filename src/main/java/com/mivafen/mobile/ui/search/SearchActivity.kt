/*
 * Searches rooms by text and keeps a list of past queries. Past queries are stored as the keys of
 * a Json object, saved as one string in shared preferences, and saveHistory and clearHistory
 * change that object, write it back and rebuild the tag view from its keys. doSearch sends the
 * trimmed box text to the presenter, and onSearchRoomListResult shows the rooms or an empty or
 * network-error state in place of the panel added in onCreate. The same text is not searched twice
 * in a row until an empty result clears lastQuery.
 */
package com.mivafen.mobile.ui.search

import com.pelridor.xchat_core.callback.BaseAdapterItemListener
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.binding.ActivitySearchBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.home.IRoomSearchView
import com.mivafen.mobile.presenter.home.SearchRoomPresenter
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_framework.util.util.NetworkUtils
import tagflow.BaseTagAdapter
import tagflow.RtlFlowLayout
import mvp.BindPresenter
import kotlin.LazyThreadSafetyMode

@BindPresenter(SearchRoomPresenter::class)
class SearchActivity : BaseMvpActivity<IRoomSearchView, SearchRoomPresenter>(), IRoomSearchView {
    companion object {

        private const val SEARCH_HISTORY = "search_history"

        /**
         * saveHistory drops a key only when more than this many are stored, so the list settles at
         * ten keys: with 9 stored a new query makes 10, and with 10 stored one key is removed
         * before the new one is added.
         */
        private const val MAX_HISTORY_ITEMS = 9

        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * This is set just before the presenter call in doSearch and reset to null on an empty result,
     * so a query that found nothing can be sent again.
     */
    private var lastQuery: String? = null

    private val binding by ActivityDataBinding<ActivitySearchBinding>(this, R.layout.activity_search)

    /**
     * This is read from preferences once, on first use, and after that every change to this object
     * is written back as its string form.
     */
    private val history: Json by lazy(mode = LazyThreadSafetyMode.NONE) {
        val jsonString = SharedPrefsHelper.getPreference(SEARCH_HISTORY, "") as String
        Json.parse(jsonString)
    }

    /**
     * This is the display copy of the history keys in reverse key order, and the tag click handler
     * indexes into it, so it must be rebuilt together with the tag adapter.
     */
    private val historyList: ArrayList<String> by lazy(mode = LazyThreadSafetyMode.NONE) {
        ArrayList()
    }

    private val adapter: SearchAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        SearchAdapter()
    }

    private fun clearHistory() {
        SharedPrefsHelper.putPreference(SEARCH_HISTORY, "")
        // The stored string and the in-memory object are both cleared, so the refresh that follows
        // hides the history group because no keys remain.
        history.clear()
        refreshHistoryView()
    }

    private fun saveHistory(query: String?) {
        if (TextUtils.isEmpty(query)) return
        val list = history.key_names()
        // The count is checked before adding, and key_names()[0] is taken as the entry to drop.
        if (list.size > MAX_HISTORY_ITEMS) {
            history.remove(list[0])
        }
        // The query is stored as a key with an empty value, and only key names are ever read back.
        history[query] = ""
        val string = history.toString()
        SharedPrefsHelper.putPreference(SEARCH_HISTORY, string)
        refreshHistoryView()
    }

    private fun onClearClick(view: View) {
        clearHistory()
    }

    private fun onSearchClick(view: View) {
        doSearch()
    }

    /**
     * Saves the current search-box text, trimmed of leading and trailing chars with code <= 32.
     * Example: "  abc " gives left=2, right=4, which saves "abc". All-blank text leaves trimmed
     * null, and saveHistory ignores that.
     */
    private fun onHistoryItemClick(position: Int) {
        val text = binding.searchEdit.text.toString()
        var left = 0
        var right = text.length - 1
        var trimmed: String? = null
        var started = false
        while (left <= right) {
            // Until the first non-blank char is found the scan reads from the left, and after that
            // it reads from the right end until it meets a non-blank char.
            val current = text[if (!started) left else right]
            val empty = current.code <= 32
            if (!started) {
                if (!empty) {
                    started = true
                } else {
                    left++
                }
            } else {
                if (!empty) {
                    trimmed = text.substring(left, right + 1)
                    break
                }
                right--
            }
        }
        saveHistory(trimmed)
    }

    private fun refreshHistoryView() {
        historyList.clear()
        val keyNames = history.key_names()
        ArrayList(keyNames.toList()).also(historyList::addAll)
        if (historyList.isNotEmpty()) {
            // The list is reversed so the key listed last in the Json object is shown first.
            historyList.reverse()
            binding.historyGroup.visibility = View.VISIBLE
            // A new tag adapter is built on each refresh over the rebuilt historyList.
            val adapter = object : BaseTagAdapter<String>(historyList) {
                override fun getView(
                    flowLayout: RtlFlowLayout?,
                    position: Int,
                    s: String?
                ): View {
                    val keyword =
                        (layoutInflater.inflate(
                            R.layout.tv_flowlayout_menu_search,
                            binding.tagFlowLayout,
                            false
                        ) as AppCompatTextView).apply {
                            text = s
                        }
                    return keyword
                }
            }
            if (LayoutDirectionUtils.isRtl(this)) {
                binding.tagFlowLayout.setGravity(Gravity.CENTER_HORIZONTAL)
            }
            binding.tagFlowLayout.adapter = adapter
            // Tapping a tag puts its text in the box with the cursor at the end and runs the
            // search at once, and the handler returns false.
            binding.tagFlowLayout.setOnTagClickListener { view, position, parent ->
                val string = historyList[position]
                binding.searchEdit.setText(string)
                binding.searchEdit.setSelection(string.length)
                doSearch()
                false
            }
        } else {
            binding.historyGroup.visibility = View.GONE
        }
    }

    private fun doSearch() {
        val trim = binding.searchEdit.text.toString().trim()
        if (trim.isEmpty()) return
        // 如果连续搜索相同内容，就不搜索显示
        if (trim == lastQuery) return
        // 隐藏全部键盘
        hideIME()
        showLoading()
        lastQuery = trim
        getMvpPresenter().roomSearch(trim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        back(binding.toolbar)
        binding.resultRecyclerView.run {
            // 使用NoBugLinearLayoutManager代替LinearLayoutManager
            layoutManager =
                NoBugLinearLayoutManager(this@SearchActivity)
            adapter = this@SearchActivity.adapter
            // 对RecyclerView设置此项可提高性能，前提是不管adapter内容如何改变，都不会影响RecyclerView大小。
            setHasFixedSize(true)
            itemAnimator = null
        }
        binding.clearHistoryIcon.setOnClickListener(this::onClearClick)
        // The text view beside the search box acts as the search button.
        binding.emptyTitleText.setOnClickListener(this::onSearchClick)
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null text counts as empty here through the != false check, so the button keeps
                // its idle background and color.
                binding.emptyTitleText.setBackgroundResource(if (binding.searchEdit.text?.isEmpty() != false) R.drawable.bg_search_edit else R.drawable.ic_base_button_search_selector)
                binding.emptyTitleText.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        if (binding.searchEdit.text?.isEmpty() != false) R.color.color_9b9eb8 else R.color.color_white
                    )
                )
            }

        })
        // Tapping a result row saves the current search-box text to history through
        // onHistoryItemClick, not the text of the tapped row.
        adapter.itemClickListener = BaseAdapterItemListener {
            onHistoryItemClick(it)
        }

        // This runs once at start so queries saved in earlier sessions show before any search.
        refreshHistoryView()
        val searchAttentionFragment = SearchAttentionFragment()
        supportFragmentManager.beginTransaction().add(R.id.fl_search_attention, searchAttentionFragment).commit()
        // The result area stays hidden until the first result arrives.
        binding.statusLayout.visibility = View.GONE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onSearchRoomListResult(result: List<HomeRoom>?) {
        binding.statusLayout.visibility = View.VISIBLE
        // Any result, empty or not, hides the followed-rooms panel and shows the result area.
        binding.llSearchAttention.visibility = View.GONE
        if (!result.isNullOrEmpty()) {
            hideStatus();
            // enterAsRoom is set only when exactly one room came back.
            adapter.enterAsRoom = result.size == 1
            adapter.setNewData(result)
        } else {
            adapter.setNewData(null)
            lastQuery = null
            // With no rooms, the network check decides between the no-data message and the network
            // error.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showNoData(getString(R.string.search_no_data))
            } else {
                showNetworkErr()
            }
        }
    }
}
