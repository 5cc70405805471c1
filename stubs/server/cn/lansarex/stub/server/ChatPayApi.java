package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Paying in a private chat: the red packets on offer in a chat (type 4) and sending one (the coins leave the
 * sender's wallet, the packet is kept in {@link ChatApi.Chats#redPackets}), and the chat messages the server sends
 * for a red packet and for a gift sent in a chat (ShopApi's /product/api/gift/im/reward). Those go through the IM
 * stand-in from the sender's account, as the IM cloud's server-side send does: the receiver gets them, and so do
 * the sender's own devices.
 */
public final class ChatPayApi implements StubServer.Module {

    /** The chat red packets on offer: coins, wish. */
    private static final String[][] RED_PACKETS = {{"10", "恭喜发财"}, {"52", "我爱你"}, {"99", "长长久久"}};

    /** The server's IM sessions, one per sender. */
    private static final Map<String, IMStandIn.Client> senders = new HashMap<>();

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/activity/api/redenvelope/configs", r -> {
            if (!"4".equals(r.field("type"))) return null; // 4: the private chat's
            JsonArray data = new JsonArray();
            for (int i = 0; i < RED_PACKETS.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", i + 1);
                item.addProperty("amount", RED_PACKETS[i][0]);
                item.addProperty("description", RED_PACKETS[i][1]);
                item.addProperty("name", RED_PACKETS[i][0] + "金币");
                item.addProperty("currencyUrl", "http://127.0.0.1/red/coin.png");
                item.addProperty("iconUrl", "http://127.0.0.1/red/" + (i + 1) + ".png");
                item.addProperty("selected", false);
                data.add(item);
            }
            JsonObject model = new JsonObject();
            model.add("data", data);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/activity/api/redenvelope/chat/send", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String to = r.field("toUserId");
            int amount;
            try {
                amount = Integer.parseInt(r.field("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (to == null || to.isEmpty() || amount <= 0) return StubServer.Reply.status(400, "参数错误");
            long me = user.get("id").getAsLong();
            if (st.balanceOf(me) < amount) return StubServer.Reply.status(400, "余额不足");
            st.wallet.put(me, st.balanceOf(me) - amount);
            JsonObject packet = st.chats.newRedPacket(String.valueOf(me), to, amount, r.field("message"));
            JsonObject body = new JsonObject();
            for (String k : new String[]{"amount", "message", "redEnvelopeId"}) body.add(k, packet.get(k));
            send(String.valueOf(me), to, 152, "chatRedEnvelopeSend", body);
            return StubServer.Reply.ok("{}");
        });
    }

    /** The chat message of a gift sent in a chat, from its sender to its receiver. */
    static void giftMessage(ServerState st, long from, long to, String giftId, int count) {
        JsonObject gift = new JsonObject();
        gift.addProperty("giftId", Long.parseLong(giftId));
        for (JsonObject g : st.gifts) {
            if (g.get("id").getAsString().equals(giftId)) {
                gift.add("name", g.get("name"));
                gift.add("iconUrl", g.get("iconUrl"));
                gift.add("price", g.get("price"));
            }
        }
        gift.addProperty("count", count);
        JsonObject body = new JsonObject();
        body.add("from", giftUser(st, from));
        body.add("to", giftUser(st, to));
        body.add("gift", gift);
        send(String.valueOf(from), String.valueOf(to), 130, "giftRewardIm", body);
    }

    private static JsonObject giftUser(ServerState st, long id) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        JsonObject known = st.users.get(id);
        if (known != null) user.add("nickName", known.get("nickName"));
        return user;
    }

    static void send(String from, String to, int msgType, String event, com.google.gson.JsonElement body) {
        IMStandIn.Client im = senders.get(from);
        if (im == null || im.userID() == null) {
            im = IMStandIn.login(from);
            senders.put(from, im);
        }
        JsonObject message = new JsonObject();
        message.addProperty("msgType", msgType);
        message.addProperty("msgEvent", event);
        message.add("msgBody", body);
        im.sendCustom(to, message.toString());
    }
}
