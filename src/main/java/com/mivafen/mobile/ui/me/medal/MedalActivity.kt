/*
 * Shows the medals the user owns and lets them place up to eight of them into ordered slots,
 * reorder the slots by dragging, and save the layout. The view model's owned-medal list feeds the
 * display adapter, and its placed-medal list fills the selector slots by each medal's pit.
 * `medalIds` mirrors the slots, and the display adapter's callbacks read it to show which medals
 * are selected and how many. The `changed` flag decides whether saving or going back sends an
 * update. `loadingState` then sets the activity result and finishes the screen.
 */
package com.mivafen.mobile.ui.me.medal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.MedalActivityBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.medal.adapter.MedalDisplayAdapter
import com.mivafen.mobile.ui.me.medal.adapter.MedalSelectorAdapter
import com.mivafen.mobile.ui.me.medal.dialog.MedalDisplayDialog
import com.mivafen.mobile.ui.me.medal.model.MedalBean
import com.mivafen.mobile.ui.me.medal.model.MedalModel
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import java.util.Collections

class MedalActivity : BaseClientActivity() {

    /**
     * Inflates the binding through the generated static `inflate` method and calls
     * `setContentView` with its root on first access. Because `onCreate` touches `binding` right
     * after setting the layout resource, the binding root becomes the content view.
     */
    private val binding: MedalActivityBinding by lazy {
        val views =
            MedalActivityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater)
                ?: throw NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityMedalBinding")
        val bind = views as MedalActivityBinding
        setContentView(bind.root)
        return@lazy bind
    }

    private val displayAdapter = MedalDisplayAdapter()
    private val selectorAdapter = MedalSelectorAdapter()
    /**
     * Set by every slot fill, clear or drag and cleared when an update succeeds. While false, the
     * toolbar save only shows a toast and back leaves at once.
     */
    private var changed = false
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var viewModel: MedalModel
    /**
     * Holds one entry per slot, the medal id or -1 when empty. For example, slots [id 5, empty, id
     * 9, …] give [5, -1, 9, -1, …]. Drags do not update it, which is fine because it is only used
     * for membership and counting.
     */
    private var medalIds = emptyList<Int>()


    override fun blackStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MedalModel::class.java)
        setContentView(R.layout.activity_medal)
        binding.toolBar.setOnBackBtnListener { onBackPressed() }
        HtmlUtils.fromHtml(getString(R.string.s_1041_note), lifecycleScope) {
            binding.medalRuleTextView.text = it
        }
        binding.ruleTextView.text = getString(R.string.s_1115_the_first_badge_will_be_displayed_on_your_personal_home_page)
        observeViewModel()
        setupCallbacks()
        binding.selectorMedalListView.adapter = selectorAdapter
        binding.medalListView.adapter = displayAdapter
        itemTouchHelper =
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    // Moves the item by adjacent swaps so the data matches `notifyItemMoved`.
                    // Moving from 1 to 3 swaps (1,2) then (2,3). Moving from 3 to 1 swaps (3,2)
                    // then (2,1). When both positions are equal, `from` exceeds `fromPosition`, so
                    // nothing is swapped.
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            val from = i + 1
                            Collections.swap(selectorAdapter.data, i, from)
                        }
                    } else {
                        val from = toPosition + 1
                        if (from <= fromPosition) {
                            for (i in fromPosition downTo from) {
                                Collections.swap(selectorAdapter.data, i, i - 1)
                            }
                        }
                    }
                    selectorAdapter.notifyItemMoved(fromPosition, toPosition)
                    changed = true
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }
            })
        itemTouchHelper.attachToRecyclerView(binding.selectorMedalListView)
        // Starts a drag as soon as a finger goes down on any slot, with no long press. It returns
        // false so the RecyclerView still receives the events.
        binding.selectorMedalListView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val view = rv.findChildViewUnder(e.x, e.y)
                if (e.action== MotionEvent.ACTION_DOWN&&view != null) {
                    itemTouchHelper.startDrag(rv.getChildViewHolder(view))
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    private fun observeViewModel() {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        viewModel.haveMedalList.observe(this) {
            if (it.isEmpty()) {
                binding.medalListView.visibility = View.GONE
                binding.medalListEmptyTextView.visibility = View.VISIBLE
            } else {
                binding.medalListView.visibility = View.VISIBLE
                binding.medalListEmptyTextView.visibility = View.GONE
            }
            // `medalIds` is empty only until the first slot list arrives. Until then, display data
            // is posted 200 ms later, which gives the slots a chance to load so selection marks
            // are right.
            if (medalIds.isEmpty()) {
                binding.medalListView.postDelayed({
                    displayAdapter.setNewData(it)
                }, 200)
            } else {
                displayAdapter.setNewData(it)
            }
        }
        viewModel.fetchHaveMedalList(uid)
        viewModel.fetchMedalList(uid)
        viewModel.medalList.observe(this) { list ->
            val extra = mutableListOf<MedalBean?>()
            // Builds `pitCount` empty slots and places each medal at index pit − 1. Medals with a
            // null pit or a pit outside 1..8 are left out. When two medals share a pit, the later
            // one wins.
            repeat(pitCount) {
                extra.add(null)
            }
            list.forEach { bean ->
                bean.pit?.let { pit ->
                    if (pit in 1..pitCount) {
                        extra[pit - 1] = bean
                    }
                }
            }
            medalIds = extra.map { it?.id ?: -1 }
            selectorAdapter.setNewData(extra)
        }
        viewModel.updatedMedalList.observe(this) {
            changed = false
            toast(getString(R.string.s_1041_save_successful))
        }
    }

    private fun setupCallbacks() {
        binding.toolBar.setOnRightBtnClickListener {
            save()
        }
        // Puts the medal into the first empty slot and returns true. It returns false when all
        // eight slots are full, so the display adapter can refuse the selection.
        displayAdapter.canSelect = setCanSelect@{
            val list = selectorAdapter.data.toMutableList()
            list.forEachIndexed { index, slot ->
                if (slot == null) {
                    list[index] = it
                    selectorAdapter.data.clear()
                    selectorAdapter.data.addAll(list)
                    medalIds = list.map { bean -> bean?.id ?: -1 }
                    selectorAdapter.notifyItemChanged(index)
                    changed = true
                    return@setCanSelect true
                }
            }
            false
        }
        // Empties the first slot holding a medal with the same id and leaves the other slots in
        // place.
        displayAdapter.onSelected = setOnSelected@{
            val list = selectorAdapter.data.toMutableList()
            list.forEachIndexed {indexSelected, bean->
                if (bean != null && bean.id == it.id) {
                    list[indexSelected] = null
                    selectorAdapter.data.clear()
                    selectorAdapter.data.addAll(list)
                    medalIds = list.map { it?.id ?: -1 }
                    selectorAdapter.notifyItemChanged(indexSelected)
                    changed = true
                    return@setOnSelected
                }
            }
        }
        displayAdapter.isMedalSelected = {
          medalIds.contains(it)
        }
        // Counts only occupied slots, since empty ones are -1.
        displayAdapter.selectedCountProvider = { medalIds.count { it >= 0 } }
        displayAdapter.onItemClick = setOnItemClick@{ medalBean ->
            return@setOnItemClick MedalDisplayDialog(medalBean).show(supportFragmentManager, "MedalDisplayDialog")
        }
        // State 2 returns the url and vggUrl of the first slot whose url is not empty, with vggUrl
        // defaulting to "". If no slot has one, an empty intent is returned. State 1 closes the
        // screen.
        viewModel.loadingState.observe(this) {
            if (it == 2) {
                val intent = Intent()
                val index = selectorAdapter.data.indexOfFirst { it != null && !it.url.isNullOrEmpty() }
                if (index != -1) {
                    intent.putExtra(firstUrlKey, selectorAdapter.data[index]?.url)
                    intent.putExtra(vggUrlKey, selectorAdapter.data[index]?.vggUrl?:"")
                }
                setResult(Activity.RESULT_OK, intent)
            }
            if (it == 1) {
                finish()
            }
        }

    }

    private fun save(isExit: Boolean = false) {


        // With nothing changed, an exit request finishes directly; otherwise the user is told
        // there is no change.
        if (!changed) {
            if (isExit) {
                finish()
                return
            }
            toast(getString(R.string.s_1041_no_change))
            return
        }
        // Writes each slot's 1-based position into its medal's pit, drops empty slots, and keeps
        // the first of any duplicate ids. For example, slots [A, empty, B] set A.pit = 1 and B.pit
        // = 3 and send [A, B].
        val list = selectorAdapter.data.mapIndexed { index, medalBean -> medalBean?.also { it.pit = index + 1 } }
            .filterNotNull()
            .distinctBy { it.id }
        viewModel.updateList(list, isExit)
    }





    override fun onBackPressed() {
        if (changed) {
            // Saves instead of leaving. The screen then closes only when `loadingState` reports 1.
            save(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the display adapter's callbacks, which capture this activity.
        displayAdapter.clearCallbacks()
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, MedalActivity::class.java))
        }

        /**
         * Sets the number of selector slots and the valid pit range, 1..pitCount.
         */
        const val pitCount = 8
        /**
         * These are the extra keys under which the result intent carries the first slot's urls.
         */
        val firstUrlKey = "First_URL"
        val vggUrlKey = "SVGA_URL"

    }
}
