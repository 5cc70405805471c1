package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * Matching between two users: soul match (a daily count of matches, each to another user not matched before, of the
 * other gender where the user has one), the match info and score of a pair (their likeness: the same constellation,
 * the same age band, the same tags), the relation between two users (following each other, one following the other,
 * or none, with the days since), the auto-recommend switch (2 on, 1 off) and the recommended users shown to a user.
 * State lives on each user's JSON object: "soulMatch" {day, used, matched[]}, "recommendSwitch" and "shownUp" {type: ids}.
 */
public final class MatchApi implements StubServer.Module {

    /** Soul matches a user may start in a day. */
    static final int SOUL_MATCHES_A_DAY = 5;

    @Override
    public void install(StubServer s) {
        // The fate match the home page pops up: a random user of the other gender, the points the two share (their sign)
        // and up to contentLimit lines to open with.
        s.on("GET", "/general/api/match/recommend/info/v2", r -> {
            JsonObject me = s.state.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            java.util.List<JsonObject> others = new java.util.ArrayList<>();
            for (JsonObject u : s.state.users.values()) {
                if (u != me && u.has("nickName") && !u.get("nickName").getAsString().isEmpty() && !u.has("customerService")
                        && u.get("gender").getAsInt() != me.get("gender").getAsInt()) others.add(u);
            }
            if (others.isEmpty()) return StubServer.Reply.ok("");
            JsonObject target = others.get(new java.util.Random().nextInt(others.size()));
            JsonObject model = new JsonObject();
            model.add("sourceUser", fateUser(me));
            model.add("targetUser", fateUser(target));
            JsonObject same = new JsonObject();
            boolean sameAstro = me.has("astro") && me.get("astro").equals(target.get("astro"));
            if (sameAstro) same.add("astro", me.get("astro"));
            model.add("same", same);
            model.addProperty("score", sameAstro ? 90 : 80);
            JsonArray contents = new JsonArray();
            String[] lines = {"你好呀，很高兴认识你", "看了你的资料，感觉我们挺聊得来", "可以交个朋友吗？"};
            int limit = r.field("contentLimit") == null ? lines.length : StubServer.parseInt(r.field("contentLimit"));
            for (int k = 0; k < Math.min(limit, lines.length); k++) contents.add(lines[k]);
            model.add("contents", contents);
            return StubServer.Reply.ok(model);
        });
        // The home page's invitation into a room: a random open room with people in it that the user is not in, with
        // its people (nothing when there is none).
        s.on("GET", "/chatroom/api/room/match/random/guide", r -> {
            JsonObject me = s.state.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            java.util.List<JsonObject> open = new java.util.ArrayList<>();
            for (JsonObject room : s.state.rooms.values()) {
                JsonArray members = RoomApi.members(room);
                if (room.get("password").isJsonNull() && members.size() > 0 && !members.contains(me.get("id"))) open.add(room);
            }
            if (open.isEmpty()) return StubServer.Reply.ok("");
            JsonObject room = open.get(new java.util.Random().nextInt(open.size()));
            JsonObject model = new JsonObject();
            for (String k : new String[]{"roomId", "roomModeId", "roomName"}) model.add(k, room.get(k));
            JsonArray users = new JsonArray();
            for (JsonElement id : RoomApi.members(room)) {
                JsonObject u = s.state.users.get(id.getAsLong());
                if (u == null) continue;
                JsonObject user = new JsonObject();
                for (String k : new String[]{"nickName", "age", "gender", "avatar", "astro", "realChecked"}) if (u.has(k)) user.add(k, u.get(k));
                users.add(user);
            }
            model.add("users", users);
            return StubServer.Reply.ok(model);
        });
        ServerState st = s.state;
        s.on("GET", "/general/api/soulmatch/check", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject soul = soulMatch(me);
            JsonObject model = new JsonObject();
            model.addProperty("first", soul.getAsJsonArray("matched").size() == 0);
            model.addProperty("totalMatchCount", soul.get("used").getAsInt());
            model.addProperty("maxTotalMatchCount", SOUL_MATCHES_A_DAY);
            model.addProperty("inMatchCount", 0);
            model.addProperty("maxInMatchCount", 1);
            return StubServer.Reply.ok(model);
        });
        for (String path : new String[]{"/general/api/soulmatch/info", "/general/api/soulmatch/info/v2"}) {
            s.on("GET", path, r -> {
                JsonObject me = st.userByToken(r.header("x-auth-token"));
                if (me == null) return StubServer.Reply.status(401, "登录已过期");
                JsonObject soul = soulMatch(me);
                if (soul.get("used").getAsInt() >= SOUL_MATCHES_A_DAY) return StubServer.Reply.error(400, "今日匹配次数已用完");
                JsonObject other = null;
                for (JsonObject u : st.users.values()) {
                    if (u == me || u.get("nickName").getAsString().isEmpty() || soul.getAsJsonArray("matched").contains(u.get("id"))) continue;
                    if (other == null || opposite(me, u) && !opposite(me, other)) other = u;
                }
                if (other == null) return StubServer.Reply.ok(""); // no one left to match: an empty answer
                soul.addProperty("used", soul.get("used").getAsInt() + 1);
                soul.getAsJsonArray("matched").add(other.get("id"));
                JsonObject model = new JsonObject();
                model.addProperty("score", score(me, other));
                model.add("sourceUser", soulUser(me));
                model.add("targetUser", soulUser(other));
                return StubServer.Reply.ok(model);
            });
        }

        for (String path : new String[]{"/general/api/match/info", "/general/api/match/info/v2"}) {
            s.on("GET", path, r -> {
                JsonObject me = st.userByToken(r.header("x-auth-token"));
                if (me == null) return StubServer.Reply.status(401, "登录已过期");
                JsonObject other = st.users.get((long) StubServer.parseInt(r.field("targetUserId")));
                if (other == null) return StubServer.Reply.status(404, "用户不存在");
                JsonObject model = new JsonObject();
                model.addProperty("score", score(me, other));
                model.addProperty("astroScore", same(me, other, "astro") ? 100 : 60);
                JsonObject sameness = new JsonObject();
                sameness.add("sameLabels", new JsonArray()); // the tags are kept as ids, which no one reads as words
                JsonArray contents = new JsonArray();
                if (same(me, other, "astro")) {
                    sameness.add("astro", me.get("astro"));
                    contents.add("你们都是" + me.get("astro").getAsString());
                }
                if (sameAge(me, other)) {
                    sameness.addProperty("era", me.get("age").getAsInt() / 10 * 10);
                    contents.add("你们是同龄人");
                }
                model.add("same", sameness);
                int limit = r.field("contentLimit") == null ? 3 : StubServer.parseInt(r.field("contentLimit"));
                while (contents.size() > Math.max(0, limit)) contents.remove(contents.size() - 1);
                model.add("contents", contents);
                model.add("sourceUser", matchUser(me));
                model.add("targetUser", matchUser(other));
                return StubServer.Reply.ok(model);
            });
        }
        s.on("GET", "/general/api/match/score", r -> {
            JsonObject a = st.users.get((long) StubServer.parseInt(r.field("sourceUserId")));
            JsonObject b = st.users.get((long) StubServer.parseInt(r.field("targetUserId")));
            if (a == null || b == null) return StubServer.Reply.status(404, "用户不存在");
            JsonObject model = new JsonObject();
            model.addProperty("score", score(a, b));
            return StubServer.Reply.ok(model);
        });

        s.on("GET", "/user/api/user/relation", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            long a = StubServer.parseInt(r.field("userId")), b = StubServer.parseInt(r.field("toUserId"));
            boolean ab = st.follows.getOrDefault(a, java.util.Collections.emptySet()).contains(b);
            boolean ba = st.follows.getOrDefault(b, java.util.Collections.emptySet()).contains(a);
            JsonObject model = new JsonObject();
            model.addProperty("relation", ab && ba ? "FRIEND" : ab ? "FOLLOW" : ba ? "FANS" : "NONE");
            model.addProperty("day", 0);
            return StubServer.Reply.ok(model);
        });

        s.on("GET", "/general/api/recommend/dialog", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject model = new JsonObject();
            model.addProperty("switch", me.has("recommendSwitch") ? me.get("recommendSwitch").getAsInt() : 2);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/general/api/recommend/dialog", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            int sw = StubServer.parseInt(r.field("switch"));
            if (sw != 1 && sw != 2) return StubServer.Reply.status(400, "参数错误");
            me.addProperty("recommendSwitch", sw);
            return StubServer.Reply.ok("{}");
        });
        // Recommended users shown to the user (type 1 home, 12 soul match, the call types), kept per type.
        s.on("POST", "/general/api/recommend/show/up", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject shown = SettingsApi.part(me, "shownUp");
            if (!shown.has(r.field("type"))) shown.add(r.field("type"), new JsonArray());
            JsonArray ids = shown.getAsJsonArray(r.field("type"));
            for (String id : r.values.getOrDefault("targetUserIds", List.of())) {
                com.google.gson.JsonPrimitive user = new com.google.gson.JsonPrimitive(Long.parseLong(id));
                if (!ids.contains(user)) ids.add(user);
            }
            return StubServer.Reply.ok("{}");
        });
    }

    /** The user's soul-match record, its count started again on a new day. */
    private static JsonObject soulMatch(JsonObject user) {
        JsonObject soul = SettingsApi.part(user, "soulMatch");
        String today = LocalDate.now().toString();
        if (!soul.has("matched")) soul.add("matched", new JsonArray());
        if (!today.equals(soul.has("day") ? soul.get("day").getAsString() : null)) {
            soul.addProperty("day", today);
            soul.addProperty("used", 0);
        }
        return soul;
    }

    private static boolean opposite(JsonObject a, JsonObject b) {
        int ga = a.get("gender").getAsInt(), gb = b.get("gender").getAsInt();
        return ga != 0 && gb != 0 && ga != gb;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return a.has(field) && b.has(field) && a.get(field).equals(b.get(field));
    }

    private static boolean sameAge(JsonObject a, JsonObject b) {
        return a.has("age") && b.has("age") && a.get("age").getAsInt() / 10 == b.get("age").getAsInt() / 10;
    }

    /** How alike two users are, 60 to 99: the same constellation, the same age band, and each tag they share. */
    static int score(JsonObject a, JsonObject b) {
        int score = 60;
        if (same(a, b, "astro")) score += 15;
        if (sameAge(a, b)) score += 10;
        List<String> theirs = ProfileApi.tagIds(b);
        for (String t : ProfileApi.tagIds(a)) if (theirs.contains(t)) score += 5;
        return Math.min(99, score);
    }

    private static JsonObject soulUser(JsonObject user) {
        JsonObject u = new JsonObject();
        u.addProperty("id", user.get("id").getAsLong());
        u.addProperty("nickName", user.get("nickName").getAsString());
        u.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        return u;
    }

    private static JsonObject matchUser(JsonObject user) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", user.get("id").getAsLong());
        u.addProperty("nickName", user.get("nickName").getAsString());
        u.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        u.addProperty("gender", user.get("gender").getAsInt());
        u.addProperty("realChecked", user.has("realChecked") && user.get("realChecked").getAsBoolean());
        return u;
    }

    /** A user as the fate match shows one. */
    private static JsonObject fateUser(JsonObject u) {
        JsonObject user = new JsonObject();
        for (String k : new String[]{"id", "suid", "nickName", "avatar", "birthday", "gender", "age", "astro", "realChecked"}) if (u.has(k)) user.add(k, u.get(k));
        return user;
    }
}
