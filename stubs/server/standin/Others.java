package server.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.standin.Api.Req;
import server.standin.StandInBackend.ApiError;
import server.standin.Store.Room;

import static server.standin.Store.map;

/**
 * Part of the backend stand-in (see StandInBackend). Client settings, logs and reports, 1v1 calls
 * and matching, daily rewards, invitations, anchor greetings, watch history, events and official
 * patrol.
 */
final class Others {

    private Others() {
    }

    /** Requests the server only keeps (logs, reports, feedback, shares, client checks). */
    private static final String KEPT = "/client/log/upload /client/security/saveInfo /room/enter/fail/report "
            + "/room/enter/fail/handle /room/no/face /room/kickIllegal /call/detail/submit /basicusers/v3/record "
            + "/user/report/save /room/black/report /feedback /usershare/save /inner/im/v1/heartbeat /room/recommend "
            + "/call/callbackInfo /call/rejectCallBack /laborUnion/center/join /activity/room/checkLimit";

    static List<Object> mine(Store st, String family, long uid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : st.records(family)) {
            if (m.get("uid").equals(uid)) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** The room events as the viewer sees them (ActInfo): subscribed or not, the count, the state by the clock. */
    static List<Object> acts(Store st, long viewer, boolean onlySubscribed) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Object> a : st.records("activity")) {
            List<Map<String, Object>> subs = new ArrayList<>();
            st.records("subscribe").stream().filter(x -> x.get("actId").equals(a.get("id"))).forEach(subs::add);
            boolean sub = subs.stream().anyMatch(x -> x.get("uid").equals(viewer));
            if (onlySubscribed && !sub) {
                continue;
            }
            Map<String, Object> v = new LinkedHashMap<>(st.userView((Long) a.get("uid"), viewer));
            v.putAll(a);
            long start = (Long) a.get("startStamp");
            long end = (Long) a.get("endStamp");
            v.putAll(map("actId", a.get("id"), "isSub", sub, "subCount", subs.size(), "isAdmin", a.get("uid").equals(viewer),
                    "status", now < start ? "4" : now < end ? "1" : "3", "startTime", String.valueOf(start), "endTime", String.valueOf(end),
                    "totalScore", 0, "country", "", "countryIcon", "", "hostCountry", ""));
            list.add(v);
        }
        return list;
    }

    static Map<String, Object> call(Store st, Req r) {
        for (Map<String, Object> c : st.records("call")) {
            if (c.get("id").equals(r.l("callId", "id"))) {
                return c;
            }
        }
        throw new ApiError(404, "call not found");
    }

    static long price(Store st, long uid) {
        long p = ((Number) st.users.get(uid).get("callPrice")).longValue();
        return p > 0 ? p : 60;
    }

    static void register(Api api) {
        Store st = api.st;
        for (String path : KEPT.split(" ")) {
            api.on(path, r -> {
                Map<String, Object> rec = new LinkedHashMap<>(r.p);
                rec.keySet().removeAll(Api.COMMON);
                rec.put("path", path);
                rec.put("uid", r.s("ticket").isEmpty() ? r.l("uid") : r.me());
                return st.addRecord("kept", rec);
            });
        }
        api.on("/client/init", r -> map("splashVo", null, "splashVoList", new ArrayList<>(), "faceJson", null));
        api.on("/client/configure", r -> st.clientConfig);
        api.on("/client/country", r -> st.countries);
        api.on("/client/get/loginindexconf /banner/list /activity/room/getBanner /room/getAction /fameGift/getFameGiftInfo "
                + "/activity/query /discovery/page/happyWeek /client/game/config /giftwall/fameWall", r -> new ArrayList<>());
        api.on("/theme/config", r -> map());
        api.on("/client/service/config", r -> st.clientConfig.get("serviceContacts"));
        api.on("/sensitiveWord/regex", r -> "");
        // no newer release is stored: getInfo offers no update (status 0), get reports the app's version as the latest (1)
        for (String[] v : new String[][]{{"/version/getInfo", "0"}, {"/version/get", "1"}}) {
            api.on(v[0], r -> map("id", 1, "os", r.s("os"), "version", r.s("appVersion"), "status", Integer.parseInt(v[1]),
                    "desc", "", "app", null, "downloadUrl", "", "createTime", 0L));
        }
        api.on("/room/getLevelUpTag", r -> map("isShow", false, "level", 0));
        api.on("/user/getQNToken /user/getTentToken", r -> map("token", st.token(), "uid", r.me()));
        api.on("/client/log/query", r -> null);
        api.on("/vip/user/get /guildRdm/getGuildInfo/v2 /call/liveBox /medal/details", r -> null);
        // full-service pushes (type 1): each gift sent worth 50 gold or more, newest first; "time": only later ones
        api.on("/discovery/page/push/list /discovery/page/push/latest", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : st.records("gift")) {
                long time = ((Number) g.get("createTime")).longValue();
                if (((Number) g.get("gold")).longValue() >= 50 && time > r.l("time")) {
                    Map<String, Object> from = st.users.get((Long) g.get("uid"));
                    Map<String, Object> to = st.users.get((Long) g.get("targetUid"));
                    Room room = st.rooms.get((Long) g.get("roomUid"));
                    list.add(0, map("type", 1, "uid1", g.get("uid"), "erbanNo1", from.get("erbanNo"), "nick1", from.get("nick"),
                            "avatar1", from.get("avatar"), "uid2", g.get("targetUid"), "erbanNo2", to.get("erbanNo"), "nick2", to.get("nick"),
                            "avatar2", to.get("avatar"), "giftId", g.get("giftId"), "giftName", g.get("giftName"), "icon", g.get("giftPic"),
                            "gold", g.get("gold"), "roomUid", g.get("roomUid"), "roomType", room == null ? 3 : room.info.get("type"), "time", time));
                }
            }
            return r.i("size") > 0 ? list.subList(0, Math.min(r.i("size"), list.size())) : r.page(list);
        });
        api.on("/user/get/newUserGiftCart", r -> map("giftList", new ArrayList<>(), "received", true));
        api.on("/barrage/getFreeBarrage", r -> {
            long me = r.me();
            String today = LocalDate.now().toString();
            long used = st.records("barrage").stream().filter(b -> b.get("uid").equals(me) && today.equals(b.get("day"))).count();
            return map("freeNum", Math.max(0, 3 - used), "num", Math.max(0, 3 - used));
        });
        // the live types the caller may open (solo video, audio, multi-guest video), each with the
        // caller's last room cover (else avatar) and channel 0 (Agora)
        api.on("/room/video/channel/list", r -> {
            long me = r.me();
            Room own = st.rooms.get(me);
            Object cover = own != null && own.info.get("avatar") != null ? own.info.get("avatar") : r.user(me).get("avatar");
            List<Object> list = new ArrayList<>();
            for (int type : new int[]{6, 3, 8}) {
                list.add(map("roomType", type, "videoChannel", 0, "avatar", cover));
            }
            return list;
        });
        api.on("/communication/launch/multi/invitation", r -> {
            long me = r.me();
            for (String t : r.s("targetUids", "targetUid").split(",")) {
                if (!t.isEmpty()) {
                    api.socket.sendTo(Long.parseLong(t), "multiInvitation", map("fromUid", me, "roomId", r.s("roomId")));
                }
            }
            return null;
        });

        // watch history (from room entries)
        api.on("/stat/watch/history/get", r -> {
            long me = r.me();
            Map<Long, Object> seen = new LinkedHashMap<>();
            for (Object o : mine(st, "watch", me)) {
                long roomUid = (Long) ((Map<?, ?>) o).get("roomUid");
                Map<String, Object> v = st.userView(roomUid, me);
                if (v != null && !seen.containsKey(roomUid)) {
                    v.put("livingRoom", st.roomView(st.rooms.get(roomUid), me));
                    v.put("isFollow", st.follows(me, roomUid));
                    seen.put(roomUid, v);
                }
            }
            return r.page(new ArrayList<>(seen.values()));
        });
        api.on("/stat/watch/history/clean", r -> {
            long me = r.me();
            return st.records("watch").removeIf(w -> w.get("uid").equals(me));
        });

        // daily check-in (mcoin goes to points) and the daily greeting draw
        api.on("/mcoin/v1/getCheckInMissions", r -> {
            long me = r.me();
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String day = LocalDate.now().plusDays(i - 6).toString();
                boolean done = st.records("checkIn").stream().anyMatch(c -> c.get("uid").equals(me) && day.equals(c.get("day")));
                // missionStatus 1: still to sign (the app's CheckInMissions.isSignIn)
                days.add(map("day", i + 1, "date", day, "mcoinNum", 10, "status", done ? 1 : 0, "isToday", i == 6,
                        "missionId", i + 1, "missionName", "Day " + (i + 1), "needDays", i + 1, "mcoinAmount", 10,
                        "completeDate", done ? day : "", "missionStatus", done ? 2 : 1));
            }
            // the missions pop up until today's check-in is claimed
            boolean today = st.records("checkIn").stream().anyMatch(c -> c.get("uid").equals(me) && LocalDate.now().toString().equals(c.get("day")));
            return map("mcoinNum", 10, "checkInMissions", today ? new ArrayList<>() : days);
        });
        api.on("/mcoin/v1/gainDailyMcoin", r -> {
            long me = r.me();
            String today = LocalDate.now().toString();
            if (st.records("checkIn").stream().anyMatch(c -> c.get("uid").equals(me) && today.equals(c.get("day")))) {
                throw new ApiError(400, "already checked in today");
            }
            Map<String, Object> u = r.user(me);
            u.put("integral", ((Number) u.get("integral")).longValue() + 10);
            return st.addRecord("checkIn", map("uid", me, "day", today, "mcoinNum", 10));
        });
        api.on("/call/loginGet", r -> {
            long me = r.me();
            Map<String, Object> u = r.user(me);
            String today = LocalDate.now().toString();
            // the first call of a day greets with the day's login reward (a call card, giftId 0); day counts from registration
            boolean greeted = st.records("loginGreet").stream().anyMatch(c -> c.get("uid").equals(me) && today.equals(c.get("day")));
            List<Object> list = new ArrayList<>();
            if (!greeted) {
                list.add(st.addRecord("loginGreet", map("uid", me, "day", today, "giftId", 0, "type", 1, "dayOrNum", 1)));
            }
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.Instant.ofEpochMilli((Long) u.get("createTime"))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
            return map("registerTime", u.get("createTime"), "list", list, "day", days + 1,
                    "isRecharge", st.records("bill").stream().anyMatch(b -> b.get("uid").equals(me) && b.get("type").equals(10)));
        });
        api.on("/call/loginDraw", r -> {
            long me = r.me();
            String today = LocalDate.now().toString();
            if (st.records("greetDraw").stream().anyMatch(c -> c.get("uid").equals(me) && today.equals(c.get("day")))) {
                throw new ApiError(400, "already drawn today");
            }
            Map<String, Object> g = st.gifts.get(st.randomInt(st.gifts.size()));
            Economy.packageOf(st, me).merge(((Number) g.get("giftId")).longValue(), 1L, Long::sum);
            st.addRecord("greetDraw", map("uid", me, "day", today, "giftId", g.get("giftId")));
            return map("gift", g, "list", List.of(g), "message", new ArrayList<>());
        });

        // 1v1 calls: the caller pays the callee's price per started minute; the callee earns it
        api.on("/call/price/list", r -> map("callPrice", price(st, r.target("targetUid", "queryUid")), "priceList", List.of(60, 120, 300)));
        api.on("/call/start", r -> {
            long me = r.me();
            long to = r.l("targetUid", "toUid");
            r.user(to);
            if (st.set(st.blacklist, to).contains(me) || st.set(st.blacklist, me).contains(to)) {
                throw new ApiError(403, "blacklisted");
            }
            if (st.gold(me) < price(st, to)) {
                throw new ApiError(2104, "not enough coins for a call");
            }
            Map<String, Object> call = st.addRecord("call", map("uid", me, "targetUid", to, "price", price(st, to),
                    "state", "calling", "startTime", System.currentTimeMillis()));
            api.socket.sendTo(to, "call", map("callId", call.get("id"), "event", "invite", "member", st.memberView(me, null)));
            return map("id", call.get("id"));
        });
        api.on("/call/accept /call/success", r -> {
            Map<String, Object> c = call(st, r);
            if (!c.get("targetUid").equals(r.me()) && !c.get("uid").equals(r.me())) {
                throw new ApiError(403, "not your call");
            }
            if ("calling".equals(c.get("state"))) {
                c.put("state", "accepted");
                c.put("acceptTime", System.currentTimeMillis());
                api.socket.sendTo((Long) c.get("uid"), "call", map("callId", c.get("id"), "event", "accept"));
            }
            return map("callId", c.get("id"), "callPrice", c.get("price"), "diamond", st.gold((Long) c.get("uid")));
        });
        api.on("/call/refuse", r -> {
            Map<String, Object> c = call(st, r);
            c.put("state", "refused");
            api.socket.sendTo((Long) c.get("uid"), "call", map("callId", c.get("id"), "event", "refuse"));
            return map("callId", c.get("id"));
        });
        api.on("/call/end", r -> {
            long me = r.me();
            Map<String, Object> c = call(st, r);
            long caller = (Long) c.get("uid");
            long callee = (Long) c.get("targetUid");
            long cost = 0;
            if ("accepted".equals(c.get("state"))) {
                long minutes = Math.max(1, (System.currentTimeMillis() - (Long) c.get("acceptTime") + 59_999) / 60_000);
                cost = Math.min(st.gold(caller), minutes * (Long) c.get("price"));
                st.book(caller, -cost, 0, 7, "video call");
                st.book(callee, 0, cost, 1, "video call income");
            } else if ("calling".equals(c.get("state"))) {
                c.put("missed", true);
            }
            c.put("state", "ended");
            c.put("cost", cost);
            api.socket.sendTo(me == caller ? callee : caller, "call", map("callId", c.get("id"), "event", "end"));
            return map("callId", c.get("id"), "total", cost, "diamond", st.gold(caller));
        });
        api.on("/call/getMissedCall", r -> {
            long me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : st.records("call")) {
                if (c.get("targetUid").equals(me) && (Boolean.TRUE.equals(c.get("missed")) || "refused".equals(c.get("state")))) {
                    Map<String, Object> v = st.userView((Long) c.get("uid"), me);
                    v.put("callId", c.get("id"));
                    v.put("callTime", c.get("startTime"));
                    // as the app's MissCallInfo reads it: the caller, the call's time, called back or not
                    v.putAll(map("callUid", c.get("uid"), "createTime", c.get("startTime"), "isCallback", Boolean.TRUE.equals(c.get("callback"))));
                    list.add(0, v);
                }
            }
            return r.page(list);
        });
        // the callee calls a missed caller back: the caller is asked (call notice type 23)
        api.on("/call/callbackInfo", r -> {
            long me = r.me();
            long caller = r.l("targetUid");
            for (Map<String, Object> c : st.records("call")) {
                if (c.get("targetUid").equals(me) && c.get("uid").equals(caller)) {
                    c.put("callback", true);
                }
            }
            api.socket.sendTo(caller, "call", map("type", 23, "matchUid", me, "avatar", r.user(me).get("avatar"),
                    "nick", r.user(me).get("nick")));
            return null;
        });
        api.on("/call/couponFreeCall", r -> map("freeCount", 0, "count", 0));
        api.on("/call/prepareMatch /call/matchPoolDetail", r -> {
            long me = r.me();
            List<Object> pool = mine(st, "matchPool", 0);
            return map("inMatch", st.records("matchPool").stream().anyMatch(m -> m.get("matchUid").equals(me)),
                    "total", st.records("matchPool").size(), "virtualTotal", st.records("matchPool").size(),
                    "callPrice", 60, "freeCount", 0, "diamond", st.gold(me), "waitList", pool);
        });
        api.on("/call/match", r -> {
            long me = r.me();
            for (Map<String, Object> m : st.records("matchPool")) {
                long other = (Long) m.get("matchUid");
                if (other != me) {
                    st.records("matchPool").remove(m);
                    Map<String, Object> call = st.addRecord("call", map("uid", me, "targetUid", other, "price", price(st, other),
                            "state", "calling", "startTime", System.currentTimeMillis()));
                    api.socket.sendTo(other, "call", map("callId", call.get("id"), "event", "match", "member", st.memberView(me, null)));
                    return map("matchUid", other, "callId", call.get("id"));
                }
            }
            if (st.records("matchPool").stream().noneMatch(m -> m.get("matchUid").equals(me))) {
                st.addRecord("matchPool", map("uid", 0L, "matchUid", me));
            }
            return map("matchUid", 0L, "callId", 0L);
        });
        api.on("/call/cancelMatch", r -> {
            long me = r.me();
            st.records("matchPool").removeIf(m -> m.get("matchUid").equals(me));
            return map("inMatch", false);
        });

        // invitations: a user's invitation code is his ID number
        api.on("/invitation/check/code", r -> {
            long me = r.me();
            String code = r.need("code");
            for (Map<String, Object> u : st.users.values()) {
                if (String.valueOf(u.get("erbanNo")).equals(code) && !u.get("uid").equals(me)) {
                    if (st.records("invite").stream().anyMatch(i -> i.get("invitee").equals(me))) {
                        throw new ApiError(400, "already invited");
                    }
                    return st.addRecord("invite", map("uid", u.get("uid"), "invitee", me));
                }
            }
            throw new ApiError(404, "invitation code not found");
        });
        api.on("/invitation/my/list /invitation/invitation/list", r -> {
            long me = r.me();
            List<Long> invitees = new ArrayList<>();
            for (Object o : mine(st, "invite", me)) {
                invitees.add((Long) ((Map<?, ?>) o).get("invitee"));
            }
            return r.page(api.views(invitees, me));
        });
        api.on("/invitation/rank/getRank", r -> {
            Map<Long, Long> counts = new LinkedHashMap<>();
            for (Map<String, Object> i : st.records("invite")) {
                counts.merge((Long) i.get("uid"), 1L, Long::sum);
            }
            return r.page(Rooms.rank(st, counts));
        });
        api.on("/invitation/description", r -> map("code", String.valueOf(r.user(r.me()).get("erbanNo"))));
        api.on("/invitation/bonus/list /invitation/bonus/listV2 /invitation/coupons/list", r -> r.page(new ArrayList<>()));

        // anchor greetings
        api.on("/anchor/auto/message/get", r -> map("status", r.user(r.me()).getOrDefault("autoGreet", 0),
                "list", mine(st, "greet", r.me())));
        api.on("/anchor/auto/message/save", r -> st.addRecord("greet", map("uid", r.me(), "content", r.need("content", "message"))));
        api.on("/anchor/auto/message/status", r -> r.user(r.me()).put("autoGreet", r.i("status")));
        api.on("/anchor/auto/random/message", r -> {
            List<Object> list = mine(st, "greet", r.me());
            return list.isEmpty() ? null : list.get(st.randomInt(list.size()));
        });
        api.on("/anchor/auto/message/user", r -> {
            long me = r.me();
            List<Long> fans = st.fansOf(me);
            return api.views(fans.subList(0, Math.min(fans.size(), Math.max(1, r.i("size")))), me);
        });
        api.on("/anchor/auto/message/sendSuccess", r -> st.addRecord("greetSent", map("uid", r.me(), "size", r.i("size"))));

        // medals and couples: none are granted by this server
        api.on("/medal/list /medal/have/list /user/cp/my", r -> new ArrayList<>());
        api.on("/medal/wear /medal/wear/v2", r -> new ArrayList<>());
        api.on("/user/cp/del", r -> null);

        // room events: created on the events H5 page (its call is /activity/room/create), subscribed in the app
        api.on("/activity/room/create", r -> {
            long me = r.me();
            Room room = st.rooms.get(me);
            if (room == null) {
                throw new ApiError(400, "open your room first");
            }
            long start = r.l("startStamp", "startTime");
            return st.addRecord("activity", map("uid", me, "roomUid", me, "title", r.need("title"), "desc", r.s("desc"),
                    "banner", r.s("banner"), "startStamp", start, "endStamp", start + Math.max(1, r.l("time")) * 3_600_000L,
                    "time", Math.max(1, r.l("time")), "type", r.i("type")));
        });
        api.on("/activity/room/getList /activity/room/upcoming", r -> r.page(acts(st, r.me(), false)));
        api.on("/activity/room/myAct", r -> r.page(acts(st, r.me(), true)));
        // type 1 subscribes, 2 cancels
        api.on("/activity/room/subscribe", r -> {
            long me = r.me();
            long act = r.l("actId", "id", "activityId");
            if (st.records("activity").stream().noneMatch(a -> a.get("id").equals(act))) {
                throw new ApiError(404, "event not found");
            }
            st.records("subscribe").removeIf(x -> x.get("uid").equals(me) && x.get("actId").equals(act));
            return r.i("type") == 2 ? null : st.addRecord("subscribe", map("uid", me, "actId", act));
        });

        // PK guessing
        api.on("/room/pkQuiz/quiz", r -> {
            long me = r.me();
            Room room = Rooms.room(r);
            if (room.pk == null) {
                throw new ApiError(400, "no PK is running");
            }
            long gold = r.l("gold", "goldNum", "amount");
            Economy.spend(st, me, gold, 6, "PK guess");
            st.addRecord("quiz", map("uid", me, "pkId", room.pk.get("pkId"), "roomId", r.l("supportRoomId", "roomId"), "gold", gold));
            return map("list", mine(st, "quiz", me));
        });
        api.on("/room/pkQuiz/myQuiz", r -> map("list", mine(st, "quiz", r.me())));

        // official patrol (needs official authority)
        api.on("/official/app/warn", r -> {
            api.official(r);
            Room room = Rooms.room(r);
            api.socket.sendTo(room.roomId, "officialWarn", map("room_id", room.roomId));
            return null;
        });
        api.on("/official/app/kickAnchor /official/app/blockAnchor", r -> {
            api.official(r);
            Room room = Rooms.room(r);
            if (r.p.containsKey("day") || r.p.containsKey("hour")) {
                r.user(room.roomId).put("liveBanned", true);
            }
            Rooms.close(api, room);
            return null;
        });
        api.on("/official/app/block", r -> {
            api.official(r);
            long target = r.l("targetUid");
            r.user(target).put("banned", true);
            st.tickets.values().removeIf(u -> u == target);
            st.tokens.values().removeIf(u -> u == target);
            api.socket.sendTo(target, "kickoff", map("uid", target));
            return null;
        });
    }
}
