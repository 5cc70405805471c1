package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Wallet, recharge, gifts and dress-up: the balance (what buying and sending take from), the recharge items
 * (the first-charge item only until the user has paid once), pay channels and trade status, the gift shop,
 * the gift backpack and sending, the gift wall (the gifts a user has received), the dress-up shop and the dress-up
 * backpack (wear, take off), the avatar shop's official avatars.
 * Trades are opened and paid only through {@link ServerState#openTrade} and {@link ServerState#settleTrade}:
 * the recharge H5 page and the payment channel are not here.
 */
public final class ShopApi implements StubServer.Module {

    /** Insufficient balance, as the gift panel's sender and the dress-up shop read it. */
    static final int GIFT_LACK_BALANCE = 150003;
    static final int GOODS_LACK_BALANCE = 15003;
    private static final long DAY = 24 * 3600_000L;

    /** The dress-up kinds by assetsType: avatar ring, entry effect (mount), chat bubble, horse. */
    private static final int[] DRESS_TYPES = {30013, 30010, 30011, 30012};

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        fillCatalogue(st);
        s.on("GET", "/account/api/wallet/balance", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            double coins = st.balanceOf(user.get("id").getAsLong());
            JsonObject zs = balance(coins);
            zs.addProperty("totalBalance", (long) coins);
            zs.addProperty("daysTotalBalance", 0);
            double diamonds = st.diamondsOf(user.get("id").getAsLong());
            JsonObject kl = balance(diamonds);
            kl.addProperty("totalBalance", (long) diamonds);
            kl.addProperty("daysTotalBalance", 0);
            JsonObject model = new JsonObject();
            model.add("zsBalance", zs);
            model.add("klBalance", kl);
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/account/api/zsb/available", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok(balance(st.balanceOf(user.get("id").getAsLong())));
        });

        s.on("GET", "/payment/api/virtual/coins", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            boolean paidBefore = st.hasPaid(user.get("id").getAsLong());
            JsonArray items = new JsonArray();
            for (JsonObject item : st.rechargeItems) {
                if (item.get("once").getAsInt() == 1 && paidBefore) continue;
                items.add(item);
            }
            return StubServer.Reply.ok(items);
        });
        s.on("GET", "/payment/api/pay/channels", r -> {
            JsonArray channels = new JsonArray();
            channels.add(channel(1, "WECHAT", "wx_app", "微信支付", 1));
            channels.add(channel(2, "ALIPAY", "ali_app", "支付宝", 0));
            return StubServer.Reply.ok(channels);
        });
        s.on("GET", "/payment/api/recharge/trade", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject trade = st.trades.get(String.valueOf(r.field("tradeId")));
            if (trade == null || trade.get("userId").getAsLong() != user.get("id").getAsLong()) {
                return StubServer.Reply.status(404, "订单不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", trade.get("status").getAsInt());
            return StubServer.Reply.ok(result);
        });

        s.on("GET", "/product/api/gifts", r -> {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", 1);
            group.addProperty("groupName", "热门");
            JsonArray gifts = new JsonArray();
            for (JsonObject gift : st.gifts) {
                // every gift on sale can be picked (the old gift panel shows only the ones marked isOnClick)
                JsonObject onSale = gift.deepCopy();
                onSale.addProperty("isOnClick", true);
                gifts.add(onSale);
            }
            group.add("data", gifts);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject model = new JsonObject();
            model.add("data", groups);
            model.addProperty("version", "1");
            return StubServer.Reply.ok(model);
        });
        // The gifts' pictures and animations the app keeps on the device (GiftModel: version, data).
        s.on("GET", "/product/api/resources/all", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject gift : st.gifts) {
                JsonObject res = new JsonObject();
                for (String k : new String[]{"id", "iconUrl", "svgaUrl"}) res.add(k, gift.get(k));
                data.add(res);
            }
            JsonObject model = new JsonObject();
            model.addProperty("version", st.gifts.size());
            model.add("data", data);
            return StubServer.Reply.ok(model);
        });
        s.on("GET", "/product/api/recharge/config/guild", r -> StubServer.Reply.ok("[]"));
        s.on("GET", "/account/api/package", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray items = new JsonArray();
            for (JsonObject item : st.giftPackageOf(user.get("id").getAsLong())) items.add(item);
            return StubServer.Reply.ok(items);
        });
        s.on("POST", "/product/api/gift/im/reward", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            JsonArray to = r.json.has("userIds") ? r.json.getAsJsonArray("userIds") : new JsonArray();
            int count = r.json.get("giftCount").getAsInt() * to.size();
            String giftId = r.field("giftId");
            if (to.size() == 0) return StubServer.Reply.status(400, "请选择送礼对象");
            // the old chat's gift panel sends no usePackage: its gifts are paid from the balance
            if (r.json.has("usePackage") && r.json.get("usePackage").getAsBoolean()) {
                List<JsonObject> pack = st.giftPackageOf(me);
                JsonObject item = null;
                for (JsonObject p : pack) {
                    if (p.get("assetsId").getAsString().equals(giftId)) item = p;
                }
                if (item == null || item.get("count").getAsInt() < count) {
                    return StubServer.Reply.status(400, "背包礼物数量不足");
                }
                item.addProperty("count", item.get("count").getAsInt() - count);
                if (item.get("count").getAsInt() == 0) pack.remove(item);
            } else {
                JsonObject gift = find(st.gifts, "id", giftId);
                if (gift == null) return StubServer.Reply.status(404, "礼物不存在");
                double cost = gift.get("price").getAsDouble() * count;
                if (st.balanceOf(me) < cost) return StubServer.Reply.error(GIFT_LACK_BALANCE, "余额不足");
                st.wallet.put(me, st.balanceOf(me) - cost);
            }
            for (JsonElement id : to) {
                JsonObject sent = new JsonObject();
                sent.addProperty("from", me);
                sent.addProperty("to", id.getAsLong());
                sent.addProperty("giftId", giftId);
                sent.addProperty("count", r.json.get("giftCount").getAsInt());
                st.sentGifts.add(sent);
                ChatPayApi.giftMessage(st, me, id.getAsLong(), giftId, sent.get("count").getAsInt());
            }
            return StubServer.Reply.ok("{}");
        });

        // A user's gift wall: each shop gift they have received and how many; lightCount the kinds, totalCount the gifts.
        s.on("GET", "/product/api/gift/wall", r -> {
            JsonArray data = new JsonArray();
            int total = 0;
            for (JsonObject gift : st.gifts) {
                int count = 0;
                for (JsonObject sent : st.sentGifts) {
                    if (sent.get("to").getAsString().equals(r.field("userId"))
                            && sent.get("giftId").getAsString().equals(gift.get("id").getAsString())) {
                        count += sent.get("count").getAsInt();
                    }
                }
                if (count == 0) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "iconUrl"}) row.add(k, gift.get(k));
                row.addProperty("count", count);
                row.addProperty("price", gift.get("price").getAsInt());
                row.addProperty("sumPrice", gift.get("price").getAsInt() * count);
                data.add(row);
                total += count;
            }
            JsonObject wall = new JsonObject();
            wall.addProperty("lightCount", data.size());
            wall.addProperty("totalCount", total);
            wall.add("data", data);
            return StubServer.Reply.ok(wall);
        });
        // The avatars the shop offers, of one kind (wearType: 1 image avatars, 2 official avatar frames);
        // status marks the one the asking user wears (their avatarWearId).
        s.on("GET", "/product/api/wears", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            JsonArray wears = new JsonArray();
            for (JsonObject w : st.wears) {
                if (!w.get("type").getAsString().equals(r.field("wearType"))) continue;
                JsonObject shown = w.deepCopy();
                shown.addProperty("status", user != null && user.has("avatarWearId")
                        && user.get("avatarWearId").getAsInt() == w.get("productId").getAsInt());
                wears.add(shown);
            }
            return StubServer.Reply.ok(wears);
        });
        s.on("GET", "/product/api/shop/goods/list", r -> {
            JsonArray goods = new JsonArray();
            for (JsonObject g : st.dressGoods) {
                if (g.get("assetsType").getAsString().equals(r.field("assetsType"))) goods.add(g);
            }
            return StubServer.Reply.ok(goods);
        });
        s.on("POST", "/product/api/shop/goods", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            JsonObject goods = find(st.dressGoods, "id", r.field("id"));
            if (goods == null) return StubServer.Reply.status(404, "商品不存在");
            JsonObject price = null;
            for (JsonElement p : goods.getAsJsonArray("buyItemList")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(r.field("buyItemId"))) price = p.getAsJsonObject();
            }
            if (price == null) return StubServer.Reply.status(400, "请选择购买时长");
            int cost = price.get("price").getAsInt();
            if (st.balanceOf(me) < cost) return StubServer.Reply.error(GOODS_LACK_BALANCE, "余额不足");
            st.wallet.put(me, st.balanceOf(me) - cost);
            List<JsonObject> pack = st.dressPackOf(me);
            if (find(pack, "productId", goods.get("id").getAsString()) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", st.nextPackRowId++);
                row.addProperty("productId", goods.get("id").getAsInt());
                row.addProperty("type", goods.get("assetsType").getAsInt());
                row.addProperty("name", goods.get("goodsName").getAsString());
                row.addProperty("imgStyleUrl", goods.get("imgStyleUrl").getAsString());
                row.addProperty("iconUrl", goods.get("icon").getAsString());
                row.addProperty("svgaUrl", goods.get("imgShowUrl").getAsString());
                row.addProperty("effectiveTime", price.get("effectiveTime").getAsInt());
                row.addProperty("expireAt", System.currentTimeMillis() + price.get("effectiveTime").getAsInt() * DAY);
                row.addProperty("status", 1);
                pack.add(row);
            }
            return StubServer.Reply.ok(goods);
        });
        s.on("GET", "/user/api/backpack/products", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray rows = new JsonArray();
            for (JsonObject row : st.dressPackOf(user.get("id").getAsLong())) {
                if (!row.get("type").getAsString().equals(r.field("type"))) continue;
                JsonObject shown = row.deepCopy(); // the pack prints "剩余" + effectiveUnitStr: the days left
                if (row.has("expireAt")) shown.addProperty("effectiveUnitStr", (row.get("expireAt").getAsLong() - System.currentTimeMillis() + DAY - 1) / DAY + "天");
                rows.add(shown);
            }
            return StubServer.Reply.ok(rows);
        });
        // Wearing names the product; taking off names the backpack row (what the pack screen sends).
        // The avatar shop wears on /use (productId, productType); an avatar worn (1 image, 2 frame) is the user's avatarWearId.
        for (String path : new String[]{"/user/api/backpack/use/v2", "/user/api/backpack/use"}) s.on("POST", path, r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            List<JsonObject> pack = st.dressPackOf(user.get("id").getAsLong());
            JsonObject row = find(pack, "productId", r.field("productId"));
            if (row == null) return StubServer.Reply.status(404, "未拥有该装扮");
            for (JsonObject other : pack) {
                if (other.get("type").getAsInt() == row.get("type").getAsInt()) other.addProperty("status", 1);
            }
            row.addProperty("status", 9);
            if (row.get("type").getAsInt() <= 2) user.addProperty("avatarWearId", row.get("productId").getAsInt());
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/user/api/backpack/unuse", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject row = find(st.dressPackOf(user.get("id").getAsLong()), "id", r.field("productId"));
            if (row == null) return StubServer.Reply.status(404, "未拥有该装扮");
            row.addProperty("status", 1);
            return StubServer.Reply.ok("{}");
        });
    }

    /** The catalogue the shop starts with: recharge items, gifts, one dress-up item per kind and the avatar shop's avatars. */
    private static void fillCatalogue(ServerState st) {
        st.rechargeItems.add(rechargeItem(1, 60, 1, 0, 6, "首充礼包"));
        st.rechargeItems.add(rechargeItem(2, 60, 0, 0, 6, null));
        st.rechargeItems.add(rechargeItem(3, 300, 0, 1, 30, null));
        st.rechargeItems.add(rechargeItem(4, 980, 0, 0, 98, null));
        st.gifts.add(gift("101", "棒棒糖", "1", 0));
        st.gifts.add(gift("102", "玫瑰花", "10", 0));
        st.gifts.add(gift("103", "告白气球", "52", 0));
        // 告白气球 plays an animation; the others are pictures only (an empty svgaUrl).
        st.gifts.get(2).addProperty("svgaUrl", "http://127.0.0.1/gift/103.svga");
        String[] names = {"星光座位框", "流星入场", "粉色气泡", "白马"};
        for (int i = 0; i < DRESS_TYPES.length; i++) {
            JsonObject goods = new JsonObject();
            goods.addProperty("id", 500 + i);
            goods.addProperty("assetsType", DRESS_TYPES[i]);
            goods.addProperty("price", 30);
            goods.addProperty("goodsName", names[i]);
            goods.addProperty("icon", "http://127.0.0.1/dress/" + (500 + i) + ".png");
            goods.addProperty("imgShowUrl", "http://127.0.0.1/dress/" + (500 + i) + ".svga");
            goods.addProperty("imgStyleUrl", "http://127.0.0.1/dress/" + (500 + i) + "_style.png");
            JsonArray prices = new JsonArray();
            prices.add(price(600 + 2 * i, 30, 7));
            prices.add(price(601 + 2 * i, 100, 30));
            goods.add("buyItemList", prices);
            st.dressGoods.add(goods);
        }
        String[][] wears = {{"801", "1", "星空形象"}, {"802", "2", "官方金框"}, {"803", "2", "官方银框"}};
        for (String[] w : wears) {
            JsonObject wear = new JsonObject();
            wear.addProperty("id", Integer.parseInt(w[0]));
            wear.addProperty("productId", Integer.parseInt(w[0]));
            wear.addProperty("type", Integer.parseInt(w[1]));
            wear.addProperty("name", w[2]);
            wear.addProperty("price", 20);
            wear.addProperty("effectiveTime", 30);
            wear.addProperty("effectiveUnit", 1);
            wear.addProperty("effectiveUnitStr", "天");
            wear.addProperty("iconUrl", "http://127.0.0.1/wear/" + w[0] + ".png");
            wear.addProperty("imgStyleUrl", "http://127.0.0.1/wear/" + w[0] + "_style.png");
            wear.addProperty("svgaUrl", "http://127.0.0.1/wear/" + w[0] + ".svga");
            st.wears.add(wear);
        }
    }

    private static JsonObject rechargeItem(long id, float coins, int once, int option, float price, String reward) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("coins", coins);
        item.addProperty("once", once);
        item.addProperty("option", option);
        item.addProperty("price", price);
        item.addProperty("vipCoins", 0);
        if (reward != null) {
            JsonObject r = new JsonObject();
            r.addProperty("iconImageUrl", "http://127.0.0.1/reward.png");
            r.addProperty("count", 1);
            r.addProperty("price", "价值" + (int) price + "元");
            r.addProperty("text", reward);
            JsonArray rewards = new JsonArray();
            rewards.add(r);
            item.add("rewardInfoList", rewards);
        }
        return item;
    }

    private static JsonObject gift(String id, String name, String price, int type) {
        JsonObject gift = new JsonObject();
        gift.addProperty("id", id);
        gift.addProperty("name", name);
        gift.addProperty("price", price);
        gift.addProperty("type", type);
        gift.addProperty("iconUrl", "http://127.0.0.1/gift/" + id + ".png");
        gift.addProperty("svgaUrl", "");
        return gift;
    }

    private static JsonObject price(int id, int price, int days) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("price", price);
        p.addProperty("effectiveTime", days);
        p.addProperty("effectiveUnit", 1);
        p.addProperty("effectiveUnitStr", "天");
        return p;
    }

    private static JsonObject channel(int id, String type, String code, String name, int option) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("platformType", type);
        c.addProperty("channelCode", code);
        c.addProperty("channelName", name);
        c.addProperty("platformMode", "APP");
        c.addProperty("option", option);
        return c;
    }

    private static JsonObject balance(double coins) {
        JsonObject b = new JsonObject();
        b.addProperty("availableBalance", String.valueOf(coins));
        b.addProperty("freezedBalance", "0");
        return b;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }
}
