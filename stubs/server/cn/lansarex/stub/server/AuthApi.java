package cn.lansarex.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Sign-in and the signed-in user: phone codes, login by code (which creates the user on first use),
 * registration, token refresh, the user's own info, and the calls the app makes on its way to home.
 */
public final class AuthApi implements StubServer.Module {

    @Override
    public void install(StubServer s) {
        ServerState st = s.state;
        s.on("POST", "/auth/api/mobile/code", r -> {
            String phone = r.field("mobile");
            if (phone == null || phone.isEmpty()) return StubServer.Reply.status(400, "手机号不能为空");
            st.sendCode(phone);
            return StubServer.Reply.ok("{}");
        });
        s.on("POST", "/auth/api/login/mobile/code", r -> {
            String phone = r.field("mobile");
            String code = r.field("mobileCode");
            if (phone == null || code == null || !code.equals(st.codes.get(phone))) {
                return StubServer.Reply.status(400, "验证码错误");
            }
            st.codes.remove(phone);
            boolean isNew = !st.hasPhone(phone);
            JsonObject user = st.userByPhone(phone);
            return StubServer.Reply.ok(loginModel(st, user, isNew ? "AUTH_REG" : "AUTH_LOGIN"));
        });
        s.on("POST", "/auth/api/register", r -> {
            JsonObject user = st.userByToken(r.field("token") != null ? r.field("token") : r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            for (String k : new String[]{"nickName", "avatar", "birthday"}) {
                if (r.field(k) != null) user.addProperty(k, r.field(k));
            }
            if (r.field("birthday") != null) ServerState.birthday(user, r.field("birthday"));
            if (r.field("gender") != null) {
                user.addProperty("gender", Integer.parseInt(r.field("gender")));
                user.addProperty("isUpdateGender", 1);
            }
            return StubServer.Reply.ok(loginModel(st, user, "AUTH_LOGIN"));
        });
        s.on("POST", "/auth/api/token/refresh", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok(loginModel(st, user, "AUTH_LOGIN"));
        });
        s.on("POST", "/auth/api/logout", r -> {
            st.tokens.remove(String.valueOf(r.header("x-auth-token")));
            return StubServer.Reply.ok("{}");
        });
        s.on("GET", "/auth/api/login/after/config", r -> StubServer.Reply.ok("{\"mobileBind\":0,\"tag\":0}"));
        s.on("GET", "/auth/api/mobile/bind/verify", r -> StubServer.Reply.ok("true"));
        // Phone binding after a WeChat/QQ login: non-zero means no binding check (as login/after/config says).
        s.on("GET", "/auth/api/mobile/bind/config", r -> StubServer.Reply.ok("1"));
        // A suggested nickname for the registration form, numbered by the users there are.
        s.on("GET", "/user/api/user/default/info", r ->
                StubServer.Reply.ok("{\"name\":\"" + ("2".equals(r.field("gender")) ? "芝士少女" : "芝士少年") + st.users.size() + "\"}"));
        s.on("GET", "/user/api/mine", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            return user == null ? StubServer.Reply.status(401, "登录已过期") : StubServer.Reply.ok(user);
        });
        s.on("GET", "/user/api/user", r -> {
            JsonObject user = st.users.get(Long.parseLong(r.field("userId")));
            if (user == null) return StubServer.Reply.status(404, "用户不存在");
            JsonObject seen = st.seenBy(user, st.userByToken(r.header("x-auth-token")));
            // On a room's seat: the room's user card reads the seat (micIndex) from this answer to act on it.
            for (JsonObject room : st.rooms.values()) {
                int seat = RoomApi.seatOf(room, user.get("id").getAsLong());
                if (seat >= 0) seen.addProperty("micIndex", String.valueOf(seat));
            }
            // The saved tag ids ("1,2") as the tag lists the profile (PersonalInfoModel) reads.
            seen.add("tags", MineApi.tagsOf(user));
            seen.add("tagList", MineApi.tagsOf(user));
            return StubServer.Reply.ok(seen);
        });
        s.on("POST", "/user/api/location/report", r -> StubServer.Reply.ok("{}"));
        s.on("POST", "/auth/api/im/sign/auth", r -> {
            JsonObject user = st.userByToken(r.header("x-auth-token"));
            if (user == null) return StubServer.Reply.status(401, "登录已过期");
            return StubServer.Reply.ok("{\"value\":\"sig-" + user.get("id").getAsLong() + "\"}");
        });
        s.on("GET", "/general/api/app/version", r -> {
            // The bare version model when the server's version is newer than the app's (x-app-version), else null.
            if (st.latestVersion == null) return StubServer.Reply.ok("null");
            String latest = JsonParser.parseString(st.latestVersion).getAsJsonObject().get("appVersion").getAsString();
            return StubServer.Reply.ok(isNewer(latest, r.header("x-app-version")) ? st.latestVersion : "null");
        });
    }

    /** {"token": a JWT whose payload's "pod" claim is a JSON string with the user, "authType": ...} */
    private static JsonObject loginModel(ServerState st, JsonObject user, String authType) {
        JsonObject pod = new JsonObject();
        pod.addProperty("userId", String.valueOf(user.get("id").getAsLong()));
        pod.addProperty("nickName", user.has("nickName") ? user.get("nickName").getAsString() : "");
        pod.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        JsonObject payload = new JsonObject();
        payload.addProperty("pod", pod.toString());
        payload.addProperty("jti", UUID.randomUUID().toString());
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload.toString()) + ".stub";
        st.tokens.put(token, user.get("id").getAsLong());
        JsonObject model = new JsonObject();
        model.addProperty("token", token);
        model.addProperty("authType", authType);
        return model;
    }

    /** Compares dotted version numbers ("1.2.10" > "1.2.9"); a missing part counts as 0. */
    private static boolean isNewer(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than == null || than.isEmpty() ? new String[0] : than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
