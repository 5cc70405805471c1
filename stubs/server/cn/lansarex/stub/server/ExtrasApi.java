package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * What is left around the chat, moments and the mine page: real-name (the quick check marks the user
 * realNameVerified, which room building reads; the manual application waits for review), the chat's gifts (the shop
 * gifts a chat recommends, the chat's goods state, a system red packet's reward claimed once), the cardiac (heart)
 * reward (a free heart from the backpack, type 30003, else HEART_PRICE coins, refused with 15003 when short), the
 * chat's random greetings, a call's discount and the calling cards held (CallApi's free cards), share links, the fate
 * value rules, moments put on and taken off the top, the profile tasks and their completion (also as home's task list),
 * and the income prompt a woman sees on leaving a chat.
 * State: the users' JSON objects (realNameVerified, identityApply, chatGoods, claimedRewards, cardiacSent), the wallet,
 * CallApi's free cards, TalkApi's moments, ActivityApi's received missions.
 */
public final class ExtrasApi implements StubServer.Module {

    /** Coins a heart costs once the free ones are used. */
    static final int HEART_PRICE = 10;
    /** The backpack's kind of free hearts. */
    static final int FREE_HEART_TYPE = 30003;
    /** The phone the customer-service account is held under. */
    static final String CS_PHONE = "4000000000";

    private static final String[] GREETINGS = {"你好呀，很高兴认识你", "在干嘛呢？", "看了你的资料，感觉我们挺聊得来", "周末一般喜欢做什么？",
            "今天心情怎么样？", "可以交个朋友吗？"};
    /** The profile tasks: code, title, the reward in coins. */
    private static final Object[][] TASKS = {{1, "上传头像", 10}, {2, "填写交友宣言", 10}, {3, "添加兴趣标签", 10}, {4, "上传生活照", 20},
            {5, "发布一条动态", 20}};
    /** The profile tasks the app reads by taskCode (TaskRewardUtils): code, name, reward in coins, exposure rate in percent. */
    private static final Object[][] PROFILE_TASKS = {{1003, "填写交友心声", 10, 10}, {1004, "发布一条动态", 20, 10}, {1012, "真实头像认证", 50, 20},
            {1015, "完善生活照片", 20, 10}, {1016, "完善基本信息", 10, 10}, {1017, "选择个人标签", 10, 10}};

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("POST", "/user/api/user/identity/apply/tp", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String name = r.field("realName"), card = r.field("cardNo");
            if (name == null || name.trim().isEmpty() || card == null) return StubServer.Reply.status(400, "请填写姓名和身份证号");
            boolean passed = card.trim().matches("\\d{17}[\\dXx]");
            if (passed) me.addProperty("realNameVerified", true);
            JsonObject model = new JsonObject();
            model.addProperty("status", passed);
            model.addProperty("userId", me.get("id").getAsLong());
            model.addProperty("mode", 1);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/user/api/user/identity/apply", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject apply = new JsonObject();
            for (String k : new String[]{"realName", "cardType", "cardNo", "handCardImage", "cardFrontImage", "cardBehindImage"}) {
                if (r.field(k) == null) return StubServer.Reply.status(400, "请完善认证资料");
                apply.addProperty(k, r.field(k));
            }
            apply.addProperty("status", "reviewing"); // a person reviews it; nothing passes it here
            me.add("identityApply", apply);
            me.addProperty("audited", 1);
            return StubServer.Reply.ok("{}");
        });

        // The shop gifts a chat recommends sending.
        s.on("GET", "/product/api/shop/goods/imSendGifts", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (JsonObject g : st.gifts) {
                JsonObject gift = new JsonObject();
                for (String k : new String[]{"id", "name", "iconUrl", "price", "type"}) gift.add(k, g.get(k));
                list.add(gift);
            }
            return StubServer.Reply.ok(list);
        });
        // The chat screen opened with toUserId: the pair's goods (gift) state starts for the chat.
        s.on("POST", "/product/api/shop/goods/im", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            if (st.users.get((long) StubServer.parseInt(r.field("toUserId"))) == null) return StubServer.Reply.status(404, "用户不存在");
            JsonObject goods = SettingsApi.part(me, "chatGoods");
            goods.addProperty(r.field("toUserId"), System.currentTimeMillis());
            return StubServer.Reply.ok("{}");
        });
        // A system red packet's reward (itemId the packet's message id): claimed once.
        s.on("POST", "/product/api/shop/goods/im/sendReward", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String item = r.field("itemId");
            if (item == null || item.isEmpty()) return StubServer.Reply.status(400, "奖励不存在");
            JsonObject claimed = SettingsApi.part(me, "claimedRewards");
            if (claimed.has(item)) return StubServer.Reply.status(400, "奖励已领取");
            claimed.addProperty(item, System.currentTimeMillis());
            return StubServer.Reply.ok("{}");
        });

        s.on("POST", "/product/api/gift/cardiac/reward", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            long id = me.get("id").getAsLong();
            JsonObject to = st.users.get((long) StubServer.parseInt(r.field("userId")));
            if (to == null || to == me) return StubServer.Reply.status(404, "用户不存在");
            JsonObject free = null;
            for (JsonObject row : st.dressPackOf(id)) {
                if (row.has("type") && row.get("type").getAsInt() == FREE_HEART_TYPE && row.has("count") && row.get("count").getAsInt() > 0) free = row;
            }
            if (free != null) {
                free.addProperty("count", free.get("count").getAsInt() - 1);
            } else {
                if (st.balanceOf(id) < HEART_PRICE) return StubServer.Reply.error(ShopApi.GOODS_LACK_BALANCE, "余额不足");
                st.wallet.put(id, st.balanceOf(id) - HEART_PRICE);
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("from", id);
            sent.addProperty("to", to.get("id").getAsLong());
            sent.addProperty("giftId", "cardiac");
            sent.addProperty("source", StubServer.parseInt(r.field("source")));
            sent.addProperty("free", free != null);
            st.sentGifts.add(sent);
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/user/api/im/random/msg", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            int limit = r.field("limit") == null ? 1 : Math.max(0, StubServer.parseInt(r.field("limit")));
            java.util.List<String> all = new java.util.ArrayList<>(java.util.Arrays.asList(GREETINGS));
            java.util.Collections.shuffle(all);
            JsonArray data = new JsonArray();
            for (String g : all.subList(0, Math.min(limit, all.size()))) data.add(g);
            JsonObject model = new JsonObject();
            model.add("data", data);
            return StubServer.Reply.ok(model);
        });

        // A video call with toUserId is discounted while the caller holds a free card or the callee offers free tries.
        s.on("GET", "/chatroom/api/room/calling/video/discount", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject to = st.users.get((long) StubServer.parseInt(r.field("toUserId")));
            if (to == null) return StubServer.Reply.status(404, "用户不存在");
            boolean card = st.calls.freeCards.getOrDefault(me.get("id").getAsLong(), 0) > 0;
            JsonObject answer = SettingsApi.part(to, "answer");
            return StubServer.Reply.ok(card || answer.has("freeTry") && answer.get("freeTry").getAsBoolean());
        });
        s.on("GET", "/chatroom/api/room/calling/card/assets/list", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            int cards = st.calls.freeCards.getOrDefault(me.get("id").getAsLong(), 0);
            if (cards > 0) {
                JsonObject card = new JsonObject();
                card.addProperty("title", "免费通话卡");
                card.addProperty("subTitle", "每张可免费通话1分钟");
                card.addProperty("iconImage", "");
                card.addProperty("cardType", StubServer.parseInt(r.field("type")));
                card.addProperty("count", cards);
                card.addProperty("duration", 60);
                list.add(card);
            }
            return StubServer.Reply.ok(list);
        });

        s.on("GET", "/general/api/share/external/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String scene = r.field("shareScene") == null ? "" : r.field("shareScene");
            JsonObject model = new JsonObject();
            model.addProperty("id", me.get("id").getAsInt());
            model.addProperty("url", "http://127.0.0.1/share?scene=" + scene + "&inviter=" + me.get("id").getAsString());
            model.addProperty("title", "来芝士一起聊天吧");
            model.addProperty("showInfo", me.get("nickName").getAsString() + "邀请你一起来聊天");
            model.addProperty("shareScene", scene);
            model.addProperty("shareIcon", "");
            JsonArray channels = new JsonArray();
            channels.add("WECHAT");
            channels.add("QQ");
            model.add("externalChannels", channels);
            return StubServer.Reply.ok(model);
        });
        // No banners are set up on this server: each position's list is empty.
        s.on("GET", "/general/api/common/banner", r -> StubServer.Reply.ok(new JsonArray()));
        // The fate value rules: what raises the value between two users, and by how much.
        s.on("GET", "/general/api/app/score/config", r -> {
            JsonArray list = new JsonArray();
            Object[][] rules = {{1, 1, "私聊一条消息"}, {2, 10, "语音通话一分钟"}, {3, 20, "视频通话一分钟"}, {4, 1, "送出1芝士币礼物"}};
            for (Object[] rule : rules) {
                JsonObject o = new JsonObject();
                o.addProperty("operationType", (Integer) rule[0]);
                o.addProperty("score", (Integer) rule[1]);
                o.addProperty("scoreTypeName", (String) rule[2]);
                list.add(o);
            }
            return StubServer.Reply.ok(list);
        });

        // The fate value between two users: by the rules above, one point a coin of the gifts either sent the other
        // (a heart at HEART_PRICE).
        s.on("GET", "/general/api/predestination/company", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject from = st.users.get((long) StubServer.parseInt(r.field("fromUserId")));
            JsonObject target = st.users.get((long) StubServer.parseInt(r.field("targetUserId")));
            if (from == null || target == null) return StubServer.Reply.status(404, "用户不存在");
            long a = from.get("id").getAsLong(), b = target.get("id").getAsLong();
            float value = 0;
            for (JsonObject g : st.sentGifts) {
                long f = g.get("from").getAsLong(), t = g.get("to").getAsLong();
                if (!(f == a && t == b || f == b && t == a)) continue;
                value += g.has("coins") ? g.get("coins").getAsFloat() : "cardiac".equals(g.get("giftId").getAsString()) ? HEART_PRICE : 0;
            }
            JsonObject model = new JsonObject();
            model.addProperty("homeownersId", a);
            model.addProperty("guestId", b);
            model.addProperty("predestinationValue", value);
            return StubServer.Reply.ok(model);
        });

        // A chat's tips line (the header's invite to upload life photos): the lines go to the chat partner as an IM
        // hint from the sender. The caller names the partner under the empty key.
        s.on("POST", "/general/api/message/tips/send", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject to = st.users.get((long) StubServer.parseInt(r.field("")));
            if (to == null || !r.json.has("msg") || !r.json.get("msg").isJsonArray()) return StubServer.Reply.status(400, "参数错误");
            ChatPayApi.send(me.get("id").getAsString(), to.get("id").getAsString(), 201, "hint", r.json.getAsJsonArray("msg"));
            return StubServer.Reply.ok("{}");
        });

        // A post put on (PATCH top) or taken off (DELETE cancelTop) the top of its author's profile: topStatus 1 or 0,
        // which the profile's list shows and orders by.
        for (String[] route : new String[][]{{"PATCH", "top"}, {"DELETE", "cancelTop"}}) {
            s.on(route[0], "/moment/api/moment/{id}/" + route[1], r -> {
                JsonObject me = st.userByToken(r.header("x-auth-token"));
                if (me == null) return StubServer.Reply.status(401, "登录已过期");
                JsonObject m = st.talk.moment(r.pathParams.get("id"));
                if (m == null) return StubServer.Reply.status(404, "动态不存在");
                if (m.get("userId").getAsLong() != me.get("id").getAsLong()) return StubServer.Reply.status(403, "只能操作自己的动态");
                m.addProperty("topStatus", route[1].equals("top") ? 1 : 0);
                return StubServer.Reply.ok("{}");
            });
        }

        s.on("GET", "/activity/api/task/complete/check", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            boolean[] done = tasksDone(st, me);
            JsonObject model = new JsonObject();
            model.addProperty("realAvatarTask", me.has("realChecked") && me.get("realChecked").getAsBoolean());
            model.addProperty("memoTask", done[1]);
            model.addProperty("userTag", done[2]);
            model.addProperty("userPhoto", done[3]);
            model.addProperty("publishMomentTask", done[4]);
            model.addProperty("realCheckTask", me.has("realNameVerified") && me.get("realNameVerified").getAsBoolean());
            return StubServer.Reply.ok(model);
        });
        // The profile tasks: 0 to do, 1 done with its reward waiting, 2 reward taken (ActivityApi's mission/receive).
        s.on("GET", "/activity/api/mission", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            boolean[] done = tasksDone(st, me);
            Set<String> received = st.receivedMissions.getOrDefault(me.get("id").getAsLong(), new HashSet<>());
            JsonArray list = new JsonArray();
            for (int i = 0; i < TASKS.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", (Integer) TASKS[i][0]);
                t.addProperty("code", (Integer) TASKS[i][0]);
                t.addProperty("title", (String) TASKS[i][1]);
                t.addProperty("subTitle", "奖励" + TASKS[i][2] + "芝士币");
                t.addProperty("progress", done[i] ? 1 : 0);
                t.addProperty("total", 1);
                t.addProperty("status", received.contains(String.valueOf(TASKS[i][0])) ? 2 : done[i] ? 1 : 0);
                list.add(t);
            }
            return StubServer.Reply.ok(list);
        });

        // The profile tasks home loads (TaskModel), each taskStatus true once the user has done it.
        s.on("GET", "/activity/api/task/list", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            boolean[] done = tasksDone(st, me);
            // In PROFILE_TASKS' order: memo, moment, real-person photo, life photos, school + company + occupation, tags.
            boolean[] status = {done[1], done[4], me.has("realChecked") && me.get("realChecked").getAsBoolean(), done[3],
                    has(me, "school") && has(me, "company") && has(me, "occupation"), done[2]};
            JsonArray list = new JsonArray();
            for (int i = 0; i < PROFILE_TASKS.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", (Integer) PROFILE_TASKS[i][0]);
                t.addProperty("taskCode", (Integer) PROFILE_TASKS[i][0]);
                t.addProperty("taskName", (String) PROFILE_TASKS[i][1]);
                t.addProperty("title", (String) PROFILE_TASKS[i][1]);
                t.addProperty("taskType", 1);
                t.addProperty("awardType", 1);
                t.addProperty("awardCount", (Integer) PROFILE_TASKS[i][2]);
                t.addProperty("awardDesc", PROFILE_TASKS[i][2] + "芝士币");
                t.addProperty("exposureRate", (Integer) PROFILE_TASKS[i][3]);
                t.addProperty("iconUrl", "http://127.0.0.1/task/coin.png");
                t.addProperty("taskStatus", status[i]);
                list.add(t);
            }
            return StubServer.Reply.ok(list);
        });

        // The income prompt a woman sees on leaving a chat: shown while she has income (diamonds) to take out.
        s.on("GET", "/account/api/account/income/dialog", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            if (st.diamondsOf(me.get("id").getAsLong()) <= 0) return StubServer.Reply.ok("");
            JsonObject model = new JsonObject();
            model.addProperty("type", 1);
            return StubServer.Reply.ok(model);
        });
        // The customer-service accounts the mine tab looks up (the first is the one chats treat as service): one staff
        // user, made on first ask, held among the users.
        s.on("GET", "/servant/api/cs/userids", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray ids = new JsonArray();
            for (JsonObject u : st.users.values()) if (u.has("customerService")) ids.add(u.get("id").getAsString());
            if (ids.size() == 0) {
                JsonObject cs = st.userByPhone(CS_PHONE);
                cs.addProperty("nickName", "官方客服");
                cs.addProperty("customerService", true);
                ids.add(cs.get("id").getAsString());
            }
            JsonObject model = new JsonObject();
            model.add("userIds", ids);
            return StubServer.Reply.ok(model);
        });
    }

    /** Which of TASKS the user has done, from the profile and the moments. */
    private static boolean[] tasksDone(ServerState st, JsonObject me) {
        boolean moment = false;
        for (JsonObject m : st.talk.moments) moment |= m.get("userId").getAsLong() == me.get("id").getAsLong();
        return new boolean[]{
                has(me, "avatar"), has(me, "memo"), has(me, "tags"),
                me.has("lifePhotos") && me.get("lifePhotos").isJsonArray() && me.getAsJsonArray("lifePhotos").size() > 0,
                moment};
    }

    private static boolean has(JsonObject user, String field) {
        return user.has(field) && user.get(field).isJsonPrimitive() && !user.get(field).getAsString().isEmpty();
    }
}
