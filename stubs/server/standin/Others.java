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

    /** The running PK's guessing as a user of the room sees it (PkGuessingInfo): own and all bets on each side, the coins left. */
    static Map<String, Object> quiz(Store st, Room room, long me) {
        if (room.pk == null) {
            throw new ApiError(400, "no PK is running");
        }
        long[] sums = new long[4]; // own and all on this room, own and all on the other
        for (Map<String, Object> q : st.records("quiz")) {
            if (q.get("pkId").equals(room.pk.get("pkId"))) {
                int side = ((Number) q.get("roomId")).longValue() == room.roomId ? 0 : 2;
                sums[side + 1] += ((Number) q.get("gold")).longValue();
                sums[side] += q.get("uid").equals(me) ? ((Number) q.get("gold")).longValue() : 0;
            }
        }
        long end = (Long) room.pk.get("startTime") + 1000L * (Integer) room.pk.get("duration");
        return map("roomId", room.roomId, "otherRoomId", room.pk.get(room.roomId == (Long) room.pk.get("roomId") ? "otherRoomId" : "roomId"),
                "runningRecordId", room.pk.get("pkId"), "uid", me, "points", sums[0], "totalPoints", sums[1], "otherPoints", sums[2],
                "otherTotalPoints", sums[3], "remainingPoints", st.gold(me),
                "quizRemainingTime", Math.max(0, (end - System.currentTimeMillis()) / 1000));
    }

    /** The records an operator published for the type asked, each with its id under the name the app reads. */
    static List<Object> published(Store st, String family, int type, String idKey) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : st.records(family)) {
            if (a.get("type").equals(type)) {
                Map<String, Object> v = new LinkedHashMap<>(a);
                v.put(idKey, a.get("id"));
                list.add(v);
            }
        }
        return list;
    }

    static List<Object> mine(Store st, String family, long uid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : st.records(family)) {
            if (m.get("uid").equals(uid)) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** A user's medals as MedalBean reads them; worn: only those in a pit, by pit. */
    static List<Object> medals(Store st, long uid, boolean worn) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> m : st.records("medal")) {
            if (m.get("uid").equals(uid) && (!worn || (Integer) m.get("pit") > 0)) {
                own.add(m);
            }
        }
        own.sort((a, b) -> (Integer) a.get("pit") - (Integer) b.get("pit"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : own) {
            list.add(map("id", m.get("medalId"), "name", m.get("name"), "url", "https://files.standin.invalid/medal/" + m.get("medalId") + ".png",
                    "time", m.get("createTime"), "have", true, "pit", m.get("pit"), "type", (Integer) m.get("pit") > 0 ? 1 : 0));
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

    /** The call of the request: by its id, else the user's latest open call (with the other party the app names). */
    static Map<String, Object> call(Store st, Req r) {
        long id = r.l("callId", "id");
        long me = id == 0 ? r.me() : 0;
        long other = r.l("targetUid", "calledUid");
        List<Map<String, Object>> calls = st.records("call");
        for (int i = calls.size() - 1; i >= 0; i--) {
            Map<String, Object> c = calls.get(i);
            boolean mine = c.get("uid").equals(me) || c.get("targetUid").equals(me);
            boolean with = other == 0 || c.get("uid").equals(other) || c.get("targetUid").equals(other);
            if (id != 0 ? c.get("id").equals(id) : mine && with && !"ended".equals(c.get("state")) && !"refused".equals(c.get("state"))) {
                return c;
            }
        }
        throw new ApiError(404, "call not found");
    }

    /** A call notice to a user, as the app's VideoCallInfo: its type, the call's id, the other party as matchUid. */
    static void callNotice(Api api, long to, int type, Map<String, Object> call, long from) {
        Map<String, Object> u = api.st.users.get(from);
        api.socket.sendTo(to, "videoCallNotice", map("type", type, "id", call.get("id"), "matchUid", from, "nick", u.get("nick"),
                "avatar", u.get("avatar"), "gender", u.get("gender"), "price", call.get("price")));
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
                long sender = r.s("ticket").isEmpty() ? r.l("uid") : r.me();
                // a report's uid names whom it is about (the reporter is its reportUid); elsewhere the uid is the sender
                rec.put("uid", path.equals("/user/report/save") ? r.l("uid") : sender);
                return st.addRecord("kept", rec);
            });
        }
        api.on("/client/init", r -> map("splashVo", null, "splashVoList", new ArrayList<>(), "faceJson", null));
        api.on("/client/configure", r -> st.clientConfig);
        api.on("/client/country", r -> st.countries);
        // the banners an operator published for the place asked (StandInBackend.publishBanner), newest first
        api.on("/banner/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : st.records("banner")) {
                if (b.get("showType").equals(r.i("showType"))) {
                    list.add(0, b);
                }
            }
            return list;
        });
        api.on("/client/get/loginindexconf", r -> new ArrayList<>());
        // the room games and tools an operator set (StandInBackend.addRoomGame)
        api.on("/client/game/config", r -> map("gameConfigs", st.records("roomGame")));
        // the room activities' banners: those an operator published over the rooms (StandInBackend.publishRoomBanner), as BannerInfo
        api.on("/activity/room/getBanner", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : st.records("roomBanner")) {
                list.add(map("bannerPic", b.get("alertWinPic"), "skipType", b.get("skipType"), "skipUri", b.get("skipUrl")));
            }
            return r.page(list);
        });
        // the fame gifts: how many gifts of each gift type the catalog holds
        api.on("/fameGift/getFameGiftInfo", r -> {
            Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> g : st.gifts) {
                types.computeIfAbsent(g.get("giftType"), t -> map("giftId", g.get("giftId"), "giftType", t, "giftName", g.get("giftName"), "num", 0))
                        .merge("num", 1, (a, b) -> (Integer) a + (Integer) b);
            }
            return new ArrayList<>(types.values());
        });
        // this week's events (Monday first) an operator published (StandInBackend.publishDailyActivity): ended (3) before today,
        // running (1) today, not started (0) after; a day without one is to come (2)
        api.on("/discovery/page/happyWeek", r -> {
            int today = java.time.LocalDate.now().getDayOfWeek().getValue();
            List<Object> week = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                Map<String, Object> event = map("id", 0L, "type", 0, "status", 2, "picUrl", "", "actUrl", "");
                for (Map<String, Object> a : st.records("dailyActivity")) {
                    if (a.get("day").equals(day)) {
                        event = map("id", a.get("id"), "type", 0, "status", day < today ? 3 : day == today ? 1 : 0,
                                "picUrl", a.get("picUrl"), "actUrl", a.get("actUrl"));
                    }
                }
                week.add(event);
            }
            return week;
        });
        // the activities an operator published on rooms of the type asked (StandInBackend.publishRoomAction)
        api.on("/room/getAction", r -> published(st, "roomAction", r.i("type"), "actionId"));
        // the activities an operator published for the place asked (StandInBackend.publishRoomBanner; type 2: the room's banners)
        api.on("/activity/query", r -> published(st, "roomBanner", r.i("type"), "actId"));
        api.on("/theme/config", r -> map());
        api.on("/client/service/config", r -> st.clientConfig.get("serviceContacts"));
        api.on("/sensitiveWord/regex", r -> "");
        // with no other release published (StandInBackend.publishRelease), getInfo offers no update (status 0) and get reports
        // the app's version as the latest (1); a published one of another version is offered by both (getInfo: 1, or 2 when
        // forced; get: 2, or 3 when forced)
        for (String[] v : new String[][]{{"/version/getInfo", "0"}, {"/version/get", "1"}}) {
            api.on(v[0], r -> {
                List<Map<String, Object>> releases = st.records("release");
                Map<String, Object> last = releases.isEmpty() ? null : releases.get(releases.size() - 1);
                if (last != null && !last.get("version").equals(r.s("appVersion"))) {
                    return map("id", last.get("id"), "os", r.s("os"), "version", last.get("version"),
                            "status", Integer.parseInt(v[1]) + (Integer) last.get("status"),
                            "desc", "", "app", null, "downloadUrl", last.get("downloadUrl"), "createTime", last.get("createTime"));
                }
                return map("id", 1, "os", r.s("os"), "version", r.s("appVersion"), "status", Integer.parseInt(v[1]),
                        "desc", "", "app", null, "downloadUrl", "", "createTime", 0L);
            });
        }
        // the caller's own room reached a level above the one the tag last showed (shown once a level)
        api.on("/room/getLevelUpTag", r -> {
            long me = r.me();
            if (!st.rooms.containsKey(me)) {
                return map("isShow", false, "level", 0);
            }
            int level = (Integer) ((Map<?, ?>) api.call("/room/getInfo", Map.of("roomId", String.valueOf(me)))).get("roomLevel");
            boolean show = level > ((Number) r.user(me).getOrDefault("levelUpTagLevel", 0)).intValue();
            r.user(me).put("levelUpTagLevel", level);
            return map("isShow", show, "level", level);
        });
        api.on("/user/getQNToken /user/getTentToken", r -> map("token", st.token(), "uid", r.me()));
        // the newest log request an operator made for the caller (StandInBackend.requestLogs) that no upload answered yet
        api.on("/client/log/query", r -> {
            for (Object q : mine(st, "logRequest", r.me())) {
                String id = String.valueOf(((Map<?, ?>) q).get("id"));
                if (st.records("kept").stream().noneMatch(k -> "/client/log/upload".equals(k.get("path")) && id.equals(k.get("logId")))) {
                    return map("logId", ((Map<?, ?>) q).get("id"), "logDay", ((Map<?, ?>) q).get("logDay"));
                }
            }
            return null;
        });
        api.on("/vip/user/get /guildRdm/getGuildInfo/v2 /medal/details", r -> null);
        // the watch-time reward box: four boxes, each after its watch time (needTime, seconds); lv > 0 opens that box, paying its diamonds
        api.on("/call/liveBox", r -> {
            long me = r.me();
            long opened = st.records("liveBox").stream().filter(b -> b.get("uid").equals(me)).count();
            int lv = r.i("lv");
            long diamond = 0;
            if (lv > 0) {
                if (lv != opened + 1) {
                    throw new ApiError(400, "open the boxes in order");
                }
                diamond = lv * 10L;
                st.addRecord("liveBox", map("uid", me, "lv", lv, "roomId", r.l("roomId")));
                st.book(me, 0, diamond, 2, "reward box " + lv);
                opened++;
            }
            return map("needTime", List.of(60L, 180L, 300L, 600L), "noReceiveBox", opened < 4 ? opened + 1 : 0, "diamond", diamond);
        });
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
        // the new-user welfare card's ride (the mall's first car, for its days) goes into the caller's cars once;
        // a second claim answers 1456, which the card reads as already received
        api.on("/user/get/newUserGiftCart", r -> {
            long me = r.me();
            if (!st.records("newUserGift:" + me).isEmpty()) {
                throw new ApiError(1456, "already received");
            }
            Map<String, Object> car = st.mall.get("giftCar").get(0);
            Map<String, Object> own = Economy.own(st, "giftCar", car, me, ((Number) car.get("days")).longValue());
            st.addRecord("newUserGift:" + me, map("carId", own.get("id")));
            return map("giftList", List.of(own), "received", true);
        });
        api.on("/barrage/getFreeBarrage", r -> map("barrageNum", Rooms.freeBarrages(st, r.me())));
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
                    v.put("recordTime", ((Map<?, ?>) o).get("time"));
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
            callNotice(api, to, 1, call, me);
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
                callNotice(api, (Long) c.get("uid"), 5, c, (Long) c.get("targetUid"));
            }
            return map("callId", c.get("id"), "callPrice", c.get("price"), "diamond", st.gold((Long) c.get("uid")));
        });
        api.on("/call/refuse", r -> {
            Map<String, Object> c = call(st, r);
            c.put("state", "refused");
            callNotice(api, (Long) c.get("uid"), 7, c, (Long) c.get("targetUid"));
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
            callNotice(api, me == caller ? callee : caller, 2, c, me);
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
            api.socket.sendTo(caller, "videoCallNotice", map("type", 23, "matchUid", me, "avatar", r.user(me).get("avatar"),
                    "nick", r.user(me).get("nick")));
            return null;
        });
        api.on("/call/couponFreeCall", r -> map("freeCount", 0, "count", 0));
        // random match: anchors wait in the pool (prepareMatch); a caller's match takes the first one waiting
        Api.Route poolDetail = r -> {
            long me = r.me();
            List<Object> pool = mine(st, "matchPool", 0);
            // diamond: what a match costs (the call price of a minute of the anchor a match takes, the default one with none waiting)
            long price = st.records("matchPool").stream().map(m -> (Long) m.get("matchUid")).filter(u -> u != me).findFirst()
                    .map(u -> price(st, u)).orElse(60L);
            return map("inMatch", st.records("matchPool").stream().anyMatch(m -> m.get("matchUid").equals(me)),
                    "total", st.records("matchPool").size(), "virtualTotal", st.records("matchPool").size(),
                    "callPrice", price, "freeCount", 0, "diamond", price, "waitList", pool);
        };
        api.on("/call/matchPoolDetail", poolDetail);
        api.on("/call/prepareMatch", r -> {
            long me = r.me();
            if (st.records("matchPool").stream().noneMatch(m -> m.get("matchUid").equals(me))) {
                st.addRecord("matchPool", map("uid", 0L, "matchUid", me));
            }
            return poolDetail.handle(r);
        });
        api.on("/call/match", r -> {
            long me = r.me();
            for (Map<String, Object> m : st.records("matchPool")) {
                long other = (Long) m.get("matchUid");
                if (other != me) {
                    st.records("matchPool").remove(m);
                    Map<String, Object> call = st.addRecord("call", map("uid", me, "targetUid", other, "price", price(st, other),
                            "state", "calling", "startTime", System.currentTimeMillis()));
                    callNotice(api, other, 12, call, me); // the anchor's side of the match
                    return map("matchUid", other, "callId", call.get("id"));
                }
            }
            return null; // no anchor waiting: the caller keeps matching until the app's timeout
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
        api.on("/invitation/invitation/list", r -> {
            long me = r.me();
            List<Long> invitees = new ArrayList<>();
            for (Object o : mine(st, "invite", me)) {
                invitees.add((Long) ((Map<?, ?>) o).get("invitee"));
            }
            return r.page(api.views(invitees, me));
        });
        // my invitation page (InvitationInfo): my code and how many I invited; no bonus is paid here
        api.on("/invitation/my/list", r -> {
            long me = r.me();
            int invited = mine(st, "invite", me).size();
            return map("code", String.valueOf(r.user(me).get("erbanNo")), "number", invited, "numberTotal", invited,
                    "bonus", "0", "bonusTotal", "0", "awardList", new ArrayList<>());
        });
        // the inviters by invitees (InvitationListResult: me and rankList)
        api.on("/invitation/rank/getRank", r -> {
            Map<Long, Long> counts = new LinkedHashMap<>();
            for (Map<String, Object> i : st.records("invite")) {
                counts.merge((Long) i.get("uid"), 1L, Long::sum);
            }
            Map<String, Object> mine = st.userView(r.me(), 0);
            List<Object> ranks = Rooms.rank(st, counts);
            for (Object o : ranks) {
                Map<String, Object> v = (Map<String, Object>) o;
                v.put("rank", v.get("seqNo"));
                mine = v.get("uid").equals(r.me()) ? v : mine;
            }
            return map("me", mine, "rankList", r.page(ranks));
        });
        // the rewards an operator set for invitees' recharges (StandInBackend.addInvitationReward), one entry per recharge amount
        api.on("/invitation/description", r -> {
            Map<Object, Map<String, Object>> tiers = new java.util.TreeMap<>();
            for (Map<String, Object> w : st.records("invitationReward")) {
                Map<String, Object> tier = tiers.computeIfAbsent(w.get("rechargeAmount"), a -> map("rechargeAmount", a, "awardList", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Object> awards = (List<Object>) tier.get("awardList");
                awards.add(map("giftId", w.get("giftId"), "type", 1, "dayOrNum", w.get("num"), "level", tiers.size(),
                        "picUrl", st.gift((Long) w.get("giftId")).get("giftUrl")));
            }
            return new ArrayList<>(tiers.values());
        });
        api.on("/invitation/bonus/list /invitation/bonus/listV2 /invitation/coupons/list", r -> r.page(new ArrayList<>()));

        // anchor greetings
        api.on("/anchor/auto/message/get", r -> map("status", r.user(r.me()).getOrDefault("autoGreet", 0),
                "list", mine(st, "greet", r.me())));
        api.on("/anchor/auto/message/save", r -> st.addRecord("greet", map("uid", r.me(), "content", r.need("content", "message"))));
        api.on("/anchor/auto/message/status", r -> r.user(r.me()).put("autoGreet", r.i("status")));
        // the saved greetings, one text each, under the language the app falls back to (RandomMsgInfo.en)
        api.on("/anchor/auto/random/message", r -> {
            List<Object> list = new ArrayList<>();
            for (Object g : mine(st, "greet", r.me())) {
                list.add(map("en", ((Map<?, ?>) g).get("content")));
            }
            return list;
        });
        // the fans to greet, and when the last greeting went out (MatchOnlineUserInfo)
        api.on("/anchor/auto/message/user", r -> {
            long me = r.me();
            List<Long> fans = st.fansOf(me);
            List<Object> sent = mine(st, "greetSent", me);
            return map("sendTime", sent.isEmpty() ? 0L : ((Map<?, ?>) sent.get(0)).get("createTime"),
                    "users", api.views(fans.subList(0, Math.min(fans.size(), Math.max(1, r.i("size")))), me));
        });
        api.on("/anchor/auto/message/sendSuccess", r -> st.addRecord("greetSent", map("uid", r.me(), "size", r.i("size"))));

        // medals: the server's events grant them (StandInBackend.grantMedal); their owner wears them in pits 1-8
        api.on("/medal/have/list", r -> medals(st, r.target("operationUid", "queryUid"), false));
        api.on("/medal/list", r -> medals(st, r.target("operationUid", "queryUid"), true));
        api.on("/medal/wear /medal/wear/v2", r -> {
            long me = r.me();
            Map<Long, Integer> pits = new LinkedHashMap<>();
            for (com.google.gson.JsonElement w : com.google.gson.JsonParser.parseString(r.s("medalListJson").isEmpty() ? "[]" : r.s("medalListJson")).getAsJsonArray()) {
                pits.put(w.getAsJsonObject().get("id").getAsLong(), w.getAsJsonObject().get("pit").getAsInt());
            }
            for (Map<String, Object> m : st.records("medal")) {
                if (m.get("uid").equals(me)) {
                    m.put("pit", pits.getOrDefault((Long) m.get("medalId"), 0));
                }
            }
            return medals(st, me, true);
        });
        // couples: the server makes them (StandInBackend.makeCouple); either one ends it
        api.on("/user/cp/my", r -> {
            long uid = r.target("targetUid", "uid");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : st.records("cp")) {
                if (c.get("uid").equals(uid) || c.get("partner").equals(uid)) {
                    long partner = c.get("uid").equals(uid) ? (Long) c.get("partner") : (Long) c.get("uid");
                    Map<String, Object> v = st.userView(partner, 0);
                    v.putAll(map("cpLevel", 1, "cpScore", 0, "needMin", 0, "needMax", 100, "keepLevel", 0, "keepFinish", 0, "keepDate", 0,
                            "cpDate", (System.currentTimeMillis() - (Long) c.get("createTime")) / 86_400_000L, "cpDeclaration", ""));
                    list.add(v);
                }
            }
            return r.page(list);
        });
        api.on("/user/cp/del", r -> {
            long me = r.me();
            long partner = r.l("passiveUid", "targetUid");
            return st.records("cp").removeIf(c -> c.get("uid").equals(me) && c.get("partner").equals(partner)
                    || c.get("uid").equals(partner) && c.get("partner").equals(me));
        });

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
            long gold = r.l("points", "gold", "goldNum", "amount");
            Economy.spend(st, me, gold, 6, "PK guess");
            st.addRecord("quiz", map("uid", me, "pkId", room.pk.get("pkId"), "roomId", r.l("quizRoomId", "supportRoomId", "roomId"), "gold", gold));
            return quiz(st, room, me);
        });
        api.on("/room/pkQuiz/myQuiz", r -> quiz(st, Rooms.room(r), r.me()));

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
                // the live stays banned for the days and hours given
                r.user(room.roomId).put("liveBannedUntil", System.currentTimeMillis() + r.l("day") * 86_400_000L + r.l("hour") * 3_600_000L);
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
