package cn.lansarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

/**
 * What the in-house SDK parts talk to: the ad SDK's switches, cloud control, ad-slot config and stats (huyusdk,
 * under /hys), the ad-reward status, and the event collectors: the analytics form (sourceanalyticssdk, at
 * {@link #ANALYTICS_PATH}), the xlss line upload ({@link #XLSS_PATH}) and the app's tracking batch. Events
 * received are kept in ServerState; while {@code collectorsDown} is set the collectors answer 503.
 */
public final class SdkApi implements StubServer.Module {

    /** The paths the apps' upload settings name (analytics server url, xlss collect_url). */
    public static final String ANALYTICS_PATH = "/analytics/api/report";
    public static final String XLSS_PATH = "/xlss/collect";

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("GET", "/hys/api/switch", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("result", 1);
            o.addProperty("switch", st.adSwitch);
            return StubServer.Reply.ok(o);
        });
        s.on("GET", "/hys/api/cloud/config", r -> {
            JsonObject data = new JsonObject();
            data.add("mids", s.gson().toJsonTree(st.adMids.values()));
            data.add("sids", new JsonArray());
            JsonObject o = new JsonObject();
            o.addProperty("result", 1);
            o.add("data", data);
            return StubServer.Reply.ok(o);
        });
        s.on("GET", "/hys/api/ad/config", r -> {
            JsonObject mid = st.adMids.get(r.field("mid"));
            JsonObject o = new JsonObject();
            if (mid == null || mid.get("switch").getAsInt() != 1) {
                o.addProperty("result", 0);
                o.addProperty("msg", "广告位已关闭");
                return StubServer.Reply.ok(o);
            }
            JsonObject group = new JsonObject();
            group.addProperty("group_id", 1);
            group.addProperty("state", 1);
            group.addProperty("flow_id", "flow-" + r.field("mid"));
            group.addProperty("p1", "");
            group.addProperty("p2", "");
            group.addProperty("pid", 1);
            group.add("source", s.gson().toJsonTree(st.adSources));
            JsonArray groups = new JsonArray();
            groups.add(group);
            o.addProperty("result", 1);
            o.addProperty("screen", 0);
            o.addProperty("expired", 600);
            o.add("data", groups);
            return StubServer.Reply.ok(o);
        });
        s.on("POST", "/hys/api/stat", r -> {
            st.adStats.add(JsonParser.parseString(r.body).getAsJsonObject());
            return StubServer.Reply.ok("{\"result\":1}");
        });
        s.on("GET", "/activity/api/ad/watch/status", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok(st.claimedAds.contains(user.get("id").getAsLong() + ":" + r.field("adId")));
        });
        s.on("POST", ANALYTICS_PATH, r -> {
            if (st.collectorsDown) return StubServer.Reply.status(503, "collector down");
            String dataList = r.field("data_list");
            if (dataList == null || !md5Hex(dataList).equals(r.field("crc"))) {
                return StubServer.Reply.status(400, "crc mismatch");
            }
            String json = "1".equals(r.field("gzip")) ? gunzip(Base64.getDecoder().decode(dataList)) : dataList;
            st.analyticsForms.add(r.params);
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) st.analyticsEvents.add(e.getAsJsonObject());
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", XLSS_PATH, r -> {
            if (st.collectorsDown) return StubServer.Reply.status(503, "collector down");
            for (String line : r.body.split("\r\n")) {
                if (!line.isEmpty()) st.xlssEvents.add(JsonParser.parseString(line).getAsJsonObject());
            }
            return StubServer.Reply.ok("{\"errCode\":0}");
        });
        s.on("POST", "/general/api/tracking/events", r -> {
            if (st.collectorsDown) return StubServer.Reply.status(503, "collector down");
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) st.trackingEvents.add(e.getAsJsonObject());
            return StubServer.Reply.ok("{}");
        });
    }

    /** Upper-case MD5 hex, the crc form field. */
    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String gunzip(byte[] gz) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gz))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
