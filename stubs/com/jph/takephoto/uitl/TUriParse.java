// Stand-in for TakePhoto 4.x (not served): turns a picked image's Uri into a file path, copying content it cannot reach as a file.
package com.jph.takephoto.uitl;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TUriParse {

    private TUriParse() {
    }

    public static String getFilePathWithUri(Uri uri, Activity activity) {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // not a media store uri: copied below
        }
        File file = new File(activity.getCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IllegalArgumentException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Failures come out as an unchecked IllegalArgumentException in this stub, whereas
            // TakePhoto's method declares its own checked TException.
            throw new IllegalArgumentException("cannot read " + uri, e);
        }
        return file.getPath();
    }
}
