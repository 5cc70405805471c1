package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A voice room's admin side and its gifts: the background (the system backgrounds, the one in use), the room
 * mode (the owner only; the room hears "changeRoomMode"), the admins (the owner appoints and removes them),
 * gifts sent in the room (the coins come off the sender's wallet as in {@link ShopApi}, or one from the backpack
 * comes off its row; the room hears "giftRewardRoom") and the room's wealth and charm rankings, summed from the
 * gifts sent in it.
 * State lives on the room objects of {@link ServerState#rooms} (bgId, bgAndroidImage, admins) and in
 * {@link ServerState#sentGifts} (each with its roomId and coins).
 */
public final class RoomAdminApi implements StubServer.Module {

    /** The system backgrounds: id and picture. */
    private static final String[][] BACKGROUNDS = {{"1", "星空"}, {"2", "海边"}, {"3", "森林"}};
    /** The room modes the owner may pick, by id. */
    /** Room modes as the room screen tells them apart (id, name, the mode's tag): 7 is the music room. */
    static final String[][] MODES = {{"1", "交友", "聊天"}, {"5", "派对", "派对"}, {"7", "音乐", "听歌"}, {"2", "1V1", "连麦"}, {"3", "电台", "电台"}};

    /** Sends the room events as RoomApi does, from the server's IM account. */
    private final RoomApi rooms = new RoomApi();

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/chatroom/api/room/background/system/list", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            JsonArray list = new JsonArray();
            for (String[] bg : BACKGROUNDS) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(bg[0]));
                item.addProperty("bgName", bg[1]);
                item.addProperty("bgAndroidImage", "http://127.0.0.1/bg/" + bg[0] + ".png");
                item.addProperty("thumbnailImage", "http://127.0.0.1/bg/" + bg[0] + "_s.png");
                item.addProperty("useStatus", room != null && room.has("bgId") && room.get("bgId").getAsString().equals(bg[0]) ? 1 : 0);
                list.add(item);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("POST", "/chatroom/api/room/background/use", r -> managed(st, r, (room, me) -> {
            String id = String.valueOf(r.field("backgroundId"));
            boolean known = false;
            for (String[] bg : BACKGROUNDS) known |= bg[0].equals(id);
            if (!known) return StubServer.Reply.status(404, "背景不存在");
            room.addProperty("bgId", id);
            room.addProperty("bgAndroidImage", "http://127.0.0.1/bg/" + id + ".png");
            JsonObject body = new JsonObject();
            body.addProperty("bgAndroidImage", room.get("bgAndroidImage").getAsString());
            rooms.send(room, "changeBackground", body);
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/mode/change", r -> managed(st, r, (room, me) -> {
            if (!RoomApi.isManager(room, me)) return StubServer.Reply.status(403, "只有房主可以切换模式");
            String id = String.valueOf(r.field("roomModeId"));
            String name = null;
            for (String[] mode : MODES) if (mode[0].equals(id)) name = mode[1];
            if (name == null) return StubServer.Reply.status(404, "模式不存在");
            room.addProperty("roomModeId", Integer.parseInt(id));
            room.addProperty("roomModeName", name);
            JsonObject body = new JsonObject();
            body.addProperty("roomModeId", id);
            body.addProperty("roomModeName", name);
            rooms.send(room, "changeRoomMode", body);
            return StubServer.Reply.ok("{}");
        }));

        s.on("GET", "/chatroom/api/room/managers", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(404, "房间已解散");
            JsonArray list = new JsonArray();
            for (JsonElement id : admins(room)) list.add(RoomApi.member(st, room, id.getAsLong()));
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        s.on("POST", "/chatroom/api/room/manager/append", r -> managed(st, r, (room, me) -> {
            if (!RoomApi.isManager(room, me)) return StubServer.Reply.status(403, "只有房主可以设置管理员");
            long target = Long.parseLong(r.field("targetUserId"));
            if (RoomApi.isManager(room, target)) return StubServer.Reply.status(400, "房主不能设为管理员");
            if (!isAdmin(room, target)) admins(room).add(target);
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/manager/remove", r -> managed(st, r, (room, me) -> {
            if (!RoomApi.isManager(room, me)) return StubServer.Reply.status(403, "只有房主可以取消管理员");
            long target = Long.parseLong(r.field("targetUserId"));
            JsonArray admins = admins(room);
            for (int i = admins.size() - 1; i >= 0; i--) if (admins.get(i).getAsLong() == target) admins.remove(i);
            return StubServer.Reply.ok("{}");
        }));

        // A gift sent in a room: every recipient gets giftCount of it; the room plays it.
        s.on("POST", "/product/api/gift/reward", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(404, "房间已解散");
            JsonArray to = r.json.has("toUserIds") ? r.json.getAsJsonArray("toUserIds") : new JsonArray();
            if (to.size() == 0) return StubServer.Reply.status(400, "请选择送礼对象");
            int count = Math.max(1, StubServer.parseInt(r.field("giftCount")));
            // From the backpack (backpackId: the row): the row's gift, its count goes down, no coins.
            JsonObject row = null;
            for (JsonObject p : st.giftPackageOf(me)) if (p.get("id").getAsString().equals(r.field("backpackId"))) row = p;
            String giftId = row == null ? r.field("giftId") : row.get("assetsId").getAsString();
            JsonObject gift = null;
            for (JsonObject g : st.gifts) if (g.get("id").getAsString().equals(giftId)) gift = g;
            if (gift == null) return StubServer.Reply.status(404, "礼物不存在");
            double price = gift.get("price").getAsDouble();
            double cost = price * count * to.size();
            if (row != null) {
                if (row.get("count").getAsInt() < count * to.size()) return StubServer.Reply.status(400, "背包礼物数量不足");
                row.addProperty("count", row.get("count").getAsInt() - count * to.size());
                if (row.get("count").getAsInt() == 0) st.giftPackageOf(me).remove(row);
            } else {
                if (st.balanceOf(me) < cost) return StubServer.Reply.error(ShopApi.GIFT_LACK_BALANCE, "余额不足");
                st.wallet.put(me, st.balanceOf(me) - cost);
            }
            JsonObject body = new JsonObject();
            body.addProperty("roomId", room.get("roomId").getAsString());
            body.addProperty("batchNo", r.field("batchNo"));
            body.addProperty("sortNo", Math.max(0, StubServer.parseInt(r.field("sortNo"))));
            body.addProperty("finalFlag", true);
            JsonObject shown = gift.deepCopy();
            shown.addProperty("count", count);
            body.add("gift", shown);
            body.add("fromUser", giftUser(st, room, me));
            JsonArray toUsers = new JsonArray();
            for (JsonElement id : to) {
                JsonObject sent = new JsonObject();
                sent.addProperty("from", me);
                sent.addProperty("to", id.getAsLong());
                sent.addProperty("giftId", gift.get("id").getAsString());
                sent.addProperty("count", count);
                sent.addProperty("roomId", room.get("roomId").getAsString());
                sent.addProperty("coins", price * count);
                st.sentGifts.add(sent);
                toUsers.add(giftUser(st, room, id.getAsLong()));
            }
            body.add("toUsers", toUsers);
            rooms.send(room, "giftRewardRoom", body);
            return StubServer.Reply.ok("{}");
        });

        // rkType 1: wealth (coins given in the room), 2: charm (coins received in it); highest first.
        s.on("GET", "/chatroom/api/rk/list", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(404, "房间已解散");
            JsonArray data = new JsonArray();
            int rank = 0;
            for (Map.Entry<Long, Double> e : ranking(st, room, StubServer.parseInt(r.field("rkType")))) {
                data.add(entry(st, e.getKey(), e.getValue(), ++rank));
            }
            JsonObject model = new JsonObject();
            model.add("data", StubServer.page(data, r));
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/chatroom/api/rk/mine", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.status(404, "房间已解散");
            long me = user.get("id").getAsLong();
            JsonArray data = new JsonArray();
            int rank = 0;
            for (Map.Entry<Long, Double> e : ranking(st, room, StubServer.parseInt(r.field("rkType")))) {
                rank++;
                if (e.getKey() == me) data.add(entry(st, me, e.getValue(), rank));
            }
            if (data.size() == 0) data.add(entry(st, me, 0, 0));
            JsonObject model = new JsonObject();
            model.add("data", data);
            return StubServer.Reply.ok(model);
        });
    }

    /** Runs a change of the room named in the request when the signed-in user owns it or is its admin. */
    private static StubServer.Reply managed(ServerState st, StubServer.Request r, Change change) {
        JsonObject user = st.userByToken(r.header("x-auth-token"));
        if (user == null) return StubServer.Reply.status(401, "登录已过期");
        JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
        if (room == null) return StubServer.Reply.status(404, "房间已解散");
        long me = user.get("id").getAsLong();
        if (!RoomApi.isManager(room, me) && !isAdmin(room, me)) return StubServer.Reply.status(403, "没有权限");
        return change.apply(room, me);
    }

    private interface Change {
        StubServer.Reply apply(JsonObject room, long me);
    }

    static JsonArray admins(JsonObject room) {
        if (!room.has("admins")) room.add("admins", new JsonArray());
        return room.getAsJsonArray("admins");
    }

    static boolean isAdmin(JsonObject room, long userId) {
        for (JsonElement id : admins(room)) if (id.getAsLong() == userId) return true;
        return false;
    }

    /** Coins per user in the room's gifts, highest first: given (rkType 1) or received (otherwise). */
    private static java.util.List<Map.Entry<Long, Double>> ranking(ServerState st, JsonObject room, int rkType) {
        Map<Long, Double> sums = new LinkedHashMap<>();
        String roomId = room.get("roomId").getAsString();
        for (JsonObject sent : st.sentGifts) {
            if (!sent.has("roomId") || !sent.get("roomId").getAsString().equals(roomId)) continue;
            long who = sent.get(rkType == 1 ? "from" : "to").getAsLong();
            sums.merge(who, sent.get("coins").getAsDouble(), Double::sum);
        }
        java.util.List<Map.Entry<Long, Double>> list = new java.util.ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        return list;
    }

    private static JsonObject entry(ServerState st, long userId, double score, int rank) {
        JsonObject user = st.users.get(userId);
        JsonObject item = new JsonObject();
        item.addProperty("nickName", user == null || user.get("nickName").getAsString().isEmpty() ? "用户" + userId : user.get("nickName").getAsString());
        item.addProperty("gender", user == null ? 0 : user.get("gender").getAsInt());
        item.addProperty("score", (long) score);
        item.addProperty("rkIndex", rank);
        return item;
    }

    private static JsonObject giftUser(ServerState st, JsonObject room, long userId) {
        JsonObject info = RoomApi.member(st, room, userId);
        JsonObject user = new JsonObject();
        user.addProperty("userId", info.get("id").getAsString());
        user.addProperty("nickName", info.get("nickName").getAsString());
        user.addProperty("gender", info.get("gender").getAsString());
        return user;
    }
}
