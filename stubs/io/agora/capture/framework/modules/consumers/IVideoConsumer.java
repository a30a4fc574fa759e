// Stand-in for the Agora capture framework's frame consumer.
package io.agora.capture.framework.modules.consumers;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.video.camera.VideoCaptureFrame;

public interface IVideoConsumer {
    void onConsumeFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext context);

    void connectChannel(int channelId);

    void disconnectChannel(int channelId);

    void setMirrorMode(int mode);

    Object getDrawingTarget();

    int onMeasuredWidth();

    int onMeasuredHeight();

    void recycle();

    String getId();
}
