/*
 * Supplies the drawable resource id of the default audio room background.
 */
package com.mivafen.mobile.room.avroom.other;

import com.mivafen.mobile.R;

/**
 * 用于获取房间背景资源
 */

public class RoomBackgroundResources {


    /**
     * 获取默认的背景
     *
     * @return 返回默认背景的资源id
     */
    public static int getDefaultBackground() {
        return R.drawable.bg_room_audio_default;
    }

}
