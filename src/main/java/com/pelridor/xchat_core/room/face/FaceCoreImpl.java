/*
 * Holds the room face set in a volatile list. The constructor restores it from the JSON stored
 * under KEY_FACE_JSON, and onReceiveOnlineFaceJson replaces it, stores the new JSON and starts a
 * background thread that fetches missing frame images into FaceInfo.faceDir(). findFaceInfoById
 * reads that list. onReceiveChatRoomMessages turns face and match attachments into IFaceCoreClient
 * events. Both the stored and the online JSON go through parse, which returns an empty list
 * instead of throwing on bad input.
 */
package com.pelridor.xchat_core.room.face;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMatchAttachment;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.qualerix.library_utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import storage.kv.MmkvStore;

/**
 * Keeps the face set of the init data (stored, frames fetched into the faces folder) and hands
 * the faces shown in the room to IFaceCoreClient.
 */
public class FaceCoreImpl extends AbstractBaseCore implements IFaceCore {

    private static final String TAG = "FaceCoreImpl";
    private static final String KEY_FACE_JSON = "cache_face_json";

    /**
     * Volatile so that a list swapped in on one thread is seen by readers on others. The list is
     * replaced whole, never changed in place. It starts empty, so lookups before any data return
     * null.
     */
    private volatile List<FaceInfo> faceInfos = Collections.emptyList();

    public FaceCoreImpl() {
        String cached = MmkvStore.getString(KEY_FACE_JSON);
        // An empty stored value means nothing was kept yet, and the list stays empty.
        if (!cached.isEmpty()) {
            faceInfos = parse(cached);
        }
    }

    /**
     * Either a list of faces or {"faces": [...]}.
     */
    private static List<FaceInfo> parse(String json) {
        try {
            Object value = JSON.parse(json);
            // An object is read through its "faces" array. Anything else is cast to JSONArray, so
            // a top-level string or number throws and ends in the catch below.
            JSONArray array = value instanceof JSONObject ? ((JSONObject) value).getJSONArray("faces")
                    : (JSONArray) value;
            // A missing "faces" key gives an empty list rather than null.
            return array == null ? Collections.emptyList() : array.toJavaList(FaceInfo.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "bad face json: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @Override
    public void onReceiveOnlineFaceJson(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        List<FaceInfo> parsed = parse(json);
        // A set that fails to parse or is empty is ignored, so the previous faces and the stored
        // JSON both stay; only a non-empty set replaces them.
        if (parsed.isEmpty()) {
            return;
        }
        faceInfos = parsed;
        // The raw text is stored rather than the parsed list so the constructor can parse it again
        // on the next start.
        MmkvStore.putString(KEY_FACE_JSON, json);
        // The frame fetch runs on its own thread because downloadFrames makes blocking execute()
        // calls; each accepted JSON starts a new thread.
        new Thread(() -> downloadFrames(parsed), "face-download").start();
    }

    private void downloadFrames(List<FaceInfo> faces) {
        File dir = FaceInfo.faceDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        for (FaceInfo face : faces) {
            List<String> images = face.getImages();
            if (images == null) {
                continue;
            }
            for (int i = 0; i < images.size(); i++) {
                File file = new File(face.getFacePath(i));
                // A frame already on disk is skipped, so a repeated JSON only fetches new indexes,
                // and a file for the same id and index is never refreshed.
                if (file.exists()) {
                    continue;
                }
                Request request = new Request.Builder().url(images.get(i)).build();
                try (Response response = RxNet.get().getOkHttpClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        continue;
                    }
                    // Writing to a .tmp file and renaming it keeps a partial download off the
                    // final path, where the exists check would keep it for good; if the rename
                    // fails the tmp file is removed and the frame is tried again next time.
                    File tmp = new File(file.getPath() + ".tmp");
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (!tmp.renameTo(file)) {
                        tmp.delete();
                    }
                } catch (Exception e) {
                    // One failed frame is only logged, and the loop goes on with the next one.
                    LogUtil.d(TAG, "face frame failed: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        // Linear search; with duplicate ids the first face in the list wins.
        for (FaceInfo info : faceInfos) {
            if (info.getId() == faceId) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void onReceiveChatRoomMessages(ChatRoomMessage message) {
        IMCustomAttachment attachment = message.getAttachment();
        if (attachment instanceof FaceAttachment) {
            // Listeners get the attachment's list of FaceReceiveInfo; attachments of other types
            // are ignored.
            notifyClients(IFaceCoreClient.class, "onReceiveFace", ((FaceAttachment) attachment).getFaceReceiveInfos());
        } else if (attachment instanceof RoomMatchAttachment) {
            notifyClients(IFaceCoreClient.class, "onReceiveMatchFace", attachment);
        }
    }
}
