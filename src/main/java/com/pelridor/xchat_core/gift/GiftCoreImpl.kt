/*
 * Keeps a cached gift catalogue and a client configuration for chat rooms, and answers gift
 * lookups and config checks from them. The catalogue starts from DemoCache. A full fetch replaces
 * it, a package fetch merges into it, and package quantity updates patch it; each of these writes
 * it back to DemoCache. Any lookup that finds the cache empty starts a fetch and returns an empty
 * list for now. Room messages whose route is "sendMessageReport" and which carry gift attachment
 * codes are turned into gift events for IGiftCoreClient listeners, unless AvRoomDataManager
 * reports the screen as cleared.
 */
package com.pelridor.xchat_core.gift

import app.image.SlimSwitch
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment
import com.pelridor.xchat_core.im.room.IIMRoomCore
import com.pelridor.xchat_core.im.room.IIMRoomCoreClient
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

class GiftCoreImpl : AbstractBaseCore(), IGiftCore {
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this
        // registration happens before the cached fields below are read from DemoCache.
        CoreManager.addClient(this)
    }

    /**
     * May be null. Every lookup guards with ?. and treats a null or empty gift list as "not
     * loaded".
     */
    private var giftListInfo = DemoCache.readGiftList()
    /**
     * -1 means no version is known yet. Only a positive version is sent as giftVersion, so the
     * first request never carries one.
     */
    private var currentGiftVersion = -1
    /**
     * Replaced as a whole by setClientConfigure. It drives the floating, image-memory-cache and
     * audited-version checks, each of which treats null as false.
     */
    private var readClientConfigure = DemoCache.readClientConfigure()

    /**
     * Errors are ignored. State changes only when the response succeeds with a non-null payload.
     */
    override fun requestGiftInfos() {
        val param = CommonParamUtil.getDefaultParam()
        param["uid"] = CoreManager.getCore(IAuthCore::class.java)!!.currentUid.toString() + ""
        if (currentGiftVersion > 0) {
            param["giftVersion"] = currentGiftVersion.toString()
        }
        val roomInfo = AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            // The current room's type is sent as giftScreen. Outside a room the parameter is
            // omitted.
            param["giftScreen"] = roomInfo.type.toString() + ""
        }
        OkHttpManager.getInstance().getRequest(UriProvider.getGiftList(), param, object : ResponseCallback<ServiceResult<GiftListInfo>>() {
            override fun onError(e: Exception) {

            }

            override fun onResponse(response: ServiceResult<GiftListInfo>?) {
                if (response != null) {
                    if (response.isSuccess) {
                        val info = response.data
                        if (info != null) {
                            val newVersion = info.newestGiftVersion
                            val isEmpty = (info.gift == null || info.gift!!.isEmpty())
                            // The cache is replaced if the version changed or the response has
                            // gifts. Only a same-version empty response keeps the old catalogue:
                            // with current 5, an empty response at version 5 is kept, but an empty
                            // one at version 6 replaces it.
                            if (newVersion != currentGiftVersion || !isEmpty) {
                                currentGiftVersion = newVersion
                                giftListInfo = info
                                DemoCache.saveGiftList(giftListInfo)
                            }
                            // Listeners are told to refresh after every successful payload, even
                            // when the cache was kept.
                            notifyClients(IGiftCoreClient::class.java, "refreshFreeGift", true, 0)
                        }
                    }
                }
            }
        })
    }

    /**
     * 请求礼物包列表
     */
    override fun requestGiftPackageInfos() {
        // Builds the same uid, giftVersion and giftScreen parameters as requestGiftInfos.
        val param = CommonParamUtil.getDefaultParam()
        param["uid"] = CoreManager.getCore(IAuthCore::class.java)!!.currentUid.toString() + ""
        if (currentGiftVersion > 0) {
            param["giftVersion"] = currentGiftVersion.toString()
        }
        val roomInfo = AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            param["giftScreen"] = roomInfo.type.toString() + ""
        }
        OkHttpManager.getInstance().getRequest(UriProvider.getGiftPackageList(), param, object : ResponseCallback<ServiceResult<GiftListInfo>>() {
            override fun onError(e: Exception) {

            }

            override fun onResponse(response: ServiceResult<GiftListInfo>?) {
                if (response != null) {
                    if (response.isSuccess) {
                        val info = response.data
                        if (info != null) {
                            // Keeps every cached gift except package and box types, so previously
                            // cached package and box entries are dropped and replaced by the
                            // response's list.
                            val gifts = giftListInfo?.gift?.filter {
                                it.giftType != GiftInfo.TYPE_PACKAGE && it.giftType != GiftInfo.TYPE_BOX
                            }?.toMutableList()
                            gifts?.addAll(info.gift)
                            // distinctBy keeps the first entry per giftId. A retained non-package
                            // gift therefore wins over a received gift with the same id. If
                            // giftListInfo is null, nothing is merged and no listener is notified.
                            giftListInfo?.gift = gifts?.distinctBy { it.giftId }?.toCollection(ArrayList())
                            DemoCache.saveGiftList(giftListInfo)
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the displayable gifts of one type, sorted ascending by seqNo.
     */
    override fun getGiftInfosByType(type: Int): List<GiftInfo?> {
        val giftInfos: MutableList<GiftInfo?>
        if (giftListInfo?.gift != null && giftListInfo!!.gift!!.size > 0) {
            giftInfos = ArrayList()
            for (info in giftListInfo!!.gift!!) {
                if (info.giftType == type && info.isDisplayable) {
                    giftInfos.add(info)
                }
            }
            //按SeqNo排序
            if (giftInfos.size > 1) {
                giftInfos.sortWith(Comparator { o1, o2 -> o1?.seqNo!!.compareTo(o2?.seqNo!!) })
            }
        } else {
            giftInfos = ArrayList()
            requestGiftInfos()
        }
        return giftInfos
    }

    /**
     * Matches types 2 and 4. Unlike the other lookups, it keeps catalogue order and does not sort.
     */
    override fun getGiftInfosByType2And4(): List<GiftInfo?> {
        return if (giftListInfo?.gift != null && giftListInfo!!.gift!!.size > 0) {
            val giftInfos = mutableListOf<GiftInfo>()
            for (info in giftListInfo!!.gift!!) {
                if ((info.giftType == 2 || info.giftType == 4) && info.isDisplayable) {
                    giftInfos.add(info)
                }
            }
            giftInfos
        } else {
            requestGiftInfos()
            ArrayList()
        }
    }

    /**
     * Like the single-type lookup but accepts either type, for example 1 or 3. The result is
     * sorted by seqNo.
     */
    override fun getGiftInfosByType(type: Int, type1: Int): MutableList<GiftInfo> {
        var giftInfos: MutableList<GiftInfo> = mutableListOf()
        if (giftListInfo?.gift != null && giftListInfo!!.gift!!.isNotEmpty()) {
            for (giftInfo in giftListInfo!!.gift!!) {
                if ((giftInfo.giftType == type || giftInfo.giftType == type1) && giftInfo.isDisplayable) {
                    giftInfos.add(giftInfo)
                }
            }
            //按SeqNo排序
            if (giftInfos.size > 1) {
                giftInfos.sortWith(Comparator { o1, o2 -> o1.seqNo.compareTo(o2.seqNo) })
            }
        } else {
            requestGiftInfos()
        }
        return giftInfos
    }

    /**
     * Looks up a threshold in floatingConf keyed by the type as a string and returns whether
     * totalTimes reaches it. With no entry the threshold is 100, so totalTimes 120 gives true and
     * 99 gives false. Returns false when the config is missing or floating is off.
     */
    override fun getFloatingMultiple(type: Int, totalTimes: Int): Boolean {
        LogUtil.d("getFloatingMultiple", "type:${type} time:${totalTimes}")
        if (null != readClientConfigure && readClientConfigure!!.isFloating) {
            val multiple = readClientConfigure?.floatingConf?.get(type.toString() + "")?.toInt() ?: 100//找不到给一个保底的位倍数
            LogUtil.d("getFloatingMultiple1", "type:${multiple <= totalTimes}")
            LogUtil.d("getFloatingMultiple1", "limit:${multiple}")
            return multiple <= totalTimes
        }
        LogUtil.d("getFloatingMultiple2", "type:false")
        return false
    }

    override fun setClientConfigure(clientConfigure: ClientConfigure) {
        readClientConfigure = clientConfigure
        // SlimSwitch is only ever re-set while already enabled, using the skip-memory-cache flag
        // that IGiftCore reports. This method never turns it back on once it is off.
        if (SlimSwitch.isEnable()) {
            SlimSwitch.setIsEnable(CoreManager.getCore(IGiftCore::class.java).getIsSkipImageMemoryCache())
            LogUtil.d("setClientConfigure", "isLessMemory:${SlimSwitch.isEnable()}")
        }
    }

    override fun getIsSkipImageMemoryCache(): Boolean {
        if (null != readClientConfigure) {
            // A null flag counts as false.
            return readClientConfigure?.isSkipImageMemoryCache ?: false
        }
        return false
    }

    override fun checkAuditedVersion(): Boolean {
        if (null != readClientConfigure) {
            return readClientConfigure?.isAuditedVersion ?: false
        }
        return false
    }

    /**
     * Scans in catalogue order and returns the first gift with this id, or null when there is none
     * or the cache is empty.
     */
    override fun findGiftInfoById(giftId: Int): GiftInfo? {
        if (giftListInfo?.gift != null && CollectionUtils.isNotEmpty(giftListInfo?.gift)) {
            val list = giftListInfo?.gift ?: mutableListOf()
            for (i in list.indices) {
                if (list[i].giftId == giftId) {
                    return list[i]
                }
            }
        }
        return null
    }

    /**
     * Builds a lottery box attachment from the egg gift and count and sends it to the current
     * room. Outside a room it only logs.
     */
    override fun sendLotteryMeg(giftInfo: EggGiftInfo, num: Int) {
        val roomInfo: RoomInfo? = AvRoomDataManager.get().roomInfo
        if (roomInfo == null) {
            LogUtil.i("sendLotteryMeg", "roomInfo is null")
            return
        }
        val attachment = LotteryBoxAttachment(16, 16)
        val userInfo: UserInfo? = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        // Uses an empty nick when no login user is cached.
        attachment.nick = if (userInfo != null) userInfo.nick else ""
        attachment.count = num
        attachment.giftName = giftInfo.giftName
        attachment.goldPrice = giftInfo.goldPrice.toLong()
        attachment.uid = CoreManager.getCore(IAuthCore::class.java)!!.currentUid
        val message = ChatRoomMessage()
        message.roomId = roomInfo.roomId.toString() + ""
        message.attachment = attachment
        CoreManager.getCore(IIMRoomCore::class.java)!!.sendMessage(message)
    }

    /**
     * Maps code 3 to onReceiveGiftMsg, 12 to onReceiveMultiGiftMsg and 14 to onSuperGiftMsg, and
     * ignores any other code. For these codes the attachment is cast to GiftAttachment.
     */
    private fun parseChatRoomAttachMent(attachment: IMCustomAttachment) {
        if (attachment.first == 3) {
            CoreManager.notifyClients(IGiftCoreClient::class.java, "onReceiveGiftMsg", (attachment as GiftAttachment).giftReceiveInfo)
        } else if (attachment.first == 12) {
            CoreManager.notifyClients(IGiftCoreClient::class.java, "onReceiveMultiGiftMsg", (attachment as GiftAttachment).giftReceiveInfo)
        } else if (attachment.first == 14) {
            CoreManager.notifyClients(IGiftCoreClient::class.java, "onSuperGiftMsg", (attachment as GiftAttachment).giftReceiveInfo)
        }
    }

    override fun onReceiveChatRoomMessages(msg: ChatRoomMessage) {
        if ("sendMessageReport".equals(msg.route, ignoreCase = true)) {
            val attachment = msg.attachment
            if (attachment.first == 3 ||
                    attachment.first == 12 ||
                    attachment.first == 14) {
                // Gift events are dropped while isNotClearScreen is false.
                if (!AvRoomDataManager.get().isNotClearScreen) {
                    return
                }
                parseChatRoomAttachMent(attachment)
            }
        }
    }

    /**
     * Handles messages sent by this client. Only codes 3 and 12 pass here, so code 14 reaches
     * listeners only through onReceiveChatRoomMessages.
     */
    @CoreEvent(coreClientClass = IIMRoomCoreClient::class)
    fun onSendRoomMessageSuccess(msg: ChatRoomMessage) {
        LogUtil.d("parseChatRoomAttachMent", "attachMent:\$111")
        if ("sendMessageReport".equals(msg.route, ignoreCase = true)) {
            val attachment = msg.attachment
            if (attachment.first == 3 ||
                    attachment.first == 12) {
                if (!AvRoomDataManager.get().isNotClearScreen) {
                    return
                }
                parseChatRoomAttachMent(attachment)
            }
        }
    }

    /**
     * Each cached package gift whose id appears in updated gets updated's giftNum added to its
     * userGiftPurseNum and is made displayable. For example, a held count of 2 plus giftNum 3
     * gives 5.
     */
    override fun updatePackageQuantity(updated: List<GiftInfo>) {
        val temp = hashMapOf<Int, GiftInfo>()
        updated.forEach {
            // If updated repeats a giftId, the later entry wins.
            temp[it.giftId] = it
        }
        val list = giftListInfo?.gift
        var newNum: Int
        list?.forEach {
            if (it.giftType == GiftInfo.TYPE_PACKAGE) {
                if (temp.containsKey(it.giftId)) {
                    newNum = it.userGiftPurseNum + (temp[it.giftId]?.giftNum ?: 0)
                    it.userGiftPurseNum = newNum
                    it.isDisplayable = true
                    // Removing matched ids leaves temp holding only gifts not already cached as
                    // package gifts.
                    temp.remove(it.giftId)
                }
            }
        }
        temp.forEach { (_, value) ->
            value.giftType = GiftInfo.TYPE_PACKAGE
            // Unmatched gifts are appended as given, with only giftType changed to package. If the
            // cached list is null, they are not added.
            giftListInfo?.gift?.add(value)
        }
        DemoCache.saveGiftList(giftListInfo)
    }
}
