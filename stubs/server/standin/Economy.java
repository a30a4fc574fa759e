/*
 * Registers the money-related API paths on Api, each as a lambda over the shared Store. The class
 * keeps no state of its own: balances, bills, orders, packages, room data and the record lists are
 * all read from or written to that Store and its rooms. Coin and diamond changes go through
 * Store.book with a signed gold amount, a diamond amount and a bill type, and spend refuses any
 * debit larger than the balance before it books it. A gift send uses the sender's package only
 * when it holds the whole count, and otherwise charges the full price in coins. Each receiver is
 * then credited diamonds, and inside a room the same amount goes to the sender's contribution, the
 * rocket water and Rooms.pkScore. Rankings, gift walls and income totals keep no running counters
 * and are recomputed from the gift, bill and mining records on each request.
 */
package server.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.standin.Api.Req;
import server.standin.StandInBackend.ApiError;
import server.standin.Store.Room;

import static server.standin.Store.map;

/**
 * Part of the backend stand-in (see StandInBackend). Money: gifts, the wallet, Google Play orders,
 * bills, exchange and transfer, the mall, lucky bags, mining, the rocket and rankings. Gold (coins)
 * is spent; diamonds are income. A recharge is credited only through an order this server generated
 * and a purchase the billing stand-in reported.
 * Bill types follow the app's BillType for gold (1 gifts sent, 3 mall, 6 games, 7 calls, 8 room
 * backgrounds, 9 lucky, 10 recharge, 11 rewards, 12 activities) and its income tabs for diamonds
 * (1 calls, 2 gifts, 3 other); type 0 asks for all.
 */
final class Economy {

    /** Points (integral) per hundred coins spent on normal gifts. */
    static final long NORMAL_GIFT_RATIO = 10;

    private Economy() {
    }

    static void spend(Store st, long uid, long gold, int type, String desc) {
        if (gold < 0 || st.gold(uid) < gold) {
            throw new ApiError(2103, "not enough coins");
        }
        st.book(uid, -gold, 0, type, desc);
    }

    @SuppressWarnings("unchecked")
    static Map<Long, Long> packageOf(Store st, long uid) {
        return (Map<Long, Long>) st.users.get(uid).computeIfAbsent("package", k -> new LinkedHashMap<Long, Long>());
    }

    static Map<String, Object> sendGift(Api api, Req r, boolean wholeMic) {
        Store st = api.st;
        long me = r.me();
        long giftId = r.l("giftId");
        Map<String, Object> gift = st.gift(giftId);
        if (gift == null) {
            throw new ApiError(404, "gift not found");
        }
        long num = Math.max(1, r.l("giftNum"));
        Room room = st.rooms.get(r.l("roomUid", "roomId"));
        List<Long> targets = new ArrayList<>();
        for (String s : r.s("targetUids", "targetUid").split(",")) {
            if (!s.isEmpty()) {
                targets.add(Long.parseLong(s));
            }
        }
        if (wholeMic && targets.isEmpty() && room != null) {
            for (Map<String, Object> seat : room.seats.values()) {
                long uid = ((Number) seat.get("uid")).longValue();
                if (uid != 0 && uid != me) {
                    targets.add(uid);
                }
            }
        }
        if (targets.isEmpty()) {
            throw new ApiError(400, "no one to send to");
        }
        for (long t : targets) {
            r.user(t);
        }
        long unit = ((Number) gift.get("goldPrice")).longValue();
        long count = num * targets.size();
        Map<Long, Long> pack = packageOf(st, me);
        long spent = 0;
        if (pack.getOrDefault(giftId, 0L) >= count) {
            pack.merge(giftId, -count, Long::sum);
        } else {
            spent = unit * count;
            if (room != null && st.gold(me) < spent) {
                // a room's gift panel reads this code as too few coins (2103 is the chat gift's)
                throw new ApiError(8018, "not enough coins");
            }
            spend(st, me, spent, 1, "send " + gift.get("giftName"));
            // points: NORMAL_GIFT_RATIO percent of the coins spent on gifts
            long points = spent * NORMAL_GIFT_RATIO / 100;
            st.users.get(me).merge("integral", points, (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
            st.addRecord("integral", map("uid", me, "typeId", 1, "typeName", "Gifts", "name", gift.get("giftName"),
                    "num", points, "icon", gift.get("giftUrl")));
        }
        Map<String, Object> sender = st.users.get(me);
        for (long t : targets) {
            st.book(t, 0, unit * num, 2, "receive " + gift.get("giftName")).putAll(map("giftName", gift.get("giftName"),
                    "giftPict", gift.get("giftUrl"), "giftNum", num, "initiatorId", me));
            st.addRecord("gift", map("uid", me, "targetUid", t, "giftId", giftId, "giftNum", num, "gold", unit * num,
                    "roomUid", room == null ? 0L : room.roomId, "giftName", gift.get("giftName"), "giftPic", gift.get("giftUrl"),
                    "nick", sender.get("nick"), "avatar", sender.get("avatar")));
            if (room != null) {
                room.contribution.merge(me, unit * num, Long::sum);
                Rooms.pkScore(api, room, me, unit * num);
                room.info.merge("rocketWater", unit * num, (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
            }
            if (room != null && String.valueOf(giftId).equals(room.info.get("feeGiftId"))) {
                st.addRecord("feeRoom", map("uid", me, "roomUid", room.roomId, "giftId", giftId));
            }
        }
        Map<String, Object> target = st.users.get(targets.get(0));
        Map<String, Object> info = map("uid", me, "nick", sender.get("nick"), "avatar", sender.get("avatar"),
                "userNo", sender.get("erbanNo"), "giftId", giftId, "giftNum", num, "targetUid", targets.get(0),
                "targetUids", targets, "targetNick", target.get("nick"), "targetAvatar", target.get("avatar"),
                "personCount", targets.size(), "roomId", room == null ? 0L : room.roomId, "roomUid", room == null ? 0L : room.roomId,
                "useGiftPurseGold", spent, "userGiftPurseNum", pack.getOrDefault(giftId, 0L), "displayable", true,
                "comboId", r.l("comboId"), "comboCount", r.l("comboCount"), "comboFrequencyCount", r.l("comboFrequencyCount"),
                "giftInfo", gift, "goldNum", st.gold(me));
        if (room != null && room.online.contains(me)) {
            boolean multi = targets.size() > 1;
            api.socket.broadcast(room.roomId, "sendMessageReport", map("room_id", room.roomId,
                    "member", st.memberView(me, room),
                    "custom", map("first", multi ? 12 : 3, "second", multi ? 121 : 31, "data", info)));
        }
        return info;
    }

    static Map<Long, Long> sums(Store st, String by, long roomUid, long onlyTarget) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Map<String, Object> g : st.records("gift")) {
            if ((roomUid == 0 || g.get("roomUid").equals(roomUid))
                    && (onlyTarget == 0 || g.get("targetUid").equals(onlyTarget))) {
                sums.merge((Long) g.get(by), (Long) g.get("gold"), Long::sum);
            }
        }
        return sums;
    }

    static List<Map<String, Object>> bills(Store st, long uid, long type, boolean income) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : st.records("bill")) {
            if (b.get("uid").equals(uid) && (type == 0 || ((Number) b.get("type")).longValue() == type)
                    && ((Number) b.get(income ? "diamondNum" : "goldNum")).doubleValue() != 0) {
                Map<String, Object> v = new LinkedHashMap<>(b);
                v.put("date", b.get("recordTime"));
                v.put("showStr", b.get("objDesc"));
                v.put("name", b.get("objDesc"));
                if (income) {
                    // IncomeInfo's own kinds (1 exchanged, 2 given to another, 3 withdrawn: shown as minus the amount), else income
                    String desc = (String) b.get("objDesc");
                    v.put("type", desc.startsWith("exchange") ? 1 : desc.startsWith("transfer to") ? 2 : desc.startsWith("withdraw") ? 3 : 0);
                    double amount = Math.abs(((Number) b.get("diamondNum")).doubleValue());
                    v.put("diamondNum", amount);
                    v.put("diamondNumDeci", amount);
                }
                list.add(0, v);
            }
        }
        return list;
    }

    static void register(Api api) {
        Store st = api.st;
        api.on("/gift/listV3", r -> map("newestGiftVersion", 1, "giftVersion", "1", "gift", st.gifts));
        api.on("/gift/listPackage", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : packageOf(st, r.me()).entrySet()) {
                if (e.getValue() > 0) {
                    Map<String, Object> g = new LinkedHashMap<>(st.gift(e.getKey()));
                    g.put("giftType", 3);
                    g.put("userGiftPurseNum", e.getValue());
                    list.add(g);
                }
            }
            return map("newestGiftVersion", 1, "giftVersion", "1", "gift", list);
        });
        api.on("/gift/sendV4", r -> sendGift(api, r, false));
        api.on("/gift/sendWholeMicroV4", r -> sendGift(api, r, true));
        api.on("/purse/query", r -> {
            long me = r.me();
            boolean charged = st.records("bill").stream().anyMatch(b -> b.get("uid").equals(me) && b.get("type").equals(10));
            return map("uid", me, "goldNum", st.gold(me), "diamondNum", st.diamonds(me), "isFirstCharge", !charged,
                    "nonPaymentPopUp", !charged, "chargeProd", st.products.get(0), "url", "");
        });
        api.on("/chargeprod/list", r -> st.products);
        api.on("/recharge/mode/list", r -> {
            List<Object> agents = new ArrayList<>();
            for (Map<String, Object> u : st.users.values()) {
                if (((List<?>) u.get("userRoles")).contains(4)) {
                    agents.add(map("uid", u.get("uid"), "no", u.get("erbanNo"), "avatar", u.get("avatar"), "nick", u.get("nick"),
                            "region", u.get("region"), "countryIcon", ""));
                }
            }
            return agents;
        });
        api.on("/user/firstCountDown", r -> {
            long me = r.me();
            boolean charged = st.records("bill").stream().anyMatch(b -> b.get("uid").equals(me) && b.get("type").equals(10));
            long left = (Long) r.user(me).get("createTime") + 86_400_000L - System.currentTimeMillis();
            return map("time", charged ? 0 : Math.max(0, left / 1000), "chargeProd", st.products.get(0));
        });
        api.on("/google/generate/order", r -> {
            long me = r.me();
            String prod = r.need("chargeProdId");
            if (st.products.stream().noneMatch(p -> p.get("chargeProdId").equals(prod))) {
                throw new ApiError(404, "product not found");
            }
            String orderId = "GO" + st.nextId() + st.token().substring(0, 8);
            st.orders.put(orderId, map("orderId", orderId, "uid", me, "chargeProdId", prod, "state", "created"));
            return orderId;
        });
        api.on("/google/check/order", r -> {
            long me = r.me();
            Map<String, Object> order = st.orders.get(r.s("orderId"));
            String purchase = r.s("signtureData");
            com.android.billingclient.api.Purchase bought = com.android.billingclient.api.BillingClient.reportedPurchase(purchase);
            if (order == null || !order.get("uid").equals(me) || bought == null
                    || !bought.getProducts().contains(String.valueOf(order.get("chargeProdId")))
                    || st.orders.values().stream().anyMatch(o -> o != order && purchase.equals(o.get("purchase")))) {
                throw new ApiError(400, "order verification failed");
            }
            if (!"paid".equals(order.get("state"))) {
                order.put("state", "paid");
                order.put("purchase", purchase);
                boolean first = st.records("bill").stream().noneMatch(b -> b.get("uid").equals(me) && b.get("type").equals(10));
                for (Map<String, Object> p : st.products) {
                    if (p.get("chargeProdId").equals(order.get("chargeProdId"))) {
                        st.book(me, ((Number) p.get("giftGoldNum")).longValue(), 0, 10, "recharge " + p.get("chargeProdId"));
                        if (first) {
                            st.book(me, ((Number) p.get("firstGiftGoldNum")).longValue(), 0, 11, "first recharge bonus");
                        }
                    }
                }
            }
            return null;
        });
        api.on("/billrecord/catalogue", r -> List.of(map("type", 10, "name", "Recharge"), map("type", 1, "name", "Gifts"),
                map("type", 11, "name", "Rewards"), map("type", 6, "name", "Games"), map("type", 9, "name", "Lucky"),
                map("type", 3, "name", "Mall"), map("type", 8, "name", "Backgrounds"), map("type", 7, "name", "Calls"),
                map("type", 12, "name", "Activities")));
        api.on("/billrecord/getV2", r -> map("billList", r.page(bills(st, r.me(), r.l("type"), false))));
        api.on("/billrecord/getV3", r -> map("billList", r.page(bills(st, r.me(), r.l("type"), true))));
        api.on("/billrecord/getByType", r -> r.page(bills(st, r.me(), r.l("type"), false)));
        api.on("/call/callIncome", r -> {
            double total = 0;
            for (Map<String, Object> b : bills(st, r.me(), 0, true)) {
                total += Math.max(0, ((Number) b.get("diamondNum")).doubleValue());
            }
            return map("total", String.valueOf(total), "totalToUSD", (float) (total / 100));
        });
        api.on("/change/getRatio", r -> map("uid", r.me(), "ratio", 1, "lastLevel", 0, "rewardList", new ArrayList<>(),
                "diamondTransferConf", map("status", 1, "dayLimit", 0, "minDiamond", 1, "maxDiamond", 1_000_000, "feePercent", 0)));
        api.on("/change/gold", r -> {
            long me = r.me();
            long n = r.l("diamondNum");
            if (n <= 0 || st.diamonds(me) < n) {
                throw new ApiError(400, "not enough diamonds");
            }
            long to = r.l("otherUid") == 0 ? me : r.l("otherUid");
            r.user(to);
            st.book(me, 0, -n, 3, "exchange");
            st.book(to, n, 0, 11, "exchange");
            return map("uid", me, "diamondNum", st.diamonds(me), "goldNum", n, "totalGoldNum", st.gold(me));
        });
        api.on("/change/transfer", r -> {
            long me = r.me();
            long to = r.l("otherUid", "targetUid");
            long n = r.l("diamondNum");
            r.user(to);
            if (to == me || n <= 0 || st.diamonds(me) < n) {
                throw new ApiError(400, "transfer not possible");
            }
            st.book(me, 0, -n, 3, "transfer to " + to);
            st.book(to, 0, n, 3, "transfer from " + me);
            return null;
        });
        api.on("/integral/myIntegral", r -> map("integral", r.user(r.me()).get("integral"), "normalGiftRatio", NORMAL_GIFT_RATIO,
                "luckyGiftRatio", 0, "boxGiftRatio", 0));
        api.on("/integral/integralBill", r -> {
            long me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> i : st.records("integral")) {
                if (i.get("uid").equals(me) && String.valueOf(i.get("typeId")).equals(r.s("type"))) {
                    list.add(0, i);
                }
            }
            return r.page(list);
        });

        // withdraw: income leaves the account; payout itself is outside this server
        api.on("/withDraw/v2/exchange", r -> {
            Map<String, Object> u = r.user(r.me());
            Object mailbox = u.get("payMailbox");
            return map("diamondNum", st.diamonds(r.me()), "mailbox", mailbox, "withDrawType", 1,
                    "bankCard", mailbox == null ? null : map("bankCardName", mailbox), "withDrawStatus", u.containsKey("facePic") ? 2 : 0);
        });
        api.on("/withDraw/v3/withDrawCash", r -> {
            long me = r.me();
            long n = r.l("amount", "diamondNum");
            if (n <= 0 || st.diamonds(me) < n) {
                throw new ApiError(400, "not enough diamonds");
            }
            st.book(me, 0, -n, 3, "withdraw");
            return st.addRecord("withdraw", map("uid", me, "amount", n, "type", r.s("withdrawType", "type"), "status", 0));
        });
        api.on("/withDraw/findList", r -> {
            long me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> w : st.records("withdraw")) {
                if (w.get("uid").equals(me)) {
                    list.add(w);
                }
            }
            return list;
        });
        api.on("/withDraw/boundMailbox", r -> r.user(r.me()).put("payMailbox", r.need("mailbox")));
        api.on("/withDraw/isCheckFaceSimilarity", r -> r.user(r.me()).containsKey("facePic"));
        api.on("/withDraw/checkFaceSimilarity", r -> r.user(r.me()).put("facePic", r.need("pic")) == null);

        // mall: decorations bought for gold, worn, given
        for (String kind : new String[]{"syviNex", "giftCar", "headwear"}) {
            api.on("/" + kind + "/listMall", r -> st.mall.get(kind));
            api.on("/" + kind + "/user/list /" + kind + "/list /" + kind + "/inUse/list", r -> {
                List<Map<String, Object>> list = owned(st, r.target("queryUid"), kindOf(kind, r));
                for (Map<String, Object> own : list) { // the days left (a part of a day counts as one), as the backpack shows them
                    own.put("daysRemaining", ((Long) own.get("expireTime") - System.currentTimeMillis() + 86_399_999L) / 86_400_000L);
                }
                return list;
            });
            api.on("/" + kind + "/purse /" + kind + "/give", r -> {
                long me = r.me();
                long to = r.l("targetUid") == 0 ? me : r.l("targetUid");
                r.user(to);
                Map<String, Object> item = item(st, kindOf(kind, r), r.l("id", "carId", "headwearId"));
                spend(st, me, ((Number) item.get("price")).longValue(), 3, "buy " + item.get("name"));
                own(st, kindOf(kind, r), item, to, 7);
                return null;
            });
            api.on("/" + kind + "/use", r -> {
                long me = r.me();
                for (Map<String, Object> own : st.records("own:" + kindOf(kind, r) + ":" + me)) {
                    own.put("used", String.valueOf(own.get("id")).equals(r.s("id", "carId", "headwearId")));
                    own.put("isPurse", (Boolean) own.get("used") ? 2 : 1);
                }
                return null;
            });
        }
        api.on("/room/bgMall/list", r -> {
            // the free page (type 0) or the paid one (1), each background as the app reads it, have = 1 when owned
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : st.mall.get("roomBg")) {
                if (((Number) item.get("price")).longValue() > 0 == "1".equals(r.s("type"))) {
                    Map<String, Object> bg = roomBg(item);
                    bg.put("have", ownedBg(st, r.me(), item) == null ? 0 : 1);
                    list.add(bg);
                }
            }
            return r.page(list);
        });
        api.on("/room/bgMall/buy", r -> {
            long me = r.me();
            Map<String, Object> item = item(st, "roomBg", r.l("roomBgMallId", "id"));
            spend(st, me, ((Number) item.get("price")).longValue(), 8, "buy " + item.get("name"));
            // bought for its days (status 2: time-limited); bought again, it lasts that much longer
            Map<String, Object> own = ownedBg(st, me, item);
            if (own == null) {
                own = st.addRecord("own:roomBg:" + me, roomBg(item));
                own.putAll(map("status", 2, "have", 1, "endDate", System.currentTimeMillis()));
            }
            own.put("endDate", (Long) own.get("endDate") + ((Number) item.get("days")).longValue() * 86_400_000L);
            return null;
        });
        api.on("/room/bg/list", r -> owned(st, r.target("roomUid", "roomId"), "roomBg"));
        // a custom background costs its price for its days and waits for review; meanwhile no other can be sent (sign false)
        api.on("/room/bg/custom", r -> {
            long me = r.me();
            spend(st, me, 500, 8, "custom room background");
            return st.addRecord("customRoomBg:" + me, map("pic", r.need("chart", "pic"), "review", true));
        });
        api.on("/room/bg/custom/information", r -> map("sign", st.records("customRoomBg:" + r.target("roomUid", "roomId")).stream()
                .noneMatch(c -> Boolean.TRUE.equals(c.get("review"))), "day", "30", "price", "500", "type", 1));
        api.on("/room/beauty/sticker/list", r -> new ArrayList<>());

        // ticket (fee) rooms: the ticket is a gift sent to the host
        api.on("/fee/room/gifts", r -> st.gifts);
        api.on("/fee/room/change/status", r -> {
            Room room = Rooms.room(r);
            Rooms.admin(room, r.me());
            room.info.put("feeGiftId", "1".equals(r.s("changeType")) ? r.s("giftId") : null);
            room.info.put("isOpenFeeRoom", "1".equals(r.s("changeType")));
            Rooms.infoChanged(api, room);
            return null;
        });
        api.on("/fee/room/enter/record", r -> {
            Room room = Rooms.room(r);
            List<Long> buyers = new ArrayList<>();
            for (Map<String, Object> f : st.records("feeRoom")) {
                if (f.get("roomUid").equals(room.roomId)) {
                    buyers.add((Long) f.get("uid"));
                }
            }
            return map("records", api.views(buyers, 0), "totalCount", buyers.size(), "gift", st.roomView(room, 0).get("enterRoomGift"));
        });
        api.on("/fee/room/have/record", r -> {
            long me = r.me();
            Room room = Rooms.room(r);
            return room.roomId == me || st.records("feeRoom").stream()
                    .anyMatch(f -> f.get("uid").equals(me) && f.get("roomUid").equals(room.roomId));
        });

        // lucky bags
        api.on("/room/lucky/bag/create", r -> {
            long me = r.me();
            Room room = Rooms.room(r);
            long total = r.l("totalGold");
            // a world bag's parts are the server's to set (the app sends none): the config's largest part count
            long count = "ALL".equals(r.s("bagType")) && r.s("bagNum").isEmpty() ? 50 : r.l("bagNum");
            if (count <= 0 || total < count) {
                throw new ApiError(400, "bad lucky bag");
            }
            spend(st, me, total, 12, "lucky bag");
            Map<String, Object> bag = st.addRecord("luckyBag", map("luckyBagsId", st.nextId(), "uid", me, "roomId", room.roomId,
                    "totalGold", total, "bagNum", count, "leftGold", total, "leftNum", count, "bagType", r.s("bagType"),
                    "nick", r.user(me).get("nick"), "avatar", r.user(me).get("avatar"), "grabs", new ArrayList<Map<String, Object>>()));
            api.socket.broadcast(room.roomId, "roomLuckyBagCreate", map("room_id", room.roomId,
                    "member", st.memberView(me, room), "luckyBag", bagView(bag)));
            return bagView(bag);
        });
        api.on("/room/lucky/bag/get /room/lucky/bag/detail", r -> {
            if (r.l("luckyBagsId") != 0) {
                return bagView(bag(st, r.l("luckyBagsId")));
            }
            // by roomId alone: the room's latest bag that still holds coins, as the caller sees it
            long me = r.me();
            List<Map<String, Object>> bags = st.records("luckyBag");
            for (int i = bags.size() - 1; i >= 0; i--) {
                Map<String, Object> b = bags.get(i);
                if (b.get("roomId").equals(r.l("roomId")) && (Long) b.get("leftNum") > 0) {
                    Map<String, Object> v = bagView(b);
                    @SuppressWarnings("unchecked") List<Map<String, Object>> grabs = (List<Map<String, Object>>) b.get("grabs");
                    v.put("hadGrab", grabs.stream().anyMatch(g -> g.get("uid").equals(me)));
                    return v;
                }
            }
            return null;
        });
        api.on("/room/lucky/bag/grab", r -> {
            long me = r.me();
            Map<String, Object> bag = bag(st, r.l("luckyBagsId"));
            @SuppressWarnings("unchecked") List<Map<String, Object>> grabs = (List<Map<String, Object>>) bag.get("grabs");
            if (grabs.stream().anyMatch(g -> g.get("uid").equals(me))) {
                throw new ApiError(10121, "already grabbed");
            }
            long left = (Long) bag.get("leftGold");
            long num = (Long) bag.get("leftNum");
            if (num == 0) {
                throw new ApiError(10119, "the lucky bag is empty");
            }
            long got = num == 1 ? left : 1 + st.randomInt((int) Math.max(1, Math.min(Integer.MAX_VALUE, 2 * left / num - 1)));
            got = Math.min(got, left - (num - 1));
            bag.put("leftGold", left - got);
            bag.put("leftNum", num - 1);
            st.book(me, got, 0, 11, "lucky bag");
            Map<String, Object> grab = st.userView(me, 0);
            grab.put("gold", got);
            grab.put("recordTime", System.currentTimeMillis());
            grabs.add(grab);
            return got; // LuckyBagModel reads the coins got
        });

        // mining (gift purse): a draw costs gold and puts random catalog gifts into the package
        api.on("/user/giftPurse/v2/draw /user/giftPurse/v2/doFreeDraw", r -> {
            long me = r.me();
            int type = r.i("type", "times"); // MiningType's codes: 1 one draw, 2 ten, 4 fifty, 5 a hundred
            int times = type == 2 ? 10 : type == 4 ? 50 : type == 5 ? 100 : 1;
            spend(st, me, 130L * times, 6, "mining"); // a draw costs 130, as the app prices it
            List<Object> won = new ArrayList<>();
            for (int i = 0; i < times; i++) {
                Map<String, Object> g = st.gifts.get(st.randomInt(st.gifts.size()));
                packageOf(st, me).merge(((Number) g.get("giftId")).longValue(), 1L, Long::sum);
                Map<String, Object> rec = new LinkedHashMap<>(g);
                rec.put("uid", me);
                rec.put("giftNum", 1);
                rec.put("picUrl", g.get("giftUrl"));
                won.add(st.addRecord("mining", rec));
            }
            return won;
        });
        api.on("/user/giftPurse/record", r -> {
            long me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : st.records("mining")) {
                if (m.get("uid").equals(me)) {
                    list.add(0, m);
                }
            }
            return r.page(list);
        });
        api.on("/user/giftPurse/getRank", r -> {
            Map<Long, Long> sums = new LinkedHashMap<>();
            for (Map<String, Object> m : st.records("mining")) {
                sums.merge((Long) m.get("uid"), ((Number) m.get("goldPrice")).longValue(), Long::sum);
            }
            List<Object> rank = Rooms.rank(st, sums);
            for (Object v : rank) { // MiningRank reads the sum as tol
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
                m.put("tol", m.get("goldSum"));
            }
            return r.page(rank);
        });
        api.on("/user/giftPurse/drawGiftList", r -> map("giftList", st.gifts, "price", 130));
        api.on("/user/giftPurse/v1/getDrawConf", r -> map("price", 130, "giftList", st.gifts));
        api.on("/user/giftPurse/v2/freeDrawTimes", r -> 0);
        api.on("/user/giftPurse/ruleDescription", r -> "");

        // rocket: gifts in a room fill it; a full rocket can be drawn by those present
        api.on("/room/rocket/list", r -> {
            List<Object> gifts = new ArrayList<>();
            int seq = 1;
            for (Map<String, Object> g : st.gifts) {
                gifts.add(map("giftId", g.get("giftId"), "type", 1, "seq", seq++, "url", g.get("giftUrl"), "name", g.get("giftName")));
            }
            return map("grade1", gifts);
        });
        api.on("/room/rocket/water", r -> {
            Room room = Rooms.room(r);
            long water = ((Number) room.info.getOrDefault("rocketWater", 0L)).longValue();
            return map("rocketWater", String.valueOf(water % 10_000), "rocketGrade", String.valueOf(1 + water / 10_000),
                    "blastGrade", water >= 10_000 ? String.valueOf(water / 10_000) : "-1", "rocketTime", 0, "roomType", room.info.get("type"),
                    "showEgg", water >= 10_000);
        });
        api.on("/room/rocket/rank", r -> {
            Room room = Rooms.room(r);
            long water = ((Number) room.info.getOrDefault("rocketWater", 0L)).longValue();
            List<Object> list = Rooms.rank(st, room.contribution);
            for (Object o : list) {
                // BoomRankInfo: the contribution to the rocket's current grade
                @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) o;
                v.putAll(map("value", v.get("goldSum"), "grade", String.valueOf(1 + water / 10_000), "isBlow", false));
            }
            return r.page(list);
        });
        api.on("/room/rocket/draw", r -> {
            long me = r.me();
            Room room = Rooms.room(r);
            long water = ((Number) room.info.getOrDefault("rocketWater", 0L)).longValue();
            if (water < 10_000 || !room.online.contains(me)) {
                throw new ApiError(400, "the rocket is not ready");
            }
            room.info.put("rocketWater", water - 10_000);
            Map<String, Object> g = st.gifts.get(st.randomInt(st.gifts.size()));
            packageOf(st, me).merge(((Number) g.get("giftId")).longValue(), 1L, Long::sum);
            return List.of(g);
        });

        // rankings, all computed from the gifts sent
        // type 1: charm (the receivers, RankContributeListActivity's second tab); the others rank the senders (2: wealth)
        api.on("/allrank/geth5", r -> map("rankVoList", r.page(Rooms.rank(st, sums(st, r.s("type").equals("1") ? "targetUid" : "uid",
                r.l("roomId"), 0))), "now", System.currentTimeMillis(), "countdown", 0));
        api.on("/home/getRank", r -> r.page(Rooms.rank(st, sums(st, "uid", 0, 0))));
        // last week's (Monday to Monday) charm (dateType 1) and wealth (2) rankings, as LastWeekInfo reads them
        api.on("/allrank/lastWeek", r -> {
            long to = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
            List<Object> weeks = new ArrayList<>();
            for (int type = 1; type <= 2; type++) {
                Map<Long, Long> s = new LinkedHashMap<>();
                for (Map<String, Object> g : st.records("gift")) {
                    long t = (Long) g.get("createTime");
                    if (t >= to - 7 * 86_400_000L && t < to) {
                        s.merge((Long) g.get(type == 1 ? "targetUid" : "uid"), (Long) g.get("gold"), Long::sum);
                    }
                }
                weeks.add(map("dateType", type, "rankVoList", Rooms.rank(st, s)));
            }
            return weeks;
        });
        // the glory top: the first sender of each wealth level band (type 1: levels 1-10, ... 10: 91-100)
        api.on("/allrank/gloryTop", r -> {
            Map<Integer, Object> tops = new java.util.TreeMap<>();
            for (Object o : Rooms.rank(st, sums(st, "uid", 0, 0))) {
                @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) o;
                int band = Math.min(10, (((Number) st.users.get((Long) v.get("uid")).get("experLevel")).intValue() + 9) / 10);
                tops.putIfAbsent(band, map("type", band, "uid", v.get("uid"), "erbanNo", v.get("erbanNo"), "avatar", v.get("avatar"),
                        "nick", v.get("nick"), "medal", "", "gender", String.valueOf(v.get("gender")), "totalNum", v.get("totalNum")));
            }
            return new ArrayList<>(tops.values());
        });
        // the senders of a region (the caller's unless one is asked)
        api.on("/allrank/region/list", r -> {
            String region = r.s("region").isEmpty() ? String.valueOf(r.user(r.me()).get("region")) : r.s("region");
            Map<Long, Long> s = sums(st, "uid", 0, 0);
            s.keySet().removeIf(uid -> !region.equals(st.users.get(uid).get("region")));
            return r.page(Rooms.rank(st, s));
        });
        api.on("/discovery/page/permanent/rank", r -> List.of(map("dateType", 1, "rankVoList", Rooms.rank(st, sums(st, "uid", 0, 0))),
                map("dateType", 2, "rankVoList", Rooms.rank(st, sums(st, "targetUid", 0, 0)))));
        api.on("/discovery/page/gift/type/rank", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : st.gifts) {
                long id = ((Number) g.get("giftId")).longValue();
                Map<Long, Long> s = new LinkedHashMap<>();
                for (Map<String, Object> rec : st.records("gift")) {
                    if (rec.get("giftId").equals(id)) {
                        s.merge((Long) rec.get("uid"), (Long) rec.get("giftNum"), Long::sum);
                    }
                }
                List<Object> top = Rooms.rank(st, s);
                if (!top.isEmpty()) {
                    @SuppressWarnings("unchecked") Map<String, Object> first = new LinkedHashMap<>((Map<String, Object>) top.get(0));
                    first.put("giftId", id);
                    first.put("giftUrl", g.get("giftUrl"));
                    list.add(first);
                }
            }
            return list;
        });
        api.on("/discovery/page/game/rank", r -> {
            Map<Long, Long> sums = new LinkedHashMap<>();
            for (Map<String, Object> m : st.records("mining")) {
                sums.merge((Long) m.get("uid"), ((Number) m.get("goldPrice")).longValue(), Long::sum);
            }
            return Rooms.rank(st, sums);
        });
        api.on("/stat/user/rank /stat/user/voice/rank /multiple/room/senders/rank", r -> r.page(Rooms.rank(st,
                sums(st, "uid", r.l("roomUid", "roomId"), 0))));
        // a user's gift contributors (RankingInfo: {list})
        api.on("/stat/user/ctrb/list", r -> map("list", Rooms.rank(st, sums(st, "uid", 0, r.target("queryUid")))));
        api.on("/giftwall/get", r -> {
            long uid = r.target("queryUid", "uid");
            Map<Long, Map<String, Object>> wall = new LinkedHashMap<>();
            for (Map<String, Object> g : st.records("gift")) {
                if (g.get("targetUid").equals(uid)) {
                    Map<String, Object> w = wall.computeIfAbsent((Long) g.get("giftId"), k -> {
                        Map<String, Object> m = new LinkedHashMap<>(st.gift(k));
                        m.put("reciveCount", 0L);
                        return m;
                    });
                    w.put("reciveCount", (Long) w.get("reciveCount") + (Long) g.get("giftNum"));
                    w.put("giftNum", w.get("reciveCount"));
                }
            }
            return new ArrayList<>(wall.values());
        });
        // a user's honor wall of a type: 1 cars, 2 headwear (owned), 3 medals (granted), 4 gifts (received)
        api.on("/giftwall/fameWall", r -> {
            long uid = r.target("uid");
            int type = r.i("type");
            List<Object> wall = new ArrayList<>();
            if (type == 4) {
                for (Object g : (List<?>) api.call("/giftwall/get", Map.of("queryUid", String.valueOf(uid)))) {
                    Map<?, ?> m = (Map<?, ?>) g;
                    wall.add(map("id", m.get("giftId"), "name", m.get("giftName"), "type", type, "picUrl", m.get("giftUrl"),
                            "daysRemaining", 0, "num", m.get("reciveCount")));
                }
            } else {
                for (Map<String, Object> m : type == 3 ? st.records("medal").stream().filter(x -> x.get("uid").equals(uid))
                        .collect(java.util.stream.Collectors.toList()) : owned(st, uid, type == 1 ? "giftCar" : "headwear")) {
                    long left = type == 3 ? 0 : ((Long) m.get("expireTime") - System.currentTimeMillis()) / 86_400_000L;
                    wall.add(map("id", type == 3 ? m.get("medalId") : m.get("id"), "name", m.get("name"), "type", type,
                            "picUrl", type == 3 ? "" : m.get("pic"), "daysRemaining", left, "num", 1));
                }
            }
            return r.page(wall);
        });
    }

    /** The /syviNex paths name the dress type (DressUpType): 1 is a car, 2 headwear, the others stay syviNex. */
    static String kindOf(String kind, Req r) {
        int type = kind.equals("syviNex") ? r.i("type") : 0;
        return type == 1 ? "giftCar" : type == 2 ? "headwear" : kind;
    }

    static Map<String, Object> item(Store st, String kind, long id) {
        for (Map<String, Object> i : st.mall.get(kind)) {
            if (((Number) i.get("id")).longValue() == id) {
                return i;
            }
        }
        throw new ApiError(404, "item not found");
    }

    /** A mall background as ChatSelectBackgroundInfo reads it (type 1: paid). */
    static Map<String, Object> roomBg(Map<String, Object> item) {
        return map("id", String.valueOf(item.get("id")), "roomBgMallId", item.get("id"), "name", item.get("name"),
                "picUrl", "https://files.standin.invalid/roomBg/" + item.get("id") + ".png", "gold", item.get("price"),
                "day", item.get("days"), "type", 1);
    }

    static Map<String, Object> ownedBg(Store st, long uid, Map<String, Object> item) {
        for (Map<String, Object> own : owned(st, uid, "roomBg")) {
            if (item.get("id").equals(own.get("roomBgMallId"))) {
                return own;
            }
        }
        return null;
    }

    /** A mall decoration now the user's for its days, not worn. */
    static Map<String, Object> own(Store st, String kind, Map<String, Object> item, long uid, long days) {
        Map<String, Object> own = new LinkedHashMap<>(item);
        own.put("expireTime", System.currentTimeMillis() + days * 86_400_000L);
        own.put("used", false);
        own.put("isPurse", 1);
        return st.addRecord("own:" + kind + ":" + uid, own);
    }

    static List<Map<String, Object>> owned(Store st, long uid, String kind) {
        return st.records("own:" + kind + ":" + uid);
    }

    static Map<String, Object> bag(Store st, long id) {
        for (Map<String, Object> b : st.records("luckyBag")) {
            if (b.get("luckyBagsId").equals(id)) {
                return b;
            }
        }
        throw new ApiError(404, "lucky bag not found");
    }

    static Map<String, Object> bagView(Map<String, Object> bag) {
        Map<String, Object> v = new LinkedHashMap<>(bag);
        // the detail (LuckyBagRecordInfo): the grabs as records, with their count
        v.put("records", bag.get("grabs"));
        v.put("grabBagNum", ((List<?>) bag.get("grabs")).size());
        return v;
    }
}
