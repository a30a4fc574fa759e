// Stand-in for the Agora capture framework's channel ids (camera + GL module from Agora's samples, no Maven artifact).
package io.agora.capture.framework.modules.channels;

public class ChannelManager {
    public static class ChannelID {
        public static final int CAMERA = 0;
    }
}
