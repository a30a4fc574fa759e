/*
 * Carries one activity record: host and room identity, title, banner, schedule as both text and
 * stamps, status, scores, subscription state and a list position. Equality and hashCode are
 * written by hand and cover every property except the two lists, so two records with identical
 * scalar fields match even when their send and receive lists differ. isSub, subCount and position
 * are var and take part in hashing, so changing them on an object held in a HashSet or used as a
 * HashMap key leaves it in the wrong bucket.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class ActInfo(
    val actId: Long,
    val avatar: String,
    val banner: String,
    val country: String,
    val countryIcon: String,
    val desc: String,
    val endStamp: Long,
    val endTime: String,
    val erbanNo: Int,
    val hostCountry: String,
    val isAdmin: Boolean,
    var isSub: Boolean,
    val nick: String,
    val recvList: List<Recv>?,
    val roomUid: Long,
    val sendList: List<Send>?,
    val startStamp: Long,
    val startTime: String,
    val status: ActStatus,
    var subCount: Int,
    val time: Int,
    val title: String,
    val totalScore: Int,
    val type: Int,
    var position: Int = -1
) {
    // recvList and sendList are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without comparing any fields.
        if (this === other) return true
        // Requires the exact same runtime class; null gives false here.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail after the class check above.
        other as ActInfo

        if (actId != other.actId) return false
        if (avatar != other.avatar) return false
        if (banner != other.banner) return false
        if (country != other.country) return false
        if (countryIcon != other.countryIcon) return false
        if (desc != other.desc) return false
        if (endStamp != other.endStamp) return false
        if (endTime != other.endTime) return false
        if (erbanNo != other.erbanNo) return false
        if (hostCountry != other.hostCountry) return false
        if (isAdmin != other.isAdmin) return false
        if (isSub != other.isSub) return false
        if (nick != other.nick) return false
        if (roomUid != other.roomUid) return false
        if (startStamp != other.startStamp) return false
        if (startTime != other.startTime) return false
        if (status != other.status) return false
        if (subCount != other.subCount) return false
        if (time != other.time) return false
        if (title != other.title) return false
        if (totalScore != other.totalScore) return false
        if (type != other.type) return false
        // position counts too, so one activity at two list positions is not equal.
        if (position != other.position) return false

        return true
    }

    /**
     * Folds fields in the same order as equals, as result = 31 * result + field; Int overflow
     * wraps.
     */
    override fun hashCode(): Int {
        // For example, actId 5 starts result at 5, and adding avatar then gives 155 plus avatar's
        // hash.
        var result = actId.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + countryIcon.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + endStamp.hashCode()
        result = 31 * result + endTime.hashCode()
        // Int fields are added directly, since an Int's hash is its own value.
        result = 31 * result + erbanNo
        result = 31 * result + hostCountry.hashCode()
        result = 31 * result + isAdmin.hashCode()
        result = 31 * result + isSub.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + roomUid.hashCode()
        result = 31 * result + startStamp.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + subCount
        result = 31 * result + time
        result = 31 * result + title.hashCode()
        result = 31 * result + totalScore
        result = 31 * result + type
        result = 31 * result + position
        return result
    }
}
