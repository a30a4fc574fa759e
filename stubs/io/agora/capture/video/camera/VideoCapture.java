// Stand-in for the Agora capture framework's camera capture types.
package io.agora.capture.video.camera;

import java.util.List;

public abstract class VideoCapture {
    public static class FrameRateRange {
        public int min;
        public int max;
    }

    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);

        void onCameraOpen();

        void onCameraClosed();

        FrameRateRange onSelectCameraFpsRange(List<FrameRateRange> supportedRanges, FrameRateRange selectedRange);
    }
}
