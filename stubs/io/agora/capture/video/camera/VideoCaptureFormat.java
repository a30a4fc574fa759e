// Stand-in for the Agora capture framework's frame format.
package io.agora.capture.video.camera;

public class VideoCaptureFormat {
    public int width;
    public int height;
    public int texFormat;
}
