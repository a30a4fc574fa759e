/*
 * Backs a chat room's level screen. It fetches reward tiers, dialog room info, contribution
 * rankings, managers and sign-in lists through a lazily created RoomService, and posts each result
 * into its own LiveData from coroutines started by launchUI. Each request reads the current room
 * id from AvRoomDataManager when it is built, and leaves the roomId key out if no room is current.
 * Reward data goes through an MMKV cache keyed by language, then filterRewardLevels picks the
 * entries to show for the room's level, taken from dialogDetail when fetchDialogRoomInfo has
 * already posted it.
 */
package com.mivafen.mobile.room.roomlevel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.rank.RoomRankInfo
import com.pelridor.xchat_core.rxnet.RxNet
import language.AppLanguage
import storage.kv.MmkvStore
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

class RoomLevelViewModel : BaseViewModel() {

    /**
     * Built by RxNet on first use, so no service exists until a request runs or getService is
     * called.
     */
    private val serviceLazy = lazy { createService(RoomService::class.java) }
    /**
     * Starts as an empty list, but a failed fetch posts null, so observers must handle both.
     */
    private val currentRankList = MutableLiveData<List<RoomRankInfo>>(arrayListOf())
    private val previousRankList = MutableLiveData<List<RoomRankInfo>>(arrayListOf())
    var tabIndex: Int = 0
    var selectedTab: Int = 0
    private val roomManagers = MutableLiveData<List<IMChatRoomMember>>()
    private val smallSignUsers = MutableLiveData<List<RoomSignUserInfo>>()
    private val largeSignUsers = MutableLiveData<List<RoomSignUserInfo>>()
    val dialogDetail = MutableLiveData<RoomDialogDetailInfo>()
    val signNum = MutableLiveData<Int>()
    /**
     * Starts true and keeps that value until fetchDialogRoomInfo posts the server's isSign (false
     * when the data is missing) or roomSign succeeds.
     */
    private val signed = MutableLiveData<Boolean>(true)
    val rewardTypes = MutableLiveData<Pair<List<RoomLevelRewardType>, List<RoomLevelRewardType>>>()
    val rewardData = MutableLiveData<RoomLevelRewardData>()
    val roomLevelValue = MutableLiveData<Int>()
    private val currentLevel = MutableLiveData<Int>()

    /**
     * 检测当前语言版本下 等级奖励缓存是否有效，若有效则直接返回，若无效则返回空
     */
    private fun loadRewardCache(): RoomLevelRewardData? = try {
        val language = AppLanguage.getCurrentLanguage()
        val cacheReward =
            MmkvStore.getObject<RoomLevelRewardData>("roomLevelReward", RoomLevelRewardData::class.java)
        // A cache saved under another language is discarded, and any read error also gives null,
        // which forces the caller to rely on the network.
        if (language == cacheReward?.language) cacheReward else null
    } catch (e: Exception) {
        null
    }

    private fun saveRewardCache(data: RoomLevelRewardData) {
        try {
            // Stamps the language before writing, so loadRewardCache can reject the entry after a
            // language switch; write errors are swallowed.
            data.language = AppLanguage.getCurrentLanguage()
            MmkvStore.putObject("roomLevelReward", data)
        } catch (e: Exception) {
            // ignore
        }
    }

    private suspend fun putRewardData(data: RoomLevelRewardData?) {
        // Prefers the level from dialogDetail, then currentLevel, then 0; with 0 no power or
        // decorate entry of level 1 or above passes the filter.
        val roomLevel = dialogDetail.value?.roomLevel ?: currentLevel.value ?: 0
        val pair = filterRewardLevels(roomLevel, data?.powerList, data?.decorateList)
        rewardTypes.postValue(pair)
        rewardData.postValue(data)
    }

    /**
     * 每次请求 都尝试读取缓存和网络
     * 缓存中有数据时，请求带上缓存的版本号。
     * 请求到有效数据时覆盖缓存并使用该数据，否则使用缓存。
     */
    fun fetchRoomLevelReward() {
        val cacheReward = loadRewardCache()
        val params = MiningBaseViewModel.getDefaultParams().apply {
            // Sends the cached version only when the cache holds at least one non-empty list.
            if (cacheReward != null && (!cacheReward.powerList.isNullOrEmpty() || !cacheReward.decorateList.isNullOrEmpty())) {
                // 缓存有效
                this["version"] = cacheReward.version
            }
        }
        launchUI {
            with(serviceLazy.value.getRoomLevelReward(params)) {
                if (this.isSuccess) {
                    val data = this.data
                    // A successful reply with null data or two empty lists falls back on the
                    // cache; with no cache nothing is posted and observers keep their old values.
                    if (data == null || (data.powerList.isNullOrEmpty() && data.decorateList.isNullOrEmpty())) {
                        if (cacheReward != null) {
                            // 无效数据，使用缓存
                            putRewardData(cacheReward)
                        }
                    } else {
                        // 请求到最新数据且有效，更新缓存
                        saveRewardCache(data)
                        putRewardData(data)
                    }
                } else {
                    // A failed request clears both values, even when a usable cache was loaded.
                    rewardTypes.postValue(null)
                    rewardData.postValue(null)
                }
            }
        }
    }

    private suspend fun filterRewardLevels(
        currentLevel: Int,
        originPowerTypes: List<RoomLevelRewardType>?,
        originDecorateTypes: List<RoomLevelRewardType>?
    ): Pair<List<RoomLevelRewardType>, List<RoomLevelRewardType>> {
        // 装饰奖励至少按 5 级计算
        val itemLevel = if (currentLevel >= 1) {
            max(5, currentLevel)
        } else currentLevel

        // Keeps only the entries at the highest power level not above the room level, e.g. levels
        // 1, 3 and 6 at room level 4 leave just the level-3 entries.
        val validPowerTypes = originPowerTypes?.filter { it.level <= currentLevel }
        val maxValidPowerLevel = validPowerTypes?.maxByOrNull { it.level }?.level ?: 0
        val showPowerTypes = validPowerTypes?.filter { it.level == maxValidPowerLevel } ?: emptyList()

        // Null when the list is null or no entry is at or below itemLevel; then only power entries
        // are returned.
        val maxValidDecorateLevel =
            originDecorateTypes?.filter { it.level <= itemLevel }?.maxByOrNull { it.level }?.level
        if (originDecorateTypes == null || maxValidDecorateLevel == null) {
            return Pair(showPowerTypes, emptyList())
        }
        // Splits decorate entries into types 1 and 2 (key true) and all other types (key false).
        val groupByTypes = originDecorateTypes.groupBy { it.type == 1 || it.type == 2 }
        // At a multiple of 5, types 1 and 2 show at the reached level; otherwise they show the
        // next tier up. Example: itemLevel 7 with entries at 5 and 10 gives maxValidDecorateLevel
        // 5, so the level-10 type 1/2 entries are chosen, since 10 ≤ 12.
        val showDecorateTypes = (if (itemLevel % 5 == 0) {
            groupByTypes[true]?.filter { it.level <= itemLevel && it.level == maxValidDecorateLevel }
        } else {
            groupByTypes[true]?.filter { it.level <= itemLevel + 5 && it.level == maxValidDecorateLevel + 5 }
        } ?: emptyList()).let {
            it.toMutableList().apply {
                // Other types always use the reached level itself, never the next tier.
                addAll(groupByTypes[false]?.filter { it.level <= itemLevel }?.filter { it.level == maxValidDecorateLevel }
                    ?: emptyList()
                )
            }
        }
        return Pair(showPowerTypes, showDecorateTypes)
    }


    companion object


    /**
     * Generic entry point used by serviceLazy.
     */
    fun <T> createService(service: Class<T>): T = RxNet.create(service)

    /** Runs a request block in the view model's scope (errors go to errorFlow with a toast). */
    private fun launchUI(block: suspend CoroutineScope.() -> Unit) = launch(block)

    fun isRoomOwnerOrAdmin(): Boolean {
        return AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()
    }

    fun isRoomOwner(): Boolean {
        AvRoomDataManager.get().let {
            // Returns false when no room data manager is available.
            return it != null && it.isRoomOwner()
        }
    }



    fun fetchDialogRoomInfo() {
        val params = MiningBaseViewModel.getDefaultParams().apply {
            AvRoomDataManager.get()?.currentRoomInfo?.roomId?.let { roomId ->
                this["roomId"] = roomId
            }
        }

        launchUI {
            with(serviceLazy.value.getDialogRoomInfo(params)) {
                if (this.isSuccess) {
                    dialogDetail.postValue(this.data)
                    // Missing fields map to false and 0; a failed request only clears dialogDetail
                    // and leaves signed and signNum unchanged.
                    signed.postValue(this.data?.isSign ?: false)
                    signNum.postValue(this.data?.signNum ?: 0)
                } else {
                    dialogDetail.postValue(null)
                }
            }
        }
    }

    fun fetchCurrentContributionMoonList() {
        val params = MiningBaseViewModel.getDefaultParams().apply {
            // Type 1 asks for the current ranking and type 2 (in the previous-list fetch) for the
            // earlier one; both use the same endpoint and a page size of 30.
            this["pageSize"] = 30
            this["type"] = 1
            AvRoomDataManager.get()?.currentRoomInfo?.roomId?.let { roomId ->
                this["roomId"] = roomId
            }
        }
        launchUI {
            with(serviceLazy.value.getContributionMoonList(params)) {
                if (isSuccess) {
                    currentRankList.postValue(this.data)
                } else {
                    currentRankList.postValue(null)
                }
            }
        }
    }

    fun fetchPreviousContributionMoonList() {
        val params = MiningBaseViewModel.getDefaultParams().apply {
            this["pageSize"] = 30
            this["type"] = 2
            AvRoomDataManager.get()?.currentRoomInfo?.roomId?.let { roomId ->
                this["roomId"] = roomId
            }
        }
        launchUI {
            with(serviceLazy.value.getContributionMoonList(params)) {
                if (isSuccess) {
                    previousRankList.postValue(this.data)
                } else {
                    previousRankList.postValue(null)
                }
            }
        }
    }

    fun getCurrentRankList(): MutableLiveData<List<RoomRankInfo>> = currentRankList

    fun getPreviousRankList(): MutableLiveData<List<RoomRankInfo>> = previousRankList

    fun getService(): RoomService = serviceLazy.value


    fun getRoomManagers(): MutableLiveData<List<IMChatRoomMember>> = roomManagers


    fun getSmallSignUsers(): MutableLiveData<List<RoomSignUserInfo>> = smallSignUsers


    fun getLargeSignUsers(): MutableLiveData<List<RoomSignUserInfo>> = largeSignUsers

    fun getSigned(): MutableLiveData<Boolean> = signed




    fun getCurrentLevel(): MutableLiveData<Int> = currentLevel

    fun markChatRoomManager(account: String, isAdd: Boolean) {
        // Uses the IM parameter map rather than the default params, and sends is_add as the string
        // "1" or "0".
        val params = IMNetEaseManager.get().imDefaultParamsMap.apply {
            this["is_add"] = if (isAdd) "1" else "0"
            this["account"] = account
        }
        launchUI {
            with(serviceLazy.value.addChatRoomManager(params)) {
                if (isSuccess) {
                    // On success the account is removed from the local list whether it was added
                    // or removed. If roomManagers has no value yet, nothing is posted.
                    roomManagers.value?.toMutableList()?.apply {
                        removeAll { it.account == account }
                        roomManagers.postValue(this)
                    }
                } else {
                    toast(errmsg)
                }
            }
        }
    }


    fun roomSign() {
        val params = MiningBaseViewModel.getDefaultParams().apply {
            AvRoomDataManager.get()?.currentRoomInfo?.roomId?.let { roomId ->
                this["roomId"] = roomId
            }
        }
        launchUI {
            with(serviceLazy.value.roomSign(params)) {
                if (isSuccess) {
                    toast("Sign success")
                    // Reloads page 1 with the default size of 12, which refreshes smallSignUsers;
                    // signNum is incremented locally from its current value, not fetched again.
                    fetchRoomSignList(1)
                    signed.postValue(true)
                    signNum.postValue((signNum.value ?: 0) + 1)
                } else {
                    toast(message)
                }
            }
        }
    }

    fun click2Clothing() {
        val params = MiningBaseViewModel.getDefaultParams().apply {
            AvRoomDataManager.get()?.currentRoomInfo?.roomId?.let { roomId ->
                this["roomId"] = roomId
            }
        }
        launchUI {
            with(serviceLazy.value.click2Clothing(params)) {
                if (isSuccess) {
                    // Both outcomes show the server message.
                    toast(message)
                } else toast(message)
            }
        }
    }

    fun fetchRoomManagers() {
        launchUI {
            // Here the roomId is sent as a string and the params are built inside the coroutine,
            // unlike the other requests.
            val params = IMNetEaseManager.get().imDefaultParamsMap.apply {
                AvRoomDataManager.get()?.currentRoomInfo?.let { roomInfo ->
                    this["roomId"] = roomInfo.roomId.toString()
                }
            }
            with(serviceLazy.value.getRoomManagers(params)) {
                if (isSuccess) {
                    roomManagers.postValue(this.data)
                } else roomManagers.postValue(null)
            }
        }
    }


    fun fetchRoomSignList(pageNum: Int, pageSize: Int = 12) {
        val params = MiningBaseViewModel.getDefaultParams().apply {
            this["pageNum"] = pageNum
            this["pageSize"] = pageSize
            AvRoomDataManager.get()?.currentRoomInfo?.roomId?.let { roomId ->
                this["roomId"] = roomId
            }
        }
        launchUI {
            with(serviceLazy.value.getRoomSignList(params)) {
                if (isSuccess) {
                    // The page size picks the target: the default 12 goes to smallSignUsers, while
                    // 100 or more goes to largeSignUsers. Failures post null to the same target.
                    if (pageSize >= 100) largeSignUsers.postValue(this.data)
                    else smallSignUsers.postValue(this.data)
                } else {
                    if (pageSize >= 100) largeSignUsers.postValue(null)
                    else smallSignUsers.postValue(null)
                }
            }
        }
    }
}
