package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.IMStandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Around a private chat: the app's settings by key (/activity/api/config/get; keys set here answer before TalkApi's
 * reply for the others, e.g. settingCfg with its messageStrongNotice, and settingCfg always carries the call matching
 * tip), users' IM statuses (online unless CallApi
 * marks them offline, with the company value between the viewer and each user, which decides the new-message
 * notices), the companion level of a chat's pair (from the messages between them, in the IM stand-in) and the
 * quick-chat phrases a chat screen offers.
 * State lives in {@link Extras} (ServerState.chatExtras).
 */
public final class ChatExtrasApi implements StubServer.Module {

    /** Settings, company values and quick-chat phrases. */
    public static final class Extras {
        /** Settings by key, as JSON text. */
        public final Map<String, String> configs = new LinkedHashMap<>();
        /** The call matching tip band's words (settingCfg's callMatchTip), by gender and call type; in every settingCfg answer. */
        public final JsonObject callMatchTip = new JsonObject();
        {
            callMatchTip.addProperty("boyVoice", "语音速配中，接通后先打个招呼吧");
            callMatchTip.addProperty("girlVoice", "语音速配中，接通后先打个招呼吧");
            callMatchTip.addProperty("boyVideo", "视频速配中，请保持画面清晰、文明聊天");
            callMatchTip.addProperty("girlVideo", "视频速配中，请保持画面清晰、文明聊天");
        }
        /** Company values of pairs of users, by "smaller id:larger id". */
        public final Map<String, Integer> companyValues = new LinkedHashMap<>();
        /** Quick-chat phrases: message, icon, linkUrl, startColor, endColor. */
        public final List<JsonObject> quickChats = new ArrayList<>();

        public void setCompanyValue(long a, long b, int value) {
            companyValues.put(Math.min(a, b) + ":" + Math.max(a, b), value);
        }

        int companyValue(long a, long b) {
            return companyValues.getOrDefault(Math.min(a, b) + ":" + Math.max(a, b), 0);
        }
    }

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        Extras d = st.chatExtras;
        s.on("GET", "/activity/api/config/get", r -> {
            String value = d.configs.get(String.valueOf(r.field("key")));
            if ("settingCfg".equals(r.field("key"))) {
                JsonObject cfg = value == null ? new JsonObject() : JsonParser.parseString(value).getAsJsonObject();
                if (!cfg.has("callMatchTip")) cfg.add("callMatchTip", d.callMatchTip);
                return StubServer.Reply.ok(cfg);
            }
            return value == null ? null : StubServer.Reply.ok(value);
        });
        s.on("GET", "/user/api/im/user/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (String ids : r.values.getOrDefault("userIds", new ArrayList<>())) {
                for (String id : ids.split(",")) {
                    JsonObject u = id.matches("\\d+") ? st.users.get(Long.parseLong(id)) : null;
                    if (u == null) continue;
                    long uid = u.get("id").getAsLong();
                    JsonObject status = new JsonObject();
                    status.addProperty("userId", uid);
                    status.addProperty("userStatus", st.calls.offline.contains(uid) ? 0 : 1);
                    status.addProperty("gender", u.get("gender").getAsInt());
                    status.addProperty("vipStatus", u.has("vipStatus") ? u.get("vipStatus").getAsInt() : 0);
                    status.addProperty("companyValue", d.companyValue(me.get("id").getAsLong(), uid));
                    list.add(status);
                }
            }
            return StubServer.Reply.ok(list);
        });
        // The pair's companion level (默契度) in a chat's title bar: the messages between them, full at 100; one more
        // letter of the word lit for each 25. A pair with no message yet has no level (an empty body).
        s.on("GET", "/general/api/chat/show", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject other = st.users.get((long) StubServer.parseInt(r.field("targetUserId")));
            if (other == null) return StubServer.Reply.status(404, "用户不存在");
            int messages = IMStandIn.history(me.get("id").getAsString(), other.get("id").getAsString()).size();
            if (messages == 0) return StubServer.Reply.ok(""); // no level before the pair's first message
            int score = Math.min(100, messages);
            JsonObject grade = new JsonObject();
            grade.addProperty("gradeType", score / 25);
            JsonObject body = new JsonObject();
            body.add("fromUser", companion(me));
            body.add("toUser", companion(other));
            body.addProperty("score", score);
            body.addProperty("gradeWorldFull", "LOVE");
            body.add("currentGradeConfig", grade);
            return StubServer.Reply.ok(body);
        });
        s.on("GET", "/general/api/chat/recommend/message/list", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (JsonObject phrase : d.quickChats) list.add(phrase);
            return StubServer.Reply.ok(list);
        });
    }

    private static JsonObject companion(JsonObject user) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", user.get("id").getAsLong());
        u.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        return u;
    }
}
