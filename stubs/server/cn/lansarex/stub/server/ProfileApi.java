/*
 * Registers handlers on the StubServer for the caller's own profile: the completeness check, the
 * avatar change with its audit status and confirm, the real-person photo and invites to it, the
 * tag choice, the area, industry and background lists, and the wallet ledger. For a user marked
 * realChecked, a new avatar is held in pendingAvatar, and the status endpoint reports false while
 * it is held. The confirm moves pendingAvatar into avatar and clears realChecked. A real-person
 * upload is refused with AVATAR_NOT_REAL while the avatar is missing or empty. The invites and
 * listedAt maps are made once in install, shared by its handlers and used inside synchronized
 * blocks. The wallet builds coin rows from paid trades (status 9) matched to recharge items and
 * from gifts sent, or diamond rows from gifts received when type is KL. Each row is timed at the
 * moment its source object was first listed, and rows are sorted newest first before paging.
 */
package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The own profile's checks and choices: which profile items are complete (info/complete/check), changing the avatar
 * (modify, its audit status and the confirm that drops the real-person mark), the real-person photo and the invite to
 * it, the tag choice, the area and industry lists, the profile page's backgrounds and their choice, and the wallet's
 * details (coins: recharges paid and gifts sent; diamonds: gifts received).
 */
public final class ProfileApi implements StubServer.Module {

    /** Provinces with their cities: code, name, cities (code, name). */
    private static final String[][] AREAS = {
            {"11", "北京", "1101", "北京市"},
            {"31", "上海", "3101", "上海市"},
            {"44", "广东", "4401", "广州市", "4403", "深圳市"},
            {"33", "浙江", "3301", "杭州市", "3302", "宁波市"},
    };
    private static final String[][] INDUSTRIES = {{"1", "互联网"}, {"2", "教育"}, {"3", "医疗"}, {"4", "金融"}};
    /** Profile page backgrounds: id, name. */
    private static final String[][] BACKGROUNDS = {{"1", "星空"}, {"2", "海边"}, {"3", "森林"}};
    /** The real-person check refuses a photo while the avatar is none (the app's code for "avatar not a real person"). */
    static final int AVATAR_NOT_REAL = 12040;

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        // Real-person invites sent: invited user id -> who invited them.
        Map<Long, List<Long>> invites = new LinkedHashMap<>();
        // When each ledger entry (a paid trade, a gift sent) was first listed.
        Map<JsonObject, Long> listedAt = new IdentityHashMap<>();

        s.on("GET", "/user/api/user/info/complete/check", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            boolean hasAvatar = user.has("avatar") && !user.get("avatar").getAsString().isEmpty();
            JsonObject check = new JsonObject();
            check.addProperty("avatar", hasAvatar);
            check.addProperty("realAvatar", hasAvatar && !user.has("pendingAvatar"));
            check.addProperty("realCheck", user.has("realChecked") && user.get("realChecked").getAsBoolean());
            check.addProperty("education", user.has("school") && !user.get("school").getAsString().isEmpty());
            check.addProperty("label", tagIds(user).size() > 0);
            return StubServer.Reply.ok(check);
        });
        // A new avatar: set at once; for a real-person checked user it waits on the face check, which only the
        // user's confirm (dropping the real-person mark) ends.
        s.on("POST", "/user/api/user/avatar/modify", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String avatar = r.field("avatar") != null ? r.field("avatar") : r.field("avatarUrl");
            if (avatar == null) return StubServer.Reply.status(400, "头像为空");
            if (user.has("realChecked") && user.get("realChecked").getAsBoolean()) user.addProperty("pendingAvatar", avatar);
            else user.addProperty("avatar", avatar);
            return StubServer.Reply.ok("true");
        });
        s.on("GET", "/user/api/user/avatar/modify/status", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok("{\"status\":" + !user.has("pendingAvatar") + "}");
        });
        s.on("POST", "/user/api/user/avatar/modify/comfirm", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (!user.has("pendingAvatar")) return StubServer.Reply.ok("false");
            user.add("avatar", user.remove("pendingAvatar"));
            user.addProperty("realChecked", false);
            return StubServer.Reply.ok("true");
        });
        s.on("POST", "/user/api/realauth/real/upload", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (!user.has("avatar") || user.get("avatar").getAsString().isEmpty()) {
                return StubServer.Reply.error(AVATAR_NOT_REAL, "头像不是真人照片");
            }
            user.addProperty("realPhoto", r.field("photoUrl"));
            user.addProperty("realChecked", true);
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/user/api/realauth/invite/msg", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long target = StubServer.parseInt(r.field("targetUserId"));
            if (!st.users.containsKey(target)) return StubServer.Reply.status(404, "用户不存在");
            synchronized (invites) {
                invites.computeIfAbsent(target, k -> new ArrayList<>()).add(user.get("id").getAsLong());
            }
            return StubServer.Reply.ok("{}");
        });
        // Tags to choose from, each marked when userId has it; with toUserId a user, only the tags both have.
        s.on("GET", "/user/api/tag/inter", r -> {
            JsonObject user = st.users.get((long) StubServer.parseInt(r.field("userId")));
            if (user == null) return StubServer.Reply.status(404, "用户不存在");
            JsonObject other = r.field("toUserId") == null ? null : st.users.get((long) StubServer.parseInt(r.field("toUserId")));
            List<String> mine = tagIds(user);
            List<String> theirs = other == null ? null : tagIds(other);
            JsonArray list = new JsonArray();
            for (String[] type : MineApi.TAG_TYPES) for (int i = 4; i < type.length; i++) {
                String id = type[0] + (i - 3);
                JsonObject tag = MineApi.tag(id, type[i], type);
                if (theirs != null && !(theirs.contains(id) && mine.contains(id))) continue;
                tag.addProperty("isSelected", mine.contains(id));
                list.add(tag);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/user/api/area/pc/list", r -> {
            JsonArray list = new JsonArray();
            for (String[] area : AREAS) {
                JsonObject province = new JsonObject();
                province.addProperty("code", area[0]);
                province.addProperty("name", area[1]);
                JsonArray cities = new JsonArray();
                for (int i = 2; i + 1 < area.length; i += 2) {
                    JsonObject city = new JsonObject();
                    city.addProperty("code", area[i]);
                    city.addProperty("name", area[i + 1]);
                    cities.add(city);
                }
                province.add("citys", cities);
                list.add(province);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/user/api/profile/config/industry/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            JsonArray list = new JsonArray();
            for (String[] industry : INDUSTRIES) {
                JsonObject o = new JsonObject();
                o.addProperty("value", industry[0]);
                o.addProperty("name", industry[1]);
                o.addProperty("isChosen", user != null && user.has("industry") && industry[1].equals(user.get("industry").getAsString()));
                list.add(o);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/user/api/homebg/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (String[] bg : BACKGROUNDS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(bg[0]));
                o.addProperty("name", bg[1]);
                o.addProperty("url", s.baseUrl() + "/homebg/" + bg[0] + ".png");
                o.addProperty("selectedStatus", user.has("homeBgId") && bg[0].equals(user.get("homeBgId").getAsString()));
                list.add(o);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("POST", "/user/api/homebg/select", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            for (String[] bg : BACKGROUNDS) {
                if (bg[0].equals(r.field("bgId"))) {
                    user.addProperty("homeBgId", bg[0]);
                    user.addProperty("homeBgUrl", s.baseUrl() + "/homebg/" + bg[0] + ".png");
                    return StubServer.Reply.ok("{}");
                }
            }
            return StubServer.Reply.status(404, "背景不存在");
        });
        // type ZS: coins in (recharges paid) and out (gifts sent); KL: diamonds in (gifts received). Newest first.
        s.on("GET", "/account/api/wallet/trade", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            boolean coins = !"KL".equals(r.field("type"));
            List<JsonObject> rows = new ArrayList<>();
            synchronized (listedAt) {
                if (coins) {
                    for (JsonObject t : st.trades.values()) {
                        if (t.get("userId").getAsLong() != me || t.get("status").getAsInt() != 9) continue;
                        for (JsonObject item : st.rechargeItems) {
                            if (item.get("id").getAsLong() == t.get("coinsId").getAsLong()) {
                                rows.add(entry(listedAt, t, "充值", "IN", item.get("coins").getAsDouble(), "芝士币"));
                            }
                        }
                    }
                }
                for (JsonObject sent : st.sentGifts) {
                    if (coins && sent.get("from").getAsLong() == me && sent.has("coins")) {
                        rows.add(entry(listedAt, sent, "送出礼物", "OUT", sent.get("coins").getAsDouble(), "芝士币"));
                    } else if (!coins && sent.get("to").getAsLong() == me && sent.has("coins")) {
                        rows.add(entry(listedAt, sent, "收到礼物", "IN", sent.get("coins").getAsDouble(), "钻石"));
                    }
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
            JsonArray all = new JsonArray();
            for (JsonObject row : rows) {
                row.remove("at");
                all.add(row);
            }
            return StubServer.Reply.ok(StubServer.page(all, r));
        });
    }

    /** The tag ids a user saved (a "1,2" list, as MineApi keeps them). */
    static List<String> tagIds(JsonObject user) {
        if (!user.has("tags") || !user.get("tags").isJsonPrimitive() || user.get("tags").getAsString().isEmpty()) return List.of();
        return List.of(user.get("tags").getAsString().split(","));
    }

    private static JsonObject entry(Map<JsonObject, Long> listedAt, JsonObject source, String subject, String mode,
                                    double amount, String unit) {
        long at = listedAt.computeIfAbsent(source, k -> System.currentTimeMillis());
        JsonObject row = new JsonObject();
        row.addProperty("subject", subject);
        row.addProperty("accountMode", mode);
        row.addProperty("coins", amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount));
        row.addProperty("unitName", unit);
        row.addProperty("createdDate", java.time.Instant.ofEpochMilli(at).toString());
        row.addProperty("at", at);
        return row;
    }
}
