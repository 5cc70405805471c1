package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Finding a room: the rooms tab's entries (ServerState.navigations: title, content, linkUrl as the tab's turnToPage
 * reads them; RoomApi answers them), the room match (an open room of the mode asked, the user not in it yet), the
 * room search (rooms whose name holds the word or whose id it is), a user by their shown id (suid), and whether the
 * masquerade party is open (an open party room exists).
 */
public final class RoomFindApi implements StubServer.Module {

    /** The party rooms' mode, which the masquerade match and the party check look for. */
    static final int PARTY = 5;

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        String[][] entries = {{"语音匹配", "听声音找到你", "cheese://voiceMatch"},
                {"双人匹配", "两个人的小房间", "cheese://twopartyMatch"},
                {"单身房配对", "一对一连麦", "cheese://joinSoloRoom"},
                {"普通房配对", "找个热闹的房间", "cheese://joinMultiRoom"},
                {"假面派对", "戴上面具来聊天", "cheese://joinMaskRoom"},
                {"交友匹配", "遇见有趣的人", "cheese://soulMatch"}};
        for (String[] e : entries) {
            JsonObject item = new JsonObject();
            item.addProperty("title", e[0]);
            item.addProperty("content", e[1]);
            item.addProperty("linkUrl", e[2]);
            st.navigations.add(item);
        }

        // The match: an open room of the mode asked (any mode when none is asked) that the user is not in yet;
        // none: no match yet (no matchRoomId), and the app asks again.
        s.on("GET", "/chatroom/api/room/match/random/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = openRoom(st, r.field("roomModeId") == null ? -1 : StubServer.parseInt(r.field("roomModeId")),
                    user.get("id").getAsLong());
            JsonObject model = new JsonObject();
            if (room != null) model.addProperty("matchRoomId", room.get("roomId").getAsString());
            return StubServer.Reply.ok(model);
        });
        // The room search: rooms whose name holds the word or whose id it is, each with its owner as userInfo.
        s.on("GET", "/chatroom/api/room/infos", r -> {
            String word = String.valueOf(r.field("searchWhere")).trim();
            JsonArray list = new JsonArray();
            for (JsonObject room : st.rooms.values()) {
                if (word.isEmpty() || !(room.get("roomName").getAsString().contains(word) || room.get("roomId").getAsString().equals(word))) continue;
                list.add(RoomApi.roomModel(st, room, room.get("ownerId").getAsLong()));
            }
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/user/api/user/suid", r -> {
            for (JsonObject u : st.users.values()) {
                if (!u.get("suid").getAsString().equals(r.field("suid"))) continue;
                JsonObject model = new JsonObject();
                for (String k : new String[]{"id", "suid", "nickName", "avatar", "gender"}) if (u.has(k)) model.add(k, u.get(k));
                return StubServer.Reply.ok(model);
            }
            return StubServer.Reply.status(404, "用户不存在");
        });
        s.on("GET", "/chatroom/api/room/party/open/check", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return openRoom(st, PARTY, -1) != null ? StubServer.Reply.ok("{}") : StubServer.Reply.status(404, "假面派对暂未开放");
        });
    }

    /** The first room not locked, of the mode given (-1: any), that the user given is not in, or null. */
    static JsonObject openRoom(ServerState st, int mode, long userId) {
        for (JsonObject room : st.rooms.values()) {
            boolean locked = room.has("password") && !room.get("password").isJsonNull();
            if (locked || (mode >= 0 && room.get("roomModeId").getAsInt() != mode)) continue;
            boolean in = false;
            for (JsonElement id : RoomApi.members(room)) in |= id.getAsLong() == userId;
            if (!in) return room;
        }
        return null;
    }
}
