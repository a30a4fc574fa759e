/*
 * Holds the settings for one seat layout; only title may be left out, defaulting to null.
 */
package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

/**
 * The fields cannot be reassigned, but the MicSeatPicInfo list is a MutableList, so its contents
 * can still change.
 */
@Keep
data class SeatRes (
        val condition : String,
        val roomPattern: Int,
        val roomBgUrl : String,
        val roomEffectUrl: String,
        val roomContentUrl: String,
        val jaldeVikUrlList: MutableList<MicSeatPicInfo>,
        val seatCount: Int,
        val thumbnailUrl : String,
        val title: String? = null,
        val configJson: String
)
