/*
 * Serves the room WebSocket: onOpen binds a socket to a user from the URL query, and onMessage
 * decrypts each "ed" frame, runs handle while locked on the Store and returns an encrypted answer
 * with the request's id, route and errno (0, the ApiError code, or 500). handle rebinds from each
 * req_data, answers heartbeat even unbound, passes room routes to Rooms and broadcasts other
 * routes to the room's online members. startAndWait blocks until onStart has run, which schedules
 * a daemon task asking every 20 ms for each socket's queued frames to be written. onClose makes a
 * user leave only when no other open socket of theirs remains.
 */
package server.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import server.standin.StandInBackend.ApiError;
import server.standin.Store.Room;

import static server.standin.Store.map;

/**
 * The room socket of the backend stand-in. Every frame is {"ed": AES(json)}. A request is
 * {"id", "route", "req_data"}; its answer is {"id", "route", "res_data": {"errno", "errmsg", "data"}}.
 * Room events go to the sockets of the room's members as {"route", "req_data"} without res_data.
 * The user of a socket is the one whose ticket (or uid) came in the URL query or in a req_data.
 */
final class RoomSocket extends WebSocketServer {

    final Store st;
    Api api;
    private final CountDownLatch started = new CountDownLatch(1);

    RoomSocket(InetSocketAddress address, Store st) {
        super(address);
        this.st = st;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("room socket did not start");
        }
    }

    @Override
    public void onStart() {
        // Java-WebSocket's selector, done writing a socket's queue, sets the socket back to reading only; a frame
        // that another thread queued meanwhile (and asked to be written) then waits for the socket's next send,
        // e.g. an answer for the app's next request. Frames still queued are asked to be written again.
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "room-socket-writes");
            t.setDaemon(true);
            return t;
        }).scheduleWithFixedDelay(() -> getConnections().stream().filter(WebSocket::hasBufferedData)
                .forEach(this::onWriteDemand), 20, 20, TimeUnit.MILLISECONDS);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf('?');
        Map<String, String> query = StandInBackend.parseQuery(q < 0 ? "" : resource.substring(q + 1), new HashMap<>());
        synchronized (st) {
            bind(conn, query);
        }
    }

    /**
     * Binds the socket to the user of the ticket sent, or without a ticket to the uid sent while it is unbound
     * (on a bound socket a request's uid names whom it is about: inviteUpMic, kickDownMic).
     */
    private Long bind(WebSocket conn, Map<String, String> req) {
        String ticket = req.getOrDefault("ticket", "");
        Long uid = ticket.isEmpty() ? null : st.tickets.get(ticket);
        if (ticket.isEmpty() && req.containsKey("uid") && conn.getAttachment() == null) {
            uid = Long.parseLong(req.get("uid"));
            uid = st.users.containsKey(uid) ? uid : null;
        }
        if (uid != null) {
            conn.setAttachment(uid);
        }
        return conn.getAttachment();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg;
        try {
            String plain = StandInBackend.crypt(Cipher.DECRYPT_MODE,
                    JsonParser.parseString(text).getAsJsonObject().get("ed").getAsString());
            msg = JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String route = msg.has("route") ? msg.get("route").getAsString() : "";
        Map<String, String> req = new LinkedHashMap<>();
        if (msg.has("req_data") && msg.get("req_data").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : msg.getAsJsonObject("req_data").entrySet()) {
                JsonElement v = e.getValue();
                req.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        }
        Map<String, Object> res;
        try {
            Object data;
            synchronized (st) {
                data = handle(conn, route, req);
            }
            res = map("errno", 0, "errmsg", "", "data", data == null ? map() : data);
        } catch (ApiError e) {
            res = map("errno", e.code, "errmsg", e.getMessage(), "data", map());
        } catch (RuntimeException e) {
            res = map("errno", 500, "errmsg", String.valueOf(e), "data", map());
        }
        send(conn, map("id", msg.has("id") ? msg.get("id").getAsLong() : 0, "route", route, "res_data", res));
    }

    private Object handle(WebSocket conn, String route, Map<String, String> req) {
        Long uid = bind(conn, req);
        if ("heartbeat".equals(route)) {
            return null;
        }
        if (uid == null) {
            throw new ApiError(401, "please log in");
        }
        long roomId = Long.parseLong(req.getOrDefault("room_id", req.getOrDefault("roomId", "0")));
        Room room = st.rooms.get(roomId);
        switch (route) {
            case "login":
                return st.memberView(uid, null);
            case "enterChatRoom":
                return Rooms.enter(api, uid, req);
            case "exitChatRoom":
                Rooms.leave(api, uid, roomId);
                return null;
            case "pollQueue":
                return room == null ? null : map("queue_list", Rooms.queue(st, room));
            case "updateQueue":
            case "downMic":
            case "kickDownMic":
                return Rooms.updateQueue(api, uid, route, req);
            case "inviteUpMic":
                if (room == null || (room.roomId != uid && !room.managers.contains(uid))) {
                    throw new ApiError(403, "only the owner or a manager can do this");
                }
                sendTo(Long.parseLong(req.get("uid")), "inviteUpMicNotice", map("room_id", roomId, "uid", req.get("uid"),
                        "position", Integer.parseInt(req.getOrDefault("position", "0"))));
                return null;
            case "closeRoom":
                if (room == null || room.roomId != uid) {
                    throw new ApiError(403, "only the owner can close the room");
                }
                Rooms.close(api, room);
                return null;
            default:
                if (room == null || !room.online.contains(uid)) {
                    throw new ApiError(404, "not in this room");
                }
                if (route.startsWith("send") && room.muted.contains(uid)) {
                    throw new ApiError(100406, "you are muted in this room");
                }
                Map<String, Object> event = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : req.entrySet()) {
                    event.put(e.getKey(), e.getValue().startsWith("{") || e.getValue().startsWith("[")
                            ? StandInBackend.GSON.fromJson(e.getValue(), Object.class) : e.getValue());
                }
                event.remove("ticket");
                event.put("room_id", roomId);
                event.put("member", st.memberView(uid, room));
                // sendText -> sendTextReport, sendMessage -> sendMessageReport; other routes as sent
                broadcast(roomId, route.equals("sendText") || route.equals("sendMessage") ? route + "Report" : route, event);
                return event;
        }
    }

    /** An event to every socket of the room's members. */
    void broadcast(long roomId, String route, Map<String, Object> data) {
        Room room = st.rooms.get(roomId);
        if (room == null) {
            return;
        }
        String frame = frame(map("route", route, "req_data", data));
        for (WebSocket c : getConnections()) {
            Object uid = c.getAttachment();
            if (uid != null && room.online.contains(uid) && c.isOpen()) {
                c.send(frame);
            }
        }
    }

    /** An event to every socket of one user. */
    void sendTo(long uid, String route, Map<String, Object> data) {
        String frame = frame(map("route", route, "req_data", data));
        for (WebSocket c : getConnections()) {
            if (Long.valueOf(uid).equals(c.getAttachment()) && c.isOpen()) {
                c.send(frame);
            }
        }
    }

    private static String frame(Map<String, Object> message) {
        JsonObject ed = new JsonObject();
        ed.addProperty("ed", StandInBackend.crypt(Cipher.ENCRYPT_MODE, StandInBackend.GSON.toJson(message)));
        return ed.toString();
    }

    private static void send(WebSocket conn, Map<String, Object> message) {
        if (conn.isOpen()) {
            conn.send(frame(message));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Object uid = conn.getAttachment();
        if (uid == null) {
            return;
        }
        synchronized (st) {
            for (WebSocket c : getConnections()) {
                if (c != conn && uid.equals(c.getAttachment()) && c.isOpen()) {
                    return;
                }
            }
            Long roomId = st.inRoom.get(uid);
            if (roomId != null) {
                Rooms.leave(api, (Long) uid, roomId);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
