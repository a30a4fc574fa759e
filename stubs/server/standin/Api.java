package server.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.standin.StandInBackend.ApiError;

import static server.standin.Store.map;

/**
 * The route table (path to handler) of the backend stand-in, and the account, user and follow
 * families. The room, economy and other families register themselves from their own classes.
 */
final class Api {

    interface Route {
        Object handle(Req r);
    }

    /** The parameters the app adds to every request (CommonParamUtil); never stored on a profile. */
    static final Set<String> COMMON = new HashSet<>(Arrays.asList("os", "osVersion", "app", "ispType",
            "netType", "model", "appVersion", "appCode", "language", "deviceId", "isSimulator",
            "simulatorName", "systemLanguage", "channel", "simCountry", "imei", "ticket", "uid",
            "Cache-Control", "t", "sn"));

    final Store st;
    final RoomSocket socket;
    private final Map<String, Route> routes = new HashMap<>();

    Api(Store st, RoomSocket socket) {
        this.st = st;
        this.socket = socket;
        accounts();
        users();
        follows();
        Rooms.register(this);
        Economy.register(this);
        Others.register(this);
    }

    /** Registers one handler under each of the space-separated paths. */
    void on(String paths, Route route) {
        for (String p : paths.trim().split("\\s+")) {
            routes.put(p, route);
        }
    }

    Object call(String path, Map<String, String> params) {
        synchronized (st) {
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(404, "no such api: " + path);
            }
            return route.handle(new Req(this, params));
        }
    }

    /** One request's parameters, with lookups that accept the names the app's callers use. */
    static final class Req {
        final Api api;
        final Store st;
        final Map<String, String> p;

        Req(Api api, Map<String, String> p) {
            this.api = api;
            this.st = api.st;
            this.p = p;
        }

        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }

        long l(String... keys) {
            String v = s(keys);
            try {
                return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "not a number: " + v);
            }
        }

        int i(String... keys) {
            return (int) l(keys);
        }

        String need(String... keys) {
            String v = s(keys);
            if (v.isEmpty()) {
                throw new ApiError(400, keys[0] + " is required");
            }
            return v;
        }

        /** The caller: the user of the ticket sent, or without a ticket the uid sent. */
        long me() {
            String ticket = s("ticket");
            if (!ticket.isEmpty()) {
                Long uid = st.tickets.get(ticket);
                if (uid == null) {
                    throw new ApiError(401, "ticket invalid, please log in again");
                }
                return uid;
            }
            long uid = l("uid");
            if (uid != 0 && st.users.containsKey(uid)) {
                return uid;
            }
            throw new ApiError(401, "please log in");
        }

        /** The user the request is about (first of the given keys), else the caller. */
        long target(String... keys) {
            long uid = l(keys);
            return uid != 0 ? uid : me();
        }

        Map<String, Object> user(long uid) {
            Map<String, Object> u = st.users.get(uid);
            if (u == null) {
                throw new ApiError(404, "user not found");
            }
            return u;
        }

        /** One page of a list: pageNum or pageNo from 1, pageSize (20 unless sent). */
        <T> List<T> page(List<T> list) {
            int size = p.containsKey("pageSize") ? Math.max(1, i("pageSize")) : 20;
            int num = Math.max(1, i("pageNum", "pageNo", "page"));
            int from = Math.min(list.size(), (num - 1) * size);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }
    }

    private Map<String, Object> account(long uid) {
        Map<String, Object> u = st.users.get(uid);
        if (Boolean.TRUE.equals(u.get("banned"))) {
            // the ban as the app's dialog reads it (ForbidInfo): time left in ms, 0 for a ban without end
            throw new ApiError(10019, StandInBackend.GSON.toJson(map("msg", "this account is banned", "time", 0)));
        }
        String token = st.token();
        st.tokens.put(token, uid);
        return map("uid", uid, "access_token", token, "token_type", "bearer", "refresh_token", st.token(),
                "expires_in", "2592000", "scope", "read write", "jti", st.token(), "netEaseToken", st.token(),
                "newRegisterTip", Boolean.TRUE.equals(u.get("isNewRegister")) ? "1" : "");
    }

    private void checkCode(Req r, String phone, String... codeKeys) {
        String code = r.s(codeKeys);
        if (code.isEmpty() || !code.equals(st.smsCodes.get(phone))) {
            throw new ApiError(400, "verification code is wrong");
        }
        st.smsCodes.remove(phone);
    }

    /**
     * Passwords are kept as the DES text the login and register screens send (DESUtils: key from
     * app.des.key); the password screens that send plain text get it encrypted the same way.
     */
    static String des(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(System.getProperty("app.des.key", "appDesK1")
                    .getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ApiError(400, "bad password");
        }
    }

    /** Firebase phone sign-in is a stand-in: its id token counts as proof; else the server's code. */
    private void checkPhoneProof(Req r, String phone) {
        if (r.s("idToken").isEmpty()) {
            checkCode(r, phone, "smsCode", "code");
        }
    }

    private Map<String, Object> phoneLogin(String phone) {
        Long uid = st.phones.get(phone);
        return account(uid != null ? uid : (Long) st.newUser(phone).get("uid"));
    }

    private Map<String, Object> register(Req r, String phone) {
        if (st.phones.containsKey(phone)) {
            throw new ApiError(400, "this phone number is already registered");
        }
        Map<String, Object> u = st.newUser(phone);
        st.passwords.put((Long) u.get("uid"), r.need("pwd"));
        return account((Long) u.get("uid"));
    }

    private void accounts() {
        on("/acc/sms /user/getSendSms", r -> {
            String code = st.smsCode();
            st.smsCodes.put(r.need("phone"), code);
            return null;
        });
        on("/acc/sms/checkLimit /acc/smsState/upload /user/turingShield", r -> null);
        on("/user/confirm", r -> {
            String phone = r.need("phone");
            if (!r.s("smsCode").equals(st.smsCodes.get(phone))) {
                throw new ApiError(400, "verification code is wrong");
            }
            return null;
        });
        on("/client/getSmsCountry", r -> {
            List<Object> codes = new ArrayList<>();
            for (Map<String, Object> c : st.countries) {
                codes.add(c.get("countryCode"));
            }
            return map("smsCountryList", codes);
        });
        on("/acc/phone/register", r -> {
            String phone = r.need("phone");
            checkCode(r, phone, "smsCode");
            return register(r, phone);
        });
        on("/acc/auth/register", r -> {
            String phone = r.need("phone");
            checkPhoneProof(r, phone);
            return register(r, phone);
        });
        on("/acc/phone/login /acc/phone/auth/login", r -> {
            String phone = r.need("phone");
            checkCode(r, phone, "smsCode");
            return phoneLogin(phone);
        });
        on("/acc/auth/check/login", r -> {
            String phone = r.need("phone");
            checkPhoneProof(r, phone);
            return phoneLogin(phone);
        });
        on("/oauth/token /oauth/gimmeId/token", r -> {
            Long uid = null;
            if (!r.s("gimmeId").isEmpty()) {
                for (Map<String, Object> u : st.users.values()) {
                    if (String.valueOf(u.get("erbanNo")).equals(r.s("gimmeId"))) {
                        uid = (Long) u.get("uid");
                    }
                }
            } else {
                uid = st.phones.get(r.s("phone"));
            }
            if (uid == null || !r.s("password").equals(st.passwords.get(uid))) {
                throw new ApiError(400, "account or password is wrong");
            }
            return account(uid);
        });
        on("/acc/third/login", r -> {
            String key = r.need("type") + ":" + r.need("unionid");
            r.need("access_token");
            Long uid = st.thirdIds.get(key);
            if (uid == null) {
                uid = (Long) st.newUser(null).get("uid");
                st.thirdIds.put(key, uid);
            }
            return account(uid);
        });
        on("/oauth/ticket", r -> {
            Long uid = st.tokens.get(r.s("access_token"));
            if (uid == null) {
                throw new ApiError(401, "access token invalid");
            }
            String ticket = st.token();
            st.tickets.put(ticket, uid);
            return map("issue_type", r.s("issue_type"), "tickets", List.of(map("ticket", ticket, "expires_in", "3600")));
        });
        on("/acc/logout", r -> {
            Long uid = st.tokens.remove(r.s("access_token"));
            if (uid != null) {
                st.tickets.values().removeIf(uid::equals);
            }
            return null;
        });
        on("/acc/auth/pwd/reset", r -> {
            String phone = r.need("phone");
            Long uid = st.phones.get(phone);
            if (uid == null) {
                throw new ApiError(404, "this phone number is not registered");
            }
            checkPhoneProof(r, phone);
            st.passwords.put(uid, r.need("pwd"));
            return null;
        });
        on("/user/phone/auth/setPwd", r -> {
            long uid = r.me();
            String phone = r.need("phone");
            checkPhoneProof(r, phone);
            if (!r.s("confirmPwd").isEmpty() && !r.s("confirmPwd").equals(r.s("pwd"))) {
                throw new ApiError(400, "the two passwords differ");
            }
            st.passwords.put(uid, des(r.need("pwd")));
            return null;
        });
        on("/user/phone/auth/replace", r -> {
            long uid = r.me();
            String phone = r.need("phone");
            checkPhoneProof(r, phone);
            Long other = st.phones.get(phone);
            if (other != null && other != uid) {
                throw new ApiError(400, "this phone number is bound to another account");
            }
            st.phones.values().removeIf(x -> x == uid);
            st.phones.put(phone, uid);
            r.user(uid).put("phone", phone);
            return null;
        });
        on("/user/checkPwd", r -> st.passwords.containsKey(r.me()));
        // 1: no phone bound yet, 2: no password yet, 3: a password is set
        on("/user/v2/checkPwd", r -> {
            long uid = r.me();
            return map("isSetPwd", String.valueOf(r.user(uid).get("phone")).isEmpty() ? 1 : st.passwords.containsKey(uid) ? 3 : 2);
        });
        on("/user/isBindPhone", r -> {
            if (String.valueOf(r.user(r.me()).get("phone")).isEmpty()) {
                throw new ApiError(400, "please bind a phone number first");
            }
            return true;
        });
        on("/user/bind/status", r -> {
            long uid = r.me();
            Map<String, Object> u = r.user(uid);
            Set<String> types = new HashSet<>();
            for (Map.Entry<String, Long> e : st.thirdIds.entrySet()) {
                if (e.getValue() == uid) {
                    types.add(e.getKey().split(":")[0]);
                }
            }
            String phone = String.valueOf(u.get("phone"));
            return map("bindPhone", !phone.isEmpty(), "bindGoogle", types.contains("1"), "bindFaceBook", types.contains("2"),
                    "bindApple", false, "phone", phone, "country", u.get("region"), "googleName", u.get("googleName"));
        });
        // operateType 1 binds the third-party account (thirdType 1 Google, 2 Facebook); else unbinds that type
        on("/user/third/bind", r -> {
            long uid = r.me();
            String type = r.need("thirdType");
            if ("1".equals(r.s("operateType"))) {
                String key = type + ":" + r.need("unionid");
                Long other = st.thirdIds.get(key);
                if (other != null && other != uid) {
                    throw new ApiError(400, "this account is bound to another user");
                }
                st.thirdIds.put(key, uid);
                if ("1".equals(type)) {
                    r.user(uid).put("googleName", r.s("tokenSecret"));
                }
            } else {
                st.thirdIds.entrySet().removeIf(e -> e.getValue() == uid && e.getKey().startsWith(type + ":"));
            }
            return null;
        });
        on("/banned/checkBanned", r -> r.user(r.target("queryUid")).get("banned"));
    }

    private static final Set<String> NUMERIC = new HashSet<>(Arrays.asList("gender", "birth", "height",
            "voiceDura", "callPrice", "age", "countryId"));

    private void users() {
        on("/user/v3/get /user/get", r -> {
            long me = r.s("ticket").isEmpty() ? 0 : r.me();
            long uid = r.target("queryUid", "targetUid", "uid");
            Map<String, Object> v = st.userView(uid, me);
            if (v == null) {
                throw new ApiError(404, "user not found");
            }
            return v;
        });
        on("/user/get/by/id", r -> {
            for (Map<String, Object> u : st.users.values()) {
                if (String.valueOf(u.get("erbanNo")).equals(r.need("erbanNo"))) {
                    return st.userView((Long) u.get("uid"), 0);
                }
            }
            throw new ApiError(404, "user not found");
        });
        on("/user/get/users/byErban /search/user", r -> {
            String key = r.s("erbanNo", "key", "searchText");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> u : st.users.values()) {
                if (!key.isEmpty() && (String.valueOf(u.get("erbanNo")).equals(key)
                        || String.valueOf(u.get("nick")).contains(key))) {
                    // a search result is a HomeRoom: the user with the state of his own room
                    Map<String, Object> v = st.userView((Long) u.get("uid"), 0);
                    Store.Room own = st.rooms.get((Long) u.get("uid"));
                    v.putAll(own == null ? map("roomId", 0L) : st.roomView(own, 0));
                    if (v.get("countryInfo") instanceof Map) {
                        v.put("countryDTO", v.get("countryInfo"));
                        v.put("countryInfo", List.of(v.get("countryInfo")));
                    }
                    found.add(v);
                }
            }
            return found;
        });
        on("/user/update", r -> {
            long uid = r.me();
            Map<String, Object> u = r.user(uid);
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (COMMON.contains(e.getKey())) {
                    continue;
                }
                boolean number = e.getValue().matches("-?\\d+");
                u.put(NUMERIC.contains(e.getKey()) && !number ? e.getKey() + "Str" : e.getKey(),
                        NUMERIC.contains(e.getKey()) && number ? (Object) Long.parseLong(e.getValue()) : e.getValue());
                if ("birth".equals(e.getKey()) && e.getValue().matches("\\d{4}-\\d{2}-\\d{2}")) {
                    u.put("birth", java.time.LocalDate.parse(e.getValue())
                            .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
                if ("countryId".equals(e.getKey())) {
                    for (Map<String, Object> c : st.countries) {
                        if (String.valueOf(c.get("countryId")).equals(e.getValue())) {
                            u.put("countryInfo", c);
                            u.put("region", c.get("countryName"));
                        }
                    }
                }
            }
            u.put("isNewRegister", false);
            return st.userView(uid, uid);
        });
        on("/user/avatar/list", r -> {
            Map<String, Object> u = r.user(r.target("targetUid", "queryUid"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : avatars(u)) {
                Map<String, Object> v = new java.util.LinkedHashMap<>(a);
                v.put("status", a.get("avatar").equals(u.get("avatar")) ? 1 : 0);
                v.put("isCover", a.get("avatar").equals(u.get("roomCover")) ? 1 : 0);
                list.add(v);
            }
            return list;
        });
        on("/user/avatar/upload", r -> {
            Map<String, Object> u = r.user(r.me());
            u.put("avatar", r.need("avatar"));
            avatars(u).add(map("id", st.nextId(), "avatar", u.get("avatar")));
            return null;
        });
        on("/user/avatar/delete", r -> {
            List<String> ids = Arrays.asList(r.s("ids").split(","));
            return avatars(r.user(r.me())).removeIf(a -> ids.contains(String.valueOf(a.get("id"))));
        });
        for (String[] pick : new String[][]{{"/user/avatar/select", "avatar"}, {"/user/cover/select", "roomCover"}}) {
            on(pick[0], r -> {
                Map<String, Object> u = r.user(r.me());
                for (Map<String, Object> a : avatars(u)) {
                    if (String.valueOf(a.get("id")).equals(r.s("id"))) {
                        return u.put(pick[1], a.get("avatar"));
                    }
                }
                throw new ApiError(404, "avatar not found");
            });
        }
        on("/user/pwd/modify", r -> {
            long uid = r.me();
            if (st.passwords.containsKey(uid) && !st.passwords.get(uid).equals(des(r.s("oldPwd")))) {
                throw new ApiError(400, "the old password is wrong");
            }
            if (!r.s("confirmPwd").isEmpty() && !r.s("confirmPwd").equals(r.s("password"))) {
                throw new ApiError(400, "the two passwords differ");
            }
            st.passwords.put(uid, des(r.need("password")));
            return null;
        });
        // a four-digit code that the server renews each minute; time: the seconds it still holds
        on("/user/securityCode/get", r -> {
            Map<String, Object> u = r.user(r.me());
            long now = System.currentTimeMillis();
            if (!u.containsKey("securityCode") || (Long) u.get("securityCodeEnd") <= now) {
                u.put("securityCode", st.smsCode().substring(2));
                u.put("securityCodeEnd", now + 60_000);
            }
            return map("code", u.get("securityCode"), "time", ((Long) u.get("securityCodeEnd") - now + 999) / 1000);
        });
        on("/user/language/list", r -> List.of(map("language", "en", "name", "English"), map("language", "ar", "name", "Arabic")));
        on("/user/language/update", r -> ((Map<String, Object>) r.user(r.me()).computeIfAbsent("language", k -> map()))
                .put("2".equals(r.s("type")) ? "secondLanguage" : "firstLanguage", r.s("updateLanguage")));
        on("/user/update/current/language", r -> {
            r.user(r.me()).put("currentLanguage", r.s("updateLanguage"));
            return null;
        });
        on("/photo/upload", r -> {
            Map<String, Object> photo = map("pid", st.nextId(), "photoUrl", r.need("photoStr", "photoUrl", "url"));
            photos(r.user(r.me())).add(photo);
            return photo;
        });
        on("/photo/delPhoto", r -> photos(r.user(r.me())).removeIf(p -> String.valueOf(p.get("pid")).equals(r.need("pid"))));
        on("/photo/replace", r -> {
            for (Map<String, Object> p : photos(r.user(r.me()))) {
                if (String.valueOf(p.get("pid")).equals(r.need("pid"))) {
                    p.put("photoUrl", r.need("photoStr", "photoUrl", "url"));
                    return p;
                }
            }
            throw new ApiError(404, "photo not found");
        });
        on("/photo/update/sort", r -> {
            List<Map<String, Object>> list = photos(r.user(r.me()));
            List<String> order = Arrays.asList(r.need("pids", "photoIds", "sort").split(","));
            list.sort((a, b) -> Integer.compare(order.indexOf(String.valueOf(a.get("pid"))),
                    order.indexOf(String.valueOf(b.get("pid")))));
            return list;
        });
        on("/user/setting/v1/save", r -> {
            Map<String, Object> settings = settings(r.user(r.me()));
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!COMMON.contains(e.getKey())) {
                    settings.put(e.getKey(), e.getValue());
                }
            }
            return settings;
        });
        on("/user/setting/v1/get", r -> settings(r.user(r.me())));
        on("/user/isNew", r -> System.currentTimeMillis() - (Long) r.user(r.me()).get("createTime") < 7L * 86_400_000);
        on("/user/resetAvatar", r -> {
            official(r);
            r.user(r.l("resetUid", "targetUid", "queryUid", "tgUid")).put("avatar", "");
            return null;
        });
        on("/user/resetCover", r -> {
            official(r);
            // the cover of the user's room (its avatar, as RoomInfo reads it)
            Rooms.room(r).info.put("avatar", "");
            return null;
        });
    }

    /** Official patrol actions need the caller's official authority (StandInBackend.grantOfficial grants it). */
    void official(Req r) {
        Object roles = r.user(r.me()).get("officialAuthority");
        if (!(roles instanceof List) || ((List<?>) roles).isEmpty()) {
            throw new ApiError(403, "no official authority");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> photos(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.get("privatePhoto");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> avatars(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.computeIfAbsent("avatarList", k -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(Map<String, Object> u) {
        return (Map<String, Object>) u.computeIfAbsent("settings", k -> map());
    }

    List<Object> views(Iterable<Long> uids, long viewer) {
        List<Object> list = new ArrayList<>();
        for (long uid : uids) {
            Map<String, Object> v = st.userView(uid, viewer);
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }

    private List<Long> friends(long uid) {
        List<Long> list = new ArrayList<>();
        for (long f : st.set(st.following, uid)) {
            if (st.follows(f, uid)) {
                list.add(f);
            }
        }
        return list;
    }

    private void follows() {
        on("/fans/like", r -> {
            long me = r.me();
            long target = r.l("likedUid", "passiveUid", "tgUid");
            r.user(target);
            if (target == me) {
                throw new ApiError(400, "you cannot follow yourself");
            }
            if ("2".equals(r.s("type"))) {
                st.set(st.following, me).remove(target);
            } else {
                st.set(st.following, me).add(target);
            }
            return null;
        });
        on("/fans/islike", r -> st.follows(r.me(), r.l("isLikeUid", "likedUid")));
        on("/fans/following /fans/list", r -> {
            long me = r.me();
            return r.page(views(new ArrayList<>(st.set(st.following, r.target("queryUid", "tgUid"))), me));
        });
        on("/fans/fanslist", r -> {
            long me = r.me();
            return map("fansList", r.page(views(st.fansOf(r.target("queryUid", "tgUid")), me)));
        });
        on("/fans/attention/followers", r -> {
            long me = r.me();
            return r.page(views(st.fansOf(me), me));
        });
        on("/fans/attention/friends", r -> {
            long me = r.me();
            return r.page(views(friends(me), me));
        });
        on("/user/blacklist/add /user/blacklist/addByTime", r -> {
            long me = r.me();
            st.set(st.blacklist, me).add(r.l("tgUid", "targetUid"));
            st.set(st.following, me).remove(r.l("tgUid", "targetUid"));
            return null;
        });
        on("/user/blacklist/del", r -> st.set(st.blacklist, r.me()).remove(r.l("tgUid", "targetUid", "blacklistUid")));
        on("/user/blacklist/list", r -> {
            long me = r.me();
            List<Object> list = views(new ArrayList<>(st.set(st.blacklist, me)), me);
            for (Object o : list) {
                @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) o;
                v.put("blacklistUid", v.get("uid"));
                v.put("blackId", v.get("uid"));
            }
            return r.page(list);
        });
        on("/user/blacklist/state", r -> st.set(st.blacklist, r.me()).contains(r.l("tgUid", "targetUid")));
        on("/user/blacklist/checkBothSides /user/checkUserFansAndBlack /user/checkUserOperation", r -> {
            long me = r.me();
            long other = r.l("tgUid", "targetUid", "operationUid", "queryUid");
            boolean mine = st.set(st.blacklist, me).contains(other);
            boolean theirs = st.set(st.blacklist, other).contains(me);
            return map("checkBothSides", mine || theirs, "inBlacklist", mine, "inTgUserBlacklist", theirs,
                    "isFans", st.follows(other, me), "isLike", st.follows(me, other));
        });
    }
}
