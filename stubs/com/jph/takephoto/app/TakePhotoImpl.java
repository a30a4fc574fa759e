// Stand-in for TakePhoto 4.x (not served): starts the gallery or camera app, then hands back the image (copied to the crop target when a crop was asked for, as there is no crop screen) with an optional compressed copy.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TUriParse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_GALLERY = 1001;
    private static final int RC_CAPTURE = 1002;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri captureUri;
    private Uri cropUri;
    private CompressConfig compressConfig;
    private boolean correctImage;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    /** Kept for the caller; the stand-in does not rotate images. */
    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("takePhoto.captureUri");
            cropUri = savedInstanceState.getParcelable("takePhoto.cropUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhoto.captureUri", captureUri);
        outState.putParcelable("takePhoto.cropUri", cropUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        cropUri = null;
        pickFromGallery();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        cropUri = outPutUri;
        pickFromGallery();
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        cropUri = null;
        capture(outPutUri);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        cropUri = outPutUri;
        capture(Uri.fromFile(new File(contextWrap.getActivity().getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg")));
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        contextWrap.startActivityForResult(intent, RC_PICK_GALLERY);
    }

    private void capture(Uri outPutUri) {
        captureUri = outPutUri;
        // The Uri goes to the camera as given, unlike TakePhoto, which turns a file Uri into a
        // FileProvider Uri on newer Android versions.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        contextWrap.startActivityForResult(intent, RC_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_GALLERY && requestCode != RC_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Activity activity = contextWrap.getActivity();
        try {
            Uri source = requestCode == RC_PICK_GALLERY ? (data == null ? null : data.getData()) : captureUri;
            String sourcePath = TUriParse.getFilePathWithUri(source, activity);
            String path = sourcePath;
            if (cropUri != null) {
                copy(sourcePath, cropUri, activity);
                path = TUriParse.getFilePathWithUri(cropUri, activity);
            }
            TImage image = TImage.of(path, sourcePath);
            if (compressConfig != null) {
                image.setCompressPath(compress(path, compressConfig, activity));
            }
            listener.takeSuccess(TResult.of(image));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(TImage.of("", "")), e.getMessage());
        }
    }

    private static void copy(String path, Uri target, Activity activity) throws IOException {
        try (InputStream in = new FileInputStream(path);
             OutputStream out = activity.getContentResolver().openOutputStream(target)) {
            if (out == null) {
                throw new IOException("cannot write " + target);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Scales the longest side down to maxPixel and lowers JPEG quality until the file fits maxSize, as the config enables. */
    private static String compress(String path, CompressConfig config, Activity activity) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (config.isEnablePixelCompress() && config.getMaxPixel() > 0 && longest / (options.inSampleSize * 2) >= config.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.isEnableQualityCompress() && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getPath();
    }
}
