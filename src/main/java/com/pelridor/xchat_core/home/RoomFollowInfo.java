package com.pelridor.xchat_core.home;

import java.util.List;

/**
 * The follow page: rooms recently watched, followed voice and video rooms that are live, followed
 * rooms off the air, and recommendations.
 */
public class RoomFollowInfo {

    private List<HomeRoom> userWatched;
    private List<HomeRoom> recommendList;
    private List<HomeRoom> voiceRoomList;
    private List<HomeRoom> videoRoomList;
    private List<OfflineAttention> offLineAttentions;

    public List<HomeRoom> getUserWatched() {
        return userWatched;
    }

    public List<HomeRoom> getRecommendList() {
        return recommendList;
    }

    public List<HomeRoom> getVoiceRoomList() {
        return voiceRoomList;
    }

    public List<HomeRoom> getVideoRoomList() {
        return videoRoomList;
    }

    public List<OfflineAttention> getOffLineAttentions() {
        return offLineAttentions;
    }
}
