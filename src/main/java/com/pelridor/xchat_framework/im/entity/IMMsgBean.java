/*
 * Parses one socket message through the lenient Json, so a malformed or partial message yields
 * default fields instead of throwing.
 */
package com.pelridor.xchat_framework.im.entity;

import com.pelridor.xchat_framework.util.util.Json;

/**
 * A socket message: {"id": .., "route": .., "res_data": {..}}. resData is the "res_data" object,
 * empty when absent.
 */
public class IMMsgBean {
    protected int id;
    protected String route;
    protected Json resData;

    public IMMsgBean(String message) {
        // Text that is not a JSON object, null included, becomes an empty Json.
        this(Json.parse(message));
    }

    public IMMsgBean(Json message) {
        // A null message gives id 0, route "" and an empty resData.
        if (message == null) {
            message = new Json();
        }
        id = message.num("id");
        route = message.str("route");
        resData = message.json_ok("res_data");
    }

    public int getId() {
        return id;
    }

    public String getRoute() {
        return route;
    }

    public Json getResData() {
        return resData;
    }
}
