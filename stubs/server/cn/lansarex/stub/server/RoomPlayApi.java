package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMStandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The voice room's play features: red envelopes (sent from the sender's coins, split in shares among those who
 * tap the rain, each share credited to the grabber's wallet), air drops (bought with coins, each grab puts one of
 * its gifts in the grabber's backpack; code 24092 once grabbed), the lottery (winners drawn among the room's real
 * members or seated users) and the room's background music (each user's music list; who plays in the room).
 * What the room sees goes out as the room's IM group events {"msgEvent", "msgBody"}: redEnvelopeQueue,
 * redEnvelopeStart, redEnvelopeResult, airdropStart, airdropQueue, lotteryResult.
 */
public final class RoomPlayApi implements StubServer.Module {

    /** The air drop was grabbed by this user before. */
    static final int AIR_DROP_GRABBED = 24092;
    /** Red envelopes on offer: id, coins; each is split in SHARES. */
    private static final int[][] ENVELOPES = {{1, 10}, {2, 50}, {3, 100}};
    static final int SHARES = 5;
    /** Air drops on offer: id, price in coins, gifts (ShopApi's gift ids) in it. */
    private static final String[][] AIR_DROPS = {{"1", "60", "101", "101", "102"}, {"2", "150", "102", "102", "103"}};

    /** Red envelopes by id: roomId, creatorId, left (coins), shares (left), startAt (ms), grabbers (ids). */
    private final Map<Long, JsonObject> envelopes = new LinkedHashMap<>();
    /** Air drops by id: roomId, userId, startAt (ms), gifts (ids left), grabbers. */
    private final Map<Integer, JsonObject> airDrops = new LinkedHashMap<>();
    /** Music lists per user (MusicMineModel rows), and what each room plays: userId, musicId, playStatus. */
    public static final Map<Long, List<JsonObject>> musicLists = new LinkedHashMap<>();
    public static final Map<Integer, JsonObject> roomMusic = new LinkedHashMap<>();
    /** The shared music lists everyone sees (MusicShareModel rows, each with its shareMusicList). */
    public static final List<JsonObject> musicShares = new ArrayList<>();
    private long nextEnvelopeId = 5001;
    private int nextAirDropId = 701;
    private long nextOrderId = 9001;
    private final Random random = new Random();
    private IMStandIn.Client im;

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        // ---------------------------------------------------------------- red envelopes
        s.on("GET", "/activity/api/redenvelope/configs", r -> {
            JsonArray list = new JsonArray();
            for (int[] e : ENVELOPES) {
                JsonObject item = new JsonObject();
                item.addProperty("id", e[0]);
                item.addProperty("amount", String.valueOf(e[1]));
                item.addProperty("name", e[1] + "金币");
                item.addProperty("iconUrl", "");
                item.addProperty("currencyUrl", "");
                item.addProperty("selected", false);
                list.add(item);
            }
            JsonObject model = new JsonObject();
            model.add("data", list);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/activity/api/redenvelope/room", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(400, "房间已解散");
            int[] config = null;
            for (int[] e : ENVELOPES) if (String.valueOf(e[0]).equals(r.field("configId"))) config = e;
            if (config == null) return StubServer.Reply.status(400, "红包不存在");
            long me = user.get("id").getAsLong();
            if (st.balanceOf(me) < config[1]) return StubServer.Reply.status(400, "金币余额不足");
            st.wallet.put(me, st.balanceOf(me) - config[1]);
            long id = nextEnvelopeId++;
            int delay = r.field("time") == null ? 0 : StubServer.parseInt(r.field("time")) * 60;
            JsonObject envelope = new JsonObject();
            envelope.addProperty("roomId", room.get("roomId").getAsInt());
            envelope.addProperty("creatorId", me);
            envelope.addProperty("left", config[1]);
            envelope.addProperty("shares", SHARES);
            envelope.addProperty("startAt", System.currentTimeMillis() + delay * 1000L);
            envelope.add("grabbers", new JsonArray());
            envelopes.put(id, envelope);
            JsonObject item = new JsonObject();
            item.addProperty("redEnvelopeId", id);
            item.addProperty("creatorNickname", nick(user));
            item.addProperty("creatorAvatarUrl", "");
            item.addProperty("leftTime", delay);
            List<JsonObject> queue = st.redEnvelopesOf(room.get("roomId").getAsInt());
            queue.add(item);
            send(room, "redEnvelopeQueue", s.gson().toJsonTree(queue));
            // Sent at once: the rain starts now (a delayed one starts when a later call finds its time come).
            if (delay == 0) startRain(st, room, id);
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/activity/api/redenvelope/grab", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long id = parseLong(r.field("redEnvelopeId"));
            JsonObject envelope = envelopes.get(id);
            if (envelope == null) return StubServer.Reply.status(400, "红包不存在");
            if (System.currentTimeMillis() < envelope.get("startAt").getAsLong()) return StubServer.Reply.status(400, "红包还未开抢");
            long me = user.get("id").getAsLong();
            JsonArray grabbers = envelope.getAsJsonArray("grabbers");
            for (JsonElement g : grabbers) if (g.getAsLong() == me) return StubServer.Reply.status(400, "你已经抢过这个红包了");
            int shares = envelope.get("shares").getAsInt();
            int left = envelope.get("left").getAsInt();
            if (shares == 0 || StubServer.parseInt(r.field("clickTimes")) <= 0) return StubServer.Reply.status(400, "手慢了，红包已被抢完");
            // The last share takes what is left; the others an even part of it.
            int amount = shares == 1 ? left : left / shares;
            envelope.addProperty("shares", shares - 1);
            envelope.addProperty("left", left - amount);
            grabbers.add(me);
            st.wallet.put(me, st.balanceOf(me) + amount);
            JsonObject body = new JsonObject();
            body.addProperty("redEnvelopeId", id);
            body.addProperty("amount", amount);
            body.addProperty("userId", String.valueOf(me));
            send(st.rooms.get(envelope.get("roomId").getAsInt()), "redEnvelopeResult", body);
            return StubServer.Reply.ok("{}");
        });

        // ---------------------------------------------------------------- air drops
        s.on("GET", "/activity/api/airdrop/groups", r -> {
            JsonArray list = new JsonArray();
            for (String[] a : AIR_DROPS) {
                JsonObject config = new JsonObject();
                config.addProperty("id", Integer.parseInt(a[0]));
                config.addProperty("price", Integer.parseInt(a[1]));
                config.addProperty("giftCount", a.length - 2);
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (int i = 2; i < a.length; i++) counts.merge(a[i], 1, Integer::sum);
                JsonArray gifts = new JsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject gift = giftOf(st, e.getKey());
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Long.parseLong(e.getKey()));
                    row.add("name", gift.get("name"));
                    row.add("iconUrl", gift.get("iconUrl"));
                    row.addProperty("count", e.getValue());
                    gifts.add(row);
                }
                config.add("gifts", gifts);
                list.add(config);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("POST", "/activity/api/airdrop/send/room", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(400, "房间已解散");
            String[] config = null;
            for (String[] a : AIR_DROPS) if (a[0].equals(r.field("configId"))) config = a;
            if (config == null) return StubServer.Reply.status(400, "空投不存在");
            long me = user.get("id").getAsLong();
            int price = Integer.parseInt(config[1]);
            if (st.balanceOf(me) < price) return StubServer.Reply.status(400, "金币余额不足");
            st.wallet.put(me, st.balanceOf(me) - price);
            int id = nextAirDropId++;
            int delay = r.field("delayTime") == null ? 0 : StubServer.parseInt(r.field("delayTime")) * 60;
            JsonObject drop = new JsonObject();
            drop.addProperty("roomId", room.get("roomId").getAsInt());
            drop.addProperty("userId", me);
            drop.addProperty("startAt", System.currentTimeMillis() + delay * 1000L);
            JsonArray gifts = new JsonArray();
            for (int i = 2; i < config.length; i++) gifts.add(config[i]);
            drop.add("gifts", gifts);
            drop.add("grabbers", new JsonArray());
            airDrops.put(id, drop);
            JsonObject start = new JsonObject();
            start.addProperty("userId", String.valueOf(me));
            start.addProperty("nickname", nick(user));
            start.addProperty("avatarUrl", "");
            start.addProperty("message", "送出了空投，快来抢！");
            send(room, "airdropStart", start);
            send(room, "airdropQueue", queueModel(st, id, drop, -1));
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/activity/api/airdrop/room", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            int roomId = StubServer.parseInt(r.field("roomId"));
            for (Map.Entry<Integer, JsonObject> e : airDrops.entrySet()) {
                JsonObject drop = e.getValue();
                if (drop.get("roomId").getAsInt() == roomId && drop.getAsJsonArray("gifts").size() > 0) {
                    return StubServer.Reply.ok(queueModel(st, e.getKey(), drop, user.get("id").getAsLong()));
                }
            }
            return StubServer.Reply.ok("null");
        });
        s.on("POST", "/activity/api/airdrop/grab", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject drop = airDrops.get(StubServer.parseInt(r.field("airdropId")));
            if (drop == null) return StubServer.Reply.status(400, "空投不存在");
            if (System.currentTimeMillis() < drop.get("startAt").getAsLong()) return StubServer.Reply.status(400, "空投还未开抢");
            long me = user.get("id").getAsLong();
            JsonArray grabbers = drop.getAsJsonArray("grabbers");
            for (JsonElement g : grabbers) {
                if (g.getAsLong() == me) return StubServer.Reply.error(AIR_DROP_GRABBED, "你已经抢过这个空投了");
            }
            JsonArray gifts = drop.getAsJsonArray("gifts");
            if (gifts.size() == 0) return StubServer.Reply.status(400, "空投已被抢完");
            String giftId = gifts.remove(random.nextInt(gifts.size())).getAsString();
            grabbers.add(me);
            JsonObject gift = giftOf(st, giftId);
            JsonObject row = null;
            for (JsonObject p : st.giftPackageOf(me)) if (p.get("assetsId").getAsString().equals(giftId)) row = p;
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", st.nextPackRowId++);
                row.addProperty("assetsId", giftId);
                row.add("name", gift.get("name"));
                row.add("iconImageUrl", gift.get("iconUrl"));
                row.addProperty("count", 0);
                st.giftPackageOf(me).add(row);
            }
            row.addProperty("count", row.get("count").getAsInt() + 1);
            JsonObject sender = st.users.get(drop.get("userId").getAsLong());
            JsonObject model = new JsonObject();
            model.addProperty("giftCount", "1");
            model.add("giftIconUrl", gift.get("iconUrl"));
            model.add("giftName", gift.get("name"));
            model.addProperty("sendNickName", nick(sender));
            model.addProperty("sendUserId", drop.get("userId").getAsString());
            if (gifts.size() == 0) send(st.rooms.get(drop.get("roomId").getAsInt()), "airdropQueue", null);
            return StubServer.Reply.ok(model);
        });

        // ---------------------------------------------------------------- lottery
        s.on("GET", "/chatroom/api/room/lottery/config", r -> StubServer.Reply.ok(
                "{\"range\":[{\"name\":\"麦上用户\",\"value\":1},{\"name\":\"房间所有人\",\"value\":2}],"
                        + "\"amounts\":[{\"name\":\"1人\",\"value\":1},{\"name\":\"3人\",\"value\":3}]}"));
        s.on("POST", "/chatroom/api/room/lottery/execute", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(400, "房间已解散");
            long me = user.get("id").getAsLong();
            if (!RoomApi.isManager(room, me)) return StubServer.Reply.status(403, "只有房主可以发起抽奖");
            int range = StubServer.parseInt(r.field("range"));
            List<Long> candidates = new ArrayList<>();
            for (JsonElement id : RoomApi.members(room)) {
                if (id.getAsLong() != me && (range != 1 || RoomApi.seatOf(room, id.getAsLong()) >= 0)) candidates.add(id.getAsLong());
            }
            if (candidates.isEmpty()) return StubServer.Reply.status(400, range == 1 ? "麦上没有可抽奖的用户" : "房间里没有可抽奖的用户");
            JsonArray winners = new JsonArray();
            for (int n = Math.min(StubServer.parseInt(r.field("amount")), candidates.size()); n > 0; n--) {
                winners.add(RoomApi.member(st, room, candidates.remove(random.nextInt(candidates.size()))));
            }
            JsonObject result = new JsonObject();
            result.addProperty("rangeType", range);
            result.addProperty("joinAmount", winners.size());
            result.addProperty("winAmount", winners.size());
            result.addProperty("orderId", nextOrderId++);
            result.add("winUserInfos", winners);
            JsonObject body = new JsonObject();
            body.add("result", result);
            body.add("userInfo", RoomApi.member(st, room, me));
            body.addProperty("startDescript", "发起了抽奖");
            send(room, "lotteryResult", body);
            return StubServer.Reply.ok("{}");
        });

        // ---------------------------------------------------------------- background music
        s.on("GET", "/content/api/my/music/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (JsonObject m : musicLists.getOrDefault(user.get("id").getAsLong(), new ArrayList<>())) list.add(m);
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/content/api/share/music/v2/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : musicShares) list.add(m);
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/content/api/share/music/upload", r -> StubServer.Reply.ok("{\"uploadUrl\":\"http://127.0.0.1/music/upload\"}"));
        // Who controls a room's music: the one playing now, else the owner.
        s.on("GET", "/content/api/music/location/list/v2", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(400, "房间已解散");
            JsonObject playing = roomMusic.get(room.get("roomId").getAsInt());
            JsonObject model = new JsonObject();
            model.addProperty("userId", playing != null ? playing.get("userId").getAsLong() : room.get("ownerId").getAsLong());
            model.add("musics", new JsonArray());
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/content/api/music/location", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(400, "房间已解散");
            long me = user.get("id").getAsLong();
            JsonObject playing = roomMusic.get(room.get("roomId").getAsInt());
            long controller = playing != null ? playing.get("userId").getAsLong() : room.get("ownerId").getAsLong();
            if (controller != me) return StubServer.Reply.status(403, "其他人正在播放音乐");
            JsonObject state = new JsonObject();
            state.addProperty("userId", me);
            state.addProperty("musicId", StubServer.parseInt(r.field("musicId")));
            state.addProperty("playStatus", r.field("playStatus"));
            roomMusic.put(room.get("roomId").getAsInt(), state);
            return StubServer.Reply.ok("{}");
        });
    }

    /** Starts the rain of a red envelope in its room: it leaves the queue and everyone there may tap. */
    private void startRain(ServerState st, JsonObject room, long id) {
        List<JsonObject> queue = st.redEnvelopesOf(room.get("roomId").getAsInt());
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).get("redEnvelopeId").getAsLong() == id) {
                JsonObject item = queue.remove(i);
                item.addProperty("leftTime", 0);
                send(room, "redEnvelopeStart", item);
                return;
            }
        }
    }

    /** An air drop as the room shows it (AirDropQueueModel); grabStatus for the asking user. */
    private static JsonObject queueModel(ServerState st, int id, JsonObject drop, long asking) {
        JsonObject sender = st.users.get(drop.get("userId").getAsLong());
        JsonObject model = new JsonObject();
        model.addProperty("id", id);
        model.addProperty("userId", drop.get("userId").getAsString());
        model.addProperty("nickName", nick(sender));
        model.addProperty("avatar", "");
        model.addProperty("leftTime", Math.max(0, (drop.get("startAt").getAsLong() - System.currentTimeMillis() + 999) / 1000));
        boolean grabbed = false;
        for (JsonElement g : drop.getAsJsonArray("grabbers")) grabbed |= g.getAsLong() == asking;
        model.addProperty("grabStatus", grabbed);
        return model;
    }

    private static JsonObject giftOf(ServerState st, String id) {
        for (JsonObject g : st.gifts) if (g.get("id").getAsString().equals(id)) return g;
        throw new IllegalStateException("no gift " + id);
    }

    private static String nick(JsonObject user) {
        String nick = user == null ? "" : user.get("nickName").getAsString();
        return nick.isEmpty() && user != null ? "用户" + user.get("id").getAsLong() : nick;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Sends a room event to the room's IM group from the server's IM account (a null body: an empty one, ""). */
    private void send(JsonObject room, String event, JsonElement body) {
        if (im == null || im.userID() == null) im = IMStandIn.login("admin");
        String group = room.get("roomId").getAsString();
        im.joinGroup(group);
        JsonObject message = new JsonObject();
        message.addProperty("msgEvent", event);
        if (body == null) message.addProperty("msgBody", "");
        else message.add("msgBody", body);
        im.sendGroupCustom(group, message.toString());
    }
}
