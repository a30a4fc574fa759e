/*
 * An activity shows IM messages that were marked for review. It merges newly marked ones from
 * ImPrintInterceptor.markImList into a list persisted in MmkvStore under a single key. onCreate
 * loads and merges that list in a coroutine, and the result reaches the RecyclerView through
 * logLiveData, whose observer builds a new adapter on each change. Row clicks open a details
 * fragment, unmarking removes an item from the stored list, and resending passes the content to
 * IMNetEaseManager and closes the screen.
 */
package com.mivafen.mobile.utils.httplog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityMarkImLogBinding
import com.mivafen.mobile.R
import com.luck.picture.lib.utils.ToastUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_framework.im.manager.ImPrintInterceptor
import kotlinx.coroutines.launch
import storage.kv.MmkvStore

class MarkImListActivity: FragmentActivity(), LogAdapter.LogAdapterListener {

    companion object {
        fun start(context: Context) {
            Intent(context, MarkImListActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    lateinit var binding: ActivityMarkImLogBinding
    /**
     * Snapshot of the list held by the current adapter; the click handlers index into it by
     * position.
     */
    private var infoList:List<ImPrintInterceptor.Info>? = null
    private val storageKey:String = "markImList"
    /**
     * Every new value replaces the adapter through onInfosLoaded.
     */
    private val logLiveData: MutableLiveData<List<ImPrintInterceptor.Info>> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarkImLogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            loadMarkList()
        }
        binding.rvHttp.layoutManager = LinearLayoutManager(this@MarkImListActivity)
        logLiveData.observe(this) {
            onInfosLoaded(it)
        }
        binding.tvClear.clickSkip {
            clearMarkList()
        }
    }


    /**
     * Empties both the in-memory pending list and the stored list, then posts an empty list to the
     * screen.
     */
    private fun clearMarkList(){
        ImPrintInterceptor.markImList.clear()
        val newData = mutableListOf<ImPrintInterceptor.Info>()
        MmkvStore.putList(storageKey, newData)
        logLiveData.postValue(emptyList())
    }

    // Merges newly marked messages into the stored list
    private suspend fun loadMarkList() {
        val imList = MmkvStore.getList(storageKey,ImPrintInterceptor.Info::class.java).toMutableList()
        // Pending marks are appended after the stored ones, and the whole list is then sorted
        // newest first by date. The store is rewritten only when there was something to merge, and
        // the pending list is cleared so the same items are not merged twice.
        if(ImPrintInterceptor.markImList.isNotEmpty()) {
            imList.addAll(ImPrintInterceptor.markImList)
            ImPrintInterceptor.markImList.clear()
            if (imList.size > 1) {
                imList.sortByDescending { it.date }
            }
            MmkvStore.putList(storageKey, imList)

        }
        // Posted in both cases, so the stored list is shown even when nothing was pending.
        logLiveData.postValue(imList)
    }

    private fun onInfosLoaded(infos: List<ImPrintInterceptor.Info>) {
        infoList = infos
        val logAdapter = LogAdapter(infos, true)
        logAdapter.listener = this
        binding.rvHttp.adapter = logAdapter
    }

    /**
     * Adds a details fragment into fl_details with the item's content and puts it on the back
     * stack. executePendingTransactions applies the transaction at once.
     */
    override fun onItemClick(position: Int) {
        val layoutId = R.id.fl_details
        this.supportFragmentManager.beginTransaction()
            .add(layoutId, IMLogItemDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("content", infoList?.get(position)?.content)
                }
            }).addToBackStack(null)
            .commit()
        this.supportFragmentManager.executePendingTransactions()
    }


    /**
     * Removes the item from the LiveData's current list by equality, persists the result and sets
     * it directly, which rebuilds the adapter and refreshes infoList.
     */
    override fun onMarkClick(position: Int) {
        val data = infoList?.get(position)
        val sourceList = logLiveData.value?.toMutableList()
        sourceList?.remove(data)
        if (sourceList != null) {
            MmkvStore.putList(storageKey,sourceList)
            logLiveData.setValue(sourceList)
        }
    }

    override fun onResendClick(position: Int) {
        val content = infoList?.get(position)?.content
        // Passes a delay value of 2000 ms, then finishes the activity right after the toast.
        IMNetEaseManager.get().debugSendMsg(content,2000L)
        ToastUtils.showToast(this,"等2s后发送")
        finish()
    }
}
