/*
 * Integer codes for the render source and the frame type, plus string keys for them and for a user
 * id. RenderLocal and FrameAudio are both 1, so a code only has meaning next to its key.
 */
package com.pelridor.xchat_core.manager.rtc;

public interface RtcConstants {

    int RenderLocal = 1;

    int RenderRemote = 2;

    public int FrameAudio = 1;

    public int FrameVideo  = 2;

    String KEY_RENDER_RESOURCE = "KEY_RENDER_RESOURCE";

    String KEY_FRAME_TYPE = "KEY_FRAME_TYPE";

    String KEY_UID = "KEY_UID";
}
