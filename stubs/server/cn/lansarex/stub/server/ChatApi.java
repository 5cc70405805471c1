package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Private chat and messages: the send check before a first message (refused once the peer has blocked the
 * sender: the blacklist of {@link ServerState#blacks}), complaints (report a user) and their types, red packets in a chat (their status, opening
 * one: the coins go to the receiver; one left unopened past its expiry goes back to the sender), the friends,
 * follows and fans lists (from the follows kept in {@link ServerState#follows}), visitors of a profile (their
 * names shown to VIP users only: vipStatus 1 on the user), call records (missed, wanted to call, connected;
 * unread until the records page is seen). The messages
 * themselves go through the IM stand-in (stubs/sdk IMStandIn), not this server.
 */
public final class ChatApi implements StubServer.Module {

    /** The chat data of the server stand-in, kept in {@link ServerState#chats}. */
    public static final class Chats {
        /** Complaints as sent: complaintType, entrance, targetObjType, toUserId, content, plus the reporter "from". */
        public final List<JsonObject> complaints = new ArrayList<>();
        /** The complaint types the report dialog offers. */
        public final String[] complaintTypes = {"色情低俗", "骚扰谩骂", "诈骗", "其它"};

        /** Red packets by id: redEnvelopeId, from, to, amount, message, status (1 unopened, 3 opened, 4 returned), expireAt (ms). */
        public final Map<Integer, JsonObject> redPackets = new LinkedHashMap<>();
        private int nextRedPacketId = 1;

        /** A red packet from one user to another, unopened, returned to the sender if not opened within a day. */
        public JsonObject newRedPacket(String from, String to, int amount, String message) {
            JsonObject p = new JsonObject();
            p.addProperty("redEnvelopeId", nextRedPacketId++);
            p.addProperty("from", from);
            p.addProperty("to", to);
            p.addProperty("amount", amount);
            p.addProperty("message", message);
            p.addProperty("status", 1);
            p.addProperty("expireAt", System.currentTimeMillis() + 24 * 3600_000L);
            redPackets.put(p.get("redEnvelopeId").getAsInt(), p);
            return p;
        }

        /** Each user's profile visits, oldest first: visitor id and time (ms). */
        public final Map<Long, List<long[]>> visits = new LinkedHashMap<>();

        public void visit(long visitor, long profile) {
            visits.computeIfAbsent(profile, k -> new ArrayList<>()).add(new long[]{visitor, System.currentTimeMillis()});
        }

        /**
         * Call records, oldest first: from, to, kind ("answerFail": not answered, "callFail": the caller could
         * not get through, "success": connected), count, duration (ms), callDate (seconds), read (by the callee).
         */
        public final List<JsonObject> callRecords = new ArrayList<>();

        public JsonObject callRecord(long from, long to, String kind, int count, long durationMs) {
            JsonObject c = new JsonObject();
            c.addProperty("from", from);
            c.addProperty("to", to);
            c.addProperty("kind", kind);
            c.addProperty("count", count);
            c.addProperty("duration", durationMs);
            c.addProperty("callDate", System.currentTimeMillis() / 1000);
            c.addProperty("read", false);
            callRecords.add(c);
            return c;
        }
    }

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        Chats chats = st.chats;

        s.on("GET", "/risk/api/im/chat/limit", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String target = r.field("targetUserId");
            boolean allowed = true;
            try {
                allowed = target == null || !st.blacksOf(Long.parseLong(target)).contains(user.get("id").getAsLong());
            } catch (NumberFormatException ignored) {
                // the IM stand-in's test users have no server account: nobody has blocked them
            }
            return StubServer.Reply.ok(String.valueOf(allowed));
        });

        s.on("GET", "/activity/api/redenvelope/status", r -> {
            JsonArray bodies = new JsonArray();
            for (String id : String.valueOf(r.field("redEnvelopeIds")).split(",")) {
                JsonObject p = id.matches("\\d+") ? chats.redPackets.get(Integer.parseInt(id)) : null;
                if (p == null) continue;
                expire(st, p);
                JsonObject body = new JsonObject();
                for (String k : new String[]{"redEnvelopeId", "amount", "message", "status"}) body.add(k, p.get(k));
                bodies.add(body);
            }
            return StubServer.Reply.ok(bodies);
        });
        s.on("POST", "/activity/api/redenvelope/chat/receive", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject p = r.field("redEnvelopeId") == null ? null : chats.redPackets.get(Integer.parseInt(r.field("redEnvelopeId")));
            if (p == null || !p.get("to").getAsString().equals(user.get("id").getAsString())) {
                return StubServer.Reply.status(404, "红包不存在");
            }
            expire(st, p);
            int status = p.get("status").getAsInt();
            if (status == 4) return StubServer.Reply.error(111, "红包已过期，已退回");
            if (status == 3) return StubServer.Reply.error(222, "该红包已经领取");
            p.addProperty("status", 3);
            st.wallet.merge(user.get("id").getAsLong(), p.get("amount").getAsDouble(), Double::sum);
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/user/api/user/relation/friends", r -> relations(st, r, "friends"));
        s.on("GET", "/user/api/user/relation/follows", r -> relations(st, r, "follows"));
        s.on("GET", "/user/api/user/relation/fans", r -> relations(st, r, "fans"));

        s.on("GET", "/user/api/user/relation/visits/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            List<long[]> all = new ArrayList<>(chats.visits.getOrDefault(user.get("id").getAsLong(), new ArrayList<>()));
            java.util.Collections.reverse(all);
            int offset = Integer.parseInt(r.field("offset"));
            int limit = Integer.parseInt(r.field("limit"));
            JsonArray list = new JsonArray();
            for (long[] v : all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))) {
                JsonObject visitor = st.users.get(v[0]);
                JsonObject row = new JsonObject();
                row.addProperty("id", v[0]);
                row.add("nickName", visitor.get("nickName"));
                row.add("gender", visitor.get("gender"));
                row.addProperty("date", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(v[1])));
                row.addProperty("count", 1);
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("visible", user.has("vipStatus") && user.get("vipStatus").getAsInt() == 1);
            return StubServer.Reply.ok(page);
        });

        s.on("GET", "/chatroom/api/room/calling/record/answer/fail/list", r -> callRecords(st, r, "answerFail"));
        s.on("GET", "/chatroom/api/room/calling/record/call/fail/list", r -> callRecords(st, r, "callFail"));
        s.on("GET", "/chatroom/api/room/calling/record/success/list", r -> callRecords(st, r, "success"));
        s.on("GET", "/chatroom/api/room/calling/record/unread/count/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String kind = "2".equals(r.field("type")) ? "answerFail" : "callFail";
            int n = 0;
            for (JsonObject c : chats.callRecords) {
                if (c.get("to").getAsLong() == user.get("id").getAsLong() && c.get("kind").getAsString().equals(kind)
                        && !c.get("read").getAsBoolean()) n++;
            }
            return StubServer.Reply.ok(String.valueOf(n));
        });
        s.on("POST", "/chatroom/api/room/calling/record/read/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String type = r.field("type");
            for (JsonObject c : chats.callRecords) {
                String kind = c.get("kind").getAsString();
                if (c.get("to").getAsLong() == user.get("id").getAsLong() && ("0".equals(type)
                        || "1".equals(type) && kind.equals("answerFail") || "2".equals(type) && kind.equals("callFail"))) {
                    c.addProperty("read", true);
                }
            }
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/servant/api/complaint/types", r -> {
            JsonArray types = new JsonArray();
            for (int i = 0; i < chats.complaintTypes.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("id", i + 1);
                type.addProperty("name", chats.complaintTypes[i]);
                types.add(type);
            }
            return StubServer.Reply.ok(types);
        });
        s.on("POST", "/servant/api/complaint", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (r.field("complaintType") == null || r.field("toUserId") == null) {
                return StubServer.Reply.status(400, "参数错误");
            }
            JsonObject complaint = r.json.deepCopy();
            complaint.addProperty("from", user.get("id").getAsString());
            chats.complaints.add(complaint);
            return StubServer.Reply.ok("{}");
        });
    }

    /**
     * One page (offset, limit) of a user's friends (both follow each other), follows or fans, newest first,
     * each with relation as the list shows it: 1 followed, 2 both follow, 3 a fan not followed back.
     */
    private static StubServer.Reply relations(ServerState st, StubServer.Request r, String kind) {
        if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
        long me = Long.parseLong(r.field("userId"));
        List<Long> ids = new ArrayList<>();
        for (long other : st.users.keySet()) {
            boolean followed = st.followsOf(me).contains(other);
            boolean fan = st.followsOf(other).contains(me);
            if (kind.equals("friends") ? followed && fan : kind.equals("follows") ? followed : fan) ids.add(0, other);
        }
        int offset = Integer.parseInt(r.field("offset"));
        int limit = Integer.parseInt(r.field("limit"));
        JsonArray page = new JsonArray();
        for (long id : ids.subList(Math.min(offset, ids.size()), Math.min(offset + limit, ids.size()))) {
            JsonObject u = st.users.get(id);
            boolean followed = st.followsOf(me).contains(id);
            boolean fan = st.followsOf(id).contains(me);
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(id));
            row.add("nickName", u.get("nickName"));
            row.add("gender", u.get("gender"));
            row.addProperty("relation", followed && fan ? 2 : followed ? 1 : 3);
            page.add(row);
        }
        return StubServer.Reply.ok(page);
    }

    /** One page (offset, limit) of the user's call records of a kind, newest first, in the app's record shape. */
    private static StubServer.Reply callRecords(ServerState st, StubServer.Request r, String kind) {
        JsonObject user = st.userByToken(r.header("x-auth-token"));
        if (user == null) return StubServer.Reply.status(401, "登录已过期");
        long me = user.get("id").getAsLong();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : st.chats.callRecords) {
            boolean involved = kind.equals("success") ? c.get("from").getAsLong() == me || c.get("to").getAsLong() == me
                    : c.get("to").getAsLong() == me;
            if (involved && c.get("kind").getAsString().equals(kind)) mine.add(0, c);
        }
        int offset = Integer.parseInt(r.field("offset"));
        int limit = Integer.parseInt(r.field("limit"));
        JsonArray page = new JsonArray();
        for (JsonObject c : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
            JsonObject from = st.users.get(c.get("from").getAsLong());
            JsonObject to = st.users.get(c.get("to").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("fromUserId", c.get("from").getAsString());
            row.add("fromNickname", from.get("nickName"));
            row.add("fromGender", from.get("gender"));
            row.addProperty("toUserId", c.get("to").getAsLong());
            row.add("toNickname", to.get("nickName"));
            row.add("toGender", to.get("gender"));
            row.addProperty("answerStatus", kind.equals("success"));
            row.addProperty("callStatus", !kind.equals("callFail"));
            row.add("count", c.get("count"));
            row.add("duration", c.get("duration"));
            row.addProperty("callDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(c.get("callDate").getAsLong() * 1000)));
            page.add(row);
        }
        return StubServer.Reply.ok(page);
    }

    /** An unopened red packet past its expiry goes back to its sender. */
    private static void expire(ServerState st, JsonObject p) {
        if (p.get("status").getAsInt() == 1 && System.currentTimeMillis() > p.get("expireAt").getAsLong()) {
            p.addProperty("status", 4);
            try {
                st.wallet.merge(Long.parseLong(p.get("from").getAsString()), p.get("amount").getAsDouble(), Double::sum);
            } catch (NumberFormatException ignored) {
                // a sender without a server account (an IM test user) has no wallet here
            }
        }
    }
}
