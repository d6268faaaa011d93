// Stand-in for the app's backend, which cannot be had: answers lanledor.Lanledor.getS from a JSON
// data file on this machine (see backend.json beside this file), read anew on every request.
// GET /status: {"status":"update","package_name":...} when the app's version_code is below the
// file's min_version_code, else {"status":<the file's status, "ok" when absent>, and the ad fields}.
// GET /servers: {"servers":[{"config":<share link>}, ...]}.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
    static final String[] AD_FIELDS = {"admob_status", "admob_time", "app_id", "before_connect_unit_id",
            "after_connect_unit_id", "disconnect_unit_id", "native_unit_id", "change_unit_id"};

    private BackendServer() {}

    /** Serves the data file on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/status", exchange -> answer(exchange, dataFile, true));
        server.createContext("/servers", exchange -> answer(exchange, dataFile, false));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataFile, boolean status) throws IOException {
        int code = 200;
        String body;
        try {
            JSONObject data = new JSONObject(Files.readString(dataFile));
            body = (status ? status(data, versionCode(exchange)) : servers(data)).toString();
        } catch (JSONException | NumberFormatException e) {
            code = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int versionCode(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals("version_code") && parts.length == 2) {
                return Integer.parseInt(URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return 0;
    }

    static JSONObject status(JSONObject data, int versionCode) throws JSONException {
        JSONObject answer = new JSONObject();
        if (versionCode < data.optInt("min_version_code")) {
            return answer.put("status", "update").put("package_name", data.getString("package_name"));
        }
        answer.put("status", data.optString("status", "ok"));
        for (String field : AD_FIELDS) {
            answer.put(field, data.optString(field));
        }
        return answer;
    }

    static JSONObject servers(JSONObject data) throws JSONException {
        JSONArray links = data.getJSONArray("servers");
        JSONArray servers = new JSONArray();
        for (int i = 0; i < links.length(); i++) {
            servers.put(new JSONObject().put("config", links.getString(i)));
        }
        return new JSONObject().put("servers", servers);
    }

    /** Arguments: port and data file. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("backend on http://localhost:" + server.getAddress().getPort());
    }
}
