package cn.lansarex.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * A user's own settings: the config switches by name (/user/api/config/…: cupidStatus from the chat list's private
 * mode, location from the privacy page's hide-location switch, kept as "<name>Status"), the call answer switches
 * (freeTry, freeMatch, freeWelfare, set by callAnswerType 1, 2, 3) and the user switches by type, and the call
 * reminder (status and the phone it rings, the phone proved by the code AuthApi sent it).
 * State lives on each user's JSON object: "configs", "answer", "switches", "callReminder".
 */
public final class SettingsApi implements StubServer.Module {

    private static final String[] ANSWERS = {"freeTry", "freeMatch", "freeWelfare"};

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/user/api/config/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject configs = part(me, "configs");
            JsonObject answer = new JsonObject();
            for (String name : r.values.getOrDefault("configs", new ArrayList<>())) {
                for (String key : name.split(",")) {
                    String field = statusName(key);
                    // the location shows unless the user hid it (0)
                    answer.addProperty(field, configs.has(field) ? configs.get(field).getAsInt() : key.equals("location") ? 1 : 0);
                }
            }
            return StubServer.Reply.ok(answer);
        });
        s.on("POST", "/user/api/config/set", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject configs = part(me, "configs");
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().isEmpty()) configs.addProperty(statusName(e.getKey()), StubServer.parseInt(e.getValue()));
            }
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/user/api/config/set/v2", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String type = r.field("type");
            int status = StubServer.parseInt(r.field("status"));
            if (type == null || type.isEmpty() || status < 0) return StubServer.Reply.status(400, "参数错误");
            part(me, "configs").addProperty(statusName(type), status);
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/chatroom/api/room/calling/answer/config", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok(answers(me));
        });
        // Another user's answer switches, as the video list reads them before a call.
        s.on("GET", "/chatroom/api/room/calling/answer/info", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject target = st.users.get((long) StubServer.parseInt(r.field("targetUserId")));
            if (target == null) return StubServer.Reply.status(404, "用户不存在");
            return StubServer.Reply.ok(answers(target));
        });
        s.on("POST", "/chatroom/api/room/calling/answer/enable", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            int type = StubServer.parseInt(r.field("callAnswerType"));
            if (type < 1 || type > ANSWERS.length) return StubServer.Reply.status(400, "参数错误");
            part(me, "answer").addProperty(ANSWERS[type - 1], "1".equals(r.field("enable")));
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/user/api/user/switch/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject sw = new JsonObject();
            sw.addProperty("type", StubServer.parseInt(r.field("type")));
            JsonObject switches = part(me, "switches");
            sw.addProperty("enable", switches.has(r.field("type")) ? switches.get(r.field("type")).getAsInt() : 0);
            return StubServer.Reply.ok(sw);
        });
        s.on("POST", "/user/api/user/switch/enable", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            if (r.field("type") == null) return StubServer.Reply.status(400, "参数错误");
            part(me, "switches").addProperty(r.field("type"), StubServer.parseInt(r.field("enable")));
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/user/api/call/reminder", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject reminder = part(me, "callReminder");
            JsonObject model = new JsonObject();
            model.addProperty("status", reminder.has("status") ? reminder.get("status").getAsInt() : 0);
            if (reminder.has("mobile")) model.add("mobile", reminder.get("mobile"));
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/user/api/call/reminder/setting/status", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            int status = StubServer.parseInt(r.field("status"));
            if (status < 0) return StubServer.Reply.status(400, "参数错误");
            JsonObject reminder = part(me, "callReminder");
            if (status == 1 && !reminder.has("mobile")) return StubServer.Reply.status(400, "请先绑定提醒手机号");
            reminder.addProperty("status", status);
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/user/api/call/reminder/setting/mobile", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String phone = r.field("mobile");
            if (phone == null || r.field("mobileCode") == null || !r.field("mobileCode").equals(st.codes.get(phone))) {
                return StubServer.Reply.status(400, "验证码错误");
            }
            st.codes.remove(phone);
            part(me, "callReminder").addProperty("mobile", phone);
            return StubServer.Reply.ok("{}");
        });
    }

    /** The config's stored name: a key sent as "location" is kept (and answered) as locationStatus. */
    private static String statusName(String key) {
        return key.endsWith("Status") ? key : key + "Status";
    }

    /** The user's answer switches, each off until set. */
    private static JsonObject answers(JsonObject user) {
        JsonObject answer = part(user, "answer");
        JsonObject model = new JsonObject();
        for (String name : ANSWERS) model.addProperty(name, answer.has(name) && answer.get(name).getAsBoolean());
        return model;
    }

    /** One part of the user's settings, made empty the first time. */
    static JsonObject part(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonObject());
        return user.getAsJsonObject(name);
    }
}
