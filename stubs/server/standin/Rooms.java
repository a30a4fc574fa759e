package server.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.standin.Api.Req;
import server.standin.StandInBackend.ApiError;
import server.standin.Store.Room;

import static server.standin.Store.map;

/**
 * Part of the backend stand-in (see StandInBackend). Rooms: opening and entering (through the room
 * socket), seats, link-mic, managers, kick, mute, room follows, home lists, PK and room level.
 * Changes go out to the room's sockets.
 */
final class Rooms {

    private Rooms() {
    }

    static boolean flag(Req r, String... keys) {
        String v = r.s(keys);
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    static Room room(Req r) {
        Room room = r.st.rooms.get(r.l("roomUid", "roomId", "room_id"));
        if (room == null) {
            throw new ApiError(404, "room not found");
        }
        return room;
    }

    static void admin(Room room, long uid) {
        if (room.roomId != uid && !room.managers.contains(uid)) {
            throw new ApiError(403, "only the owner or a manager can do this");
        }
    }

    static boolean open(Room room) {
        return Boolean.TRUE.equals(room.info.get("valid"));
    }

    // ---- socket side: open, enter, leave, seats ----

    /** Enter a room; the owner's enter opens (creates) it. Returns the enter answer's data. */
    static Map<String, Object> enter(Api api, long uid, Map<String, String> req) {
        Store st = api.st;
        long roomId = Long.parseLong(req.getOrDefault("roomUid", req.getOrDefault("room_id", "0")));
        Room room = st.rooms.get(roomId);
        if (roomId == uid) {
            if (room == null) {
                room = new Room(uid);
                room.info.putAll(map("uid", uid, "roomId", uid, "roomPwd", "", "roomDesc", "", "roomNotice", "",
                        "tagId", 0, "backPic", "", "createTime", System.currentTimeMillis()));
                st.rooms.put(uid, room);
            }
            if (!open(room)) {
                int type = Integer.parseInt(req.getOrDefault("roomType", "3"));
                int seats = Integer.parseInt(req.getOrDefault("seatCount", "0"));
                seats = seats <= 0 && type == 3 ? 15 : seats; // a voice room the app opens with no count has the 15 seats its layout draws
                // a game room (7) plays the server's H5 game 5
                room.info.putAll(map("valid", true, "type", type, "gameType", type == 7 ? 5 : 0, "openTime", System.currentTimeMillis(),
                        "isCanConnectMic", Boolean.parseBoolean(req.getOrDefault("canConnectMic", "true")),
                        "roomPwd", req.getOrDefault("roomPwd", ""), "fansAtOpen", st.fansOf(uid).size()));
                for (String k : new String[]{"title", "cover"}) {
                    if (req.get(k) != null && !req.get(k).isEmpty()) {
                        room.info.put(k.equals("cover") ? "avatar" : k, req.get(k));
                    }
                }
                room.seats.clear();
                room.contribution.clear();
                resize(st, room, seats);
                st.seat(room, -1).put("uid", uid);
            }
        } else if (room == null || !open(room)) {
            throw new ApiError(room == null ? 100201 : 100205, "the room is closed"); // 100205: a finished room
        } else if (room.blocked.contains(uid)) {
            throw new ApiError(100203, "you are not allowed in this room");
        } else if (!String.valueOf(room.info.get("roomPwd")).isEmpty()
                && !room.info.get("roomPwd").equals(req.getOrDefault("roomPwd", ""))) {
            // 100207 asks for the password, 100208 refuses a wrong one (the app asks again)
            throw req.getOrDefault("roomPwd", "").isEmpty() ? new ApiError(100207, "this room is locked")
                    : new ApiError(100208, "wrong room password");
        }
        Long before = st.inRoom.get(uid);
        if (before != null && before != roomId) {
            leave(api, uid, before);
        }
        boolean fresh = room.online.add(uid);
        st.inRoom.put(uid, roomId);
        Map<String, Object> member = st.memberView(uid, room);
        if (fresh && uid != roomId) { // the owner opening his room is no member coming in
            api.socket.broadcast(roomId, "chatRoomMemberIn", map("room_id", roomId, "member", member));
        }
        return map("agora", map("key", st.token()), "roomInfo", st.roomView(room, uid), "member", member,
                "queue_list", queue(st, room), "manager_list", members(st, room, room.managers),
                "online_num", room.online.size(), "timestamp", System.currentTimeMillis());
    }

    static void leave(Api api, long uid, long roomId) {
        Store st = api.st;
        Room room = st.rooms.get(roomId);
        st.inRoom.remove(uid, roomId);
        if (room == null || !room.online.remove(uid)) {
            return;
        }
        Integer pos = st.seatOf(room, uid);
        if (pos != null && pos >= 0) {
            st.seat(room, pos).put("uid", 0L);
            seatChanged(api, room, pos, 82);
        }
        api.socket.broadcast(roomId, "chatRoomMemberExit", map("room_id", roomId, "member", st.memberView(uid, room)));
    }

    static List<Map<String, Object>> queue(Store st, Room room) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int pos : room.seats.keySet()) {
            list.add(st.seatView(room, pos));
        }
        return list;
    }

    /** A seat change goes to the room: 81 up, 82 down, 84 taken down (QueueMemberUpdateNotice), 83 state (QueueMicUpdateNotice). */
    static void seatChanged(Api api, Room room, int position, int second) {
        Map<String, Object> notice = api.st.seatView(room, position);
        notice.put("room_id", room.roomId);
        notice.put("kick", second == 84);
        api.socket.broadcast(room.roomId, second == 83 ? "QueueMicUpdateNotice" : "QueueMemberUpdateNotice", notice);
    }

    /** The seat routes: updateQueue {position, uid} goes up (or moves), downMic leaves, kickDownMic {uid} takes down. */
    static Object updateQueue(Api api, long uid, String route, Map<String, String> req) {
        Store st = api.st;
        Room room = st.rooms.get(Long.parseLong(req.getOrDefault("room_id", "0")));
        if (room == null || !room.online.contains(uid)) {
            throw new ApiError(404, "not in this room");
        }
        long target = Long.parseLong(req.getOrDefault("uid", String.valueOf(uid)));
        if (target != uid && room.roomId != uid && !room.managers.contains(uid)) {
            throw new ApiError(403, "only the owner or a manager can do this");
        }
        Integer old = st.seatOf(room, target);
        if (route.equals("updateQueue")) {
            int pos = Integer.parseInt(req.getOrDefault("position", "0"));
            Map<String, Object> seat = st.seat(room, pos);
            if (((Number) seat.get("uid")).longValue() != 0 || (Boolean.TRUE.equals(seat.get("micLock"))
                    && room.roomId != uid && !room.managers.contains(uid))) {
                throw new ApiError(400, "this seat is not free");
            }
            if (old != null) {
                st.seat(room, old).put("uid", 0L);
                seatChanged(api, room, old, 82);
            }
            seat.put("uid", target);
            seatChanged(api, room, pos, 81);
        } else if (old != null) {
            st.seat(room, old).put("uid", 0L);
            seatChanged(api, room, old, route.equals("kickDownMic") ? 84 : 82);
        }
        return map("queue_list", queue(st, room));
    }

    static void close(Api api, Room room) {
        room.info.put("valid", false);
        room.info.put("closeTime", System.currentTimeMillis());
        long income = 0;
        for (long v : room.contribution.values()) {
            income += v;
        }
        long open = ((Number) room.info.getOrDefault("openTime", 0L)).longValue();
        long seconds = (System.currentTimeMillis() - open) / 1000;
        // the owner's summary (LiveRoomFinishInfo): watchers since the opening, gifts, fans gained
        long watchers = api.st.records("watch").stream().filter(w -> w.get("roomUid").equals(room.roomId)
                && ((Number) w.get("time")).longValue() >= open && !w.get("uid").equals(room.roomId)).map(w -> w.get("uid")).distinct().count();
        room.info.put("closedInfo", map("roomUid", room.roomId, "audienceNum", room.online.size(),
                "duration", seconds, "giftGold", income, "roomId", room.roomId, "uid", room.roomId, "watchNum", watchers,
                "diamondNum", income, "fansNum", api.st.fansOf(room.roomId).size() - ((Number) room.info.getOrDefault("fansAtOpen", 0)).intValue(),
                "liveTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
        api.socket.broadcast(room.roomId, "closeRoomNotice", map("room_id", room.roomId));
        for (long uid : new ArrayList<>(room.online)) {
            api.st.inRoom.remove(uid, room.roomId);
        }
        room.online.clear();
        room.seats.clear();
        room.applies.clear();
    }

    // ---- lists ----

    static List<Map<String, Object>> listRooms(Req r, Collection<Room> rooms, java.util.function.Predicate<Map<String, Object>> keep) {
        long viewer = r.s("ticket").isEmpty() ? 0 : r.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room room : rooms) {
            Map<String, Object> v = r.st.roomView(room, viewer);
            if (open(room) && keep.test(v)) {
                list.add(v);
            }
        }
        list.sort((a, b) -> Integer.compare((Integer) b.get("onlineNum"), (Integer) a.get("onlineNum")));
        return list;
    }

    static boolean video(Map<String, Object> v) {
        return !Integer.valueOf(3).equals(v.get("type"));
    }

    static boolean tagged(Req r, Map<String, Object> v) {
        return r.l("tagId") == 0 || r.l("tagId") == ((Number) v.get("tagId")).longValue();
    }

    /** One side of a PK for the PK square: the room's fields, named with the prefix ("other") or plain. */
    static Map<String, Object> pkSide(Store st, Room room, String prefix, Object score) {
        Map<String, Object> v = st.roomView(room, 0);
        Object c = v.get("countryDTO");
        Map<String, Object> side = map("roomId", room.roomId, "uid", room.roomId, "erbanNo", v.get("erbanNo"),
                "nick", v.get("nick"), "avatar", v.get("avatar"), "roomName", v.get("title"), "score", score,
                "countryIcon", c instanceof Map ? ((Map<?, ?>) c).get("countryIcon") : "", "onlineNum", v.get("onlineNum"));
        Map<String, Object> named = new LinkedHashMap<>();
        side.forEach((k, x) -> named.put(prefix.isEmpty() ? k : prefix + Character.toUpperCase(k.charAt(0)) + k.substring(1), x));
        return named;
    }

    /** The region filter of the home lists: a country's short code, or none. */
    static boolean inCountry(Req r, Map<String, Object> v) {
        return r.s("country").isEmpty() || country(v).startsWith(r.s("country") + ",");
    }

    static Map<String, Object> wrap(Req r, List<Map<String, Object>> rooms) {
        return map("roomList", r.page(rooms), "recommendList", new ArrayList<>(), "masterBanner", new ArrayList<>(),
                "countryList", r.st.countries, "languageList", new ArrayList<>());
    }

    static String country(Map<String, Object> v) {
        Object c = v.get("countryDTO");
        return c instanceof Map ? ((Map<?, ?>) c).get("countryShort") + "," + ((Map<?, ?>) c).get("countryId") : "";
    }

    /** A rank list from sums per user: each entry is the user with the amount under the bean names. */
    static List<Object> rank(Store st, Map<Long, Long> sums) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(sums.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        int seq = 1;
        for (Map.Entry<Long, Long> e : entries) {
            Map<String, Object> v = st.userView(e.getKey(), 0);
            if (v != null) {
                v.putAll(map("ctrbUid", e.getKey(), "goldSum", e.getValue(), "sumGold", e.getValue(),
                        "diamondSum", String.valueOf(e.getValue()), "totalNum", e.getValue(), "score", e.getValue(),
                        "seqNo", seq++));
                // distance: the gap to the one ranked above; the first's, its lead over the second
                int at = entries.indexOf(e);
                long next = at == 0 ? (entries.size() > 1 ? entries.get(1).getValue() : 0) : entries.get(at - 1).getValue();
                v.put("distance", Math.abs(next - e.getValue()));
                list.add(v);
            }
        }
        return list;
    }

    // ---- PK ----

    static Map<String, Object> startPk(Api api, Room a, Room b) {
        Map<String, Object> pk = map("pkId", api.st.nextId(), "roomId", a.roomId, "otherRoomId", b.roomId,
                "roomUid", a.roomId, "otherRoomUid", b.roomId, "score", 0L, "otherScore", 0L, "state", "running",
                "startTime", System.currentTimeMillis(), "duration", 300, "senders", new LinkedHashMap<Long, Long>());
        a.pk = pk;
        b.pk = pk;
        a.info.remove("pkReady");
        b.info.remove("pkReady");
        pkNotice(api, pk, "start");
        return pk;
    }

    /** The PK's notice (start, value, finish) to each of its rooms, from that room's side. */
    static void pkNotice(Api api, Map<String, Object> pk, String event) {
        for (Object id : new Object[]{pk.get("roomId"), pk.get("otherRoomId")}) {
            Map<String, Object> v = pkAsSeenBy(api.st, pk, (Long) id);
            if ("start".equals(event)) { // PkReadyInfo names the other live's owner
                v.putAll(map("nick", v.get("otherNick"), "avatar", v.get("otherAvatar")));
            }
            // the chat line of the notice (IMNetEaseManager reads content)
            String content = "start".equals(event) ? "PK started: " + v.get("roomName") + " vs " + v.get("otherRoomName")
                    : "finish".equals(event) ? "PK ended: " + v.get("score") + " - " + v.get("otherScore") : "PK " + event;
            api.socket.broadcast((Long) id, "sendPkMsg", map("room_id", id, "event", event, "pk", v, "content", content));
        }
    }

    /** The PK as room id sees it: its own side first, the other room (PkReadyInfo), each side's senders, its result. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> pkAsSeenBy(Store st, Map<String, Object> pk, long id) {
        boolean first = id == (Long) pk.get("roomId");
        long other = (Long) pk.get(first ? "otherRoomId" : "roomId");
        Object score = pk.get(first ? "score" : "otherScore");
        Object otherScore = pk.get(first ? "otherScore" : "score");
        Map<String, Object> mine = st.userView(id, 0);
        Map<String, Object> owner = st.userView(other, 0);
        Map<String, Object> v = pkView(pk);
        v.putAll(map("roomId", id, "otherRoomId", other, "roomUid", id, "otherRoomUid", other, "score", score,
                "otherScore", otherScore, "diamondNum", score, "otherDiamondNum", otherScore, "pkRoomId", other,
                "pkRoomUid", other, "nick", mine.get("nick"), "avatar", mine.get("avatar"), "otherNick", owner.get("nick"),
                "otherAvatar", owner.get("avatar"), "erbanNo", mine.get("erbanNo"), "otherErbanNo", owner.get("erbanNo"), "uid", id, "otherUid", other,
                "roomName", st.rooms.get(id).info.get("title"), "otherRoomName", st.rooms.get(other).info.get("title"),
                "roomAvatar", st.rooms.get(id).info.get("avatar"), "otherRoomAvatar", st.rooms.get(other).info.get("avatar"),
                "roomSenders", rank(st, (Map<Long, Long>) pk.getOrDefault("senders" + id, Map.of())),
                "otherRoomSenders", rank(st, (Map<Long, Long>) pk.getOrDefault("senders" + other, Map.of()))));
        if (pk.containsKey("result")) {
            v.put("result", pk.get("result").equals(0) ? 0 : pk.get("winRoomId").equals(id) ? 1 : 2);
        }
        return v;
    }

    static Map<String, Object> pkView(Map<String, Object> pk) {
        Map<String, Object> v = new LinkedHashMap<>(pk);
        v.keySet().removeIf(k -> k.startsWith("senders"));
        return v;
    }

    static Map<String, Object> finishPk(Api api, Room room) {
        Map<String, Object> pk = room.pk;
        if (pk == null) {
            throw new ApiError(404, "no PK is running");
        }
        long a = (Long) pk.get("score");
        long b = (Long) pk.get("otherScore");
        long ra = (Long) pk.get("roomId");
        long rb = (Long) pk.get("otherRoomId");
        pk.put("state", "finished");
        pk.put("result", a == b ? 0 : 1);
        pk.put("winRoomId", a >= b ? ra : rb);
        pk.put("winUid", a >= b ? ra : rb);
        pk.put("loseRoomId", a >= b ? rb : ra);
        pk.put("loseUid", a >= b ? rb : ra);
        for (long id : new long[]{ra, rb}) {
            Room x = api.st.rooms.get(id);
            if (x != null) {
                x.pk = null;
                x.info.put("lastPk", pkAsSeenBy(api.st, pk, id));
            }
        }
        pkNotice(api, pk, "finish");
        return pkView(pk);
    }

    /** Gift gold counts for the receiving room's side of its running PK. */
    @SuppressWarnings("unchecked")
    static void pkScore(Api api, Room room, long sender, long gold) {
        if (room == null || room.pk == null) {
            return;
        }
        String key = room.roomId == (Long) room.pk.get("roomId") ? "score" : "otherScore";
        room.pk.put(key, (Long) room.pk.get(key) + gold);
        ((Map<Long, Long>) room.pk.get("senders")).merge(sender, gold, Long::sum);
        ((Map<Long, Long>) room.pk.computeIfAbsent("senders" + room.roomId, k -> new LinkedHashMap<Long, Long>())).merge(sender, gold, Long::sum);
        pkNotice(api, room.pk, "value");
    }

    static void register(Api api) {
        Store st = api.st;
        api.on("/room/get", r -> st.roomView(st.rooms.get(r.target("roomUid", "queryUid", "targetUid")),
                r.s("ticket").isEmpty() ? 0 : r.me()));
        api.on("/userroom/get", r -> {
            Long in = st.inRoom.get(r.target("queryUid", "targetUid"));
            return in == null ? null : st.roomView(st.rooms.get(in), r.s("ticket").isEmpty() ? 0 : r.me());
        });
        api.on("/userroom/v2/in", r -> {
            long me = r.me();
            Room room = room(r);
            st.addRecord("watch", map("uid", me, "roomUid", room.roomId, "time", System.currentTimeMillis()));
            return st.roomView(room, me);
        });
        api.on("/userroom/out", r -> {
            long me = r.me();
            Long in = st.inRoom.get(me);
            if (in != null) {
                leave(api, me, in);
            }
            return null;
        });
        api.on("/room/update /room/updateByAdmin", r -> {
            long me = r.me();
            Room room = room(r);
            admin(room, me);
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!Api.COMMON.contains(e.getKey()) && !e.getKey().matches("roomUid|roomId|roomType|type")) {
                    room.info.put(e.getKey(), e.getKey().equals("tagId") ? (Object) r.l("tagId") : e.getValue());
                }
            }
            if (r.p.containsKey("seatLayoutType")) {
                room.info.put("roomPattern", r.i("seatLayoutType"));
            }
            if (r.p.containsKey("seats")) {
                resize(st, room, r.i("seats"));
            }
            Map<String, Object> view = st.roomView(room, me);
            api.socket.broadcast(room.roomId, "roomInfoUpdateNotice", map("room_id", room.roomId, "roomInfo", view));
            return view;
        });
        api.on("/room/endLive", r -> {
            long me = r.me();
            Room room = room(r);
            admin(room, me);
            close(api, room);
            return room.info.get("closedInfo");
        });
        // the owner's summary, with what the closed-room page shows the one asking: the room, its follow, the live rooms to go to
        api.on("/room/getClosedInfo", r -> {
            Room room = room(r);
            if (room.info.get("closedInfo") == null) {
                return null;
            }
            Map<String, Object> v = st.roomView(room, r.s("ticket").isEmpty() ? 0 : r.me());
            @SuppressWarnings("unchecked") Map<String, Object> info = new LinkedHashMap<>((Map<String, Object>) room.info.get("closedInfo"));
            info.putAll(map("title", v.get("title"), "avater", v.get("avatar"), "erbanNo", v.get("erbanNo"), "attentions", v.get("follow"),
                    "recommends", listRooms(r, st.rooms.values(), x -> true)));
            return info;
        });
        api.on("/room/front/check", r -> {
            Map<String, Object> u = r.user(r.me());
            if (((Number) u.getOrDefault("liveBannedUntil", 0L)).longValue() > System.currentTimeMillis()) {
                throw new ApiError(403, "live is banned for this account");
            }
            return null;
        });
        api.on("/imroom/v1/fetchRoomMembers /imroom/v1/fetchRoomMembersWithVip", r -> {
            Room room = room(r);
            List<Object> list = new ArrayList<>();
            for (long uid : room.online) {
                list.add(st.memberView(uid, room));
            }
            int start = r.i("start");
            int limit = r.p.containsKey("limit") ? r.i("limit") : list.size();
            return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + limit));
        });
        api.on("/imroom/v1/markChatRoomManager", r -> {
            long me = r.me();
            Room room = room(r);
            if (room.roomId != me) {
                throw new ApiError(403, "only the owner can appoint managers");
            }
            long target = r.l("account", "targetUid", "tgUid");
            if (flag(r, "is_add", "mark")) {
                room.managers.add(target);
            } else {
                room.managers.remove(target);
            }
            api.socket.broadcast(room.roomId, room.managers.contains(target) ? "managerAddNotice" : "managerRemoveNotice",
                    map("room_id", room.roomId, "member", st.memberView(target, room)));
            return st.memberView(target, room);
        });
        api.on("/imroom/v1/fetchRoomManagers /room/fetchRoomAllManagers", r -> members(st, room(r), room(r).managers));
        api.on("/imroom/v1/kickMember", r -> {
            long me = r.me();
            Room room = room(r);
            admin(room, me);
            long target = r.l("account", "targetUid", "tgUid");
            api.socket.sendTo(target, "kickRoomNotice", map("room_id", room.roomId, "account", String.valueOf(target), "reason_msg", ""));
            leave(api, target, room.roomId);
            return null;
        });
        api.on("/imroom/v1/markChatRoomMute", r -> {
            long me = r.me();
            Room room = room(r);
            admin(room, me);
            long target = r.l("account", "targetUid", "tgUid");
            if (flag(r, "is_add", "mute", "mark")) {
                room.muted.add(target);
            } else {
                room.muted.remove(target);
            }
            api.socket.broadcast(room.roomId, "memberMuteNotice", map("room_id", room.roomId,
                    "account", String.valueOf(target), "mute", room.muted.contains(target)));
            return null;
        });
        // the room's muted members; asked with an account, only that member's entry (none when not muted)
        api.on("/imroom/v1/fetchChatRoomMuteList", r -> members(st, room(r), room(r).muted.stream()
                .filter(uid -> !r.p.containsKey("account") || uid == r.l("account")).collect(java.util.stream.Collectors.toList())));
        api.on("/imroom/v1/markChatRoomBlackList", r -> {
            long me = r.me();
            Room room = room(r);
            admin(room, me);
            long target = r.l("account", "targetUid", "tgUid");
            if (flag(r, "is_add", "mark", "black")) {
                room.blocked.add(target);
                api.socket.sendTo(target, "kickRoomNotice", map("room_id", room.roomId, "account", String.valueOf(target), "reason_msg", ""));
                leave(api, target, room.roomId);
            } else {
                room.blocked.remove(target);
            }
            return null;
        });
        api.on("/imroom/v1/fetchRoomBlackList", r -> {
            List<Object> list = members(st, room(r), room(r).blocked);
            int start = r.i("start");
            int limit = r.p.containsKey("limit") ? r.i("limit") : list.size();
            return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + limit));
        });
        api.on("/imroom/v1/getEnterRoomTrtcToken /imroom/v1/getUpMicTrtcToken", r -> {
            String token = st.token();
            return map("key", token, "token", token, "uid", r.me());
        });
        api.on("/imroom/v1/barrage/send", r -> {
            long me = r.me();
            Room room = room(r);
            if (room.muted.contains(me)) {
                throw new ApiError(403, "you are muted in this room");
            }
            st.addRecord("barrage", map("uid", me, "roomId", room.roomId, "day", java.time.LocalDate.now().toString()));
            // the app sends each space as %20 (RoomApiModel.sendBarrage): it flies with the spaces back
            api.socket.broadcast(room.roomId, "sendBarrage", map("room_id", room.roomId,
                    "content", r.need("barrage_msg", "content").replace("%20", " "), "member", st.memberView(me, room)));
            return map("barrageNum", freeBarrages(st, me));
        });
        api.on("/im/notify/user", r -> {
            long me = r.me();
            api.socket.sendTo(r.l("targetUid"), r.need("route"), map("room_id", r.s("roomId"), "fromUid", me,
                    "data", r.s("data")));
            return null;
        });

        // seats
        seatOp(api, "/room/mic/lockpos", (seat, r) -> seat.put("micLock", "1".equals(r.s("state"))));
        seatOp(api, "/room/mic/lockmic", (seat, r) -> seat.put("micMute", "1".equals(r.s("state"))));
        seatOp(api, "/room/mic/lockVideo", (seat, r) -> seat.put("videoLock", "1".equals(r.s("state"))));
        seatOp(api, "/room/mic/change/media", (seat, r) -> seat.put("mediaType", "1".equals(r.s("media")) ? 1 : 2));
        seatOp(api, "/room/mic/change/background/status", (seat, r) -> seat.put("backgroundState", r.i("backgroundStatus")));
        api.on("/room/mic/change/micOrder", r -> {
            Room room = room(r);
            admin(room, r.me());
            room.info.put("micOrder", r.s("position"));
            room.info.put("isCanConnectMic", flag(r, "isCanConnectMic"));
            return null;
        });
        api.on("/room/mic/AudioMIcMenu", r -> {
            // the seat layouts offered (SeatRes): pattern 1 is the plain voice layout, 2 a video one
            List<Object> list = new ArrayList<>();
            for (int[] l : new int[][]{{1, 10}, {1, 15}, {2, 9}}) {
                list.add(map("roomPattern", l[0], "seatCount", l[1], "title", l[1] + " seats", "condition", "",
                        "roomBgUrl", "", "roomEffectUrl", "", "roomContentUrl", "", "thumbnailUrl", "",
                        "jaldeVikUrlList", new ArrayList<>(), "configJson", ""));
            }
            return map("micTypeInfoList", list, "version", 1);
        });
        api.on("/room/updateMic", r -> {
            Room room = room(r);
            admin(room, r.me());
            resize(st, room, r.i("micType", "seatNum", "seats"));
            if (r.p.containsKey("seatLayoutType")) {
                room.info.put("roomPattern", r.i("seatLayoutType"));
            }
            infoChanged(api, room);
            return null;
        });

        // link mic (single host) and multi-guest applications
        api.on("/room/connectMic/apply /multiple/room/mic/apply", r -> {
            long me = r.me();
            Room room = room(r);
            if (!Boolean.TRUE.equals(room.info.getOrDefault("isCanConnectMic", true))) {
                throw new ApiError(403, "link mic is closed in this room");
            }
            if (st.seatOf(room, me) != null) {
                throw new ApiError(400, "you are on the mic already");
            }
            room.applies.removeIf(a -> (Long) a.get("uid") == me);
            Map<String, Object> apply = st.userView(me, 0);
            apply.put("applyTime", System.currentTimeMillis());
            apply.put("type", r.i("type")); // 0 audio, 1 video
            apply.put("score", room.applies.size() + 1); // the place in the queue (0 would mark a guest already linked)
            room.applies.add(apply);
            // to the owner as RoomMicroApplyInfo: the applicant and the number waiting
            api.socket.sendTo(room.roomId, "roomMicApply", map("room_id", room.roomId, "member", st.memberView(me, room),
                    "applyUid", me, "userInfo", st.userView(me, room.roomId), "total", room.applies.size()));
            return null;
        });
        api.on("/room/connectMic/cancel /multiple/room/mic/cancel", r -> {
            long me = r.me();
            room(r).applies.removeIf(a -> (Long) a.get("uid") == me);
            return null;
        });
        api.on("/room/connectMic/getMyMicStatus", r -> {
            long me = r.me();
            Room room = room(r);
            boolean applying = room.applies.stream().anyMatch(a -> (Long) a.get("uid") == me);
            return map("status", st.seatOf(room, me) != null ? 2 : applying ? 1 : 0);
        });
        // the apply lists read an object (RoomMicroApplyInfo): the page of applications and their count;
        // the owner's answer to one gives the list anew
        Api.Route applyList = r -> map("applyList", r.page(room(r).applies), "total", room(r).applies.size());
        api.on("/room/connectMic/list /multiple/room/mic/apply/list", applyList);
        api.on("/room/connectMic/agree /multiple/room/mic/agree", r -> {
            Room room = room(r);
            admin(room, r.me());
            long target = r.l("tgUid", "targetUid");
            if (!room.applies.removeIf(a -> (Long) a.get("uid") == target)) {
                throw new ApiError(404, "no such application");
            }
            // a single live has no guest seats: its linked guest takes seat 0
            int pos = r.p.containsKey("position") ? r.i("position") : room.seats.containsKey(0) ? freeSeat(st, room) : 0;
            st.seat(room, pos).put("uid", target);
            seatChanged(api, room, pos, 81);
            api.socket.sendTo(target, "roomMicAgree", map("room_id", room.roomId, "position", pos,
                    "reason_msg", "The host accepted your request"));
            return applyList.handle(r);
        });
        api.on("/room/connectMic/reject /multiple/room/mic/reject", r -> {
            Room room = room(r);
            admin(room, r.me());
            long target = r.l("tgUid", "targetUid");
            room.applies.removeIf(a -> (Long) a.get("uid") == target);
            api.socket.sendTo(target, "roomMicReject", map("room_id", room.roomId, "reason_msg", "The host declined your request"));
            return applyList.handle(r);
        });
        api.on("/room/setRoomConnectMic", r -> {
            Room room = st.rooms.get(st.inRoom.get(r.me())); // the app names no room: the one its user is in
            if (room == null) {
                throw new ApiError(404, "room not found");
            }
            admin(room, r.me());
            room.info.put("isCanConnectMic", flag(r, "isCanConnectMic"));
            return null;
        });

        // room follows
        api.on("/room/attention/attentions", r -> st.set(st.roomFollows, r.me()).add(room(r).roomId));
        api.on("/room/attention/delAttentions", r -> st.set(st.roomFollows, r.me()).remove(r.l("roomUid", "roomId")));
        api.on("/room/attention/checkAttentions", r -> st.set(st.roomFollows, r.me()).contains(r.l("roomUid", "roomId")));
        api.on("/room/attention/v3/getRoomAttentionByUid /room/attention/getAttentionInfo", r -> {
            long me = r.me();
            List<Room> followed = new ArrayList<>();
            List<Object> offline = new ArrayList<>();
            for (long id : st.set(st.roomFollows, me)) {
                Room room = st.rooms.get(id);
                if (room != null) {
                    followed.add(room);
                    if (!open(room)) {
                        offline.add(st.roomView(room, me));
                    }
                }
            }
            List<Map<String, Object>> live = listRooms(r, followed, v -> true);
            List<Object> voice = new ArrayList<>();
            List<Object> videoRooms = new ArrayList<>();
            for (Map<String, Object> v : live) {
                (video(v) ? videoRooms : voice).add(v);
            }
            return map("attentions", live, "voiceRoomList", voice, "videoRoomList", videoRooms,
                    "offLineAttentions", offline, "roomAttentionRecList", new ArrayList<>(),
                    "recommendList", new ArrayList<>(), "userWatched", new ArrayList<>());
        });
        api.on("/room/attention/getAttentionMore", r -> {
            List<Room> followed = new ArrayList<>();
            for (long id : st.set(st.roomFollows, r.me())) {
                if (st.rooms.containsKey(id)) {
                    followed.add(st.rooms.get(id));
                }
            }
            return r.page(listRooms(r, followed, v -> true));
        });
        api.on("/room/attention/getOffLineRoom", r -> {
            long me = r.me();
            List<Object> list = new ArrayList<>();
            for (long id : st.set(st.roomFollows, me)) {
                Room room = st.rooms.get(id);
                if (room != null && !open(room)) {
                    list.add(st.roomView(room, me));
                }
            }
            return r.page(list);
        });

        // home lists
        api.on("/home/v5/voiceRoom", r -> wrap(r, listRooms(r, st.rooms.values(), v -> !video(v) && inCountry(r, v))));
        api.on("/home/v4/videoRoom /home/v5/videoRoom /home/v2/roomRecommend", r -> wrap(r,
                listRooms(r, st.rooms.values(), v -> video(v) && tagged(r, v) && inCountry(r, v))));
        api.on("/home/tagVideoRoom /home/v2/roomTagTop", r -> wrap(r, listRooms(r, st.rooms.values(),
                v -> (flag(r, "justVoice") ? !video(v) : video(v)) && tagged(r, v))));
        api.on("/home/country/videoRoom", r -> wrap(r, listRooms(r, st.rooms.values(),
                v -> country(v).contains(r.s("country")) && (flag(r, "justVoice") ? !video(v) : video(v)))));
        api.on("/home/v4/pkRoom", r -> wrap(r, listRooms(r, st.rooms.values(), v -> Boolean.TRUE.equals(v.get("isPkRunning")))));
        // the PK square: one entry per running PK, its two rooms side by side (PkRoomInfo)
        api.on("/discovery/page/pkRoom", r -> {
            List<Object> list = new ArrayList<>();
            for (Room room : st.rooms.values()) {
                if (open(room) && room.pk != null && "running".equals(room.pk.get("state")) && room.roomId == (Long) room.pk.get("roomId")) {
                    Map<String, Object> v = pkSide(st, room, "", room.pk.get("score"));
                    v.putAll(pkSide(st, st.rooms.get((Long) room.pk.get("otherRoomId")), "other", room.pk.get("otherScore")));
                    v.put("roomType", room.info.get("type"));
                    v.put("time", room.pk.get("startTime"));
                    list.add(v);
                }
            }
            return list;
        });
        // the rooms in a PK now, and the owners ranked by PKs won
        api.on("/discovery/page/pkRoomNum", r -> {
            Map<Object, Map<String, Object>> finished = new LinkedHashMap<>();
            for (Room room : st.rooms.values()) {
                @SuppressWarnings("unchecked") Map<String, Object> last = (Map<String, Object>) room.info.get("lastPk");
                if (last != null && Integer.valueOf(1).equals(last.get("result"))) {
                    finished.put(last.get("pkId"), last);
                }
            }
            Map<Long, Long> wins = new LinkedHashMap<>();
            finished.values().forEach(pk -> wins.merge((Long) pk.get("winUid"), 1L, Long::sum));
            return map("num", listRooms(r, st.rooms.values(), v -> Boolean.TRUE.equals(v.get("isPkRunning"))).size(),
                    "rankList", rank(st, wins));
        });
        api.on("/home/recommendLive", r -> r.page(listRooms(r, st.rooms.values(), Rooms::video)));
        api.on("/search/roomV2", r -> listRooms(r, st.rooms.values(), v -> String.valueOf(v.get("title")).contains(r.s("key", "searchText"))
                || String.valueOf(v.get("erbanNo")).equals(r.s("key", "searchText"))));
        api.on("/home/get/continents", r -> {
            Map<Object, Map<String, Object>> byContinent = new LinkedHashMap<>();
            for (Map<String, Object> c : st.countries) {
                byContinent.computeIfAbsent(c.get("continent"), k -> map("continent", k, "countryList", new ArrayList<>(),
                        "roomNum", 0));
                @SuppressWarnings("unchecked") List<Object> l = (List<Object>) byContinent.get(c.get("continent")).get("countryList");
                l.add(c);
            }
            for (Map<String, Object> v : listRooms(r, st.rooms.values(), x -> true)) {
                Object c = v.get("countryDTO");
                if (c instanceof Map && byContinent.containsKey(((Map<?, ?>) c).get("continent"))) {
                    byContinent.get(((Map<?, ?>) c).get("continent")).merge("roomNum", 1, (a, b) -> (Integer) a + (Integer) b);
                }
            }
            return new ArrayList<>(byContinent.values());
        });
        api.on("/home/room/tag/list", r -> st.tags);

        // room level
        api.on("/room/getInfo", r -> {
            Room room = room(r);
            long exp = room.contribution.values().stream().mapToLong(Long::longValue).sum()
                    + st.records("roomSign").stream().filter(s -> s.get("roomId").equals(room.roomId)).count() * 10;
            int level = (int) Math.min(50, exp / 1000);
            Map<String, Object> v = st.roomView(room, 0);
            String today = java.time.LocalDate.now().toString();
            long me = r.s("ticket").isEmpty() ? 0 : r.me();
            v.putAll(map("roomLevel", level, "levelExp", exp, "nextLevelExp", (level + 1) * 1000L,
                    "roomLevelLeftNum", (level + 1) * 1000L - exp, "roomLevelPercent", (exp % 1000) / 1000f,
                    "signNum", signs(st, room, today).size(), "isSign", signs(st, room, today).contains(me)));
            return v;
        });
        api.on("/room/sign", r -> {
            long me = r.me();
            Room room = room(r);
            String today = java.time.LocalDate.now().toString();
            if (signs(st, room, today).contains(me)) {
                throw new ApiError(400, "already signed in today");
            }
            return st.addRecord("roomSign", map("uid", me, "roomId", room.roomId, "day", today));
        });
        api.on("/room/getSign", r -> r.page(api.views(signs(st, room(r), java.time.LocalDate.now().toString()), 0)));
        api.on("/stat/user/voice/roomRank /room/contribute/list", r -> r.page(rank(st, room(r).contribution)));
        // the level rewards an operator set (StandInBackend.addRoomLevelReward); version: how many there are
        api.on("/room/getRoomLevelReward", r -> {
            Map<Integer, String> catalog = new LinkedHashMap<>();
            List<Object> power = new ArrayList<>();
            List<Object> decorate = new ArrayList<>();
            for (Map<String, Object> w : st.records("roomLevelReward")) {
                catalog.put((Integer) w.get("type"), (String) w.get("typeName"));
                (Boolean.TRUE.equals(w.get("decoration")) ? decorate : power).add(map("type", w.get("type"), "level", w.get("level"),
                        "picture", w.get("picture")));
            }
            return map("version", st.records("roomLevelReward").size(), "typeCatalog", catalog, "powerList", power, "decorateList", decorate);
        });
        // the room wears the decoration of the highest level it reached (roomBorderUrl)
        api.on("/room/clickWear", r -> {
            Room room = room(r);
            admin(room, r.me());
            int level = (Integer) ((Map<?, ?>) api.call("/room/getInfo", Map.of("roomId", String.valueOf(room.roomId)))).get("roomLevel");
            Map<String, Object> worn = null;
            for (Map<String, Object> w : st.records("roomLevelReward")) {
                if (Boolean.TRUE.equals(w.get("decoration")) && (Integer) w.get("level") <= level
                        && (worn == null || (Integer) w.get("level") > (Integer) worn.get("level"))) {
                    worn = w;
                }
            }
            if (worn == null) {
                throw new ApiError(400, "no decoration for the room's level");
            }
            room.info.put("roomBorderUrl", worn.get("picture"));
            return null;
        });
        api.on("/room/updateEffectSwitch", r -> {
            Room room = room(r);
            admin(room, r.me());
            room.info.put("effectSwitch", r.i("state"));
            infoChanged(api, room);
            return null;
        });

        // PK
        // start: the room joins the random match (matched at once with a room of its kind, voice or video, already waiting);
        // ready (the host's screen got the other side's first frame) answers the running PK
        api.on("/room/pk/start /room/pk/ready", r -> {
            Room room = room(r);
            admin(room, r.me());
            if (room.pk != null) {
                return pkView(room.pk);
            }
            for (Room other : st.rooms.values()) {
                if (other != room && open(other) && Boolean.TRUE.equals(other.info.get("pkReady")) && other.pk == null
                        && video(other.info) == video(room.info)) {
                    return pkView(startPk(api, other, room));
                }
            }
            room.info.put("pkReady", true);
            return null;
        });
        api.on("/room/pk/cancel", r -> room(r).info.remove("pkReady"));
        api.on("/room/pk/runningPk", r -> {
            Room room = room(r);
            if (room.pk == null) {
                return null;
            }
            // with the AudioPkDetail fields: the time left, the guessing window (the PK's) and the score from this room's side
            long start = (Long) room.pk.get("startTime");
            long end = start + 1000L * (Integer) room.pk.get("duration");
            long left = Math.max(0, (end - System.currentTimeMillis()) / 1000);
            Map<String, Object> v = pkView(room.pk);
            v.putAll(map("inPk", true, "pkStartTime", start, "pkEndTime", end, "remainingTime", left, "quizStartTime", start,
                    "quizEndTime", end, "quizRemainingTime", left, "runningRecordId", room.pk.get("pkId"),
                    "roomPkScoreVO", pkAsSeenBy(st, room.pk, room.roomId)));
            return v;
        });
        api.on("/room/pk/finish", r -> {
            Room room = room(r);
            admin(room, r.me());
            return finishPk(api, room);
        });
        api.on("/room/pk/lastRecord", r -> room(r).info.get("lastPk"));
        api.on("/room/pk/senders/rank", r -> {
            Room room = room(r);
            @SuppressWarnings("unchecked") Map<Long, Long> senders = room.pk == null ? Map.of()
                    : (Map<Long, Long>) room.pk.get("senders");
            return r.page(rank(st, senders));
        });
        api.on("/room/pk/invite", r -> {
            Room room = room(r);
            admin(room, r.me());
            Room other = st.rooms.get(r.l("inviteRoomId"));
            if (other == null || !open(other) || other.pk != null) {
                throw new ApiError(400, "this room cannot PK now");
            }
            other.info.put("pkInviteFrom", room.roomId);
            api.socket.sendTo(other.roomId, "roomPkInvite", map("room_id", other.roomId, "initiatorRoomId", room.roomId,
                    "room_info", st.roomView(room, 0)));
            return null;
        });
        api.on("/room/pk/invite/agree", r -> {
            Room room = room(r);
            admin(room, r.me());
            Room from = st.rooms.get(r.l("initiatorRoomId"));
            if (from == null || !Long.valueOf(from.roomId).equals(room.info.remove("pkInviteFrom"))) {
                throw new ApiError(404, "no such PK invitation");
            }
            return pkView(startPk(api, from, room));
        });
        api.on("/room/pk/invite/reject", r -> {
            Room room = room(r);
            room.info.remove("pkInviteFrom");
            api.socket.sendTo(r.l("initiatorRoomId"), "roomPkReject", map("room_id", r.l("initiatorRoomId"),
                    "room_info", st.roomView(room, 0)));
            return null;
        });
        // rooms of the asking room's kind, voice or video
        api.on("/room/pk/invite/recommend/list /room/pk/invite/agency/list", r -> {
            boolean video = video(room(r).info);
            return r.page(listRooms(r, st.rooms.values(),
                    v -> video(v) == video && !v.get("roomId").equals(r.l("roomId")) && !Boolean.TRUE.equals(v.get("isPkRunning"))));
        });
        api.on("/room/pk/invite/follow/list", r -> {
            long me = r.me();
            return r.page(listRooms(r, st.rooms.values(), v -> st.follows(me, (Long) v.get("uid")) && video(v)));
        });
        api.on("/room/pk/invite/search", r -> listRooms(r, st.rooms.values(),
                v -> String.valueOf(v.get("erbanNo")).equals(r.s("searchText"))
                        || String.valueOf(v.get("title")).contains(r.need("searchText"))));
    }

    /** A seat setting: the one on the seat may change it, otherwise the owner or a manager. */
    /** The user's free barrages left today: three a day. */
    static long freeBarrages(Store st, long uid) {
        String today = java.time.LocalDate.now().toString();
        return Math.max(0, 3 - st.records("barrage").stream().filter(b -> b.get("uid").equals(uid) && today.equals(b.get("day"))).count());
    }

    static void seatOp(Api api, String path, java.util.function.BiConsumer<Map<String, Object>, Req> change) {
        api.on(path, r -> {
            long me = r.me();
            Room room = room(r);
            int pos = r.i("position");
            Map<String, Object> seat = api.st.seat(room, pos);
            if (((Number) seat.get("uid")).longValue() != me) {
                admin(room, me);
            }
            change.accept(seat, r);
            seatChanged(api, room, pos, 83);
            return api.st.seatView(room, pos);
        });
    }

    /** Tells everyone in the room its info changed. */
    static void infoChanged(Api api, Room room) {
        api.socket.broadcast(room.roomId, "roomInfoUpdateNotice", map("room_id", room.roomId, "roomInfo", api.st.roomView(room, 0)));
    }

    /** Seats 0..count-1 stay or are added; those above go, with whoever sat on them. */
    static void resize(Store st, Room room, int count) {
        room.seats.keySet().removeIf(pos -> pos >= count);
        for (int i = 0; i < count; i++) {
            st.seat(room, i);
        }
    }

    static List<Long> signs(Store st, Room room, String day) {
        List<Long> list = new ArrayList<>();
        for (Map<String, Object> s : st.records("roomSign")) {
            if (s.get("roomId").equals(room.roomId) && day.equals(s.get("day"))) {
                list.add((Long) s.get("uid"));
            }
        }
        return list;
    }

    static List<Object> members(Store st, Room room, Collection<Long> uids) {
        List<Object> list = new ArrayList<>();
        for (long uid : uids) {
            list.add(st.memberView(uid, room));
        }
        return list;
    }

    static int freeSeat(Store st, Room room) {
        for (Map.Entry<Integer, Map<String, Object>> e : room.seats.entrySet()) {
            if (e.getKey() >= 0 && ((Number) e.getValue().get("uid")).longValue() == 0
                    && !Boolean.TRUE.equals(e.getValue().get("micLock"))) {
                return e.getKey();
            }
        }
        throw new ApiError(400, "no free seat");
    }
}
