/*
 * A view model that loads paged user lists (friends, followed users, fans, and their search
 * results) and publishes each result on shared flows that the UI collects. Each method launches a
 * coroutine, starts from buildCommonParams, adds paging fields with a fixed page size of 20, and
 * emits whatever requestWithData returns from one api call. The flows have no replay, so values
 * emitted before a collector subscribes are lost.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.user.bean.FansListInfo
import kotlinx.coroutines.flow.MutableSharedFlow

// 用户列表 我关注的、粉丝数量 都放在一起
class FriendFollowFansVM : HomeViewModel() {

    /**
     * Both friend methods emit here, so a collector cannot tell which call produced a given list.
     */
    val friendList = MutableSharedFlow<List<ShareMemberInfo>>()
    val attentionList = MutableSharedFlow<List<AttentionInfo>>()
    /**
     * This flow is nullable, unlike the list flows, so collectors must handle a null summary.
     */
    val fansSummary = MutableSharedFlow<FansListInfo?>()
    val fansList = MutableSharedFlow<List<FansInfo>>()


    /**
     * 其他人我关注的
     */
    fun getFriendFunListInfo(pageNum: Int, type: Int, erbanNo: String) {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            // The type is supplied by the caller here, while the two search methods fix it
            // themselves.
            params.put("type", type)
            params.put("erbanNo", erbanNo)
            // pageNo and pageSize go as strings while type stays an Int; the map is typed Any so
            // that both fit.
            params.put("pageNo", pageNum.toString())
            params.put("pageSize", "20")
            friendList.emit(requestWithData { api.getFriendFunList(params) })
        }
    }

    /**
     * 自己我关注的
     */
    fun getFriendListInfo(pageNum: Int) {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            params.put("pageNo", pageNum.toString())
            params.put("pageSize", "20")
            friendList.emit(requestWithData { api.getAttentionFriends(params) })
        }
    }

    /**
     * 粉丝列表
     */
    fun getFansListInfo(pageNum: Int) {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            params.put("pageNo", pageNum.toString())
            params.put("pageSize", "20")
            // This emits the summary object, not a list; fansList is fed only by the search call.
            fansSummary.emit(requestWithData { api.getFansListInfo(params) })
        }
    }

    /**
     * 粉丝列表 搜索
     */
    fun getFansListSearchInfo(pageNum: Int, erbanNo: String) {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            params.put("type", 3)
            params.put("erbanNo", erbanNo)
            params.put("pageNo", pageNum.toString())
            params.put("pageSize", "20")
            fansList.emit(requestWithData { api.getFansListSearch(params) })
        }
    }

    /**
     * 用户自己关注的人
     */
    fun getFollowList(pageNum: Int) {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            params.put("pageNo", pageNum.toString())
            params.put("pageSize", "20")
            // The plain follow list and its search both emit to attentionList.
            attentionList.emit(requestWithData { api.getFollowList(params) })
        }
    }

    // 关注列表 搜索
    fun getFollowSearchList(pageNum: Int, erbanNo: String) {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            params.put("type", 2)
            params.put("erbanNo", erbanNo)
            params.put("pageNo", pageNum.toString())
            params.put("pageSize", "20")
            attentionList.emit(requestWithData { api.getFollowSearch(params) })
        }
    }
}
