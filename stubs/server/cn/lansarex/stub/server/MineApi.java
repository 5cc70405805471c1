package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The Mine tab, profiles and settings: relation counts, follow and unfollow, profile fields, the blacklist and
 * the VIP privacy rights (switching one on needs VIP: vipStatus 1).
 */
public final class MineApi implements StubServer.Module {

    /** Profile fields as the editors send them, and the user fields the app reads back for them. */
    private static final String[][] PROFILE_ALIASES = {
            {"jobName", "occupation"}, {"companyName", "company"}, {"schoolName", "school"},
            {"loveGoalName", "loveGoal"}, {"livingProvinceName", "liveProvince"}, {"livingCityName", "liveCity"},
            {"homeProvinceName", "homeProvince"}, {"homeCityName", "homeCity"},
    };

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/user/api/user/relation/count", r -> {
            long id = Long.parseLong(r.field("userId"));
            JsonObject count = new JsonObject();
            count.addProperty("followCount", st.followsOf(id).size());
            count.addProperty("fansCount", st.fansOf(id));
            return StubServer.Reply.ok(count);
        });
        s.on("POST", "/user/api/user/relation/follow", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long to = Long.parseLong(r.field("userId"));
            if (!st.users.containsKey(to)) return StubServer.Reply.status(404, "用户不存在");
            st.followsOf(user.get("id").getAsLong()).add(to);
            return StubServer.Reply.ok("{}");
        });
        s.on("DELETE", "/user/api/user/relation/follow", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            st.followsOf(user.get("id").getAsLong()).remove(Long.parseLong(r.field("toUserId")));
            return StubServer.Reply.ok("\"ok\"");
        });
        s.on("POST", "/user/api/profile/save/single", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            for (String key : r.json.keySet()) {
                if (key.equals("userId") || r.json.get(key).isJsonNull()) continue;
                user.add(key, r.json.get(key));
                for (String[] alias : PROFILE_ALIASES) {
                    if (alias[0].equals(key)) user.add(alias[1], r.json.get(key));
                }
            }
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/user/api/profile/info", r -> {
            JsonObject user = st.users.get(Long.parseLong(r.field("targetUserId")));
            return user == null ? StubServer.Reply.status(404, "用户不存在") : StubServer.Reply.ok(user);
        });
        s.on("GET", "/user/api/profile/config/fields/switch", r -> StubServer.Reply.ok(
                "{\"home\":true,\"height\":true,\"weight\":true,\"school\":true,\"company\":true,\"job\":true,"
                        + "\"loveGoal\":true,\"assetsYear\":true,\"assetsHouse\":true,\"assetsCar\":true}"));
        s.on("GET", "/user/api/user/relation/blacks", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (long id : st.blacksOf(user.get("id").getAsLong())) {
                JsonObject b = st.users.get(id);
                JsonObject row = new JsonObject();
                row.addProperty("userId", String.valueOf(id));
                row.add("nickName", b.get("nickName"));
                row.add("gender", b.get("gender"));
                list.add(row);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("POST", "/user/api/user/relation/black", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            st.blacksOf(user.get("id").getAsLong()).add(Long.parseLong(r.field("toUserId")));
            return StubServer.Reply.ok("{}");
        });
        s.on("DELETE", "/user/api/user/relation/black", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            st.blacksOf(user.get("id").getAsLong()).remove(Long.parseLong(r.field("toUserId")));
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/user/api/level/right/enable", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            boolean vip = isVip(user);
            JsonObject model = new JsonObject();
            String[] names = {"hiddenVisit", "hiddenRank"};
            for (int i = 0; i < names.length; i++) {
                int right = 6 + i;
                JsonObject item = new JsonObject();
                item.addProperty("getEnable", vip || !st.vipRights.contains(right));
                item.addProperty("rightEnable", st.vipRights.contains(right));
                item.addProperty("userEnable", st.privacyOf(user.get("id").getAsLong()).contains(right));
                model.add(names[i], item);
            }
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/user/api/level/right/enable", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            int right = Integer.parseInt(r.field("rightId"));
            boolean on = "1".equals(r.field("enable"));
            if (on && st.vipRights.contains(right) && !isVip(user)) return StubServer.Reply.status(403, "开通VIP后可使用");
            if (on) st.privacyOf(user.get("id").getAsLong()).add(right);
            else st.privacyOf(user.get("id").getAsLong()).remove(right);
            return StubServer.Reply.ok("{}");
        });
    }

    private static boolean isVip(JsonObject user) {
        return user.has("vipStatus") && user.get("vipStatus").getAsInt() == 1;
    }
}
