// Stand-in for the native library "lanledor" (Go, with go.Seq): getS asks the app's backend over
// HTTP for its status and its servers. The backend's address comes from the system property
// "lanledor.backend" or the environment variable LANLEDOR_BACKEND (default http://localhost:8080);
// stubs/backend/BackendServer.java serves the answers on this machine.
package lanledor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class Lanledor {
    private Lanledor() {}

    /** Loads the library; nothing to load in this stand-in. */
    public static void touch() {}

    /**
     * Hands the backend's status JSON and servers JSON to onGetStatus, or the plain status
     * "connection" when the backend can't be reached.
     */
    public static void getS(String versionCode, String androidId, String sdkAds, String logMessage,
            String operator, DoV2rayPoint callback) {
        String query = "?version_code=" + encode(versionCode) + "&android_id=" + encode(androidId)
                + "&operator=" + encode(operator);
        callback.onProgressChanged(20);
        String status;
        String servers = null;
        try {
            status = get("/status" + query);
            callback.onProgressChanged(30);
            if ("ok".equals(new JSONObject(status).optString("status"))) {
                servers = get("/servers" + query);
            }
        } catch (IOException | JSONException e) {
            status = "connection";
        }
        callback.onProgressChanged(40);
        callback.onGetStatus(status, servers);
    }

    private static String backend() {
        String address = System.getProperty("lanledor.backend", System.getenv("LANLEDOR_BACKEND"));
        return address == null ? "http://localhost:8080" : address;
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend() + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
