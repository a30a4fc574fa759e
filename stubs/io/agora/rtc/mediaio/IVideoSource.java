// Stand-in for the Agora RTC 3.x custom video source.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();

    int getCaptureType();

    int getContentHint();
}
