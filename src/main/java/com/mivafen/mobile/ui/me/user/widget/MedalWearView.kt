/*
 * Shows up to three worn medals as a horizontal row of fixed slots. A medal with pit 1 to 3 sits
 * at adapter index pit minus one, and empty slots hold blank MedalInfo placeholders. setNewData
 * runs the incoming list through fill, which pads or trims it to that slot layout and sets
 * wearCount, then hands it to the adapter. wearMedal then toggles single medals in place: a medal
 * already present (matched by id) is blanked out, and a new one is cloned into the first free pit.
 * wearCount and the adapter's data list are shared state and must change together.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.adapter.WearMedalListAdapter
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.user.bean.MedalInfo
import com.pelridor.xchat_framework.util.util.SingleToastUtil

class MedalWearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :RecyclerView(context, attrs, defStyle) {
    /**
     * Lazy without synchronization; it is first touched by the init block when the adapter is
     * attached.
     */
    private val wearAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createWearAdapter()
    }
    /**
     * Number of filled slots, from 0 to 3. fill sets it, wearMedal raises or lowers it, and
     * wearMedal checks it against 3 before adding a medal.
     */
    private var wearCount = 0

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (itemAnimator as? DefaultItemAnimator)?.apply {
            // With change animations off, a slot does not cross-fade when setData swaps its item.
            supportsChangeAnimations = false
        }
        adapter = wearAdapter
        setHasFixedSize(true)
    }

    private fun createWearAdapter(): WearMedalListAdapter {
        return WearMedalListAdapter()
    }

    /**
     * Walks pits 1, 2 and 3 and takes the first one that no worn item claims, writing it onto
     * medalInfo. It returns the adapter index, pit minus one. For example, with pits 1 and 3 taken
     * it picks pit 2 and returns index 1; with all three taken it returns -1.
     */
    private fun getFreePit(medalInfo: MedalInfo, wear: List<MedalInfo>): Int {
        for (j in 1..3) {
            if (isPitFree(j, wear)) {
                medalInfo.pit = j
                return j - 1
            }
        }
        return -1
    }

    //校验坑位
    private fun isPitFree(j: Int, wear: List<MedalInfo>) = wear.none { it.pit == j }

    /**
     * Matches by id rather than equality and returns the adapter's own instance, so wearMedal can
     * find its position with indexOf.
     */
    private fun contains(medalInfo: MedalInfo): MedalInfo? {
        for (info in getWearMedals()) {
            if (info.id == medalInfo.id) {
                return info
            }
        }
        return null
    }

    /**
     * 查询填充勋章墙
     */
    private fun fill(medalInfoList: List<MedalInfo>?): List<MedalInfo> {
        // Builds a three-slot list ordered by pit. One medal with pit 2 gives [blank, medal,
        // blank]. Two medals with pits 1 and 3 give [a, blank, b], and pits 1 and 2 give [a, b,
        // blank]. Any other pair gets a blank at the front, so pits 2 and 3 give [blank, a, b].
        // Three or more medals fill the slots in list order, keeping only the first three.
        val wear = ArrayList<MedalInfo>(3)
        if (medalInfoList != null && CollectionUtils.isNotEmpty(medalInfoList)) {
            if (medalInfoList.size < 3) {
                wear.addAll(medalInfoList)
                // A single medal whose pit is outside 1 to 3 matches no branch and is returned as
                // a one-item list.
                if (medalInfoList.size == 1) {
                    wearCount = 1
                    val info = wear[0]
                    when (info.pit) {
                        1 -> {
                            wear.add(1, MedalInfo())
                            wear.add(2, MedalInfo())
                            return wear
                        }
                        2 -> {
                            wear.add(0, MedalInfo())
                            wear.add(2, MedalInfo())
                            return wear
                        }
                        3 -> {
                            wear.add(0, MedalInfo())
                            wear.add(1, MedalInfo())
                            return wear
                        }
                    }
                }else if (medalInfoList.size == 2) {
                    wearCount = 2
                    val info1 = wear[0]
                    val info2 = wear[1]
                    val pit1 = info1.pit
                    val pit2 = info2.pit
                    if (pit1 == 1 && (pit2 == 2 || pit2 == 3) ) {
                        wear.add(if (pit2 == 2) 2 else 1, MedalInfo())
                        return wear
                    }
                    wear.add(0, MedalInfo())
                }
            } else if (medalInfoList.size > 3) {
                wearCount = 3
                wear.addAll(medalInfoList.subList(0, 3));
            } else {
                wearCount = 3
                wear.addAll(medalInfoList)
            }
            return wear
        } else {
            // Null or empty input means nothing is worn, so control falls through to three blank
            // slots.
            wearCount = 0
        }
        wear.add(MedalInfo())
        wear.add(MedalInfo())
        wear.add(MedalInfo())
        return wear
    }

    /**
     * Toggles a medal. If one with the same id is worn, a blank replaces it and the count drops.
     * Otherwise, below three worn, a clone gets a pit and fills the matching slot. At three worn a
     * toast is shown and nothing changes.
     */
    fun wearMedal(medalInfo: MedalInfo) {
        val medal = contains(medalInfo)
        if (medal == null) {
            if (wearCount >= 3) {
                SingleToastUtil.showToast(context.resources.getString(R.string.wear_medal_error))
                return
            }
            // The pit is written onto this clone, never onto the caller's argument.
            val clone = MedalInfo.clone(medalInfo)
            val index: Int = if (wearCount == 0) {
                // With nothing worn, pit 1 and slot 0 are taken directly without scanning.
                clone.pit = 1
                0
            } else {
                getFreePit(clone, getWearMedals())
            }
            if (index != -1) {
                ++wearCount
                wearAdapter.setData(index, clone)
            }
        } else {
            // The blank placed in the slot frees that pit for the next getFreePit scan.
            --wearCount
            val index = getWearMedals().indexOf(medal)
            if (index != -1) {
                wearAdapter.setData(index, MedalInfo())
            }
        }
    }

    /**
     * 设置是否可编辑勋章墙
     */
    fun setAdapterEditable(editable: Boolean) {
        wearAdapter.setEditable(editable)
    }

    /**
     * 获取佩戴勋章列表
     */
    fun getWearMedals(): MutableList<MedalInfo> {
        return wearAdapter.data
    }

    override fun onDetachedFromWindow() {
        // Empties the adapter's backing list in place when the view leaves the window, so
        // getWearMedals returns an empty list until setNewData runs again.
        wearAdapter.data.clear()
        super.onDetachedFromWindow()
    }

    fun setNewData(medalInfoList: List<MedalInfo>?) {
        val list = fill(medalInfoList)
        wearAdapter.setNewData(list)
    }
}
