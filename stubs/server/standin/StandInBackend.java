package server.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (the HTTP API under UriProvider's bases and the room WebSocket).
 * It listens on 127.0.0.1 only and keeps all state in memory (Store); every answer is computed from
 * what was stored or sent. Request fields come AES-encrypted in one "ed" field (the JniUtils
 * stand-in's cipher, same key setting); answers to such requests go back as {"ed": ...}.
 * Settings (system properties): standin.server.port (HTTP, 0 = any free port),
 * standin.server.wsport (room WebSocket, 0 = any free port), standin.aes.key (shared AES key).
 */
public final class StandInBackend {

    public static final String PORT_PROPERTY = "standin.server.port";
    public static final String WS_PORT_PROPERTY = "standin.server.wsport";
    public static final String KEY_PROPERTY = "standin.aes.key";
    public static final String DEFAULT_KEY = "standin-aes-key0";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Where the uploads (the Qiniu stand-in's bucket) are served, by key. */
    private static final String FILES = "/files/";

    private static HttpServer http;
    private static RoomSocket socket;
    private static Store store;
    private static Api api;

    private StandInBackend() {
    }

    /** Starts both servers on loopback with a fresh state; a second call keeps the running ones. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            store = new Store();
            socket = new RoomSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger(WS_PORT_PROPERTY, 0)), store);
            api = new Api(store, socket);
            socket.api = api;
            socket.startAndWait();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger(PORT_PROPERTY, 0)), 0);
            http.createContext("/", StandInBackend::handle);
            http.start();
            // uploads are fetched from the Qiniu stand-in's bucket through this server
            ((Map<String, Object>) store.clientConfig.get("accessKeys")).put("ACCESS_URL", httpUrl() + FILES);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            socket = null;
        }
    }

    /** The base the app's HOST_URL preference takes, e.g. http://127.0.0.1:40123 */
    public static String httpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The room socket address the app's IM_URL preference takes. */
    public static String wsUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/";
    }

    /** The last SMS code the server generated for a phone ("countryCode-number"), or null. */
    public static String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Gives a user the official (patrol) role (3) and authority, which no request can grant. */
    public static void grantOfficial(long uid) {
        synchronized (store) {
            store.users.get(uid).put("userRoles", java.util.List.of(3));
            store.users.get(uid).put("officialAuthority", java.util.List.of(1, 2, 3, 4, 5, 6));
        }
    }

    /** Makes a user an official recharge agent (role 4), which no request can do. */
    public static void grantAgent(long uid) {
        synchronized (store) {
            store.users.get(uid).put("userRoles", java.util.List.of(4));
        }
    }

    /** An operator asks for the user's client logs of the last days (the app uploads them when it next asks). */
    public static void requestLogs(long uid, int days) {
        synchronized (store) {
            store.addRecord("logRequest", Store.map("uid", uid, "logDay", days));
        }
    }

    /** A reviewer passes the user's avatar (userAvatarState 1), which no request can do. */
    public static void passAvatarReview(long uid) {
        synchronized (store) {
            store.users.get(uid).put("userAvatarState", 1);
        }
    }

    /** An operator publishes a notice banner for a place (showType; 0: the main screen's pop-up); skipType 2 a room, 3 a web page. */
    public static void publishBanner(int showType, String pic, int skipType, String skipUri) {
        synchronized (store) {
            store.addRecord("banner", Store.map("showType", showType, "bannerPic", pic, "skipType", skipType, "skipUri", skipUri));
        }
    }

    /** An operator publishes a room banner (an activity shown over every room, /activity/query type 2); skipType 3 a web page. */
    public static void publishRoomBanner(String name, String pic, int skipType, String skipUrl) {
        synchronized (store) {
            store.addRecord("roomBanner", Store.map("type", 2, "actName", name, "alertWinPic", pic, "skipType", skipType, "skipUrl", skipUrl));
        }
    }

    /** An operator publishes an activity on the rooms of a type (/room/getAction): actionType 1 opens its page, another its web dialog. */
    public static void publishRoomAction(int roomType, int actionType, String url) {
        synchronized (store) {
            store.addRecord("roomAction", Store.map("type", roomType, "actionType", actionType, "iconUrl", "", "url", url));
        }
    }

    /** An operator publishes this week's event of a day (1 Monday ... 7 Sunday) for the discover page's week. */
    public static void publishDailyActivity(int day, String picUrl, String actUrl) {
        synchronized (store) {
            store.addRecord("dailyActivity", Store.map("day", day, "picUrl", picUrl, "actUrl", actUrl));
        }
    }

    /** An operator sets a room level's reward of a type (typeName its name): a power, or a decoration the room can wear. */
    public static void addRoomLevelReward(int level, int type, String typeName, boolean decoration, String picture) {
        synchronized (store) {
            store.addRecord("roomLevelReward", Store.map("level", level, "type", type, "typeName", typeName,
                    "decoration", decoration, "picture", picture));
        }
    }

    /** An operator offers a game or tool in the rooms' games (gameMark 10 mining, 101 lucky bags; type 1 the games, 2 the tools), to every room and level. */
    public static void addRoomGame(int gameMark, int type, String title) {
        synchronized (store) {
            store.addRecord("roomGame", Store.map("status", 1, "gameMark", gameMark, "type", type, "titleA", title, "titleB", title,
                    "titleC", title, "imgUrl", "", "statusUrl", "", "visibleScope", 0, "requireLevel", 0));
        }
    }

    /** An operator sets a reward (num of a gift) for an invitee's recharge of the amount. */
    public static void addInvitationReward(int rechargeAmount, long giftId, int num) {
        synchronized (store) {
            store.addRecord("invitationReward", Store.map("rechargeAmount", rechargeAmount, "giftId", giftId, "num", num));
        }
    }

    /** An event of the server grants the user a medal (worn in no pit yet), which no request can do. */
    public static void grantMedal(long uid, long medalId, String name) {
        synchronized (store) {
            store.addRecord("medal", Store.map("uid", uid, "medalId", medalId, "name", name, "pit", 0));
        }
    }

    /** The server makes two users a couple (as a CP gift's acceptance does), which no request here can do. */
    public static void makeCouple(long uid, long partner) {
        synchronized (store) {
            store.addRecord("cp", Store.map("uid", uid, "partner", partner));
        }
    }

    /** An operator publishes a release of the app (force: the older ones must update). */
    public static void publishRelease(String version, boolean force, String downloadUrl) {
        synchronized (store) {
            store.addRecord("release", Store.map("version", version, "status", force ? 2 : 1, "downloadUrl", downloadUrl));
        }
    }

    /** What the server kept of the requests to a path it only keeps (feedback, reports, logs), oldest first. */
    public static java.util.List<java.util.Map<String, Object>> kept(String path) {
        synchronized (store) {
            return store.records("kept").stream().filter(k -> path.equals(k.get("path")))
                    .<java.util.Map<String, Object>>map(java.util.HashMap::new)
                    .collect(java.util.stream.Collectors.toList());
        }
    }

    static String key() {
        return System.getProperty(KEY_PROPERTY, DEFAULT_KEY);
    }

    static String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key().getBytes(StandardCharsets.UTF_8), 16), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            byte[] data = Base64.getDecoder().decode(text.trim().replace(' ', '+'));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(400, "bad ed");
        }
    }

    static Map<String, String> parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return into;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return into;
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        if (ex.getRequestURI().getPath().startsWith(FILES)) {
            byte[] file = com.qiniu.android.storage.UploadManager.stored(ex.getRequestURI().getPath().substring(FILES.length()));
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (file != null) {
                    os.write(file);
                }
            }
            return;
        }
        boolean encrypted = false;
        Object out;
        try {
            Map<String, String> raw = parseQuery(ex.getRequestURI().getRawQuery(), new LinkedHashMap<>());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), raw);
            }
            Map<String, String> params = new HashMap<>(raw);
            if (raw.containsKey("ed")) {
                encrypted = true;
                params.remove("ed");
                parseQuery(crypt(Cipher.DECRYPT_MODE, raw.get("ed")), params);
            }
            String path = ex.getRequestURI().getPath();
            out = envelope(200, "success", api.call(path.length() > 1 && path.endsWith("/")
                    ? path.substring(0, path.length() - 1) : path, params));
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            out = envelope(500, String.valueOf(e), null);
        }
        String json = GSON.toJson(out);
        if (encrypted) {
            JsonObject ed = new JsonObject();
            ed.addProperty("ed", crypt(Cipher.ENCRYPT_MODE, json));
            json = ed.toString();
        }
        try {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        // the room IM endpoints' beans (IMReportResult) read the same answer as errno/errmsg
        m.put("errno", code == 200 ? 0 : code);
        m.put("errmsg", message);
        return m;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** An error answer: the code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
