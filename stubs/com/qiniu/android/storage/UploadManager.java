// Stand-in for the Qiniu 8.x UploadManager (uploads to Qiniu's servers, unreachable here): keeps the file's bytes in an in-memory bucket under its key (the file's SHA-1 in hex when no key is given, as Qiniu names it by its hash), where the backend stand-in serves them, and reports completion on the main thread with the key.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import com.qiniu.android.http.ResponseInfo;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    private static final Map<String, byte[]> BUCKET = new HashMap<>();

    public UploadManager(Configuration config) {
    }

    /** The bytes kept under the key, or null. */
    public static synchronized byte[] stored(String key) {
        return BUCKET.get(key);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String savedKey;
        JSONObject response = new JSONObject();
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hash.append(String.format("%02x", b));
            }
            savedKey = key != null ? key : hash.toString();
            synchronized (UploadManager.class) {
                BUCKET.put(savedKey, data);
            }
            response.put("key", savedKey);
        } catch (IOException | NoSuchAlgorithmException | JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(savedKey, new ResponseInfo(200), response));
    }
}
