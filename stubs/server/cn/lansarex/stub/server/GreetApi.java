package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Greetings a user sets up for saying hello (the Mine tab's SayHello screens): their list by type (1 voice, 2 photo,
 * 3 text, 4 video), adding one (at most the type's max count; one video, which a new one replaces; reviewed first or
 * shown at once, by the type's audit type), changing a voice greeting's note, deleting one, and the config the
 * SayHello screen reads (a notify flag where the user has none of a type yet, audit types, max counts), and the
 * lines offered to read aloud when recording a voice introduction (the recording screen shows one at random).
 * State lives in {@link Greetings} (ServerState.greetings).
 */
public final class GreetApi implements StubServer.Module {

    /** Audit types as the app names them (SayHelloConfigModel): review first, or shown at once. */
    public static final int AUDIT_FIRST = 1;
    public static final int PASS_FIRST = 2;

    /** Each user's greetings and the per-type rules. */
    public static final class Greetings {
        /** Greetings, oldest first: id, userId, type, content, title, durations, cover, status (1 in review, 9 passed). */
        public final List<JsonObject> items = new ArrayList<>();
        /** Audit type by greeting type. */
        public final Map<Integer, Integer> auditTypes = new LinkedHashMap<>(Map.of(1, AUDIT_FIRST, 2, PASS_FIRST, 3, AUDIT_FIRST, 4, AUDIT_FIRST));
        /** Max count by greeting type. */
        public final Map<Integer, Integer> maxCounts = new LinkedHashMap<>(Map.of(1, 3, 2, 6, 3, 5, 4, 1));
        /** Lines offered to read aloud while recording a voice (GET /user/api/hello/voice/msg answers them all). */
        public final List<String> voiceLines = new ArrayList<>(List.of(
                "你好呀，很高兴认识你，希望我们能成为朋友", "今天天气不错，你在做什么呢", "我喜欢听歌和旅行，你呢"));
        long nextId = 701;

        public List<JsonObject> of(long userId, int type) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : items) {
                if (g.get("userId").getAsLong() == userId && g.get("type").getAsInt() == type) list.add(g);
            }
            return list;
        }

        /** Adds a greeting (as saving a new one does) and returns it. */
        public JsonObject add(long userId, int type, String content, int status) {
            JsonObject g = new JsonObject();
            g.addProperty("id", nextId++);
            g.addProperty("userId", userId);
            g.addProperty("type", type);
            g.addProperty("content", content);
            g.addProperty("status", status);
            items.add(g);
            return g;
        }

        JsonObject byId(long userId, String id) {
            for (JsonObject g : items) {
                if (g.get("id").getAsString().equals(id) && g.get("userId").getAsLong() == userId) return g;
            }
            return null;
        }
    }

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        Greetings d = st.greetings;
        s.on("GET", "/user/api/hello/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            long id = me.get("id").getAsLong();
            String[] names = {"voice", "photo", "text", "screensaver"};
            JsonObject config = new JsonObject();
            for (int type = 1; type <= 4; type++) {
                config.addProperty(names[type - 1] + "Notify", d.of(id, type).isEmpty());
                config.addProperty(names[type - 1] + "AuditType", d.auditTypes.get(type));
                config.addProperty(names[type - 1] + "MaxCount", d.maxCounts.get(type));
            }
            return StubServer.Reply.ok(config);
        });
        s.on("GET", "/user/api/hello/voice/msg", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray lines = new JsonArray();
            for (String line : d.voiceLines) lines.add(line);
            return StubServer.Reply.ok(lines);
        });
        s.on("GET", "/user/api/hello/list", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (JsonObject g : d.of(me.get("id").getAsLong(), Integer.parseInt(r.field("type")))) list.add(g);
            return StubServer.Reply.ok(list);
        });
        // A change names the greeting under an empty field name (as the app sends it); without one it is a new greeting.
        s.on("POST", "/user/api/hello/save", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            long id = me.get("id").getAsLong();
            JsonObject g;
            if (r.field("") != null) {
                g = d.byId(id, r.field(""));
                if (g == null) return StubServer.Reply.status(404, "招呼不存在");
                if (r.field("title") != null) g.addProperty("title", r.field("title"));
            } else {
                int type = Integer.parseInt(r.field("type"));
                String content = r.field("content");
                if (content == null || content.trim().isEmpty()) return StubServer.Reply.status(400, "招呼内容不能为空");
                // The video is the one screensaver: a new one takes the old one's place.
                if (type == 4) d.items.removeAll(d.of(id, type));
                else if (d.of(id, type).size() >= d.maxCounts.get(type)) return StubServer.Reply.status(400, "招呼数量已达上限");
                g = d.add(id, type, content, 0);
                g.addProperty("title", r.field("title"));
                g.addProperty("durations", r.field("duration"));
                g.addProperty("cover", r.field("cover"));
            }
            boolean review = d.auditTypes.get(g.get("type").getAsInt()) == AUDIT_FIRST;
            g.addProperty("status", review ? 1 : 9);
            JsonObject result = new JsonObject();
            result.addProperty("type", review ? 1 : 2);
            return StubServer.Reply.ok(result);
        });
        s.on("DELETE", "/user/api/hello/delete", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject g = d.byId(me.get("id").getAsLong(), r.field("id"));
            if (g == null) return StubServer.Reply.status(404, "招呼不存在");
            d.items.remove(g);
            return StubServer.Reply.ok("{}");
        });
    }
}
