package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMStandIn;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The talk tab's swipe match, the voice bar and moments: the match cards (the other users, by the viewer's saved
 * filter), likes and skips on them, posts (moments) with their likes and comments, the interactions a post's
 * author receives, voice-card likes, and a recorded voice intro (the upload slot, the profile voice, publishing it as
 * a post), and the likes lists (liked, liked by, both ways) from the swipes. The recommended rooms are RoomApi's.
 * State lives in {@link Data} (ServerState.talk).
 */
public final class TalkApi implements StubServer.Module {

    /** Posts, likes, comments, interactions, swipes and match filters. */
    public static final class Data {
        /** Posts, newest last: id, userId, content, publishTime, resource [{type 1 picture 2 voice 3 video, url, duration}]. */
        public final List<JsonObject> moments = new ArrayList<>();
        /** Who likes each post, by post id. */
        public final Map<Long, Set<Long>> favours = new LinkedHashMap<>();
        /** Comments, oldest first: id, momentId, userId, content, replyTo (the comment answered, or absent), createdDate. */
        public final List<JsonObject> comments = new ArrayList<>();
        /** Likes, comments and replies each user received: id, toUserId, fromUserId, operationType (1, 2, 3), momentId, comment. */
        public final List<JsonObject> interactions = new ArrayList<>();
        /** Swipes on match cards: userId, targetUserId, liked. */
        public final List<JsonObject> swipes = new ArrayList<>();
        /** Voice-card verdicts: userId, momentId, loveHateStatus (1 like, 2 skip). */
        public final List<JsonObject> voiceVerdicts = new ArrayList<>();
        /** Each user's match filter (gender 0 all 1 male 2 female, minAge, maxAge, ...). */
        public final Map<Long, Map<String, Integer>> filters = new LinkedHashMap<>();
        long nextMomentId = 5001;
        long nextCommentId = 9001;
        long nextInteractionId = 1;
        /** The server's IM account that sends authors the new-interaction notice. */
        private IMStandIn.Client im;

        /** Adds a post by userId (as publishing does) and returns it. */
        public synchronized JsonObject post(long userId, String content, JsonArray resource) {
            JsonObject m = new JsonObject();
            m.addProperty("id", nextMomentId++);
            m.addProperty("userId", userId);
            m.addProperty("content", content);
            m.addProperty("publishTime", now());
            m.add("resource", resource == null ? new JsonArray() : resource);
            moments.add(m);
            return m;
        }

        public Set<Long> favoursOf(long momentId) {
            return favours.computeIfAbsent(momentId, k -> new LinkedHashSet<>());
        }

        JsonObject moment(String id) {
            for (JsonObject m : moments) if (m.get("id").getAsString().equals(id)) return m;
            return null;
        }

        void notify(long toUserId, long fromUserId, int type, JsonObject moment, String comment, String targetName) {
            if (toUserId == fromUserId) return;
            JsonObject i = new JsonObject();
            i.addProperty("id", nextInteractionId++);
            i.addProperty("toUserId", toUserId);
            i.addProperty("fromUserId", fromUserId);
            i.addProperty("operationType", type);
            i.addProperty("momentId", moment.get("id").getAsLong());
            i.addProperty("momentText", moment.get("content").getAsString());
            i.addProperty("comment", comment);
            i.addProperty("targetUserName", targetName);
            i.addProperty("createdDate", now());
            interactions.add(i);
            // the moments tab's unread notice: a pass-through custom message (kept nowhere) holding a link
            if (im == null || im.userID() == null) im = IMStandIn.login("admin");
            V2TIMMessage notice = im.messageManager().createCustomMessage("cheese://tab/activity?avatar=".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            im.messageManager().sendMessage(notice, String.valueOf(toUserId), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, true, null, null);
        }
    }

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        Data d = st.talk;

        // ------------------------------------------------------------ moments
        // (before /moment/api/moment/{id}, which would take "resource" for an id) a user's photos from their posts
        s.on("GET", "/moment/api/moment/resource", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : d.moments) {
                if (!m.get("userId").getAsString().equals(r.field("targetUserId"))) continue;
                for (JsonElement res : m.getAsJsonArray("resource")) {
                    if (res.getAsJsonObject().get("type").getAsInt() == 1) list.add(res);
                }
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        s.on("GET", "/moment/api/recommend/moments", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (int i = d.moments.size() - 1; i >= 0; i--) list.add(view(st, d.moments.get(i), me));
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        // One user's posts (a profile's moments), the one put on top (topStatus 1, ExtrasApi) first, then newest first.
        s.on("GET", "/moment/api/moments", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (int top = 1; top >= 0; top--) {
                for (int i = d.moments.size() - 1; i >= 0; i--) {
                    JsonObject m = d.moments.get(i);
                    int status = m.has("topStatus") ? m.get("topStatus").getAsInt() : 0;
                    if (status == top && m.get("userId").getAsString().equals(r.field("targetUserId"))) list.add(view(st, m, me));
                }
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        s.on("GET", "/moment/api/moment/{id}", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject m = d.moment(r.pathParams.get("id"));
            return m == null ? StubServer.Reply.status(404, "动态不存在") : StubServer.Reply.ok(view(st, m, me));
        });
        // A post taken down by its author (PostDeleteConfirmDialog's 删除): gone from the feed with its comments.
        s.on("DELETE", "/moment/api/moment/{id}", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject m = d.moment(r.pathParams.get("id"));
            if (m == null) return StubServer.Reply.status(404, "动态不存在");
            if (m.get("userId").getAsLong() != me.get("id").getAsLong()) return StubServer.Reply.status(403, "只能删除自己的动态");
            d.moments.remove(m);
            d.comments.removeIf(c -> c.get("momentId").getAsLong() == m.get("id").getAsLong());
            return StubServer.Reply.ok("{}");
        });
        for (String verb : new String[]{"favour", "unfavour"}) {
            s.on("PATCH", "/moment/api/moment/{id}/" + verb, r -> {
                JsonObject me = st.userByToken(r.header("x-auth-token"));
                if (me == null) return StubServer.Reply.status(401, "登录已过期");
                JsonObject m = d.moment(r.pathParams.get("id"));
                if (m == null) return StubServer.Reply.status(404, "动态不存在");
                long id = me.get("id").getAsLong();
                Set<Long> likes = d.favoursOf(m.get("id").getAsLong());
                if (verb.equals("favour")) {
                    if (!likes.add(id)) return StubServer.Reply.status(400, "已点赞");
                    d.notify(m.get("userId").getAsLong(), id, 3, m, "", "");
                } else if (!likes.remove(id)) {
                    return StubServer.Reply.status(400, "未点赞");
                }
                return StubServer.Reply.ok("{}");
            });
        }
        s.on("POST", "/moment/api/comment", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject m = d.moment(String.valueOf(r.field("momentId")));
            String content = r.field("content");
            if (m == null) return StubServer.Reply.status(404, "动态不存在");
            if (content == null || content.trim().isEmpty()) return StubServer.Reply.status(400, "评论不能为空");
            JsonObject answered = null;
            if (r.field("commentId") != null) {
                answered = find(d.comments, "id", r.field("commentId"));
                if (answered == null) return StubServer.Reply.status(404, "评论不存在");
            }
            long id = me.get("id").getAsLong();
            JsonObject c = new JsonObject();
            c.addProperty("id", d.nextCommentId++);
            c.addProperty("momentId", m.get("id").getAsLong());
            c.addProperty("userId", id);
            c.addProperty("content", content);
            if (answered != null) c.addProperty("replyTo", answered.get("id").getAsLong());
            c.addProperty("createdDate", now());
            d.comments.add(c);
            if (answered == null) {
                d.notify(m.get("userId").getAsLong(), id, 1, m, content, "");
            } else {
                long to = answered.get("userId").getAsLong();
                d.notify(to, id, 2, m, content, nick(st.users.get(to)));
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", c.get("id").getAsString());
            return StubServer.Reply.ok(result);
        });
        // The moment's comments, oldest first (the app names the moment both in the path and as commentId).
        s.on("GET", "/moment/api/comment/{momentId}/replys/v2", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : d.comments) {
                if (!c.get("momentId").getAsString().equals(r.pathParams.get("momentId"))) continue;
                JsonObject from = st.users.get(c.get("userId").getAsLong());
                JsonObject row = new JsonObject();
                row.addProperty("id", c.get("id").getAsLong());
                row.addProperty("commentId", c.has("replyTo") ? c.get("replyTo").getAsLong() : c.get("id").getAsLong());
                row.addProperty("fromCommentId", c.get("id").getAsLong());
                row.addProperty("content", c.get("content").getAsString());
                row.addProperty("fromUserId", c.get("userId").getAsLong());
                row.addProperty("fromUserNickName", nick(from));
                JsonObject fromUser = new JsonObject();
                fromUser.addProperty("userId", c.get("userId").getAsLong());
                fromUser.addProperty("nickName", nick(from));
                fromUser.addProperty("gender", from.get("gender").getAsInt());
                row.add("fromUser", fromUser);
                if (c.has("replyTo")) {
                    JsonObject answered = find(d.comments, "id", c.get("replyTo").getAsString());
                    JsonObject toUser = new JsonObject();
                    toUser.addProperty("nickName", nick(st.users.get(answered.get("userId").getAsLong())));
                    row.add("toUser", toUser);
                    row.addProperty("toUserNickName", toUser.get("nickName").getAsString());
                }
                list.add(row);
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        s.on("DELETE", "/moment/api/comment/{id}", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject c = find(d.comments, "id", r.pathParams.get("id"));
            if (c == null || c.get("userId").getAsLong() != me.get("id").getAsLong()) return StubServer.Reply.status(404, "评论不存在");
            d.comments.remove(c);
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/moment/api/interactive/message", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonArray list = new JsonArray();
            for (int i = d.interactions.size() - 1; i >= 0; i--) {
                JsonObject it = d.interactions.get(i);
                if (it.get("toUserId").getAsLong() != me.get("id").getAsLong()) continue;
                JsonObject row = it.deepCopy();
                JsonObject from = st.users.get(it.get("fromUserId").getAsLong());
                row.addProperty("fromUserName", nick(from));
                row.addProperty("fromUserGender", from.get("gender").getAsInt());
                list.add(row);
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        s.on("POST", "/moment/api/moment/publish", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonElement res = r.json.get("resource");
            d.post(me.get("id").getAsLong(), String.valueOf(r.field("content")), res == null ? null : res.getAsJsonArray());
            return StubServer.Reply.ok("{}");
        });

        // ------------------------------------------------------------ the voice bar
        s.on("PATCH", "/moment/api/voice/like", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            if (d.moment(r.field("momentId")) == null) return StubServer.Reply.status(404, "动态不存在");
            JsonObject v = new JsonObject();
            v.addProperty("userId", me.get("id").getAsLong());
            v.addProperty("momentId", Long.parseLong(r.field("momentId")));
            v.addProperty("loveHateStatus", Integer.parseInt(r.field("loveHateStatus")));
            d.voiceVerdicts.add(v);
            return StubServer.Reply.ok("{}");
        });

        s.on("GET", "/moment/api/voice/contents", r -> StubServer.Reply.ok(
                "[{\"typeName\":\"自我介绍\",\"items\":[{\"content\":\"说说你的爱好\",\"color\":\"#FFE3D4\"}]},"
                        + "{\"typeName\":\"唱首歌\",\"items\":[{\"content\":\"哼一段最近常听的歌\",\"color\":\"#D4E8FF\"}]}]"));
        // Where an upload goes (the file lands through the storage SDK's stand-in, not here).
        s.on("POST", "/file/api/file/upload/oss/info", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            JsonObject info = new JsonObject();
            info.addProperty("accessKeyId", "stub-key");
            info.addProperty("accessKeySecret", "stub-secret");
            info.addProperty("securityToken", "stub-token");
            info.addProperty("bucketName", "bucket-" + r.field("bucketType"));
            info.addProperty("region", "ap-shanghai");
            info.addProperty("fileUrl", me.get("id").getAsLong() + "/" + System.nanoTime() + "-" + r.field("fileName"));
            info.addProperty("startTime", System.currentTimeMillis() / 1000);
            info.addProperty("expiredTime", System.currentTimeMillis() / 1000 + 1800);
            info.addProperty("staticEndpoint", "static.cheese.test");
            info.addProperty("uploadEndpoint", "upload.cheese.test");
            return StubServer.Reply.ok(info);
        });
        // The user's own profile voice (the app sends it as a form: voice, duration).
        s.on("POST", "/user/api/user", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            for (Map.Entry<String, String> e : r.params.entrySet()) me.addProperty(e.getKey(), e.getValue());
            if (r.field("birthday") != null) ServerState.birthday(me, r.field("birthday"));
            return StubServer.Reply.ok("{}");
        });

        // ------------------------------------------------------------ swipe match
        s.on("GET", "/general/api/appearance/match/list/v2", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            long id = me.get("id").getAsLong();
            Map<String, Integer> f = d.filters.getOrDefault(id, new LinkedHashMap<>());
            int gender = f.getOrDefault("gender", 0);
            JsonArray list = new JsonArray();
            for (JsonObject u : st.users.values()) {
                long uid = u.get("id").getAsLong();
                if (uid == id || swiped(d, id, uid) != null) continue;
                if (gender != 0 && u.get("gender").getAsInt() != gender) continue;
                list.add(card(u, Boolean.TRUE.equals(swiped(d, uid, id))));
            }
            return StubServer.Reply.ok(StubServer.page(list, r));
        });
        // The app sends the card's user under an empty field name.
        s.on("POST", "/general/api/slide/match/save", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            String target = r.field("");
            if (target == null || !st.users.containsKey(Long.parseLong(target))) return StubServer.Reply.status(404, "用户不存在");
            JsonObject sw = new JsonObject();
            sw.addProperty("userId", me.get("id").getAsLong());
            sw.addProperty("targetUserId", Long.parseLong(target));
            sw.addProperty("liked", Boolean.parseBoolean(r.field("liked")));
            d.swipes.add(sw);
            return StubServer.Reply.ok("{}");
        });
        // The likes lists from the swipes, newest first: whom I liked, who liked me, and both ways.
        for (String list : new String[]{"liked", "beliked", "mutuallylike"}) {
            s.on("GET", "/general/api/" + list + "/list", r -> {
                JsonObject me = st.userByToken(r.header("x-auth-token"));
                if (me == null) return StubServer.Reply.status(401, "登录已过期");
                long id = me.get("id").getAsLong();
                JsonArray rows = new JsonArray();
                for (int i = d.swipes.size() - 1; i >= 0; i--) {
                    JsonObject sw = d.swipes.get(i);
                    if (!sw.get("liked").getAsBoolean()) continue;
                    boolean mine = sw.get("userId").getAsLong() == id;
                    if (!mine && sw.get("targetUserId").getAsLong() != id) continue;
                    long other = sw.get(mine ? "targetUserId" : "userId").getAsLong();
                    boolean liked = Boolean.TRUE.equals(swiped(d, id, other));
                    boolean beliked = Boolean.TRUE.equals(swiped(d, other, id));
                    if (!(list.equals("liked") ? mine : list.equals("beliked") ? !mine : mine && beliked)) continue;
                    JsonObject u = st.users.get(other);
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", String.valueOf(other));
                    row.addProperty("nickName", nick(u));
                    row.addProperty("gender", u.get("gender").getAsInt());
                    row.addProperty("avatar", u.has("avatar") ? u.get("avatar").getAsString() : "");
                    row.addProperty("age", u.has("age") ? u.get("age").getAsInt() : 0);
                    row.add("astro", u.get("astro"));
                    row.addProperty("liked", liked);
                    row.addProperty("beliked", beliked);
                    row.addProperty("realChecked", false);
                    rows.add(row);
                }
                return StubServer.Reply.ok(StubServer.page(rows, r));
            });
        }
        s.on("GET", "/general/api/appearance/match/selected", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok(d.filters.getOrDefault(me.get("id").getAsLong(), new LinkedHashMap<>()));
        });
        s.on("POST", "/general/api/appearance/match/selected", r -> {
            JsonObject me = st.userByToken(r.header("x-auth-token"));
            if (me == null) return StubServer.Reply.status(401, "登录已过期");
            Map<String, Integer> f = d.filters.computeIfAbsent(me.get("id").getAsLong(), k -> new LinkedHashMap<>());
            for (Map.Entry<String, String> e : r.params.entrySet()) f.put(e.getKey(), Integer.parseInt(e.getValue()));
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/activity/api/config/get", r -> StubServer.Reply.ok(
                "{\"heightSwitch\":1,\"weightSwitch\":0,\"annualSalarySwitch\":0,\"housePropertySwitch\":0,"
                        + "\"carPropertySwitch\":0,\"hometownSwitch\":0,\"openFilterEntrance\":1}"));
        s.on("GET", "/activity/api/ad/face/match/status", r ->
                StubServer.Reply.ok("{\"awardCount\":0,\"watchable\":false,\"maxWatchCount\":0,\"watchedCount\":0}"));
        s.on("POST", "/general/api/appearance/bothlike/msg", r -> StubServer.Reply.ok("{}"));
    }

    /** The viewer's verdict on target: true liked, false skipped, null not yet swiped. */
    private static Boolean swiped(Data d, long userId, long targetId) {
        for (JsonObject sw : d.swipes) {
            if (sw.get("userId").getAsLong() == userId && sw.get("targetUserId").getAsLong() == targetId) {
                return sw.get("liked").getAsBoolean();
            }
        }
        return null;
    }

    /** A match card (FaceScoreModel); like: the card's user already likes the viewer. */
    private static JsonObject card(JsonObject u, boolean like) {
        JsonObject c = new JsonObject();
        c.addProperty("id", u.get("id").getAsLong());
        c.addProperty("nickName", nick(u));
        c.addProperty("gender", u.get("gender").getAsInt());
        c.addProperty("like", like);
        c.addProperty("realChecked", false);
        c.add("birthday", u.get("birthday"));
        c.add("age", u.get("age"));
        c.addProperty("avatar", "");
        c.addProperty("city", "");
        c.addProperty("onlineStatus", 1);
        c.addProperty("cardiac", 0);
        c.addProperty("duration", 0);
        return c;
    }

    /** A post as the viewer sees it: likes, comments, whether the viewer likes it, its author. */
    private static JsonObject view(ServerState st, JsonObject m, JsonObject viewer) {
        JsonObject v = m.deepCopy();
        long id = m.get("id").getAsLong();
        Set<Long> likes = st.talk.favoursOf(id);
        v.addProperty("id", String.valueOf(id));
        v.addProperty("favourCount", likes.size());
        v.addProperty("favourStatus", likes.contains(viewer.get("id").getAsLong()));
        int comments = 0;
        for (JsonObject c : st.talk.comments) if (c.get("momentId").getAsLong() == id) comments++;
        v.addProperty("commentCount", comments);
        JsonObject author = st.users.get(m.get("userId").getAsLong());
        JsonObject info = new JsonObject();
        info.addProperty("userId", author.get("id").getAsLong());
        info.addProperty("nickName", nick(author));
        info.addProperty("gender", author.get("gender").getAsInt());
        info.add("age", author.get("age"));
        info.add("astro", author.get("astro"));
        info.addProperty("avatar", "");
        info.addProperty("isFocus", st.followsOf(viewer.get("id").getAsLong()).contains(author.get("id").getAsLong()) ? 1 : 0);
        v.add("userInfo", info);
        return v;
    }

    private static String nick(JsonObject user) {
        String n = user.has("nickName") ? user.get("nickName").getAsString() : "";
        return n.isEmpty() ? "用户" + user.get("id").getAsLong() : n;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
