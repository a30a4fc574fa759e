/*
 * Builds Agora video encoder settings for a live room and caches each one in a field of this
 * singleton. createAgoraConfig picks a setting from the mode type, whether the caller is the room
 * owner, and how many members are on mic, while the other three methods each return one fixed
 * setting. Every setting is built once, on the first call that needs it, and later calls get back
 * that same instance, so a change made to a returned object is seen by every later caller. All
 * settings use 15 fps and fixed portrait orientation and differ only in size and bitrate.
 */
package com.pelridor.xchat_core.manager.rtc

import io.agora.rtc.video.VideoEncoderConfiguration

object RtcEncoderConfigurationFactory {

    private const val AGORA_COMPERE_ENCODE_WIDTH: Int = 240
    private const val AGORA_COMPERE_ENCODE_HEIGHT: Int = 480
    /**
     * The PK size is used only by createAgoraPkConfig.
     */
    private const val AGORA_SOLO_OWNER_PK_ENCODE_WIDTH: Int = 240
    private const val AGORA_SOLO_OWNER_PK_ENCODE_HEIGHT: Int = 424


    /**
     * This size is used as both width and height, so the nine-person and mode 3 settings encode a
     * 156 by 156 square.
     */
    private const val AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT: Int = 156
    private const val AGORA_SIX_OWNER_VIDEO_ENCODER_HEIGHT: Int = 320
    private const val AGORA_SOLO_OWNER_VIDEO_ENCODER_WIDTH: Int = 360
    private const val AGORA_SOLO_OWNER_VIDEO_ENCODER_HEIGHT: Int = 636
    private const val AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT: Int = 236

    //SOLO有两个配置
    private const val AGORA_SOLO_GUEST_VIDEO_ENCODER_WIDTH = 128
    private const val AGORA_SOLO_GUEST_VIDEO_ENCODER_HEIGHT = 160
    /**
     * An audience member with six on mic also gets a 156 square, the same size as the nine-person
     * fallback, but at bitrate 200 and in its own cached field.
     */
    private const val AGORA_SIX_GUEST_VIDEO_ENCODER_HEIGHT = 156

    /**
     * Stays null until createNormalConfig first runs.
     */
    private var normalConfig: VideoEncoderConfiguration? = null

    /**
     * Reading this field before createCompereConfig has run throws
     * UninitializedPropertyAccessException, so it is read only through that method, which checks
     * isInitialized first.
     */
    private lateinit var compereConfig: VideoEncoderConfiguration


    // 当只有房主一个视频的情况
    private var roomOwnerSoloLiveAgoraVideoEncoderConfiguration: VideoEncoderConfiguration? = null

    // 当只有房主一个视频的情况pk
    private var roomOwnerSoloPkAgoraVideoEncoderConfiguration: VideoEncoderConfiguration? = null

    // 房主多人的情况4人
    private var roomOwnerMultiFourAgoraEncoderConfiguration: VideoEncoderConfiguration? = null

    // 房主多人的情况6人
    private var roomOwnerMultiSixAgoraEncoderConfiguration: VideoEncoderConfiguration? = null

    // 多人的情况6人 非房主
    private var audienceMultiSixAgoraEncodeConfiguration: VideoEncoderConfiguration? = null

    // 多人9人的情况
    private var roomMultiNineAgoraEncoderConfiguration: VideoEncoderConfiguration? = null

    // modeType 3 的情况
    private var roomModeThreeAgoraEncoderConfiguration: VideoEncoderConfiguration? = null

    // 非房主，只有房主一个视频的情况soloLive
    private var audienceSoloLiveAgoraEncoderConfiguration: VideoEncoderConfiguration? = null

    /**
     * Chooses a cached setting in three steps: modeType 3 wins over everything, then isOwner
     * splits the rest, and within each role modeType 6 or 10 wins over the mic count. Only mic
     * counts of 4 and 6 have their own settings; any other count, including 0, falls to the 156
     * square at bitrate 200. For example, an owner with modeType 6 and 4 on mic gets 360 by 636 at
     * 800, not the four-person setting, while an owner with modeType 1 and 9 on mic gets 156 by
     * 156 at 200.
     */
    @JvmStatic
    fun createAgoraConfig(isOwner: Boolean, modeType: Int, onMicMemberSize: Int): VideoEncoderConfiguration {
        // This check runs before isOwner, so owners and audience members in mode 3 share one 156
        // square setting.
        return if (modeType == 3) {
            // This branch uses bitrate 0 and keeps its own field, apart from the two fallback
            // branches below that use bitrate 200, so call order does not change the bitrate.
            if (roomModeThreeAgoraEncoderConfiguration == null) {
                roomModeThreeAgoraEncoderConfiguration = VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(
                                AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT, AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
            }
            // The field was set just above if it was null, so the non-null assertion cannot fail
            // within this call.
            roomModeThreeAgoraEncoderConfiguration!!
        } else {
            if (isOwner) {
                // Modes 6 and 10 give the owner the largest setting in this method, 360 by 636 at
                // bitrate 800, whatever the mic count.
                if (modeType == 6 || modeType == 10) {
                    if (roomOwnerSoloLiveAgoraVideoEncoderConfiguration == null) {
                        roomOwnerSoloLiveAgoraVideoEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_SOLO_OWNER_VIDEO_ENCODER_WIDTH, AGORA_SOLO_OWNER_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 800,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    roomOwnerSoloLiveAgoraVideoEncoderConfiguration!!
                } else if (onMicMemberSize == 4) {
                    // This field is also filled by the audience branch with the same 236 square at
                    // 280, so it holds identical values whichever role reaches it first.
                    if (roomOwnerMultiFourAgoraEncoderConfiguration == null) {
                        roomOwnerMultiFourAgoraEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT, AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 280,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    roomOwnerMultiFourAgoraEncoderConfiguration!!
                } else if (onMicMemberSize == 6) {
                    if (roomOwnerMultiSixAgoraEncoderConfiguration == null) {
                        // The owner's six-person setting is 320 square at 400, larger than the
                        // audience's six-person setting below.
                        roomOwnerMultiSixAgoraEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_SIX_OWNER_VIDEO_ENCODER_HEIGHT, AGORA_SIX_OWNER_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 400,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    roomOwnerMultiSixAgoraEncoderConfiguration!!
                } else {
                    // Shared with the audience fallback branch; both build identical values, so
                    // which role fills it first does not matter.
                    if (roomMultiNineAgoraEncoderConfiguration == null) {
                        roomMultiNineAgoraEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT, AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 200,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    roomMultiNineAgoraEncoderConfiguration!!
                }
            } else {
                //观众位
                if (modeType == 6 || modeType == 10) {
                    // An audience member in mode 6 or 10 gets a small 128 by 160 setting at
                    // bitrate 200 instead of the owner's 360 by 636.
                    if (audienceSoloLiveAgoraEncoderConfiguration == null) {
                        audienceSoloLiveAgoraEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_SOLO_GUEST_VIDEO_ENCODER_WIDTH, AGORA_SOLO_GUEST_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 200,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    audienceSoloLiveAgoraEncoderConfiguration!!
                } else if (onMicMemberSize == 4) {
                    // Reuses the owner's four-person field, so owners and audience members with
                    // four on mic get the same instance.
                    if (roomOwnerMultiFourAgoraEncoderConfiguration == null) {
                        roomOwnerMultiFourAgoraEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT, AGORA_FOUR_OWNER_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 280,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    roomOwnerMultiFourAgoraEncoderConfiguration!!
                } else if (onMicMemberSize == 6) {
                    // Kept in a separate field from the owner's six-person setting because the
                    // size and bitrate differ.
                    if (audienceMultiSixAgoraEncodeConfiguration == null) {
                        audienceMultiSixAgoraEncodeConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_SIX_GUEST_VIDEO_ENCODER_HEIGHT, AGORA_SIX_GUEST_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 200,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    audienceMultiSixAgoraEncodeConfiguration!!
                } else {
                    // Same field and values as the owner fallback above.
                    if (roomMultiNineAgoraEncoderConfiguration == null) {
                        roomMultiNineAgoraEncoderConfiguration = VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VideoDimensions(
                                        AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT, AGORA_NINE_OWNER_VIDEO_ENCODER_HEIGHT),
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 200,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
                    }
                    roomMultiNineAgoraEncoderConfiguration!!
                }

            }
        }
    }

    // TODO 锁一下生成
    @JvmStatic
    fun createAgoraPkConfig(): VideoEncoderConfiguration {
        // Builds 240 by 424 at bitrate 800 on the first call only; it does not depend on room mode
        // or role.
        if (roomOwnerSoloPkAgoraVideoEncoderConfiguration == null) {
            roomOwnerSoloPkAgoraVideoEncoderConfiguration = VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(
                            AGORA_SOLO_OWNER_PK_ENCODE_WIDTH, AGORA_SOLO_OWNER_PK_ENCODE_HEIGHT),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 800,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
        }
        // Non-null here because the block above assigns it when it is empty.
        return roomOwnerSoloPkAgoraVideoEncoderConfiguration!!
    }

    // TODO 锁一下生成
    @JvmStatic
    fun createCompereConfig(): VideoEncoderConfiguration {
        // A lateinit field cannot be compared with null, so isInitialized decides whether the 240
        // by 480 setting still has to be built.
        if (!this::compereConfig.isInitialized) {
            compereConfig = VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(
                            AGORA_COMPERE_ENCODE_WIDTH, AGORA_COMPERE_ENCODE_HEIGHT),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
        }
        return compereConfig
    }

    // TODO 锁一下生成
    @JvmStatic
    fun createNormalConfig(): VideoEncoderConfiguration {
        // Built with the same 156 square as the nine-person setting but at bitrate 0, and kept
        // apart from the fields used by createAgoraConfig.
        if (normalConfig == null) {
            normalConfig = VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(
                            156, 156),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
        }
        // Non-null here because the block above assigns it when it is empty.
        return normalConfig!!
    }
}
