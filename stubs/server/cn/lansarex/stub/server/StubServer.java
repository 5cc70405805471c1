package cn.lansarex.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine (the JDK's own
 * server) that answers the endpoints the app's jobs call and keeps real state in memory ({@link ServerState}).
 * Each part of the app installs its endpoints through a {@link Module}; MODULES lists them.
 */
public final class StubServer {

    /** One part's endpoints. */
    public interface Module {
        void install(StubServer server);
    }

    /** Answers one request; null passes it on to the next matching route. */
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private static final Module[] MODULES = {
            new AuthApi(),
            new CallApi(),
            new SdkApi(),
            new ActivityApi(),
            new GuideApi(),
            new ShopApi(),
            new ChatApi(),
            new ChatExtrasApi(),
            new ChatPayApi(),
            new RoomApi(),
            new RoomAdminApi(),
            new RoomActionApi(),
            new MineApi(),
            new TalkApi(),
            new WalletApi(),
            new RoomPlayApi(),
            new GreetApi(),
            new ProfileApi(),
            new SettingsApi(),
            new MatchApi(),
            new ExtrasApi(),
            new RoomFindApi(),
    };

    private static StubServer running;

    public final ServerState state = new ServerState();
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    /** Starts the server once per process on a free port of 127.0.0.1 and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            for (Module m : MODULES) m.install(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.http.createContext("/", s::dispatch);
            s.http.start();
            running = s;
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a handler; path segments written {name} match any segment and land in Request.pathParams. */
    public void on(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) names.add(m.group(1));
        String regex = Pattern.quote(path).replaceAll("\\{\\w+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(regex), names, handler));
    }

    /** The requests seen so far, as "METHOD path", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public Gson gson() {
        return gson;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex, gson);
            synchronized (this) {
                log.add(req.method + " " + req.path);
            }
            reply = Reply.status(404, "no stand-in for " + req.method + " " + req.path);
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (r.method.equals(req.method) && m.matches()) {
                    for (int i = 0; i < r.names.size(); i++) req.pathParams.put(r.names.get(i), m.group(i + 1));
                    Reply got;
                    synchronized (state) {
                        got = r.handler.handle(req);
                    }
                    if (got == null) continue; // not this handler's: a later route may answer
                    reply = got;
                    break;
                }
            }
        } catch (RuntimeException e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** A parsed request: path, query and form fields, JSON body, headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        /** Every value of each query or form field, in order (a list sent as a repeated field). */
        public final Map<String, List<String>> values = new LinkedHashMap<>();
        public final JsonObject json;
        /** The body as sent, whatever its type (text lines, a JSON array, JSON sent without a type). */
        public final String body;
        private final HttpExchange exchange;

        Request(HttpExchange ex, Gson gson) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject parsed = null;
            if (type.contains("json") && !body.isEmpty()) {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } else if (type.contains("form")) {
                parse(body);
            }
            json = parsed != null ? parsed : new JsonObject();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A field from the query, the form or the JSON body, or null. */
        public String field(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                values.computeIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), x -> new ArrayList<>())
                        .add(URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** A status and a JSON body. */
    /** A number the app sent, or -1 where it sent none or no number. */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The part of a list that the request's offset and limit ask for (all of it without them). */
    public static JsonArray page(JsonArray all, Request r) {
        int offset = r.field("offset") == null ? 0 : Math.max(0, parseInt(r.field("offset")));
        int limit = r.field("limit") == null ? all.size() : parseInt(r.field("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        return page;
    }

    public static final class Reply {
        public final int status;
        public final String body;

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, body instanceof String ? (String) body : new Gson().toJson(body));
        }

        public static Reply ok(Object body) {
            return json(200, body);
        }

        /** A refusal the app reads by its business code: HTTP 400 with {"code": code, "msg": message}. */
        public static Reply error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", message);
            return json(400, o);
        }

        /** An error in the form the app reads: {"code": status, "msg": message}. */
        public static Reply status(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", status);
            o.addProperty("msg", message);
            return new Reply(status, o.toString());
        }
    }
}
