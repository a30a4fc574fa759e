/*
 * Routes custom NIM notifications to typed callbacks chosen by the notification's "first" field.
 * Once observeCustomNotification(true) is called, each incoming notification has its JSON content
 * parsed and tagged with its session id, and is then looked up in a static map that every instance
 * shares. The matching callback receives either the "data" payload, converted according to the
 * callback's mType, or the session id. The constructor registers a handler for type 10008 that
 * adds or removes the session id in the cached login user's CP list.
 */
package com.pelridor.xchat_core.im.notification;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationCoreImpl extends AbstractBaseCore implements INotificationCore {


    /**
     * 各类NIM回调集合map；
     */
    private static final ArrayMap<String, NimNotificationCallback> callbackPools = new ArrayMap<>();

    /**
     * Field initializers run before this body, so the CP callback is already assigned; because the
     * map is static and registration keeps the first entry, a later instance does not replace it.
     */
    public NotificationCoreImpl() {
        registerCallback(coupleNimNotificationCallback, 10008);
    }

    /**
     * NIM-CP关系回调
     */
    private final NimNotificationCallback<String> coupleNimNotificationCallback = new NimNotificationCallback<String>() {
        @Override
        public void onParseResult(String sessionId, int first, int second) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) {
                LogUtil.d("onParseResult", "do onParseResult -- userInfo is null.");
                return;
            }
            LogUtil.d("onParseResult", "do onParseResult -- userInfo is not null, second : "
                    + second + " ; sessionId : " + sessionId);
            if (second == 0) {
                // An empty or absent list is replaced before adding, and the contains check keeps
                // entries unique, so a repeated add for the same id leaves one copy.
                if (CollectionUtils.isEmpty(userInfo.getCpList())) {
                    userInfo.setCpList(new ArrayList<>());
                }
                if (!userInfo.getCpList().contains(sessionId)) {
                    userInfo.getCpList().add(sessionId);
                }
            } else if (second == 1) {
                if (!CollectionUtils.isEmpty(userInfo.getCpList())) {
                    // Removal goes through the iterator so the list can shrink while it is walked;
                    // each entry equal to the session id is removed.
                    Iterator<String> iterator = userInfo.getCpList().iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        LogUtil.d("onParseResult", "next : " + next);
                        // An empty entry ends the whole scan, so matches after it stay in the
                        // list.
                        if (StringUtils.isEmpty(next)) {
                            LogUtil.d("onParseResult", "next is empty.");
                            return;
                        }
                        if (next.equals(sessionId)) {
                            LogUtil.d("onParseResult", "remove next is : " + sessionId + ".");
                            iterator.remove();
                        }
                    }
                }
            }
        }
    };

    /**
     * Picks the payload type by comparing mType's string form: Json yields a parsed Json, String
     * passes the text unchanged, and anything else goes through JsonParser.fromJson.
     */
    private void doParseObjectData(NimNotificationCallback callback, JSONObject content, int first, int second) {
        if (content.containsKey("data")) {
            String dataJson = content.getString("data");
            if (StringUtils.isEmpty(dataJson)) {
                LogUtil.d("NotificationCoreImpl", "doParseObjectData -- attachment data is empty.");
                return;
            }
            Object data = null;
            try {
                if (callback.mType.toString().equals(Json.class.toString())) {
                    // json
                    data = Json.parse(dataJson);
                } else {
                    if (callback.mType.toString().equals(String.class.toString())) {
                        // String
                        data = dataJson;
                    } else {
                        // Object
                        data = JsonParser.fromJson(dataJson, callback.mType);
                    }
                }
                callback.onParseResult(data, first, second);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d("NotificationCoreImpl", "doParseObjectData -- occur an error occurred.");
            }
        } else {
            // Without "data", the callback gets the session id stored by parseCustomNotification,
            // whatever its mType.
            callback.onParseResult(content.getString("sessionId"), first, second);
        }
    }

    private void parseCustomNotification(CustomNotification notification) {
        if (notification == null) {
            LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- notification is null.");
            return;
        }
        LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- notification : " +
                notification.toJsonObj().toString());
        // 解析自定义消息服务
        JSONObject content = JSON.parseObject(notification.getContent());
        if (content == null) {
            LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- content is null.");
            return;
        }
        content.put("sessionId", notification.getSessionId());
        // Missing "first" or "second" read as 0; for example {"first":10008,"second":1} selects
        // key "10008" and the CP removal path.
        int first = content.getIntValue("first");
        int second = content.getIntValue("second");

        // Keys are the decimal string of the type, matching registerCallback; an unregistered type
        // is logged and skipped.
        NimNotificationCallback callback = callbackPools.get(String.valueOf(first));
        if (callback == null) {
            LogUtil.d("NotificationCoreImpl", "observeCustomNotification -- do not register related callback.");
            return;
        }
        doParseObjectData(callback, content, first, second);
    }

    private final Observer<CustomNotification> customNotificationObserver = notification -> {
        parseCustomNotification(notification);
    };

    @Override
    public void observeCustomNotification(boolean register) {
        //  监听自定义系统通知；
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    @Override
    public void registerCallback(NimNotificationCallback callback, int type) {
        if (callbackPools.containsKey(String.valueOf(type))) {
            return;
        }
        callbackPools.put(String.valueOf(type), callback);
    }

    @Override
    public void unRegisterCallback(NimNotificationCallback callback, int type) {
        // The argument is overwritten by the lookup and never compared, so whatever is registered
        // under the type is removed.
        callback = callbackPools.get(String.valueOf(type));
        if (callback == null) {
            return;
        }
        callbackPools.remove(String.valueOf(type));
    }

}
