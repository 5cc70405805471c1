package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;

/**
 * The activity centre: the daily sign-in (a 7-day round of rewards; signing in adds the day's coins to the wallet),
 * mission rewards and the red envelopes queued in a room.
 */
public final class ActivityApi implements StubServer.Module {

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/activity/api/signin/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long id = user.get("id").getAsLong();
            int signed = st.signedDays.getOrDefault(id, 0);
            int today = todayIndex(st, id);
            JsonArray days = new JsonArray();
            for (int d = 1; d <= 7; d++) {
                JsonObject day = new JsonObject();
                day.addProperty("dayIndex", d);
                day.addProperty("status", d <= signed ? 1 : 0);
                day.addProperty("today", d == today);
                JsonArray gifts = new JsonArray();
                gifts.add(gift("金币", d * 10));
                if (d == 7) gifts.add(gift("体验卡", 1));
                day.add("giftPackage", gifts);
                days.add(day);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("rightEnable", false);
            bean.addProperty("vipStatus", 0);
            bean.add("signInDetailList", days);
            return StubServer.Reply.ok(bean);
        });
        s.on("POST", "/activity/api/signin", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long id = user.get("id").getAsLong();
            if (st.signedToday.contains(id)) return StubServer.Reply.status(400, "今天已经签到过了");
            if (!String.valueOf(todayIndex(st, id)).equals(r.field("dayIndex"))) {
                return StubServer.Reply.status(400, "签到日期错误");
            }
            st.signedDays.put(id, st.signedDays.getOrDefault(id, 0) % 7 + 1);
            st.signedToday.add(id);
            st.wallet.put(id, st.balanceOf(id) + st.signedDays.get(id) * 10); // the day's 金币 of the list above
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/activity/api/mission/receive", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (!st.receivedMissions.computeIfAbsent(user.get("id").getAsLong(), k -> new HashSet<>()).add(r.field("id"))) {
                return StubServer.Reply.status(400, "奖励已领取");
            }
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/activity/api/redenvelope/queue", r -> {
            if (st.userByToken(r.header("x-auth-token")) == null) return StubServer.Reply.status(401, "登录已过期");
            List<JsonObject> queue = st.redEnvelopesOf(Integer.parseInt(r.field("roomId")));
            JsonObject result = new JsonObject();
            result.addProperty("code", 200);
            result.add("data", s.gson().toJsonTree(queue));
            return StubServer.Reply.ok(result);
        });
    }

    /** The day of the round signed in today, or the next one to sign. */
    private static int todayIndex(ServerState st, long id) {
        int signed = st.signedDays.getOrDefault(id, 0);
        return st.signedToday.contains(id) ? signed : signed % 7 + 1;
    }

    private static JsonObject gift(String name, int amount) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("icoUrl", "");
        g.addProperty("amount", amount);
        return g;
    }
}
