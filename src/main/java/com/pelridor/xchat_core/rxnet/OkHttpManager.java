/*
 * Each public getRequest and doPostRequest builds an OkHttp request: query parameters for GET, a
 * form body for POST, plus optional headers. enqueue runs it on the RxNet client and hands the
 * body text or the failure to a BodyHandler. RequestHandler splits the body into code, message and
 * data and converts data; ResponseHandler converts the whole body. Both find the target type by
 * walking the callback's class to the type argument it binds. Both post the callback onto the main
 * looper. A bad URL, an HTTP error or a parse error all end in the callback's failure path.
 */
package com.pelridor.xchat_core.rxnet;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.Json;
import com.qualerix.library_utils.log.LogUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Form and query requests to the backend through the shared client of RxNet (same interceptors).
 * The body is parsed into the type argument of the callback: a RequestCallback&lt;T&gt; gets the
 * data of the ServiceResult envelope, a ResponseCallback&lt;T&gt; the whole body as T (a String
 * callback gets the raw text, a Json callback the parsed Json). Callbacks run on the main thread.
 */
public class OkHttpManager {

    private static final String TAG = "OkHttpManager";
    public static final String DEFAULT_MSG_ERROR = "Network error, please try again";
    /**
     * Code used when the body has no code field or a null one.
     */
    private static final int CODE_REQUEST_ERROR = -1;

    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * instance.
     */
    private static volatile OkHttpManager instance;

    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so the callbacks below run on the main thread whichever OkHttp
     * thread delivers the response.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    public <T> void getRequest(String url, Map<String, String> params, RequestCallback<T> callback) {
        // The shorter overloads pass null headers, which addHeaders skips.
        getRequest(url, null, params, callback);
    }

    public <T> void getRequest(String url, Map<String, String> headers, Map<String, String> params,
                               RequestCallback<T> callback) {
        enqueue(buildGet(url, headers, params), new RequestHandler<>(callback));
    }

    public <T> void getRequest(String url, Map<String, String> params, ResponseCallback<T> callback) {
        getRequest(url, null, params, callback);
    }

    public <T> void getRequest(String url, Map<String, String> headers, Map<String, String> params,
                               ResponseCallback<T> callback) {
        enqueue(buildGet(url, headers, params), new ResponseHandler<>(callback));
    }

    public <T> void doPostRequest(String url, Map<String, String> params, RequestCallback<T> callback) {
        doPostRequest(url, null, params, callback);
    }

    public <T> void doPostRequest(String url, Map<String, String> headers, Map<String, String> params,
                                  RequestCallback<T> callback) {
        enqueue(buildPost(url, headers, params), new RequestHandler<>(callback));
    }

    public <T> void doPostRequest(String url, Map<String, String> params, ResponseCallback<T> callback) {
        doPostRequest(url, null, params, callback);
    }

    public <T> void doPostRequest(String url, Map<String, String> headers, Map<String, String> params,
                                  ResponseCallback<T> callback) {
        enqueue(buildPost(url, headers, params), new ResponseHandler<>(callback));
    }

    /**
     * Returns null when the URL does not parse; enqueue turns that into a "bad url" failure
     * instead of throwing.
     */
    private Request buildGet(String url, Map<String, String> headers, Map<String, String> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are dropped rather than sent empty, e.g.
                // {start=0, uid=null} adds only start=0 to any query the URL already has.
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder, headers);
        return builder.build();
    }

    private Request buildPost(String url, Map<String, String> headers, Map<String, String> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // With no params the form body is empty but the request is still a POST.
        Request.Builder builder = new Request.Builder().url(httpUrl).post(body.build());
        addHeaders(builder, headers);
        return builder.build();
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // header() replaces any earlier value of the same name on this builder.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    private void enqueue(Request request, final BodyHandler handler) {
        if (request == null) {
            handler.fail(new IOException("bad url"));
            return;
        }
        // Asynchronous: OkHttp calls back on its own threads, and the handlers move results to the
        // main thread.
        RxNet.get().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, "request failed " + call.request().url() + " : " + e.getMessage());
                handler.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return;
                // body.string() reads the whole text at once.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status fails without parsing the body, e.g. "HTTP 500 Internal
                        // Server Error".
                        handler.fail(new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    // A missing body is treated as empty text: RequestHandler then fails to read
                    // it as an object, a String ResponseCallback gets "", and Gson returns null
                    // for other types.
                    handler.body(body == null ? "" : body.string());
                } catch (Exception e) {
                    // Also catches errors reading the body text, which then reach the callback's
                    // failure path.
                    handler.fail(e);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * enqueue calls body with the text of a successful response, or fail with the cause.
     */
    private interface BodyHandler {
        void body(String body);

        void fail(Exception e);
    }

    private class RequestHandler<T> implements BodyHandler {
        private final RequestCallback<T> callback;

        RequestHandler(RequestCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void body(String body) {
            // With a null callback the request is still sent, but its result is dropped.
            if (callback == null) {
                return;
            }
            int code;
            String message;
            T data = null;
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // A body such as {"message":"ok"} with no code yields CODE_REQUEST_ERROR and an
                // empty message is used when message is missing.
                code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsInt() : CODE_REQUEST_ERROR;
                message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : "";
                JsonElement dataElement = json.get("data");
                if (dataElement != null && !dataElement.isJsonNull()) {
                    // The T the callback's class binds to RequestCallback, or Object when it is
                    // left open.
                    Type type = typeArgument(callback, RequestCallback.class);
                    if (type == Json.class) {
                        data = (T) Json.parse(dataElement.toString());
                    } else if (type == String.class && !dataElement.isJsonPrimitive()) {
                        data = (T) dataElement.toString();
                    } else {
                        // For Object, Gson produces its default maps, lists, doubles and strings.
                        data = gson.fromJson(dataElement, type);
                    }
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "parse failed: " + e.getMessage());
                // A body that is not a JSON object or has data of the wrong shape goes to
                // onFailure with ServiceResult.error's code, not the body's code.
                fail(e);
                return;
            }
            final int resultCode = code;
            final String resultMessage = message;
            final T resultData = data;
            post(() -> {
                // Only a code equal to SC_SUCCESS counts as success, and data may still be null
                // when the body had none.
                if (resultCode == ServiceResult.SC_SUCCESS) {
                    callback.onSuccess(resultMessage, resultData);
                } else {
                    callback.onFailure(resultCode, resultMessage);
                }
                // onFinish runs after either branch, and fail below calls it as well.
                callback.onFinish();
            });
        }

        @Override
        public void fail(Exception e) {
            if (callback == null) {
                return;
            }
            // The error is built on the calling thread; only the callbacks are posted.
            ServiceResult<Object> error = ServiceResult.error(e);
            post(() -> {
                callback.onFailure(error.getCode(), error.getMessage());
                callback.onFinish();
            });
        }
    }

    private class ResponseHandler<T> implements BodyHandler {
        private final ResponseCallback<T> callback;

        ResponseHandler(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void body(String body) {
            if (callback == null) {
                return;
            }
            final T result;
            try {
                // No envelope here: the whole body is converted to the callback's type.
                Type type = typeArgument(callback, ResponseCallback.class);
                if (type == String.class) {
                    // The raw text is passed on unparsed.
                    result = (T) body;
                } else if (type == Json.class) {
                    result = (T) Json.parse(body);
                } else {
                    result = gson.fromJson(body, type);
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "parse failed: " + e.getMessage());
                fail(e);
                return;
            }
            // result can be null, for example when Gson reads an empty body.
            post(() -> callback.onResponse(result));
        }

        @Override
        public void fail(Exception e) {
            if (callback == null) {
                return;
            }
            // onError gets the original exception; this callback type has no onFinish.
            post(() -> callback.onError(e));
        }
    }

    /**
     * The type argument the callback's class (or one of its interfaces) binds to the given generic
     * base; Object when it is left open.
     */
    private static Type typeArgument(Object callback, Class<?> base) {
        // Starts at the callback's runtime class, e.g. an anonymous new
        // ResponseCallback<IMReportResult<List<X>>>(){} whose generic interface yields the full
        // IMReportResult<List<X>> type.
        Type found = find(callback.getClass(), base, new HashMap<>());
        // An unresolved type variable or no match falls back to Object, so Gson then builds its
        // default maps and lists.
        return found == null || found instanceof TypeVariable ? Object.class : found;
    }

    /**
     * Walks up from type to base, carrying what each class's type variables are bound to, so that
     * a type argument given several levels down can be resolved.
     */
    private static Type find(Type type, Class<?> base, Map<TypeVariable<?>, Type> outer) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            raw = (Class<?>) parameterized.getRawType();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = parameterized.getActualTypeArguments();
            for (int i = 0; i < args.length && i < vars.length; i++) {
                Type arg = args[i];
                // Example: class A<T> implements ResponseCallback<T> and class B extends
                // A<String>; at B, A<String> binds T to String, and at A the interface's T is
                // looked up in outer to give String. Only a bare variable is swapped; one inside
                // List<T> stays unresolved.
                if (arg instanceof TypeVariable && outer.containsKey(arg)) {
                    arg = outer.get(arg);
                }
                bindings.put(vars[i], arg);
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        // When base is reached as a raw class with no type arguments, the bindings are empty and
        // null is returned, which typeArgument turns into Object.
        if (raw == base) {
            TypeVariable<?>[] vars = base.getTypeParameters();
            return vars.length > 0 ? bindings.get(vars[0]) : null;
        }
        // Interfaces are searched before the superclass, and the first match wins.
        for (Type itf : raw.getGenericInterfaces()) {
            Type result = find(itf, base, bindings);
            if (result != null) {
                return result;
            }
        }
        Type superType = raw.getGenericSuperclass();
        // The search ends with null at a class with no superclass, such as Object.
        return superType == null ? null : find(superType, base, bindings);
    }
}
