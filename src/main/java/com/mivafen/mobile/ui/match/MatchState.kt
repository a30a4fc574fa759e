/*
 * Match screen states; cancelMatch relies on their declaration order.
 */
package com.mivafen.mobile.ui.match

enum class MatchState {
    UP_AVATAR, IDENTIFY, WAIT_MATCH, MATCHING, MONEY_OUT, MATCH_SUCCESS
}
