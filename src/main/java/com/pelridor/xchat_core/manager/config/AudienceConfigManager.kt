/*
 * Answers, per room event, whether the current audience member's room settings allow a notice,
 * public-screen line, effect or broadcast. One AudienceRoomConfig is shared by all checks; it
 * starts from DemoCache and is swapped out whenever bindRoomConfig is called. Every check first
 * asks AvRoomDataManager whether the user is the room owner or an admin. Those users get a fixed
 * answer: true from most checks and false from interceptGiftEffect, which per its doc returns true
 * to block. Everyone else gets the matching config flag, negated in interceptGiftEffect. Two
 * checks also apply a coin threshold or an attachment type first.
 */
package com.pelridor.xchat_core.manager.config

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.im.custom.bean.CustomFullServiceAttachment
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig
import com.pelridor.xchat_framework.coremanager.CoreManager

object AudienceConfigManager {

    private const val TAG = "AudienceConfigManager"

    /**
     * Read from the cache once, when the object is first touched; after that only bindRoomConfig
     * changes it.
     */
    private var _roomConfig: AudienceRoomConfig = DemoCache.readAudienceRoomConfig()

    /**
     * Loaded from the cache on first access and kept for the life of the process, so later cache
     * writes are not seen; it may be null.
     */
    val configure: ClientConfigure? by lazy { DemoCache.readClientConfigure() }

    @JvmStatic
    fun bindRoomConfig(roomConfig: AudienceRoomConfig) {
        this._roomConfig = roomConfig
    }

    private val currentUid: Long
        get() = CoreManager.getCore(IAuthCore::class.java).currentUid

    private fun isRelatedToMe(
        uid: Long
    ) = CoreManager.getCore(IAuthCore::class.java).currentUid == uid

    /**
     * Evaluated on every access, so a role change applies to the very next check.
     */
    private val isRoomOwnerOrAdmin
        get() = AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin

    @JvmStatic
    fun interceptEntryInform(
        member: IMChatRoomMember
    ): Boolean {
        // Owners and admins always get true, whatever roomEntryInformationNotice holds.
        if (isRoomOwnerOrAdmin) {
            return true
        }
        return _roomConfig.roomEntryInformationNotice
    }

    /**
     * 拦截【进入房间】公屏动态的处理方式
     */
    @JvmStatic
    fun interceptEntryInformPublicMsg(): Boolean {
        if (isRoomOwnerOrAdmin) {
            return true
        }
        val xIsOpenPublicScreen = _roomConfig.publicScreenNewsNotice
        LogUtil.i(
            TAG,
            "interceptEntryInformPublicMsg --> publicScreenNewsNotice --> isOpenPublicScreen : ${xIsOpenPublicScreen}"
        )
        return xIsOpenPublicScreen
    }

    /**
     * 拦截【幸运礼物】弹幕/跑马灯/未中奖金币返还公屏消息的处理方式 (举例)
     */

    @JvmStatic
    fun interceptCoinReturn(attachment: LuckyGiftAttachment? = null): Boolean {
        if (isRoomOwnerOrAdmin) {
            return true
        }
        return _roomConfig.coinReturnNotice
    }

    /**
     * 拦截【幸运礼物】弹幕/跑马灯/返还公屏消息的处理方式 (根据礼物金币额度判断)
     */
    @JvmStatic
    fun interceptCoinReturnPublicScreenMsg(amount: Double): Boolean {
        if (isRoomOwnerOrAdmin) {
            return true
        }
        LogUtil.i(
            TAG,
            "interceptCoinReturnPublicScreenMsg -- > coinReturnNotice : ${_roomConfig.coinReturnNotice}."
        )
        // The threshold is maxLines1 from the client config, or 20 when the config, its
        // publicScreenConf or the value is null. With no config, an amount of 15 returns false; an
        // amount of 25 returns publicScreenNewsNotice.
        val x = configure?.publicScreenConf?.maxLines1
        if (amount < (x ?: 20)) {
            return false
        }
        return _roomConfig.publicScreenNewsNotice
    }

    /**
     * 礼物特效通知
     * return true 屏蔽 false 不屏蔽
     */
    @JvmStatic
    fun interceptGiftEffect(giftReceiveInfo: GiftReceiveInfo): Boolean {
        if (isRoomOwnerOrAdmin) {
            return false
        }
        // Negated so that true means block: with giftEffectNotice true, effects are shown (false).
        return !_roomConfig.giftEffectNotice
    }

    /**
     * 礼物特效公屏动态
     */
    @JvmStatic
    fun interceptGiftEffectPublicMsg(msg: ChatRoomMessage): Boolean {
        // This public-screen variant returns the flag itself, unlike interceptGiftEffect above,
        // which negates it.
        if (isRoomOwnerOrAdmin) {
            return true
        }
        return _roomConfig.giftEffectNotice
    }

    /**
     * 全服礼物广播额度通知
     */
    @JvmStatic
    fun interceptGiftAnnouncementBySuperGift(msg: ChatRoomMessage): Boolean {
        if (isRoomOwnerOrAdmin) {
            return true
        }
        LogUtil.i(
            TAG,
            "interceptGiftAnnouncementBySuperGift -- > giftAnnouncementNotice : ${_roomConfig.giftAnnouncementNotice}."
        )
        return _roomConfig.giftAnnouncementNotice
    }

    /**
     * 全服礼物广播额度通知,中将金币返还提示
     */
    @JvmStatic
    fun interceptGiftAnnouncementByLuckyPound(luckyPoundBannerInfo: LuckyPoundBannerInfo): Boolean {
        if (isRoomOwnerOrAdmin) {
            return true
        }
        LogUtil.i(
            TAG,
            "interceptGiftAnnouncementByLuckyPound -- > giftAnnouncementNotice : ${_roomConfig.giftAnnouncementNotice}."
        )
        return _roomConfig.giftAnnouncementNotice
    }

    /**
     * 全服动态
     */
    @JvmStatic
    fun interceptGiftEffectPublicScreenNews(message: ChatRoomMessage): Boolean {
        if (isRoomOwnerOrAdmin) {
            LogUtil.d(TAG, "interceptGiftEffectPublicScreenNews --> isRoomOwnerOrAdmin : true.")
            return true
        }
        val attachment: IMCustomAttachment? = message.attachment
        // A null attachment also fails the is-check, so only full-service attachments reach the
        // config flag.
        if (attachment !is CustomFullServiceAttachment) {
            return false
        }
        return _roomConfig.publicScreenNewsNotice
    }
}
