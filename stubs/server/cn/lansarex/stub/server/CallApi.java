package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One-to-one calls and random call matching: call prices, free call cards, the check before a call (real-avatar
 * certification, balance, callee offline), the call rooms (token, join, quit: a call is created, accepted, ended and
 * billed), answer statuses, and the match pool (join, start, cancel; the users waiting, listed and connected). The
 * call rooms answer /chatroom/api/room/auth, join and quit only for their own room ids; other rooms pass on to the
 * room module.
 */
public final class CallApi implements StubServer.Module {

    /** Refusals of the call check, as the call code reads them. */
    static final int NEED_CERTIFY = 18064;
    static final int LACK_BALANCE = 18068;
    static final int CALLEE_OFFLINE = 18072;

    /** The calls' state (ServerState.calls). */
    public static final class Calls {
        /** Each callee's price per minute by call type: [voice (2), video (3)]; 10 and 20 coins unless set. */
        public final Map<Long, int[]> prices = new LinkedHashMap<>();
        /** Free call cards (welfare cards) each user holds; a call placed with one costs no coins. */
        public final Map<Long, Integer> freeCards = new LinkedHashMap<>();
        /** While set, only users in certified may place calls. */
        public boolean requireCertify;
        public final Set<Long> certified = new HashSet<>();
        /** Users the check reports as offline. */
        public final Set<Long> offline = new HashSet<>();
        /**
         * Calls by room id: roomId, caller, callee, type (2 voice, 3 video), card (placed with a free card),
         * status (created, accepted, ended, cancelled, refused), acceptedAt (ms), seconds, billed (coins).
         */
        public final Map<Integer, JsonObject> byRoom = new LinkedHashMap<>();
        /** Answer statuses the callees reported: roomId, from, to, status. */
        public final List<JsonObject> answers = new ArrayList<>();
        /** Users waiting in the match pool, by call type (voice 2, video 3), oldest first. */
        public final Map<Integer, List<Long>> pool = new LinkedHashMap<>();
        /** Matches made: caller (who joined second or connected), callee (who waited), type, roomId (of a pool match). */
        public final List<JsonObject> matches = new ArrayList<>();
        /** Users in the video list with their video (the screensaver's content), most recent last. */
        public final Map<Long, String> videos = new LinkedHashMap<>();
        /** Views of each user's video: how often the list showed it to a viewer (view/count). */
        public final Map<Long, Integer> views = new LinkedHashMap<>();
        /** Each viewer's time on the video list in ms, and their last report's time (view/time, every 3 s). */
        public final Map<Long, Long> watchedMs = new LinkedHashMap<>();
        public final Map<Long, Long> lastWatch = new LinkedHashMap<>();
        private int nextRoom = 700001;

        public int priceOf(long userId, int type) {
            int[] p = prices.get(userId);
            return p != null ? p[type == 3 ? 1 : 0] : type == 3 ? 20 : 10;
        }

        public int freeCardsOf(long userId) {
            return freeCards.getOrDefault(userId, 0);
        }

        /** The newest call between two users, or null. */
        public JsonObject last(long caller, long callee) {
            JsonObject found = null;
            for (JsonObject c : byRoom.values()) {
                if (c.get("caller").getAsLong() == caller && c.get("callee").getAsLong() == callee) found = c;
            }
            return found;
        }

        public List<Long> poolOf(int type) {
            return pool.computeIfAbsent(type, k -> new ArrayList<>());
        }

        /** The users waiting in a type's pool but the given one. */
        public List<Long> waitingBesides(long user, int type) {
            List<Long> others = new ArrayList<>(poolOf(type));
            others.remove(user);
            return others;
        }

        /**
         * A user starts matching: paired with the longest-waiting other user of the pool (a match and its call
         * room are made; returns the match), else left waiting in the pool (returns null).
         */
        public JsonObject joinPool(long user, int type) {
            List<Long> waiting = poolOf(type);
            waiting.remove(user);
            if (waiting.isEmpty()) {
                waiting.add(user);
                return null;
            }
            long other = waiting.remove(0);
            JsonObject match = new JsonObject();
            match.addProperty("caller", user);
            match.addProperty("callee", other);
            match.addProperty("type", type);
            match.addProperty("roomId", open(user, other, type, false).get("roomId").getAsInt());
            matches.add(match);
            return match;
        }

        /** Opens a call as the check does when it lets a caller through (tests place the other side's calls so). */
        public JsonObject open(long caller, long callee, int type, boolean card) {
            JsonObject c = new JsonObject();
            int room = nextRoom++;
            c.addProperty("roomId", room);
            c.addProperty("caller", caller);
            c.addProperty("callee", callee);
            c.addProperty("type", type);
            c.addProperty("card", card);
            c.addProperty("status", "created");
            byRoom.put(room, c);
            return c;
        }
    }

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        Calls calls = st.calls;

        s.on("GET", "/account/api/charge/prices", r -> {
            long user = Long.parseLong(r.field("userId"));
            JsonArray list = new JsonArray();
            for (int type = 2; type <= 3; type++) {
                JsonObject price = new JsonObject();
                price.addProperty("type", type);
                price.addProperty("coins", calls.priceOf(user, type));
                list.add(price);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("GET", "/chatroom/api/room/calling/match/free/card", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            int cards = calls.freeCardsOf(user.get("id").getAsLong());
            JsonObject model = new JsonObject();
            model.addProperty("welfareCardCount", cards);
            if (cards > 0) model.addProperty("welfareCardName", "免费通话卡");
            model.addProperty("visibleConfig", cards > 0);
            return StubServer.Reply.ok(model);
        });
        // The app sends the free-card choice (1 with a card) as source.
        s.on("GET", "/chatroom/api/room/calling/check", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            long to = Long.parseLong(r.field("toUserId"));
            int type = Integer.parseInt(r.field("type"));
            JsonObject callee = st.users.get(to);
            if (callee == null) return StubServer.Reply.status(400, "用户不存在");
            if (calls.requireCertify && !calls.certified.contains(me)) {
                return StubServer.Reply.error(NEED_CERTIFY, "请先完成真实头像认证");
            }
            boolean card = "1".equals(r.field("source")) && calls.freeCardsOf(me) > 0;
            if (!card && st.balanceOf(me) < calls.priceOf(to, type)) {
                return StubServer.Reply.error(LACK_BALANCE, "余额不足");
            }
            if (calls.offline.contains(to)) return StubServer.Reply.error(CALLEE_OFFLINE, "对方不在线");
            JsonObject call = calls.open(me, to, type, card);
            JsonObject model = new JsonObject();
            model.addProperty("userId", String.valueOf(to));
            model.addProperty("name", callee.get("nickName").getAsString());
            model.addProperty("avatar", callee.has("avatar") ? callee.get("avatar").getAsString() : "");
            model.addProperty("ringing", "");
            model.addProperty("roomId", call.get("roomId").getAsInt());
            model.addProperty("callMode", 0);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/chatroom/api/room/calling/answer/status", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("roomId", r.field("roomId"));
            answer.addProperty("from", r.field("fromUserId"));
            answer.addProperty("to", r.field("toUserId"));
            answer.addProperty("status", r.field("status"));
            calls.answers.add(answer);
            JsonObject call = r.field("roomId") == null ? null : calls.byRoom.get(Integer.parseInt(r.field("roomId")));
            if (call != null && "3".equals(r.field("status")) && "created".equals(call.get("status").getAsString())) {
                call.addProperty("status", "refused");
            }
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/chatroom/api/room/calling/account/income", r -> StubServer.Reply.ok("\"接听可得收益\""));

        // Random call matching (type: 2 voice, 3 video).
        // The matching users' tab shows for a call type while another user waits in its pool.
        s.on("GET", "/chatroom/api/room/calling/match/tab/matching", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            JsonObject tabs = new JsonObject();
            tabs.addProperty("voice", calls.waitingBesides(me, 2).size() > 0);
            tabs.addProperty("video", calls.waitingBesides(me, 3).size() > 0);
            return StubServer.Reply.ok(tabs);
        });
        // The users waiting in a type's pool (but the asker), oldest first, by offset and limit.
        s.on("GET", "/chatroom/api/room/calling/match/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (long id : calls.waitingBesides(user.get("id").getAsLong(), StubServer.parseInt(r.field("type")))) {
                JsonObject u = st.users.get(id);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                for (String k : new String[]{"nickName", "avatar", "age", "gender", "realChecked"}) if (u.has(k)) row.add(k, u.get(k));
                list.add(row);
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        s.on("GET", "/chatroom/api/room/calling/match/unread/count", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok(calls.waitingBesides(user.get("id").getAsLong(), StubServer.parseInt(r.field("type"))).size());
        });
        // Connecting to a waiting user (the app sends the user's id under an empty field name): they leave the pool
        // and the match is made; the call itself is placed through the call check. A user no longer waiting was
        // connected by someone else (18082) or stopped matching (18080 voice, 18081 video). The app reads such an
        // error's msg again as a result of its own ({"code", "msg"}), whose code picks the dialog it shows.
        s.on("POST", "/chatroom/api/room/calling/match/connect", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            int type = StubServer.parseInt(r.field("type"));
            long to = Long.parseLong(r.field(""));
            if (!calls.poolOf(type).remove(to)) {
                boolean connected = false;
                for (JsonObject m : calls.matches) connected |= m.get("callee").getAsLong() == to || m.get("caller").getAsLong() == to;
                int code = connected ? 18082 : type == 2 ? 18080 : 18081;
                JsonObject refusal = new JsonObject();
                refusal.addProperty("code", code);
                refusal.addProperty("msg", connected ? "该用户已被接通" : "该用户已取消速配");
                return StubServer.Reply.error(code, refusal.toString());
            }
            JsonObject match = new JsonObject();
            match.addProperty("caller", user.get("id").getAsLong());
            match.addProperty("callee", to);
            match.addProperty("type", type);
            calls.matches.add(match);
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/chatroom/api/room/calling/match/join", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject model = new JsonObject();
            model.addProperty("ringing", "");
            model.addProperty("matchingSize", calls.poolOf(Integer.parseInt(r.field("type"))).size());
            model.add("avatars", new JsonArray());
            return StubServer.Reply.ok(model);
        });
        // Matched at once: the partner's id; else the user waits in the pool (no body).
        s.on("GET", "/chatroom/api/room/calling/match/start", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            int type = Integer.parseInt(r.field("type"));
            if (calls.requireCertify && !calls.certified.contains(me)) return StubServer.Reply.error(NEED_CERTIFY, "请先完成真实头像认证");
            JsonObject match = calls.joinPool(me, type);
            return StubServer.Reply.ok(match == null ? "" : "\"" + match.get("callee").getAsLong() + "\"");
        });
        s.on("GET", "/chatroom/api/room/calling/match/cancel", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            calls.poolOf(Integer.parseInt(r.field("type"))).remove(user.get("id").getAsLong());
            return StubServer.Reply.ok("{}");
        });

        // The video list: users with a video, newest first, by pages (current from 1).
        s.on("GET", "/general/api/calling/video/user/list", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            List<Long> ids = new ArrayList<>(calls.videos.keySet());
            java.util.Collections.reverse(ids);
            int current = Integer.parseInt(r.field("current"));
            int size = Integer.parseInt(r.field("size"));
            JsonArray records = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(ids.size(), current * size); i++) {
                JsonObject u = st.users.get(ids.get(i));
                JsonObject record = new JsonObject();
                record.addProperty("id", ids.get(i));
                record.addProperty("nickName", u.get("nickName").getAsString());
                record.addProperty("avatar", u.has("avatar") ? u.get("avatar").getAsString() : "");
                record.addProperty("gender", u.get("gender").getAsInt());
                for (String k : new String[]{"age", "astro", "areaName"}) record.add(k, u.get(k));
                record.addProperty("onlineStatus", calls.offline.contains(ids.get(i)) ? 0 : 1);
                record.add("screensaver", screensaver(ids.get(i), calls.videos.get(ids.get(i))));
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.addProperty("current", current);
            page.addProperty("size", size);
            page.addProperty("total", ids.size());
            page.addProperty("pages", (ids.size() + size - 1) / size);
            page.add("records", records);
            return StubServer.Reply.ok(page);
        });
        s.on("GET", "/chatroom/api/room/calling/video/user/info", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            long to = Long.parseLong(r.field("toUserId"));
            JsonObject u = st.users.get(to);
            if (u == null) return StubServer.Reply.error(400, "用户不存在");
            JsonObject chat = new JsonObject();
            chat.addProperty("videoChatPrice", calls.priceOf(to, 3));
            chat.addProperty("welfareCardCount", calls.freeCardsOf(me));
            if (calls.freeCardsOf(me) > 0) chat.addProperty("welfareCardName", "免费通话卡");
            chat.addProperty("videoFreeTryCardCount", 0);
            chat.addProperty("freeTryChatDuration", 0);
            JsonObject info = new JsonObject();
            info.addProperty("nickName", u.get("nickName").getAsString());
            info.addProperty("avatar", u.has("avatar") ? u.get("avatar").getAsString() : "");
            info.addProperty("gender", u.get("gender").getAsInt());
            for (String k : new String[]{"age", "astro"}) if (u.has(k)) info.add(k, u.get(k));
            info.add("chatInfo", chat);
            if (calls.videos.containsKey(to)) info.add("screensaver", screensaver(to, calls.videos.get(to)));
            return StubServer.Reply.ok(info);
        });

        // The list reports the users whose videos it showed, each once: a view each.
        s.on("POST", "/general/api/calling/video/user/view/count", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            if (!r.json.has("toUserIds") || !r.json.get("toUserIds").isJsonArray()) return StubServer.Reply.status(400, "参数错误");
            for (com.google.gson.JsonElement id : r.json.getAsJsonArray("toUserIds")) calls.views.merge(id.getAsLong(), 1, Integer::sum);
            return StubServer.Reply.ok("{}");
        });
        // The list reports every 3 s while it is shown: the time since the viewer's last report, a beat at most.
        s.on("POST", "/general/api/calling/video/user/view/time", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            long now = System.currentTimeMillis();
            Long last = calls.lastWatch.put(me, now);
            calls.watchedMs.merge(me, last == null ? 3000 : Math.min(3000, now - last), Long::sum);
            return StubServer.Reply.ok("{}");
        });

        // The call rooms: a member's token, the callee's join (the call is accepted), either side's quit (ended
        // and billed: the caller pays the callee's price per started minute, or one free card).
        s.on("POST", "/chatroom/api/room/auth", r -> {
            JsonObject call = calls.byRoom.get(StubServer.parseInt(r.field("roomId")));
            if (call == null) return null;
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            long me = user.get("id").getAsLong();
            if (me != call.get("caller").getAsLong() && me != call.get("callee").getAsLong()) {
                return StubServer.Reply.status(400, "不是本次通话的成员");
            }
            if (!call.get("status").getAsString().matches("created|accepted")) {
                return StubServer.Reply.status(400, "通话已结束");
            }
            JsonObject model = new JsonObject();
            model.addProperty("token", "call-" + call.get("roomId").getAsInt() + "-" + me);
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/chatroom/api/room/join", r -> {
            String token = String.valueOf(r.field("joinRoomToken"));
            if (!token.startsWith("call-")) return null;
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            String[] parts = token.split("-");
            JsonObject call = calls.byRoom.get(Integer.parseInt(parts[1]));
            long me = user.get("id").getAsLong();
            if (call == null || Long.parseLong(parts[2]) != me) return StubServer.Reply.status(400, "进房凭证无效");
            if (me == call.get("callee").getAsLong() && "created".equals(call.get("status").getAsString())) {
                call.addProperty("status", "accepted");
                call.addProperty("acceptedAt", System.currentTimeMillis());
            }
            JsonObject model = new JsonObject();
            model.addProperty("roomId", call.get("roomId").getAsInt());
            model.addProperty("roomModeId", r.field("roomModeId"));
            return StubServer.Reply.ok(model);
        });
        s.on("POST", "/chatroom/api/room/quit", r -> {
            JsonObject call = calls.byRoom.get(StubServer.parseInt(r.field("roomId")));
            if (call == null) return null;
            String status = call.get("status").getAsString();
            if ("created".equals(status)) {
                call.addProperty("status", "cancelled");
            } else if ("accepted".equals(status)) {
                long seconds = (System.currentTimeMillis() - call.get("acceptedAt").getAsLong()) / 1000;
                long minutes = Math.max(1, (seconds + 59) / 60);
                long caller = call.get("caller").getAsLong();
                double billed = 0;
                if (call.get("card").getAsBoolean()) {
                    calls.freeCards.put(caller, calls.freeCardsOf(caller) - 1);
                } else {
                    billed = Math.min(st.balanceOf(caller),
                            minutes * calls.priceOf(call.get("callee").getAsLong(), call.get("type").getAsInt()));
                    st.wallet.put(caller, st.balanceOf(caller) - billed);
                }
                call.addProperty("status", "ended");
                call.addProperty("seconds", seconds);
                call.addProperty("billed", billed);
            }
            return StubServer.Reply.ok("{}");
        });
    }

    private static JsonObject screensaver(long userId, String video) {
        JsonObject saver = new JsonObject();
        saver.addProperty("content", video);
        saver.addProperty("cover", "");
        saver.addProperty("duration", 15);
        saver.addProperty("userId", userId);
        return saver;
    }
}
