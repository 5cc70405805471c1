package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * A voice room's actions on its members and seats, and what hangs off them: muting a member (the IM group mutes
 * them too, so their sends fail), the mute and kick-out lists, closing a seat's mic, hiding a seat, taking a
 * member off their seat, the public board, the seats' charm values, the room's avatar and uploaded background,
 * the party room's sends (secret love, hate, elopement), the two-party match (a music room, one made when none
 * is open), the music list a room plays, the rooms one manages, room invites from a chat and the room config.
 * State lives on the room objects of {@link ServerState#rooms} (forbidSay, kickedOut, boardStatus, boardCleanedAt,
 * heartbeatDisplayed, roomImage, bgAndroidImage, communications, the seats' status: 1 mic closed, 3 hidden);
 * the room hears what changes as {@link RoomApi} sends it.
 */
public final class RoomActionApi implements StubServer.Module {

    /** A seat's status with its mic closed by the owner (闭麦), and hidden (隐藏). */
    static final int MIC_CLOSED = 1, HIDDEN = 3;
    /** Two-party matches a user may start a day. */
    static final int TWO_PARTY_DAY = 10;

    private final RoomApi rooms = new RoomApi();
    /** Two-party matches asked for, by user id. */
    private final java.util.Map<Long, Integer> twoPartyUsed = new java.util.HashMap<>();
    /** Rooms whose owner invited a user from a chat: the inviter, by the one invited. */
    private final java.util.Map<Long, Long> invites = new java.util.HashMap<>();

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        // 禁言: the member is on the room's mute list and muted in its IM group; DELETE lifts it.
        s.on("POST", "/chatroom/api/room/forbidsay/user", r -> managed(st, r, (room, me) -> {
            long target = Long.parseLong(r.field("targetUserId"));
            if (RoomApi.isManager(room, target)) return StubServer.Reply.status(400, "不能禁言房主");
            JsonArray list = RoomApi.listOf(room, "forbidSay");
            if (!RoomApi.contains(list, target)) list.add(target);
            IMStandIn.mute(room.get("roomId").getAsString(), String.valueOf(target), true);
            return StubServer.Reply.ok("{}");
        }));
        s.on("DELETE", "/chatroom/api/room/forbidsay/user", r -> managed(st, r, (room, me) -> {
            long target = Long.parseLong(r.field("targetUserId"));
            remove(RoomApi.listOf(room, "forbidSay"), target);
            IMStandIn.mute(room.get("roomId").getAsString(), String.valueOf(target), false);
            return StubServer.Reply.ok("{}");
        }));
        s.on("GET", "/chatroom/api/room/forbidsay/users", r -> users(st, r, "forbidSay"));
        s.on("GET", "/chatroom/api/room/kickout/users", r -> users(st, r, "kickedOut"));
        s.on("DELETE", "/chatroom/api/room/kickout/user", r -> managed(st, r, (room, me) -> {
            remove(RoomApi.listOf(room, "kickedOut"), Long.parseLong(r.field("targetUserId")));
            return StubServer.Reply.ok("{}");
        }));
        // 排麦: the room keeps no queue of its own (a free seat is taken at once), so the list is its "micQueue".
        s.on("GET", "/chatroom/api/room/mic/queue/users", r -> users(st, r, "micQueue"));

        // 闭麦 / 开麦 and 隐藏: a seat's status (status true: closed / hidden); the room hears changeMicStatus.
        s.on("POST", "/chatroom/api/room/mic/close", r -> managed(st, r, (room, me) -> seatStatus(room, r, MIC_CLOSED)));
        s.on("POST", "/chatroom/api/room/mic/hidden", r -> managed(st, r, (room, me) -> seatStatus(room, r, HIDDEN)));
        // 抱下麦: the member leaves their seat; the room hears removeMicUser.
        s.on("POST", "/chatroom/api/room/mic/user/beremove", r -> managed(st, r, (room, me) -> {
            long target = Long.parseLong(r.field("targetUserId"));
            if (RoomApi.seatOf(room, target) < 0) return StubServer.Reply.status(400, "用户不在麦上");
            rooms.leaveSeat(st, room, target);
            return StubServer.Reply.ok("{}");
        }));

        // 公屏 on/off, and clearing it (清屏: the room keeps when); 麦位魅力值 shown or not (changeHeartbeatDisplayed).
        s.on("POST", "/chatroom/api/room/board/switch", r -> managed(st, r, (room, me) -> {
            room.addProperty("boardStatus", Boolean.parseBoolean(r.field("status")));
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/board/clean", r -> managed(st, r, (room, me) -> {
            room.addProperty("boardCleanedAt", System.currentTimeMillis());
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/heartbeat/displayed/change", r -> managed(st, r, (room, me) -> {
            boolean shown = Boolean.parseBoolean(r.field(r.field("displayed") != null ? "displayed" : "status"));
            room.addProperty("heartbeatDisplayed", shown);
            JsonObject body = new JsonObject();
            body.addProperty("isDisplayed", shown);
            rooms.send(room, "changeHeartbeatDisplayed", body);
            return StubServer.Reply.ok("{}");
        }));

        // The room's avatar, and a background of one's own (the room hears changeBackground).
        s.on("POST", "/chatroom/api/room/avatar/modify", r -> managed(st, r, (room, me) -> {
            room.addProperty("roomImage", String.valueOf(r.field("roomAvatar")));
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/background/upload", r -> managed(st, r, (room, me) -> {
            String url = r.field("backgroundUrl");
            if (url == null || url.isEmpty()) return StubServer.Reply.status(400, "请选择背景图片");
            room.remove("bgId");
            room.addProperty("bgAndroidImage", url);
            JsonObject body = new JsonObject();
            body.addProperty("bgAndroidImage", url);
            rooms.send(room, "changeBackground", body);
            return StubServer.Reply.ok("{}");
        }));

        // The party room's sends to a member of it: kept on the room with who sent what to whom.
        for (String kind : new String[]{"secretlove", "hate", "elopement"}) {
            s.on("POST", "/chatroom/api/room/party/communication/" + kind + "/send", r -> inRoom(st, r, (room, me) -> {
                long target = StubServer.parseInt(r.field("targetUserId"));
                if (!RoomApi.contains(RoomApi.members(room), target)) return StubServer.Reply.status(400, "对方已不在房间");
                JsonObject sent = new JsonObject();
                sent.addProperty("type", kind);
                sent.addProperty("from", me);
                sent.addProperty("to", target);
                RoomApi.listOf(room, "communications").add(sent);
                return StubServer.Reply.ok("{}");
            }));
        }

        // 双人匹配: the matches left today; a match is an open music room (mode 7) with a free seat, entered with a
        // join token; none open at the last ask (reqIndex 3), a room is made for the user.
        s.on("GET", "/chatroom/api/room/twoparty/match/info", r -> signedIn(st, r, me -> {
            JsonObject model = new JsonObject();
            model.addProperty("dayCount", TWO_PARTY_DAY - twoPartyUsed.getOrDefault(me, 0));
            return StubServer.Reply.ok(model);
        }));
        s.on("GET", "/chatroom/api/room/twoparty/match/v2", r -> signedIn(st, r, me -> {
            if (twoPartyUsed.getOrDefault(me, 0) >= TWO_PARTY_DAY) return StubServer.Reply.status(400, "今日匹配次数已达上限");
            JsonObject match = null;
            for (JsonObject room : st.rooms.values()) {
                boolean locked = room.has("password") && !room.get("password").isJsonNull();
                if (!locked && room.get("roomModeId").getAsInt() == 7 && !RoomApi.contains(RoomApi.members(room), me)
                        && RoomApi.members(room).size() < 2) match = room;
            }
            if (match == null && StubServer.parseInt(r.field("reqIndex")) >= 3) {
                match = RoomApi.openRoom(st, me, null, null);
                match.addProperty("roomModeId", 7);
                match.addProperty("roomModeName", "音乐");
            }
            if (match == null) return StubServer.Reply.ok("null");
            twoPartyUsed.merge(me, 1, Integer::sum);
            JsonObject model = new JsonObject();
            model.addProperty("matchRooomId", match.get("roomId").getAsInt());
            model.addProperty("token", RoomApi.joinToken(match.get("roomId").getAsInt(), me));
            return StubServer.Reply.ok(model);
        }));

        // The music list of the user who plays in a room (the owner, or who plays now), the song playing marked.
        s.on("GET", "/content/api/music/location/list", r -> {
            long owner = StubServer.parseInt(r.field("userId"));
            JsonObject playing = null;
            for (JsonObject p : RoomPlayApi.roomMusic.values()) if (p.get("userId").getAsLong() == owner) playing = p;
            JsonArray list = new JsonArray();
            for (JsonObject m : RoomPlayApi.musicLists.getOrDefault(owner, new ArrayList<>())) {
                JsonObject row = m.deepCopy();
                boolean now = playing != null && playing.get("musicId").getAsInt() == m.get("id").getAsInt();
                row.addProperty("playStatus", now ? playing.get("playStatus").getAsString() : "stop");
                list.add(row);
            }
            return StubServer.Reply.ok(list);
        });
        // Adding a shared song (another user's) to one's own list.
        s.on("POST", "/content/api/my/music", r -> signedIn(st, r, me -> {
            int id = StubServer.parseInt(r.field("shareMusicId"));
            List<JsonObject> mine = RoomPlayApi.musicLists.computeIfAbsent(me, k -> new ArrayList<>());
            for (JsonObject m : mine) if (m.get("id").getAsInt() == id) return StubServer.Reply.status(400, "已在我的音乐中");
            for (List<JsonObject> list : RoomPlayApi.musicLists.values()) {
                for (JsonObject m : list) {
                    if (m.get("id").getAsInt() != id) continue;
                    mine.add(m.deepCopy());
                    return StubServer.Reply.ok("{}");
                }
            }
            return StubServer.Reply.status(404, "歌曲不存在");
        }));
        // Removing a song from one's own list.
        s.on("DELETE", "/content/api/my/music", r -> signedIn(st, r, me -> {
            int id = StubServer.parseInt(r.field("shareMusicId"));
            List<JsonObject> mine = RoomPlayApi.musicLists.getOrDefault(me, new ArrayList<>());
            if (!mine.removeIf(m -> m.get("id").getAsInt() == id)) return StubServer.Reply.status(404, "歌曲不存在");
            return StubServer.Reply.ok("{}");
        }));

        // The rooms the user is an admin of (MineListModel).
        s.on("GET", "/chatroom/api/room/mine/managers", r -> signedIn(st, r, me -> {
            JsonArray list = new JsonArray();
            for (JsonObject room : st.rooms.values()) {
                if (!RoomAdminApi.isAdmin(room, me)) continue;
                JsonObject item = new JsonObject(), mode = new JsonObject(), owner = new JsonObject();
                item.addProperty("roomId", room.get("roomId").getAsInt());
                item.addProperty("roomName", room.get("roomName").getAsString());
                item.addProperty("locked", room.has("password") && !room.get("password").isJsonNull());
                item.addProperty("opened", RoomApi.members(room).size() > 0);
                item.addProperty("roomRole", "3");
                if (room.has("roomImage")) item.add("roomImage", room.get("roomImage"));
                mode.addProperty("id", room.get("roomModeId").getAsInt());
                mode.addProperty("modeName", room.get("roomModeName").getAsString());
                item.add("roomMode", mode);
                JsonObject info = RoomApi.member(st, room, room.get("ownerId").getAsLong());
                owner.add("id", info.get("id"));
                owner.add("nickName", info.get("nickName"));
                item.add("owner", owner);
                list.add(item);
            }
            return StubServer.Reply.ok(list);
        }));

        // A room invite from a chat: one may invite when one has a room (or may make one: real-name verified);
        // the invite is kept, and mic/invite/check tells the one invited, in that room, to show the invite.
        s.on("GET", "/chatroom/api/room/create/invite/check", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (!user.has("realNameVerified") || !user.get("realNameVerified").getAsBoolean()) {
                return StubServer.Reply.error(RoomApi.NOT_REAL_NAME, "请先完成实名认证");
            }
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/chatroom/api/room/create/invite", r -> signedIn(st, r, me -> {
            long to = StubServer.parseInt(r.field("toUserId"));
            if (!st.users.containsKey(to)) return StubServer.Reply.status(404, "用户不存在");
            invites.put(to, me);
            return StubServer.Reply.ok("{}");
        }));
        s.on("GET", "/chatroom/api/room/mic/invite/check", r -> signedIn(st, r, me -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            Long from = invites.get(me);
            JsonObject model = new JsonObject();
            model.addProperty("dialogShow", room != null && from != null && room.get("ownerId").getAsLong() == from
                    && RoomApi.seatOf(room, me) < 0);
            return StubServer.Reply.ok(model);
        }));
        // Opening a room (openRoomEnable) wants the real-name check, as creating one does.
        s.on("GET", "/chatroom/api/room/config", r -> signedIn(st, r, me -> {
            JsonObject user = st.users.get(me);
            JsonObject model = new JsonObject();
            model.addProperty("openRoomEnable", user.has("realNameVerified") && user.get("realNameVerified").getAsBoolean());
            return StubServer.Reply.ok(model);
        }));
    }

    /** A seat's status set (status true) or cleared back to open; the room hears changeMicStatus. */
    private StubServer.Reply seatStatus(JsonObject room, StubServer.Request r, int status) {
        int index = StubServer.parseInt(r.field("micIndex"));
        if (index < 0 || index >= RoomApi.SEATS) return StubServer.Reply.status(400, "麦位不存在");
        JsonObject mic = room.getAsJsonArray("mics").get(index).getAsJsonObject();
        if (mic.get("status").getAsInt() == RoomApi.LOCKED) return StubServer.Reply.status(400, "该麦位已被封");
        mic.addProperty("status", Boolean.parseBoolean(r.field("status")) ? status : 0);
        JsonObject body = new JsonObject();
        body.addProperty("micIndex", String.valueOf(index));
        body.addProperty("micStatus", mic.get("status").getAsInt());
        rooms.send(room, "changeMicStatus", body);
        return StubServer.Reply.ok("{}");
    }

    /** The users a room's list names (ChatRoomUserInfoModel), a page of them. */
    private static StubServer.Reply users(ServerState st, StubServer.Request r, String name) {
        JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
        if (room == null) return StubServer.Reply.error(RoomApi.GONE, "房间已解散");
        JsonArray list = new JsonArray();
        for (JsonElement id : RoomApi.listOf(room, name)) list.add(RoomApi.member(st, room, id.getAsLong()));
        return StubServer.Reply.ok(StubServer.page(list, r));
    }

    private static void remove(JsonArray ids, long id) {
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsLong() == id) ids.remove(i);
    }

    private interface Change {
        StubServer.Reply apply(JsonObject room, long me);
    }

    private static StubServer.Reply signedIn(ServerState st, StubServer.Request r, java.util.function.LongFunction<StubServer.Reply> then) {
        JsonObject user = st.userByToken(r.header("x-auth-token"));
        if (user == null) return StubServer.Reply.status(401, "登录已过期");
        return then.apply(user.get("id").getAsLong());
    }

    /** Runs a change of the room named in the request when the signed-in user is in it. */
    private static StubServer.Reply inRoom(ServerState st, StubServer.Request r, Change change) {
        return signedIn(st, r, me -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(RoomApi.GONE, "房间已解散");
            if (!RoomApi.contains(RoomApi.members(room), me)) return StubServer.Reply.status(400, "不在房间中");
            return change.apply(room, me);
        });
    }

    /** Runs a change of the room named in the request when the signed-in user owns it or is its admin. */
    private static StubServer.Reply managed(ServerState st, StubServer.Request r, Change change) {
        return signedIn(st, r, me -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(RoomApi.GONE, "房间已解散");
            if (!RoomApi.isManager(room, me) && !RoomAdminApi.isAdmin(room, me)) return StubServer.Reply.status(403, "没有权限");
            return change.apply(room, me);
        });
    }
}
