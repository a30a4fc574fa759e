/*
 * Holds the level-up tag result that HomeInfoViewModel posts.
 */
package com.mivafen.mobile.model.message

import io.realm.internal.Keep

@Keep
data class LevelUpTag(
    val isShow: Boolean,
    val level: Int,
)
