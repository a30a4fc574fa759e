// Stand-in for the Agora capture framework's camera manager (a device: there is no camera here): keeps its settings and capture state; no frame is ever captured.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private static CameraVideoManager instance;

    private final IPreprocessor preprocessor;
    private VideoCapture.VideoCaptureStateListener cameraStateListener;
    private int facing;
    private int mirrorMode;
    private int width;
    private int height;
    private int frameRate;
    private boolean capturing;
    private Object localPreview;

    private CameraVideoManager(IPreprocessor preprocessor, int facing) {
        this.preprocessor = preprocessor;
        this.facing = facing;
    }

    public static synchronized CameraVideoManager create(Context context, IPreprocessor preprocessor, int facing, boolean dumpVideo) {
        instance = new CameraVideoManager(preprocessor, facing);
        return instance;
    }

    public static synchronized CameraVideoManager getInstance() {
        return instance;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public VideoCapture.VideoCaptureStateListener getCameraStateListener() {
        return cameraStateListener;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        cameraStateListener = listener;
    }

    public void setLocalPreviewMirror(int mode) { mirrorMode = mode; }
    public void setFacing(int facing) { this.facing = facing; }
    public void setPictureSize(int width, int height) { this.width = width; this.height = height; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public void setLocalPreview(TextureView view) { localPreview = view; }
    public void setLocalPreview(SurfaceView view) { localPreview = view; }
    /**
     * Only sets a flag, and the stored state listener is never called, whereas the real manager
     * opens the camera and reports onCameraOpen and first-frame events to that listener.
     */
    public void startCapture() { capturing = true; }
    public void stopCapture() { capturing = false; }
    public void switchCamera() { facing = facing == 0 ? 1 : 0; }
}
