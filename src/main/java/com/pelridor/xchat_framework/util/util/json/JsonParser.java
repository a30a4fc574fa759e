/*
 * Wraps one shared Gson instance for converting objects to JSON text and back. The instance
 * carries an adapter for the app's Json type, so a Json nested in any serialised object is written
 * and read as real JSON. The other methods pass their calls through GSON, adding type tokens for
 * lists and maps.
 */
package com.pelridor.xchat_framework.util.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.pelridor.xchat_framework.util.util.Json;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers. The shared GSON instance writes and reads a Json as its plain JSON text.
 */
public class JsonParser {

    /**
     * One Gson instance is shared by all callers; Gson instances are thread-safe.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Json.class, new TypeAdapter<Json>() {
                @Override
                public void write(JsonWriter out, Json value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // jsonValue writes the text raw, so a Json whose text is {"a":1} appears
                        // as a nested object, not as the quoted string "{\"a\":1}".
                        out.jsonValue(value.toString());
                    }
                }

                @Override
                public Json read(JsonReader in) throws IOException {
                    // Any JSON value at this spot is parsed into a tree and written back as text
                    // for Json.parse. Gson's own parser is named in full because this class has
                    // the same simple name.
                    return Json.parse(com.google.gson.JsonParser.parseReader(in).toString());
                }
            })
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> parseJsonList(String json, Class<T> clazz) {
        // The List<clazz> type is built at run time, so elements become clazz instances rather
        // than maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * With Object values, Gson's default mapping applies: {"n":1} gives n = 1.0 (a Double), and
     * nested objects become maps.
     */
    public static Map<String, Object> toMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
