package com.pelridor.xchat_framework.im.factory;

import com.pelridor.xchat_framework.util.util.Json;

/**
 * Builds socket request bodies: {"route": route, "req_data": data}. WebSocketManager.send adds
 * "id" and "timeFlag".
 */
public class IMModelFactory {
    private static final IMModelFactory instance = new IMModelFactory();

    public static IMModelFactory get() {
        return instance;
    }

    public Json createRequestData(String route, Json reqData) {
        Json json = new Json();
        json.put("route", route);
        json.put("req_data", reqData != null ? reqData : new Json());
        return json;
    }
}
