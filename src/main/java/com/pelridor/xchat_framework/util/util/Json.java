package com.pelridor.xchat_framework.util.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON object with lenient getters: a missing key or a value of another type reads as 0, false,
 * "" or null instead of throwing, and text that is not a JSON object parses as an empty one.
 * Keys keep their insertion order.
 */
public class Json {
    private JSONObject object;

    public Json() {
        object = new JSONObject();
    }

    public Json(String text) {
        object = toObject(text);
    }

    private Json(JSONObject object) {
        this.object = object;
    }

    public static Json parse() {
        return new Json();
    }

    public static Json parse(String text) {
        return new Json(text);
    }

    /**
     * The objects of a JSON array; entries that are not objects are skipped.
     */
    public static List<Json> parse_jList(String text) {
        List<Json> list = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new Json(item));
                }
            }
        } catch (JSONException ignored) {
            // not an array: empty list
        }
        return list;
    }

    private static JSONObject toObject(String text) {
        if (text != null && !text.isEmpty()) {
            try {
                return new JSONObject(text);
            } catch (JSONException ignored) {
                // not an object: empty
            }
        }
        return new JSONObject();
    }

    public boolean has(String key) {
        return object.has(key);
    }

    public String str(String key) {
        return str(key, "");
    }

    public String str(String key, String defaultValue) {
        Object value = object.opt(key);
        return value == null || value == JSONObject.NULL ? defaultValue : value.toString();
    }

    public String getString(String key) {
        return str(key);
    }

    public int getInt(String key) {
        return num(key);
    }

    public int num(String key) {
        return object.optInt(key);
    }

    public int num(String key, int defaultValue) {
        return object.optInt(key, defaultValue);
    }

    public long num_l(String key) {
        return object.optLong(key);
    }

    public boolean boo(String key) {
        return object.optBoolean(key);
    }

    /**
     * The object under the key, or null when there is none.
     */
    public Json json(String key) {
        Object value = object.opt(key);
        if (value instanceof JSONObject) {
            return new Json((JSONObject) value);
        }
        if (value instanceof Json) {
            return (Json) value;
        }
        if (value instanceof String) {
            JSONObject parsed = toObject((String) value);
            return parsed.length() == 0 ? null : new Json(parsed);
        }
        return null;
    }

    /**
     * The object under the key, or an empty one when there is none.
     */
    public Json json_ok(String key) {
        Json json = json(key);
        return json != null ? json : new Json();
    }

    /**
     * The values of the array under the key (objects as Json), or an empty array.
     */
    public Object[] arr(String key) {
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return new Object[0];
        }
        Object[] values = new Object[array.length()];
        for (int i = 0; i < values.length; i++) {
            Object value = array.opt(i);
            values[i] = value instanceof JSONObject ? new Json((JSONObject) value) : value;
        }
        return values;
    }

    public String[] key_names() {
        List<String> names = new ArrayList<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            names.add(keys.next());
        }
        return names.toArray(new String[0]);
    }

    public Json put(String key, Object value) {
        try {
            object.put(key, value instanceof Json ? ((Json) value).object : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Json set(String key, Object value) {
        return put(key, value);
    }

    public Object remove(String key) {
        return object.remove(key);
    }

    public void clear() {
        object = new JSONObject();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
