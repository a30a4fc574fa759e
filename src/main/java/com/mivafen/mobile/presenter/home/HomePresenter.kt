/*
 * Turns room data fetched through HomeRoomModel into the lists shown by the attached IHomeView.
 * Each public method starts one request and hands the results to mvpView, which may be null, so a
 * detached view gets nothing. Most callbacks forward failures to their own onSuccess with null
 * data. First pages gain synthetic HomeRoom rows, marked by itemType, for banners, countries,
 * placeholders and section headers, while later pages hold only rooms. Continent lists are read
 * from an MmkvStore cache before any request is made.
 */
package com.mivafen.mobile.presenter.home

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.HomeLiveInfo
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.RoomAttentionInfo
import homeroom.HomeRoomModel
import storage.kv.MmkvStore

class HomePresenter : BaseMvpPresenter<IHomeView>() {
    /**
     * Created on the first request; LazyThreadSafetyMode.NONE uses no locking, so that first
     * access is expected on a single thread.
     */
    private val homeModel: HomeRoomModel by lazy(LazyThreadSafetyMode.NONE) { HomeRoomModel() }

    /**
     * Get video room list by tag
     */
    fun getTagVideoRoomList(pageNum: Int, tagId: Int) {
        homeModel.getTagVideoRooms(pageNum, tagId, object : RequestCallback<List<HomeRoom>> {
            override fun onFailure(code: Int, msg: String?) {
                // The error code is dropped, and the view gets the same null it would get for a
                // null server list.
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: List<HomeRoom>?) {
                mvpView?.onGetTagVideoRoomListResult(data)
            }
        })
    }

    /**
     * Same flow as getTagVideoRoomList, filtered by country code instead of tag id.
     */
    fun getCountryVideoRoom(pageNum: Int, countryCode: String) {
        homeModel.getCountryVideoRooms(pageNum, countryCode, object : RequestCallback<List<HomeRoom>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: List<HomeRoom>?) {
                mvpView?.onGetCountryVideoRoomListResult(data)
            }
        })
    }

    /**
     * Get home page live video room list
     */
    fun getHomeVideoRoomList(pageNum: Int) {
        homeModel.getHomeVideoRooms(pageNum, object : RequestCallback<HomeLiveInfo> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, response: HomeLiveInfo?) {
                mvpView?.onLiveVideoRoomSucceed(buildHomeRoomList(pageNum, response))
            }

            // Returns null only when the response is null; a response whose lists are all null or
            // empty yields an empty list.
            private fun buildHomeRoomList(pageNum: Int, data: HomeLiveInfo?): List<HomeRoom>? {
                if (data == null) return null
                val result = mutableListOf<HomeRoom>()
                // Only the first page adds the banner and country rows, so loading more pages
                // never repeats them.
                if (pageNum == 1) {
                    data.masterBanner?.takeIf { it.isNotEmpty() }?.let { bannerList ->
                        result.add(0, HomeRoom().also {
                            it.itemType = 1
                            it.masterBanner = bannerList
                        })
                    }
                    data.countryList?.takeIf { it.isNotEmpty() }?.let { countryList ->
                        val index = result.size.takeIf { CollectionUtils.isEmpty(data.masterBanner) } ?: 1
                        result.add(index, HomeRoom().also {
                            it.itemType = 2
                            it.countryInfo = countryList
                        })
                    }
                    // Front rooms come before the regular room list on page 1.
                    data.fontRoomList?.takeIf { it.isNotEmpty() }?.let {
                        result.addAll(it)
                    }

                    data.roomList?.takeIf { it.isNotEmpty() }?.let {
                        result.addAll(it)
                    }
                } else {
                    data.roomList?.takeIf { it.isNotEmpty() }?.let { list ->
                        result.addAll(list)
                    }
                }
                return result
            }
        })
    }

    /**
     * Get audio room attention list
     */
    fun getAudioRoomAttention(pageNum: Int) {
        homeModel.getVoiceAttentionRooms(pageNum, object : RequestCallback<RoomAttentionInfo> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, response: RoomAttentionInfo?) {
                mvpView?.onHomeAttentionListSuccess(buildAttentionList(pageNum, response))
            }

            // Page 1 example: no attentions, recommendations [r1] and offline [o1, o2] give [type
            // 3, type 4 holding [r1], type 5, o1, o2], with o1 and o2 set to type 6.
            private fun buildAttentionList(pageNum: Int, data: RoomAttentionInfo?): List<HomeRoom>? {
                if (data == null) return null
                val result = mutableListOf<HomeRoom>()
                if (pageNum == 1) {
                    // addAll on a non-empty list returns true, so the elvis branch runs only when
                    // attentions is null or empty, and it then adds a type 3 placeholder row.
                    data.attentions?.takeIf { it.isNotEmpty() }?.let {
                        result.addAll(it)
                    } ?: HomeRoom().also {
                        it.itemType = 3
                        result.add(it)
                    }
                    // The recommendation row appears only when there are no attentions, so it
                    // always follows the placeholder.
                    data.roomAttentionRecList?.takeIf {
                        //history liver zero and recommend room list is not empty
                        data.attentions.isNullOrEmpty() && it.isNotEmpty()
                    }?.let {
                        result.add(HomeRoom().also {
                            it.itemType = 4
                            it.recommendVideoRoomList = data.roomAttentionRecList
                        })
                    }

                    // A type 5 header precedes the offline rooms, and each offline HomeRoom from
                    // the response is changed in place to type 6.
                    data.offLineAttentions?.takeIf { it.isNotEmpty() }?.let { list ->
                        result.add(HomeRoom().also { it.itemType = 5 })
                        list.forEach {
                            it.itemType = 6
                            result.add(it)
                        }
                    }

                } else {
                    // Later pages add offline rooms without the header, so the header appears only
                    // once across pages.
                    data.offLineAttentions?.takeIf { it.isNotEmpty() }?.let { list ->
                        list.forEach {
                            it.itemType = 6
                            result.add(it)
                        }
                    }
                }
                return result
            }
        })
    }

    /**
     * Get video room attention list
     */
    fun getRoomAttention(pageNum: Int) {
        homeModel.getAttentionVideoRooms(pageNum, object : RequestCallback<RoomAttentionInfo> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, response: RoomAttentionInfo?) {
                mvpView?.onHomeAttentionListSuccess(buildAttentionList(pageNum, response))
            }

            // Same layout rules as the audio version, except that the recommendation row is built
            // from videoRoomList.
            private fun buildAttentionList(pageNum: Int, data: RoomAttentionInfo?): List<HomeRoom>? {
                if (data == null) return null
                val result = mutableListOf<HomeRoom>()
                if (pageNum == 1) {
                    data.attentions?.takeIf { it.isNotEmpty() }?.let {
                        result.addAll(it)
                    } ?: HomeRoom().also {
                        it.itemType = 3
                        result.add(it)
                    }
                    data.videoRoomList?.takeIf {
                        //history liver zero and recommend room list is not empty
                        data.attentions.isNullOrEmpty() && it.isNotEmpty()
                    }?.let {
                        result.add(HomeRoom().also {
                            it.itemType = 4
                            it.recommendVideoRoomList = data.videoRoomList
                        })
                    }

                    data.offLineAttentions?.takeIf { it.isNotEmpty() }?.let { list ->
                        result.add(HomeRoom().also { it.itemType = 5 })
                        list.forEach {
                            it.itemType = 6
                            result.add(it)
                        }
                    }
                } else {
                    data.offLineAttentions?.takeIf { it.isNotEmpty() }?.let { list ->
                        list.forEach {
                            it.itemType = 6
                            result.add(it)
                        }
                    }
                }
                return result
            }
        })
    }

    fun getVideoRoomContinents() {
        // Cache-first: a non-empty list stored under KEY_CONTINENT_CACHE is returned without any
        // request.
        val list: List<ContinentsInfo>? = MmkvStore.getList(KEY_CONTINENT_CACHE, ContinentsInfo::class.java)
        if (!list.isNullOrEmpty()) {
            mvpView?.onGetVideoRoomContinentsResult(list)
            return
        }

        homeModel.getVideoRoomContinents(object : RequestCallback<List<ContinentsInfo>> {
            // Unlike the room requests, a failure here reports null directly and leaves the cache
            // untouched.
            override fun onFailure(code: Int, msg: String) {
                mvpView?.onGetVideoRoomContinentsResult(null)
            }

            override fun onSuccess(msg: String?, requestList: List<ContinentsInfo>?) {
                // Only a non-null response is cached, copied into a mutable list of nullable items
                // before MmkvStore.putList. An empty list is stored too, but the read above skips
                // empty caches, so the next call requests again.
                requestList?.let { data: List<ContinentsInfo>? ->
                    val result = mutableListOf<ContinentsInfo?>()
                    data?.forEach { item ->
                        result.add(item)
                    }
                    MmkvStore.putList(KEY_CONTINENT_CACHE, result)
                }

                // The view receives the server list even when it is null, and in that case the
                // cache is left as it was.
                mvpView?.onGetVideoRoomContinentsResult(requestList)
            }
        })
    }

    companion object {
        /**
         * One key shared by the read and the write in getVideoRoomContinents.
         */
        const val KEY_CONTINENT_CACHE = "KEY_CONTINENT_CACHE"
    }
}
