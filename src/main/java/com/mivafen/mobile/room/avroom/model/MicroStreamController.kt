/*
 * Drives start and stop of one mic slot's stream from successive queue updates, and hands the
 * media work to overridable hooks. Each updateState call builds a new StreamState, compares it
 * with the stored one to pick stop, mute, start and video-resume actions, runs them in that order,
 * then stores the new state.
 */
package com.mivafen.mobile.room.avroom.model

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_framework.coremanager.CoreManager

open class MicroStreamController(
        var member: IMChatRoomMember? = null
) {

    private enum class UserRole { SELF, OTHERS }
    private data class StreamState(
            val role: UserRole,
            val isPlaying: Boolean,
            val isAudioMute: Boolean? = null,
            val isVideoLock: Boolean? = null,
            val isVideoMedia: Boolean? = null
    )

    /**
     * True from startPlayback until the next stopPlayback.
     */
    private var active = false
    private var state = StreamState(UserRole.OTHERS, false, false)

    /**
     * Streamable only when isVideoLock is false and the slot has a member; a null info or mic info
     * makes notLock true, giving false.
     */
    private fun isStreamable(info: RoomQueueInfo?): Boolean {
        val notLock = info?.mRoomMicInfo?.isVideoLock ?: true
        return !notLock && info?.mChatRoomMember != null
    }

    /**
     * SELF when the member's uid equals the logged-in uid; a null member counts as OTHERS.
     */
    private fun resolveRole(): UserRole {
        val me = member ?: return UserRole.OTHERS
        return if (CoreManager.getCore(IAuthCore::class.java).currentUid == me.uid)
            UserRole.SELF else UserRole.OTHERS
    }

    /**
     * Only for the current user, and only once a known mute value exists, so a null previous mute
     * never triggers setAudioMute.
     */
    private fun isSelfMuteChanged(current: StreamState, next: StreamState): Boolean {
        val me = member ?: return false
        val isMe = CoreManager.getCore(IAuthCore::class.java).currentUid == me.uid
        return isMe && current.isAudioMute != null && current.isAudioMute != next.isAudioMute
    }

    /**
     * Fires only when the user's slot becomes video-locked while video media goes from true to
     * false.
     */
    private fun isVideoChanged(current: StreamState, next: StreamState): Boolean {
        val me = member ?: return false
        val isMe = CoreManager.getCore(IAuthCore::class.java).currentUid == me.uid
        return isMe &&
                current.isVideoLock != true && next.isVideoLock == true &&
                current.isVideoMedia == true && next.isVideoMedia == false
    }

    private fun shouldStart(current: StreamState, next: StreamState): Boolean {
        return (!active && next.isPlaying) ||
                (current.role != next.role && next.isPlaying) // role changed from OTHERS -> SELF etc.
    }

    /**
     * A role change stops even while inactive, so the old role's stop hook still runs.
     */
    private fun shouldStop(current: StreamState, next: StreamState): Boolean {
        return (active && !next.isPlaying) ||
                (current.role != next.role) // role changed from SELF -> OTHERS etc.
    }

    private fun startPlayback(role: UserRole) {
        when (role) {
            UserRole.SELF -> startLocal()
            UserRole.OTHERS -> startRemote()
        }
        active = true
    }

    /**
     * Uses state.role, the previous role, because state is replaced only at the end of
     * updateState.
     */
    private fun stopPlayback() {
        when (state.role) { // stop current role
            UserRole.SELF -> stopLocal()
            UserRole.OTHERS -> stopRemote()
        }
        active = false
    }

    /**
     * index is unused. Example: stored OTHERS and inactive; the member is the logged-in user and
     * isVideoLock is false, so next is SELF and playing. The role change calls stopRemote, then
     * startLocal runs and active becomes true.
     */
    fun updateState(index: Int, info: RoomQueueInfo?) {
        val nextRole = resolveRole()
        val nextPlaying = isStreamable(info)

        val newState = StreamState(
                nextRole, nextPlaying,
                info?.roomMicInfo?.isMicMute,
                info?.roomMicInfo?.isVideoLock,
                info?.roomMicInfo?.isVideoMedia
        )

        val shouldStop = shouldStop(state, newState)
        val shouldStart = shouldStart(state, newState)
        val mute = isSelfMuteChanged(state, newState)
        val video = isVideoChanged(state, newState)

        // Stop runs before start, so a role switch tears down the old stream first.
        if (shouldStop) stopPlayback()
        if (mute) setAudioMute(newState.isAudioMute == true)
        if (shouldStart) startPlayback(nextRole)
        if (video) resumeVideo()

        state = newState
    }

    // Subclasses are expected to override these hooks
    open fun startLocal() {
        // Each base hook throws, so a subclass must override every hook updateState can reach.
        throw NullPointerException()
    }

    open fun stopLocal() {
        throw NullPointerException()
    }

    open fun setAudioMute(mute: Boolean) {
        throw NullPointerException()
    }

    open fun resumeVideo() {
        throw NullPointerException()
    }

    open fun startRemote() {
        throw NullPointerException()
    }

    open fun stopRemote() {
        throw NullPointerException()
    }

}
