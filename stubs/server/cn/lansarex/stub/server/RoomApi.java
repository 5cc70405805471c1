package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMStandIn;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Voice rooms: the rooms tab (banner/navigation, who is in a room now), creating one's room (the real-name gate,
 * code 11430), entering a room (a locked room wants its password: code 18015), the masquerade match (an open
 * party room), the seats (take, leave, mute a seat, lock a seat, take a user on a seat), members, the room's
 * settings (lock, notice, name and tag, mic mode), quitting, and the rooms recommended when one ends.
 * Rooms live in {@link ServerState#rooms}: roomId, roomModeId, roomModeName, roomName, roomTagId, roomTagName, notice,
 * ownerId, password (null when open), micJoinMode, online (member count), members (user ids), mics (per seat: userId
 * or null, and status: 2 locked).
 * What changes in a room reaches its members as the room's IM group messages {"msgEvent", "msgBody"}, sent by
 * the server's own IM account, as the real backend does.
 */
public final class RoomApi implements StubServer.Module {

    /** Not real-name verified: creating a room needs it. */
    public static final int NOT_REAL_NAME = 11430;
    /** The room is locked: enter with its password. */
    public static final int NEED_PASSWORD = 18015;
    /** Seats of a normal room: 0 is the host's, 1-8 the others. */
    static final int SEATS = 9;
    /** Room ids are never given twice, as the real backend's. */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ROOM_ID = new java.util.concurrent.atomic.AtomicInteger(80001);
    /** A seat's status once the owner has locked it (封麦). */
    static final int LOCKED = 2;
    /** The room is no more (dissolved). */
    static final int GONE = 18001;

    /** Join tokens handed out by auth / create, by token: roomId, userId. */
    private static final Map<String, long[]> joinTokens = new LinkedHashMap<>();
    /** Build tokens handed out by the room check, by token: the user id. */
    private final Map<String, Long> buildTokens = new LinkedHashMap<>();
    private IMStandIn.Client im;

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/general/api/home/navigation", r -> {
            JsonObject model = new JsonObject();
            model.add("bannerAdverts", new JsonArray());
            model.add("navigations", st.navigations);
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/activity/api/activity/info/status", r -> StubServer.Reply.ok("null"));
        // Guess-you-like and the online recommend (all of them: it asks no page): the users now in a room, each with that room.
        StubServer.Handler inRooms = r -> {
            JsonArray list = new JsonArray();
            for (JsonObject room : st.rooms.values()) {
                for (JsonElement id : members(room)) {
                    JsonObject user = st.users.get(id.getAsLong());
                    if (user == null) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", id.getAsString());
                    item.addProperty("nickName", nick(user));
                    item.addProperty("gender", user.get("gender").getAsString());
                    if (user.has("avatar")) item.add("avatar", user.get("avatar"));
                    JsonObject info = new JsonObject();
                    info.addProperty("userId", id.getAsString());
                    info.addProperty("roomId", room.get("roomId").getAsString());
                    info.addProperty("locked", room.has("password") && !room.get("password").isJsonNull());
                    item.add("roomInfo", info);
                    list.add(item);
                }
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        };
        s.on("GET", "/general/api/home/page/like", inRooms);
        s.on("GET", "/general/api/home/page/online/recommend", inRooms);
        s.on("GET", "/chatroom/api/recommend/rooms/v2", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject room : st.rooms.values()) list.add(summary(st, room));
            return StubServer.Reply.ok(StubServer.page(list, r));
        });

        s.on("POST", "/chatroom/api/room/mine/check", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (!user.has("realNameVerified") || !user.get("realNameVerified").getAsBoolean()) {
                return StubServer.Reply.error(NOT_REAL_NAME, "请先完成实名认证");
            }
            long me = user.get("id").getAsLong();
            JsonObject mine = roomOf(st, me);
            JsonObject model = new JsonObject();
            if (mine != null) {
                model.addProperty("token", joinToken(mine.get("roomId").getAsInt(), me));
                model.addProperty("authType", "JOIN_ROOM");
            } else {
                String token = UUID.randomUUID().toString();
                buildTokens.put(token, me);
                model.addProperty("token", token);
                model.addProperty("authType", "BUILD_ROOM");
            }
            return StubServer.Reply.ok(model);
        });
        JsonArray modes = new JsonArray();
        for (String[] m : RoomAdminApi.MODES) {
            JsonObject mode = new JsonObject(), tag = new JsonObject();
            mode.addProperty("id", m[0]);
            mode.addProperty("modeName", m[1]);
            tag.addProperty("id", m[0] + "1");
            tag.addProperty("tagName", m[2]);
            mode.add("roomModeTags", new JsonArray());
            mode.getAsJsonArray("roomModeTags").add(tag);
            modes.add(mode);
        }
        s.on("GET", "/chatroom/api/room/modes/v4", r -> StubServer.Reply.ok(modes));
        s.on("GET", "/chatroom/api/room/modes/v3", r -> StubServer.Reply.ok(modes));
        s.on("GET", "/chatroom/api/room/mine/info", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject mine = roomOf(st, user.get("id").getAsLong());
            return mine == null ? StubServer.Reply.status(404, "还没有房间") : StubServer.Reply.ok(mine);
        });
        s.on("GET", "/chatroom/api/room/name/tags", r -> StubServer.Reply.ok("[]"));
        s.on("POST", "/chatroom/api/room/mine/create/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            Long owner = buildTokens.remove(String.valueOf(r.field("buildRoomToken")));
            if (owner == null || owner != user.get("id").getAsLong()) return StubServer.Reply.status(400, "创建凭证无效");
            JsonObject room = openRoom(st, owner, r.field("roomName"), null);
            for (String[] m : RoomAdminApi.MODES) {
                if (!m[0].equals(r.field("roomModeId"))) continue; // the mode chosen (none chosen: the first)
                room.addProperty("roomModeId", Integer.parseInt(m[0]));
                room.addProperty("roomModeName", m[1]);
            }
            JsonObject model = new JsonObject();
            model.addProperty("token", joinToken(room.get("roomId").getAsInt(), owner));
            model.addProperty("authType", "JOIN_ROOM");
            return StubServer.Reply.ok(model);
        });

        s.on("POST", "/chatroom/api/room/auth", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            long me = user.get("id").getAsLong();
            String password = room.has("password") && !room.get("password").isJsonNull() ? room.get("password").getAsString() : null;
            if (password != null && me != room.get("ownerId").getAsLong() && !password.equals(r.field("secret"))) {
                return StubServer.Reply.error(NEED_PASSWORD, r.field("secret") == null ? "房间已上锁，请输入密码" : "密码错误");
            }
            JsonObject model = new JsonObject();
            model.addProperty("token", joinToken(room.get("roomId").getAsInt(), me));
            return StubServer.Reply.ok(model);
        });
        // The masquerade (party) match: an open party room the user is not in, entered with a join token as after
        // the room auth; none open: no match yet, the app asks again.
        s.on("GET", "/chatroom/api/room/match/random/party/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            for (JsonObject room : st.rooms.values()) {
                boolean locked = room.has("password") && !room.get("password").isJsonNull();
                if (locked || room.get("roomModeId").getAsInt() != 5 || contains(members(room), me)) continue;
                JsonObject model = new JsonObject();
                model.addProperty("matchRoomId", room.get("roomId").getAsString());
                model.addProperty("token", joinToken(room.get("roomId").getAsInt(), me));
                return StubServer.Reply.ok(model);
            }
            return StubServer.Reply.status(404, "暂无可匹配的房间");
        });
        s.on("POST", "/chatroom/api/room/join", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long[] grant = joinTokens.remove(String.valueOf(r.field("joinRoomToken")));
            long me = user.get("id").getAsLong();
            if (grant == null || grant[1] != me) return StubServer.Reply.status(400, "进房凭证无效");
            JsonObject room = st.rooms.get((int) grant[0]);
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            if (me == room.get("ownerId").getAsLong() && r.field("roomName") != null) {
                room.addProperty("roomName", r.field("roomName"));
            }
            JsonArray members = members(room);
            boolean fresh = !contains(members, me);
            if (fresh) {
                members.add(me);
                room.addProperty("online", members.size());
            }
            JsonObject model = roomModel(st, room, me);
            if (fresh) {
                JsonObject body = new JsonObject();
                body.add("userInfo", member(st, room, me));
                send(room, "joinRoom", body);
            }
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/chatroom/api/room/quit", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.ok("{}");
            long me = user.get("id").getAsLong();
            leaveSeat(st, room, me);
            JsonArray members = members(room);
            for (int i = members.size() - 1; i >= 0; i--) {
                if (members.get(i).getAsLong() == me) members.remove(i);
            }
            room.addProperty("online", members.size());
            JsonObject body = new JsonObject();
            body.add("userInfo", member(st, room, me));
            send(room, "quitRoom", body);
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/chatroom/api/room/mics", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            JsonArray list = new JsonArray();
            for (int i = 0; i < SEATS; i++) list.add(seat(st, room, i));
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/chatroom/api/room/micdown/users", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            JsonArray users = new JsonArray();
            if (room != null) {
                for (JsonElement id : members(room)) {
                    if (seatOf(room, id.getAsLong()) < 0) users.add(member(st, room, id.getAsLong()));
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("totalSize", String.valueOf(users.size()));
            model.add("users", StubServer.page(users, r));
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/chatroom/api/room/online/users", r -> {
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            JsonArray users = new JsonArray();
            for (JsonElement id : members(room)) users.add(member(st, room, id.getAsLong()));
            JsonObject model = new JsonObject();
            model.addProperty("totalSize", String.valueOf(users.size()));
            model.add("users", StubServer.page(users, r));
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/chatroom/api/room/user/maxgifts", r -> StubServer.Reply.ok("[]"));
        s.on("POST", "/chatroom/api/room/mic/user/join", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            long me = user.get("id").getAsLong();
            if (!contains(members(room), me)) return StubServer.Reply.status(400, "不在房间中");
            JsonArray mics = room.getAsJsonArray("mics");
            String wanted = r.field("micIndex");
            int index = -1;
            if (wanted == null || wanted.isEmpty()) {
                index = freeSeat(room);
                if (index < 0) return StubServer.Reply.status(400, "麦位已满");
            } else {
                index = StubServer.parseInt(wanted);
                if (index < 0 || index >= SEATS) return StubServer.Reply.status(400, "麦位不存在");
                JsonObject mic = mics.get(index).getAsJsonObject();
                if (!mic.get("userId").isJsonNull()) return StubServer.Reply.status(400, "该麦位已有人");
                if (mic.get("status").getAsInt() == LOCKED) return StubServer.Reply.status(400, "该麦位已被封");
                if (index == 0 && me != room.get("ownerId").getAsLong()) return StubServer.Reply.status(400, "只有房主可以上主持麦");
            }
            leaveSeat(st, room, me);
            sit(st, room, me, index, null);
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/chatroom/api/room/mic/user/remove", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            long me = user.get("id").getAsLong();
            long who = r.field("userId") == null || r.field("userId").isEmpty() ? me : Long.parseLong(r.field("userId"));
            if (who != me && !isManager(room, me)) return StubServer.Reply.status(403, "没有权限");
            if (seatOf(room, who) < 0) return StubServer.Reply.status(400, "不在麦上");
            leaveSeat(st, room, who);
            return StubServer.Reply.ok("{}");
        });

        // A user's card in the room: the target's role and seat state (the owner manages, kicks out).
        s.on("GET", "/chatroom/api/room/option/status", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
            if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
            long target = Long.parseLong(r.field("targetUserId"));
            JsonObject model = new JsonObject();
            model.addProperty("forbidSay", contains(listOf(room, "forbidSay"), target));
            model.addProperty("micUp", seatOf(room, target) >= 0);
            model.addProperty("micStatus", seatOf(room, target) < 0 ? "0" : room.getAsJsonArray("mics").get(seatOf(room, target)).getAsJsonObject().get("status").getAsString());
            model.addProperty("board", true);
            model.addProperty("roomRole", role(room, target));
            model.addProperty("micInviteStatus", 0);
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/chatroom/api/room/kickout/user/status", r -> StubServer.Reply.ok("{\"status\":false}"));
        s.on("POST", "/chatroom/api/room/kickout/user", r -> owned(st, r, room -> {
            long target = Long.parseLong(r.field("targetUserId"));
            if (isManager(room, target)) return StubServer.Reply.status(400, "不能踢出房主");
            leaveSeat(st, room, target);
            JsonArray members = members(room);
            for (int i = members.size() - 1; i >= 0; i--) {
                if (members.get(i).getAsLong() == target) members.remove(i);
            }
            room.addProperty("online", members.size());
            if (!contains(listOf(room, "kickedOut"), target)) listOf(room, "kickedOut").add(target);
            JsonObject body = new JsonObject();
            body.addProperty("userId", String.valueOf(target));
            body.addProperty("onlineUserCount", members.size());
            send(room, "addKickOut", body);
            return StubServer.Reply.ok("{}");
        }));

        // The owner's settings: lock with a password, unlock, the notice.
        s.on("POST", "/chatroom/api/room/lock", r -> owned(st, r, room -> {
            String secret = r.field("secret");
            if (secret == null || secret.trim().length() < 4) return StubServer.Reply.status(400, "请输入4位密码");
            room.addProperty("password", secret);
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/unlock", r -> owned(st, r, room -> {
            room.add("password", JsonNull.INSTANCE);
            return StubServer.Reply.ok("{}");
        }));
        s.on("POST", "/chatroom/api/room/notice/modify", r -> owned(st, r, room -> {
            room.addProperty("notice", String.valueOf(r.field("notice")));
            return StubServer.Reply.ok("{}");
        }));
        // The room's tag (one of the modes' tags) and name; the room hears changeRoomName and changeRoomTag.
        s.on("POST", "/chatroom/api/room/info/modify", r -> owned(st, r, room -> {
            String name = r.field("roomName"), tagId = r.field("tagId"), tagName = null;
            if (name == null || name.trim().isEmpty()) return StubServer.Reply.status(400, "请输入房间主题");
            for (String[] m : RoomAdminApi.MODES) if ((m[0] + "1").equals(tagId)) tagName = m[2];
            if (tagName == null) return StubServer.Reply.status(404, "标签不存在");
            room.addProperty("roomName", name);
            room.addProperty("roomTagId", tagId);
            room.addProperty("roomTagName", tagName);
            JsonObject body = new JsonObject(), tag = new JsonObject();
            body.addProperty("roomName", name);
            send(room, "changeRoomName", body);
            tag.addProperty("tagId", tagId);
            tag.addProperty("tagName", tagName);
            send(room, "changeRoomTag", tag);
            return StubServer.Reply.ok("{}");
        }));
        // The mic mode: approved, one asks for a seat; else one takes a free seat. The room hears changeMicJoinMode.
        s.on("POST", "/chatroom/api/room/mic/mode/change", r -> owned(st, r, room -> {
            boolean approved = Boolean.parseBoolean(r.field("approved"));
            room.addProperty("micJoinMode", approved);
            JsonObject body = new JsonObject();
            body.addProperty("isApproved", approved);
            send(room, "changeMicJoinMode", body);
            return StubServer.Reply.ok("{}");
        }));
        // 封麦: status true locks an empty seat (status 2: no one takes it), false opens it; the room hears changeMicStatus.
        s.on("POST", "/chatroom/api/room/mic/forbid", r -> owned(st, r, room -> {
            int index = StubServer.parseInt(r.field("micIndex"));
            if (index < 1 || index >= SEATS) return StubServer.Reply.status(400, "麦位不存在");
            JsonObject mic = room.getAsJsonArray("mics").get(index).getAsJsonObject();
            if (!mic.get("userId").isJsonNull()) return StubServer.Reply.status(400, "该麦位已有人");
            mic.addProperty("status", Boolean.parseBoolean(r.field("status")) ? LOCKED : 0);
            JsonObject body = new JsonObject();
            body.addProperty("micIndex", String.valueOf(index));
            body.addProperty("micStatus", mic.get("status").getAsInt());
            send(room, "changeMicStatus", body);
            return StubServer.Reply.ok("{}");
        }));
        // 抱上麦: the owner puts a user of the room on the seat named (or the first free one); the room hears
        // joinMicUser with source 2 (taken on a seat), on which the user's phone asks them to open their mic.
        // v2 is what the seat menu's member list sends (抱上麦 on an empty seat, its micIndex).
        for (String path : new String[]{"/chatroom/api/room/mic/user/invite", "/chatroom/api/room/mic/user/invite/v2"}) s.on("POST", path, r -> owned(st, r, room -> {
            long target = Long.parseLong(r.field("targetUserId"));
            if (!contains(members(room), target)) return StubServer.Reply.status(400, "用户不在房间中");
            if (seatOf(room, target) >= 0) return StubServer.Reply.status(400, "用户已在麦上");
            int index = StubServer.parseInt(r.field("micIndex"));
            if (index < 1 || index >= SEATS) index = freeSeat(room);
            if (index < 0) return StubServer.Reply.status(400, "麦位已满");
            JsonObject mic = room.getAsJsonArray("mics").get(index).getAsJsonObject();
            if (!mic.get("userId").isJsonNull() || mic.get("status").getAsInt() == LOCKED) return StubServer.Reply.status(400, "该麦位不可用");
            sit(st, room, target, index, 2);
            return StubServer.Reply.ok("{}");
        }));
    }

    /** Runs a change of the room named in the request when the signed-in user owns it. */
    private StubServer.Reply owned(ServerState st, StubServer.Request r, java.util.function.Function<JsonObject, StubServer.Reply> change) {
        JsonObject user = st.userByToken(r.header("x-auth-token"));
        if (user == null) return StubServer.Reply.status(401, "登录已过期");
        JsonObject room = st.rooms.get(StubServer.parseInt(r.field("roomId")));
        if (room == null) return StubServer.Reply.error(GONE, "房间已解散");
        if (!isManager(room, user.get("id").getAsLong())) return StubServer.Reply.status(403, "没有权限");
        return change.apply(room);
    }

    // ---------------------------------------------------------------- rooms

    /** Opens a room owned by ownerId (a test opens one directly as another user's room). */
    public static JsonObject openRoom(ServerState st, long ownerId, String name, String password) {
        int id = NEXT_ROOM_ID.getAndIncrement();
        JsonObject room = new JsonObject();
        room.addProperty("roomId", id);
        room.addProperty("roomModeId", 1);
        room.addProperty("roomModeName", "交友");
        room.addProperty("roomName", name == null || name.isEmpty() ? "房间" + id : name);
        room.addProperty("notice", "");
        room.addProperty("ownerId", ownerId);
        room.addProperty("password", password);
        room.addProperty("online", 0);
        room.add("members", new JsonArray());
        JsonArray mics = new JsonArray();
        for (int i = 0; i < SEATS; i++) {
            JsonObject mic = new JsonObject();
            mic.add("userId", JsonNull.INSTANCE);
            mic.addProperty("status", 0);
            mics.add(mic);
        }
        room.add("mics", mics);
        st.rooms.put(id, room);
        return room;
    }

    /** Puts a user in a room, as after entering it (a test's other users). */
    public static void enter(ServerState st, JsonObject room, long userId) {
        if (!contains(members(room), userId)) members(room).add(userId);
        room.addProperty("online", members(room).size());
    }

    private static JsonObject roomOf(ServerState st, long ownerId) {
        for (JsonObject room : st.rooms.values()) {
            if (room.get("ownerId").getAsLong() == ownerId) return room;
        }
        return null;
    }

    static synchronized String joinToken(int roomId, long userId) {
        String token = UUID.randomUUID().toString();
        joinTokens.put(token, new long[]{roomId, userId});
        return token;
    }

    public static JsonArray members(JsonObject room) {
        return room.getAsJsonArray("members");
    }

    /** A list of user ids kept on the room (forbidSay: muted, kickedOut: kicked out), made when first asked for. */
    static JsonArray listOf(JsonObject room, String name) {
        if (!room.has(name)) room.add(name, new JsonArray());
        return room.getAsJsonArray(name);
    }

    static boolean contains(JsonArray ids, long id) {
        for (JsonElement e : ids) if (e.getAsLong() == id) return true;
        return false;
    }

    static boolean isManager(JsonObject room, long userId) {
        return room.get("ownerId").getAsLong() == userId;
    }

    /** A user's role as the app reads it (BaseChatRoomVM.isRoomManger): "1" the owner, "2" an admin the owner appointed, "0" anyone else. */
    static String role(JsonObject room, long userId) {
        return isManager(room, userId) ? "1" : RoomAdminApi.isAdmin(room, userId) ? "2" : "0";
    }

    static int seatOf(JsonObject room, long userId) {
        JsonArray mics = room.getAsJsonArray("mics");
        for (int i = 0; i < mics.size(); i++) {
            JsonElement u = mics.get(i).getAsJsonObject().get("userId");
            if (!u.isJsonNull() && u.getAsLong() == userId) return i;
        }
        return -1;
    }

    /** The first seat past the host's that is empty and not locked, or -1. */
    private static int freeSeat(JsonObject room) {
        JsonArray mics = room.getAsJsonArray("mics");
        for (int i = 1; i < SEATS; i++) {
            JsonObject mic = mics.get(i).getAsJsonObject();
            if (mic.get("userId").isJsonNull() && mic.get("status").getAsInt() != LOCKED) return i;
        }
        return -1;
    }

    private static int seated(JsonObject room) {
        int n = 0;
        for (JsonElement m : room.getAsJsonArray("mics")) if (!m.getAsJsonObject().get("userId").isJsonNull()) n++;
        return n;
    }

    /** Clears the user's seat, if any, and tells the room. */
    void leaveSeat(ServerState st, JsonObject room, long userId) {
        int index = seatOf(room, userId);
        if (index < 0) return;
        room.getAsJsonArray("mics").get(index).getAsJsonObject().add("userId", JsonNull.INSTANCE);
        JsonObject body = new JsonObject();
        body.add("userInfo", member(st, room, userId));
        body.addProperty("micIndex", String.valueOf(index));
        body.addProperty("micUserSize", seated(room));
        send(room, "removeMicUser", body);
    }

    private static String nick(JsonObject user) {
        String nick = user.get("nickName").getAsString();
        return nick.isEmpty() ? "用户" + user.get("id").getAsLong() : nick;
    }

    /** A user as the room shows them (ChatRoomUserInfoModel). */
    static JsonObject member(ServerState st, JsonObject room, long userId) {
        JsonObject user = st.users.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(userId));
        info.addProperty("nickName", user == null ? "用户" + userId : nick(user));
        info.addProperty("suid", user == null ? String.valueOf(userId) : user.get("suid").getAsString());
        info.addProperty("gender", user == null ? "0" : user.get("gender").getAsString());
        info.addProperty("roomRole", role(room, userId));
        int seat = seatOf(room, userId);
        info.addProperty("micIndex", String.valueOf(seat));
        return info;
    }

    private static JsonObject seat(ServerState st, JsonObject room, int index) {
        JsonObject mic = room.getAsJsonArray("mics").get(index).getAsJsonObject();
        JsonObject model = new JsonObject();
        model.addProperty("roomId", room.get("roomId").getAsString());
        model.addProperty("micIndex", String.valueOf(index));
        model.addProperty("status", mic.get("status").getAsInt());
        if (!mic.get("userId").isJsonNull()) model.add("userInfo", member(st, room, mic.get("userId").getAsLong()));
        return model;
    }

    /** The room as the one entering it sees it (ChatRoomModel). */
    public static JsonObject roomModel(ServerState st, JsonObject room, long me) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"roomId", "roomModeId", "roomModeName", "roomName", "notice", "ownerId", "online"}) {
            model.addProperty(key, room.get(key).getAsString());
        }
        model.addProperty("onlineUserSize", room.get("online").getAsString());
        model.remove("online");
        model.addProperty("locked", room.has("password") && !room.get("password").isJsonNull());
        model.addProperty("boardStatus", !room.has("boardStatus") || room.get("boardStatus").getAsBoolean());
        model.addProperty("heartbeatDisplayed", room.has("heartbeatDisplayed") && room.get("heartbeatDisplayed").getAsBoolean());
        model.addProperty("popularity", "0");
        model.addProperty("micApplyQueueSize", "0");
        if (room.has("bgAndroidImage")) model.add("bgAndroidImage", room.get("bgAndroidImage"));
        if (room.has("roomTagId")) model.add("roomTagId", room.get("roomTagId"));
        if (room.has("roomTagName")) model.add("roomTagName", room.get("roomTagName"));
        model.addProperty("micJoinMode", room.has("micJoinMode") && room.get("micJoinMode").getAsBoolean());
        model.add("userInfo", member(st, room, me));
        return model;
    }

    /** A room as lists show it (NewChatRoomModel). */
    private static JsonObject summary(ServerState st, JsonObject room) {
        JsonObject model = new JsonObject();
        model.addProperty("roomId", room.get("roomId").getAsString());
        model.addProperty("roomModeId", room.get("roomModeId").getAsString());
        model.addProperty("roomName", room.get("roomName").getAsString());
        model.addProperty("ownerId", room.get("ownerId").getAsString());
        model.addProperty("locked", room.has("password") && !room.get("password").isJsonNull());
        model.addProperty("onlineUserSize", room.get("online").getAsString());
        JsonObject owner = new JsonObject();
        JsonObject user = st.users.get(room.get("ownerId").getAsLong());
        owner.addProperty("id", room.get("ownerId").getAsString());
        owner.addProperty("nickName", user == null ? "" : nick(user));
        model.add("owner", owner);
        return model;
    }

    // ---------------------------------------------------------------- the room's IM group

    /** Sends a room event to the room's IM group from the server's IM account. */
    /** Puts the user on the seat; the room hears joinMicUser (with the source when one is given: 2 taken on a seat). */
    private void sit(ServerState st, JsonObject room, long userId, int index, Integer source) {
        room.getAsJsonArray("mics").get(index).getAsJsonObject().addProperty("userId", userId);
        JsonObject body = new JsonObject();
        body.add("userInfo", member(st, room, userId));
        body.addProperty("micIndex", String.valueOf(index));
        body.addProperty("micUserSize", seated(room));
        if (source != null) body.addProperty("source", source);
        send(room, "joinMicUser", body);
    }

    void send(JsonObject room, String event, JsonObject body) {
        if (im == null || im.userID() == null) im = IMStandIn.login("admin");
        String group = room.get("roomId").getAsString();
        im.joinGroup(group);
        JsonObject message = new JsonObject();
        message.addProperty("msgEvent", event);
        message.add("msgBody", body);
        im.sendGroupCustom(group, message.toString());
    }
}
