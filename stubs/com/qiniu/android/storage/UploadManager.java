// Stand-in for the Qiniu 8.x UploadManager (uploads to Qiniu's servers, unreachable here): sends nothing and reports completion on the main thread with the key (the file's name when no key is given).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import com.qiniu.android.http.ResponseInfo;
import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    public UploadManager(Configuration config) {
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String savedKey = key != null ? key : file.getName();
        JSONObject response = new JSONObject();
        try {
            response.put("key", savedKey);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(savedKey, new ResponseInfo(200), response));
    }
}
