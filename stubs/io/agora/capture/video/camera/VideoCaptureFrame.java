// Stand-in for the Agora capture framework's captured frame (the stand-in camera produces none).
package io.agora.capture.video.camera;

public class VideoCaptureFrame {
    public VideoCaptureFormat format = new VideoCaptureFormat();
    public int textureId;
    public float[] textureTransform;
    public byte[] image;
    public int rotation;
}
