package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's entrances (ServerState.entrances, the wallet's withdraw among them: bizId 101), the withdraw account a user binds, and the prompt
 * the withdraw button shows. Below the minimum the prompt is refused with code 15001, whose msg the app shows in
 * the same tip dialog. The balances themselves are ShopApi's (coins) and ServerState.diamonds (what is withdrawn);
 * the withdrawal form is the H5 page, not here. Also the price settings: what a user charges per text message
 * (type 1) and per minute of voice (2) and video (3) calls, and which call types they switched off.
 */
public final class WalletApi implements StubServer.Module {

    /** Refused withdraw: msg carries the text to show. */
    static final int WITHDRAW_BELOW_MINIMUM = 15001;
    /** Fewest diamonds a withdrawal takes. */
    static final double MIN_WITHDRAW_DIAMONDS = 100;
    /** The prices on offer per type (1 text, 2 voice, 3 video): coins and the charm level they need. */
    private static final int[][][] PRICE_OPTIONS = {
            {{0, 0}, {5, 0}, {10, 0}, {20, 3}},
            {{10, 0}, {20, 0}, {50, 3}},
            {{20, 0}, {30, 0}, {60, 3}},
    };

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        // Withdraw accounts bound per user (the code the bind sends).
        Map<Long, String> accounts = new LinkedHashMap<>();
        // The ids come comma-separated ("102,103"); each known one is answered.
        s.on("GET", "/general/api/entrance/list", r -> {
            List<String> asked = Arrays.asList(String.valueOf(r.field("bizIds")).split(","));
            JsonArray list = new JsonArray();
            for (int bizId : st.entrances.keySet()) {
                if (!asked.contains(String.valueOf(bizId))) continue;
                JsonObject entrance = new JsonObject();
                entrance.addProperty("bizId", bizId);
                entrance.addProperty("visible", st.entrances.get(bizId));
                list.add(entrance);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("POST", "/payment/api/withdraw/bind", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            synchronized (accounts) {
                accounts.put(user.get("id").getAsLong(), r.field("code"));
            }
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/payment/api/withdraw/prompt", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (st.diamondsOf(user.get("id").getAsLong()) < MIN_WITHDRAW_DIAMONDS) return StubServer.Reply.error(WITHDRAW_BELOW_MINIMUM, "钻石满" + (long) MIN_WITHDRAW_DIAMONDS + "才可提现");
            return StubServer.Reply.ok("\"提现申请提交后1-3个工作日到账\"");
        });
        s.on("GET", "/account/api/charge/price/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            int type = Integer.parseInt(r.field("type"));
            int current = priceOf(st, me, type);
            JsonArray prices = new JsonArray();
            for (int[] option : PRICE_OPTIONS[type - 1]) {
                JsonObject price = new JsonObject();
                price.addProperty("coins", option[0]);
                price.addProperty("charmLevel", option[1]);
                price.addProperty("richesLevel", 0);
                price.addProperty("selected", option[0] == current);
                price.addProperty("enable", charmOf(user) >= option[1]);
                prices.add(price);
            }
            JsonObject model = new JsonObject();
            model.addProperty("status", st.closedCallsOf(me).contains(type) ? 0 : 1);
            model.add("prices", prices);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/account/api/charge/price", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            int type = Integer.parseInt(r.field("type"));
            int coins = Integer.parseInt(r.field("coins"));
            int[] chosen = null;
            for (int[] option : PRICE_OPTIONS[type - 1]) if (option[0] == coins) chosen = option;
            if (chosen == null) return StubServer.Reply.status(400, "价格不可选");
            if (charmOf(user) < chosen[1]) return StubServer.Reply.status(400, "您当前的魅力值不够，无法选择");
            if ("0".equals(r.field("status"))) st.closedCallsOf(me).add(type);
            else st.closedCallsOf(me).remove(type);
            if (type == 1) {
                st.chatPrices.put(me, coins);
            } else {
                int[] p = st.calls.prices.get(me);
                if (p == null) p = new int[]{st.calls.priceOf(me, 2), st.calls.priceOf(me, 3)};
                p[type == 3 ? 1 : 0] = coins;
                st.calls.prices.put(me, p);
            }
            return StubServer.Reply.ok("{}");
        });
    }

    private static int priceOf(ServerState st, long userId, int type) {
        return type == 1 ? st.chatPrices.getOrDefault(userId, 0) : st.calls.priceOf(userId, type);
    }

    private static int charmOf(JsonObject user) {
        return user.has("charmLevel") ? user.get("charmLevel").getAsInt() : 0;
    }
}
