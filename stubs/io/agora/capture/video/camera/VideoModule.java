// Stand-in for the Agora capture framework's video module: keeps which consumers are attached to which channel (no frames flow).
package io.agora.capture.video.camera;

import io.agora.capture.framework.modules.consumers.IVideoConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only records which consumers are attached to each channel; none of them ever receives a frame,
 * unlike the capture framework, where attached consumers are fed captured frames.
 */
public class VideoModule {
    private static final VideoModule INSTANCE = new VideoModule();
    private final Map<Integer, List<IVideoConsumer>> consumers = new HashMap<>();

    public static VideoModule instance() {
        return INSTANCE;
    }

    public synchronized void attachConsumer(int channelId, IVideoConsumer consumer) {
        List<IVideoConsumer> list = consumers.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            consumers.put(channelId, list);
        }
        if (!list.contains(consumer)) list.add(consumer);
    }

    public synchronized void detachConsumer(int channelId, IVideoConsumer consumer) {
        List<IVideoConsumer> list = consumers.get(channelId);
        if (list != null) list.remove(consumer);
    }
}
