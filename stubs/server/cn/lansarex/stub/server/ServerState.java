package cn.lansarex.stub.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The server stand-in's data, in memory: phone codes, users, tokens. Handlers run one at a time on it. */
public final class ServerState {

    public final Map<String, String> codes = new LinkedHashMap<>();
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    private long nextUserId = 100001;
    /** What the version check answers: null for no newer version, else the version model's JSON. */
    public String latestVersion;

    /** Sends (stores) a fresh 6-digit code for a phone. */
    public String sendCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        codes.put(phone, code);
        return code;
    }

    public boolean hasPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("phone").getAsString())) return true;
        }
        return false;
    }

    /** The user with this phone, made on first login. */
    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("phone").getAsString())) return u;
        }
        long id = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("mobile", phone);
        u.addProperty("nickName", "");
        u.addProperty("gender", 0);
        u.addProperty("isUpdateGender", 0);
        users.put(id, u);
        return u;
    }

    /** The user a token belongs to, or null when the token is unknown or revoked. */
    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", ""));
        return id == null ? null : users.get(id);
    }
}
