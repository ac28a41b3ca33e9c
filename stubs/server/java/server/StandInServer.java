// Stand-in for the app's backend: a small HTTP server on this machine (JDK HttpServer + Gson), answering from stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The app rewrites every request to this server, keeping path and query, so handlers are keyed by
 * the path alone. Each area adds its endpoints in its own class with a static register(StandInServer),
 * called from start(). All data lives in one JsonObject; handlers run synchronized on it.
 */
public class StandInServer {

    public interface Handler {
        /** Returns the reply: a byte[] is sent as is, anything else as JSON. */
        Object handle(Request req) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject data;
    private final Path stateFile;

    private StandInServer(int port) throws IOException {
        String state = System.getProperty("standin.state");
        stateFile = state == null || state.isEmpty() ? null : Paths.get(state);
        Path source = stateFile != null && Files.exists(stateFile) ? stateFile
                : Paths.get(System.getProperty("standin.data", "stubs/server/data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(source), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        // One line per area.
        Accounts.register(s);
        Login.register(s);
        Live.register(s);
        Home.register(s);
        Courses.register(s);
        Bank.register(s);
        Questions.register(s);
        Orders.register(s);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- data

    /** The whole data; change it only inside a handler (they run synchronized on it), then call saved(). */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String name) {
        synchronized (data) {
            if (!data.has(name)) data.add(name, new JsonArray());
            return data.getAsJsonArray(name);
        }
    }

    /** The first object of the list whose field equals value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        synchronized (data) {
            for (JsonElement e : list(list)) {
                JsonElement f = e.getAsJsonObject().get(field);
                if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return e.getAsJsonObject();
            }
            return null;
        }
    }

    /** Call after every change: writes the whole data to the standin.state file, if one is set. */
    public void saved() throws IOException {
        if (stateFile != null) Files.write(stateFile, GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    /** The student whose token the request carries, or null (answer expired() then). */
    public JsonObject student(Request req) {
        String token = req.token();
        return token == null || token.isEmpty() ? null : find("students", "token", token);
    }

    // ---- replies

    public static JsonObject reply(int err, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err", err);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = reply(0, msg);
        o.add("data", data);
        return o;
    }

    public static JsonObject fail(String msg) {
        return reply(1, msg);
    }

    /** Unknown or missing token: error_code -1, which the app answers by going back to login. */
    public static JsonObject expired() {
        JsonObject o = fail("登录已过期，请重新登录");
        o.addProperty("error_code", -1);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Request req = new Request(ex);
            Handler h = routes.get(req.path);
            if (h == null) {
                status = 404;
                out = fail("没有这个接口: " + req.path);
            } else {
                synchronized (data) {
                    out = h.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail(e.toString());
        }
        byte[] body = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
