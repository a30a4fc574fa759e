// Stand-in for the Agora capture framework's video channel; only its context type is used.
package io.agora.capture.framework.modules.channels;

public class VideoChannel {
    public static class ChannelContext {
    }
}
