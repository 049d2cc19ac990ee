// Stand-in for the app's own server: a small HTTP server on 127.0.0.1 answering
// GET /api/queryAdIdByPackage?packageName=X (ad config, plain stand-in) and
// GET /api/getPolicyInfo?umengid=X&channelId=Y (policy page) from a JSON data file:
// {"adConfigs": {package: AdConfigModel JSON}, "policies": {"umengid|channelId": pageUrl}}.
// The file is the system property "stub.server.data" (default stubs/server/data.json).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private volatile JsonObject data;
    private HttpServer http;

    /** Serves the data file named by "stub.server.data". */
    public StubServer() throws IOException {
        this(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.server.data",
                "stubs/server/data.json"))), StandardCharsets.UTF_8));
    }

    public StubServer(String json) {
        setData(json);
    }

    /** Replaces the served data (same shape as data.json). */
    public void setData(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Listens on 127.0.0.1:port (0 = any free port); returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (path.equals("/api/queryAdIdByPackage")) {
            JsonElement config = data.getAsJsonObject("adConfigs").get(query.get("packageName"));
            answer = config != null ? config.getAsJsonObject() : notFound("no ad config");
        } else if (path.equals("/api/getPolicyInfo")) {
            JsonElement page = data.getAsJsonObject("policies")
                    .get(query.get("umengid") + "|" + query.get("channelId"));
            if (page != null) {
                answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.addProperty("msg", "success");
                JsonObject obj = new JsonObject();
                obj.addProperty("pageUrl", page.getAsString());
                answer.add("obj", obj);
            } else {
                answer = notFound("no policy page");
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject notFound(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 404);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Runs until killed: java -cp ... server.StubServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/");
    }
}
