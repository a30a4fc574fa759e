/*
 * Loads the current and last-week rankings through RankModel and reports them to IRankingListView.
 * The current list is split into the top three items and the rest. Any failure or empty result is
 * reported as nulls with zero countdown and time. Last week's list drops lucky entries when the
 * gift core reports an audited version.
 */
package com.mivafen.mobile.presenter.rank

import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.rank.LastWeekInfo
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.rank.RankModel
import kotlin.LazyThreadSafetyMode

class RankListPresenter : BaseMvpPresenter<IRankingListView>() {

    private val rankListModel by lazy(LazyThreadSafetyMode.NONE) { RankModel() }

    fun getRankList(rankType: Int, wealthType: Int, uid: Int? = null) {
        rankListModel.loadRankList(rankType, wealthType, uid, object : RequestCallback<RankInfo> {
            override fun onSuccess(msg: String?, rankInfo: RankInfo?) {
                rankInfo?.apply {
                    val empty = rankVoList.isEmpty()
                    // Arguments are evaluated left to right, so cutRankData first removes up to
                    // three items from rankVoList, which then holds only the rest. For example, 5
                    // items give [1,2,3] and [4,5]. With 2 items, the first list holds both and
                    // the second is an empty list, not null, because empty was computed before the
                    // cut.
                    mvpView?.getRankListResult(if (!empty) cutRankData(rankVoList) else null, if (!empty) rankVoList else null, countdown, now)
                    // Returns from onSuccess through the inline apply, skipping the null report
                    // below.
                    return
                }
                mvpView?.getRankListResult(null, null, 0, 0)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getRankListResult(null, null, 0, 0)
            }
        })
    }

    fun getLastWeekRankList() {
        rankListModel.loadLastWeekRankList(callback = object : RequestCallback<List<LastWeekInfo>> {
            override fun onSuccess(msg: String?, lastWeekInfoList: List<LastWeekInfo>?) {
                var dataList = lastWeekInfoList
                if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
                    dataList = lastWeekInfoList?.filter { !it.isLucky }
                }
                mvpView?.onGetLastWeekRankListResult(dataList)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onGetLastWeekRankListResult(null)
            }
        })
    }

    private fun cutRankData(data: MutableList<RankItemInfo>): List<RankItemInfo> {
        val firstData = data.subList(
                0, if (data.size > 3) 3 else data.size
        )
        // The subList is a view of data, so it is copied before data is changed; removing from
        // data while still using the view would fail.
        val returnData = ArrayList(firstData)
        returnData.forEach {
            data.remove(it)
        }
        return returnData
    }

}
