/*
 * Stores six on/off audience notification switches, one master and five individual ones, and
 * carries them across Android Parcels. Writing and reading use the same fixed order, with each
 * Boolean stored as an int of 1 or 0. The master switch and the five others are kept in step from
 * both sides. Setting the master copies its value to all five. Rechecking makes the master true
 * only when all five are on.
 */
package com.pelridor.xchat_core.room.bean.settings

import android.os.Parcel
import android.os.Parcelable

/**
 * 观众房间设置
 */
data class AudienceRoomConfig(
        /** 全部通知 */
        var allNotice: Boolean = true,
        /** 金币返回通知 */
        var coinReturnNotice: Boolean = true,
        /** 礼物通知 */
        var giftAnnouncementNotice: Boolean = true,
        /** 房间进场通知 */
        var roomEntryInformationNotice: Boolean = true,
        /** 礼物播报 */
        var giftEffectNotice: Boolean = true,
        /** 公屏实时消息 */
        var publicScreenNewsNotice: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match the argument order read back in createFromParcel.
        // Swapping either side would silently mix up the switches.
        dest.writeInt(if (allNotice) 1 else 0)
        dest.writeInt(if (coinReturnNotice) 1 else 0)
        dest.writeInt(if (giftAnnouncementNotice) 1 else 0)
        dest.writeInt(if (roomEntryInformationNotice) 1 else 0)
        dest.writeInt(if (giftEffectNotice) 1 else 0)
        dest.writeInt(if (publicScreenNewsNotice) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AudienceRoomConfig> {
        override fun createFromParcel(parcel: Parcel): AudienceRoomConfig = AudienceRoomConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AudienceRoomConfig?> = arrayOfNulls(size)
    }

    /**
     * 所有通知开关变化
     */
    fun allNoticeChanged(open: Boolean) {
        allNotice = open
        coinReturnNotice = allNotice
        giftAnnouncementNotice = allNotice
        roomEntryInformationNotice = allNotice
        giftEffectNotice = allNotice
        publicScreenNewsNotice = allNotice
    }

    /**
     * 检查所有通知开关状态
     */
    fun checkAllNoticeOpenState() {
        // For example, turning off only giftEffectNotice makes allNotice false and leaves the
        // other switches unchanged.
        allNotice = coinReturnNotice
                && giftAnnouncementNotice
                && roomEntryInformationNotice
                && giftEffectNotice
                && publicScreenNewsNotice
    }
}
