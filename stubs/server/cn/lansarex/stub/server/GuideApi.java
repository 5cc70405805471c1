package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * What the app's pop-ups ask for: the join-room guide (when, and which live room), the call guide (when, and whom to
 * call), the real-avatar certification switches, and the recommended user of the matching pop-up.
 */
public final class GuideApi implements StubServer.Module {

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/chatroom/api/room/join/guide/dialog/config", r -> {
            JsonObject rule = new JsonObject();
            rule.addProperty("homeSecond", st.joinGuideHomeSecond);
            rule.addProperty("roomTabSecond", st.joinGuideRoomTabSecond);
            return StubServer.Reply.ok(rule);
        });
        s.on("POST", "/chatroom/api/room/join/guide/dialog", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject best = null;
            for (JsonObject room : st.rooms.values()) {
                if (best == null || room.get("online").getAsInt() > best.get("online").getAsInt()) best = room;
            }
            if (best == null) return StubServer.Reply.status(404, "暂无可推荐的房间");
            JsonObject owner = st.users.get(best.get("ownerId").getAsLong());
            JsonObject dialog = new JsonObject();
            dialog.addProperty("id", "guide-" + best.get("roomId").getAsInt());
            dialog.addProperty("content", "快来" + best.get("roomModeName").getAsString() + "一起聊天吧");
            dialog.addProperty("roomId", best.get("roomId").getAsInt());
            dialog.addProperty("roomModeId", best.get("roomModeId").getAsInt());
            dialog.addProperty("roomModeName", best.get("roomModeName").getAsString());
            dialog.addProperty("onlineUserSize", best.get("online").getAsInt());
            if (owner != null) dialog.add("userInfoPo", owner);
            return StubServer.Reply.ok(dialog);
        });
        s.on("GET", "/chatroom/api/room/calling/dialog/display/rule", r -> {
            JsonArray conditions = new JsonArray();
            for (Map.Entry<Integer, Integer> t : st.guideCallTriggers.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", t.getKey());
                c.addProperty("type", t.getKey());
                c.addProperty("triggerValue", t.getValue());
                conditions.add(c);
            }
            JsonObject rule = new JsonObject();
            rule.addProperty("countOfDay", st.guideCallCountOfDay);
            rule.add("conditions", conditions);
            return StubServer.Reply.ok(rule);
        });
        // The user the call guide offers: the one named (the profile visited), else none.
        s.on("GET", "/chatroom/api/room/calling/dialog/display/v2", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String to = r.field("toUserId");
            JsonObject user = to == null || !to.matches("\\d+") ? null : st.users.get(Long.parseLong(to));
            if (user == null || user == me) return StubServer.Reply.status(404, "暂无可推荐的用户");
            JsonObject dialog = new JsonObject();
            for (String k : new String[]{"id", "nickName", "avatar", "age", "realChecked"}) {
                if (user.has(k)) dialog.add(k, user.get(k));
            }
            dialog.addProperty("callType", 1);
            dialog.addProperty("callPrice", st.calls.priceOf(user.get("id").getAsLong(), 2));
            return StubServer.Reply.ok(dialog);
        });
        s.on("GET", "/general/api/common/realauth/config", r -> {
            JsonObject config = new JsonObject();
            config.add("switchStatus", s.gson().toJsonTree(st.certifySwitches));
            return StubServer.Reply.ok(config);
        });
        s.on("GET", "/general/api/match/recommend/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            // The other user who shares the most tags with the caller.
            JsonObject target = null;
            JsonArray same = new JsonArray();
            for (JsonObject u : st.users.values()) {
                if (u == me) continue;
                JsonArray shared = sharedTags(me, u);
                if (target == null || shared.size() > same.size()) {
                    target = u;
                    same = shared;
                }
            }
            if (target == null) return StubServer.Reply.ok("null");
            JsonObject user = new JsonObject();
            for (String k : new String[]{"id", "nickName", "avatar", "gender", "age", "astro", "realChecked"}) {
                if (target.has(k)) user.add(k, target.get(k));
            }
            JsonObject sameEntity = new JsonObject();
            sameEntity.add("sameLabels", same);
            JsonObject model = new JsonObject();
            model.add("targetUser", user);
            model.add("same", sameEntity);
            model.addProperty("score", Math.min(99, 60 + 10 * same.size()));
            return StubServer.Reply.ok(model);
        });
    }

    private static JsonArray sharedTags(JsonObject a, JsonObject b) {
        JsonArray shared = new JsonArray();
        if (!a.has("tags") || !b.has("tags")) return shared;
        for (JsonElement t : a.getAsJsonArray("tags")) {
            if (b.getAsJsonArray("tags").contains(t)) shared.add(t);
        }
        return shared;
    }
}
