/*
 * Registers HTTP handlers on the StubServer for the Mine tab: follow counts and following, profile
 * saving and reading, the blacklist, VIP privacy rights, the editors' choice lists, the memo,
 * tags, life photos and phone binding. Most handlers find the caller from the x-auth-token header
 * through ServerState, answer 401 when no user matches, and then read or change that user's
 * JsonObject in place, so later profile reads show earlier saves. Each saved profile key is also
 * copied to its alias fields from PROFILE_ALIASES, and a loveGoalCode is turned into its loveGoal
 * name from LOVE_GOALS. Tags are kept on the user as a comma-separated string of ids, each a type
 * id followed by the tag's position, and tagsOf and the tag list expand them through TAG_TYPES.
 * Life photos live in the user's lifePhotos array, and new photo ids come from the photoIds
 * counter this instance holds.
 */
package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The Mine tab, profiles and settings: relation counts, follow and unfollow, profile fields, the blacklist and
 * the VIP privacy rights (switching one on needs VIP: vipStatus 1); the field editors' choices, the memo, tags, life
 * photos and binding a new phone.
 */
public final class MineApi implements StubServer.Module {

    /** Profile fields as the editors send them, and the user fields the app reads back for them. */
    private static final String[][] PROFILE_ALIASES = {
            {"jobName", "occupation"}, {"companyName", "company"}, {"schoolName", "school"},
            {"loveGoalName", "loveGoal"}, {"livingProvinceName", "liveProvince"}, {"livingCityName", "liveCity"}, {"livingCityName", "areaName"},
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
            // The one followed: toUserId beside the follower's userId, or a blank key (follow back), or userId alone.
            String target = r.field("toUserId") != null ? r.field("toUserId") : r.params.getOrDefault("", r.field("userId"));
            long to = StubServer.parseInt(target);
            if (!st.users.containsKey(to)) return StubServer.Reply.status(404, "用户不存在");
            st.followsOf(user.get("id").getAsLong()).add(to);
            return StubServer.Reply.ok(""); // no body: callers read it as a String or an EmptyModel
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
                for (String[] goal : LOVE_GOALS) {
                    if (key.equals("loveGoalCode") && goal[0].equals(r.json.get(key).getAsString())) user.addProperty("loveGoal", goal[1]);
                }
            }
            if (r.field("birthday") != null) ServerState.birthday(user, r.field("birthday"));
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/user/api/profile/info", r -> {
            JsonObject user = st.users.get(Long.parseLong(r.field("targetUserId")));
            if (user == null) return StubServer.Reply.status(404, "用户不存在");
            JsonObject info = user.deepCopy();
            info.add("tags", tagsOf(user));
            info.add("tagList", tagsOf(user));
            // The fields' audit states (5 not passed), which the own profile's basic info reads unboxed.
            for (String audit : new String[]{"schoolAuditStatus", "companyAuditStatus", "jobAuditStatus"}) {
                if (!info.has(audit)) info.addProperty(audit, 1);
            }
            return StubServer.Reply.ok(info);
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
                row.add("suid", b.get("suid"));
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

        // The choices the occupation and love-goal editors offer.
        s.on("GET", "/user/api/profile/config/work/list", r -> StubServer.Reply.ok(choices(OCCUPATIONS)));
        s.on("GET", "/user/api/profile/config/lovegoal/list", r -> StubServer.Reply.ok(choices(LOVE_GOALS)));
        // The dating statement (memo), sent as the query's content.
        s.on("POST", "/user/api/friendsvoice/modify", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (r.field("content") == null || r.field("content").trim().isEmpty()) return StubServer.Reply.status(400, "内容不能为空");
            user.addProperty("memo", r.field("content"));
            return StubServer.Reply.ok("{}");
        });
        // Tag types and their tags; the chosen tag ids are saved through POST /user/api/user (tags).
        s.on("GET", "/user/api/tag/type/list", r -> {
            JsonArray list = new JsonArray();
            for (String[] type : TAG_TYPES) list.add(tag(type[0], type[1], type));
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/user/api/tag/list", r -> {
            JsonArray records = new JsonArray();
            for (String[] type : TAG_TYPES) {
                if (!type[0].equals(r.field("tagTypeId"))) continue;
                for (int i = 4; i < type.length; i++) records.add(tag(type[0] + (i - 3), type[i], type));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", records.size());
            page.add("records", records);
            return StubServer.Reply.ok(page);
        });
        // Life photos: a user's list (by type), adding one (photoId 0) or replacing one, deleting one.
        s.on("POST", "/user/api/photo/list", r -> {
            JsonObject user = st.users.get(Long.parseLong(r.field("targetUserId")));
            return user == null ? StubServer.Reply.status(404, "用户不存在") : StubServer.Reply.ok(photosOf(user));
        });
        s.on("POST", "/user/api/photo/upload", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String url = r.field("photoUrl");
            if (url == null || url.isEmpty()) return StubServer.Reply.status(400, "请上传照片");
            int id = Integer.parseInt(r.field("photoId"));
            JsonObject photo = null;
            for (com.google.gson.JsonElement e : photosOf(user)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) photo = e.getAsJsonObject();
            }
            if (id != 0 && photo == null) return StubServer.Reply.status(404, "照片不存在");
            if (photo == null) {
                photo = new JsonObject();
                photo.addProperty("id", ++photoIds);
                photo.addProperty("userId", user.get("id").getAsLong());
                photosOf(user).add(photo);
            }
            photo.addProperty("url", url);
            photo.addProperty("desc", r.field("desc"));
            photo.addProperty("type", Integer.parseInt(r.field("type")));
            photo.addProperty("auditStatus", 0);
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/user/api/photo/delete", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray photos = photosOf(user);
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getAsJsonObject().get("id").getAsString().equals(r.field("photoId"))) photos.remove(i--);
            }
            return StubServer.Reply.ok("{}");
        });
        // The account's bound phone (account and security), with status 0: no cancellation under way.
        s.on("GET", "/auth/api/mobile/bind/v2", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject bind = new JsonObject();
            bind.add("mobile", user.get("mobile"));
            bind.addProperty("status", 0);
            return StubServer.Reply.ok(bind);
        });
        // Binding a new phone: the code sent to that phone, and no other account on it.
        s.on("POST", "/auth/api/mobile/bind", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String phone = r.field("mobile");
            if (phone == null || r.field("code") == null || !r.field("code").equals(st.codes.get(phone))) {
                return StubServer.Reply.status(400, "验证码错误");
            }
            if (st.hasPhone(phone) && !phone.equals(user.get("phone").getAsString())) {
                return StubServer.Reply.status(400, "该手机号已绑定其他账号");
            }
            st.codes.remove(phone);
            user.addProperty("phone", phone);
            user.addProperty("mobile", phone);
            return StubServer.Reply.ok("{}");
        });
    }

    private static final String[][] OCCUPATIONS = {{"1", "教师"}, {"2", "医生"}, {"3", "设计师"}};
    private static final String[][] LOVE_GOALS = {{"1", "找恋人"}, {"2", "交朋友"}, {"3", "找玩伴"}};
    /** Tag types: id, name, color, word color, then the type's tags (ids: type id + position). */
    static final String[][] TAG_TYPES = {
            {"1", "性格", "#FFE3D4", "#FF7A45", "开朗", "安静", "幽默"},
            {"2", "爱好", "#D4E8FF", "#3D7EFF", "旅行", "摄影", "健身"},
    };
    private int photoIds;

    private static JsonArray choices(String[][] items) {
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("value", item[0]);
            o.addProperty("name", item[1]);
            list.add(o);
        }
        return list;
    }

    static JsonObject tag(String id, String name, String[] type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("color", type[2]);
        o.addProperty("colorWord", type[3]);
        return o;
    }

    /** The user's saved tag ids (a "1,2" list) as the tags the profile shows. */
    static JsonArray tagsOf(JsonObject user) {
        JsonArray list = new JsonArray();
        if (!user.has("tags") || !user.get("tags").isJsonPrimitive()) return list;
        for (String id : user.get("tags").getAsString().split(",")) {
            for (String[] type : TAG_TYPES) {
                for (int i = 4; i < type.length; i++) {
                    if ((type[0] + (i - 3)).equals(id)) list.add(tag(id, type[i], type));
                }
            }
        }
        return list;
    }

    private static JsonArray photosOf(JsonObject user) {
        if (!user.has("lifePhotos")) user.add("lifePhotos", new JsonArray());
        return user.getAsJsonArray("lifePhotos");
    }

    private static boolean isVip(JsonObject user) {
        return user.has("vipStatus") && user.get("vipStatus").getAsInt() == 1;
    }
}
