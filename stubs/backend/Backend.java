// Stand-in for the app's backend API and image host, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the two API paths from stubs/backend.json and serves the images in stubs/images.
// start() points the JVM's http.proxyHost/http.proxyPort at it, so the URLs in the app stay as written.
package backend;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Lookups keep JSON items whose field equals the query value exactly, matching employees on both
 * login and password, and reply as an object under "data1", even when nothing matched. Images are
 * found by file name alone and sent as PNG. Other misses get 404. start() must run before the
 * app's first HTTP request, since requests made earlier skip the proxy.
 */
public class Backend {

    private static HttpServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI(); // absolute, as a proxy receives it
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String type = "application/json";
            byte[] body = null;
            try {
                JSONArray found = null;
                if (uri.getPath().equals("/api/Employee/GetEmployeeDetails")) {
                    found = select(select(data.getJSONArray("employees"), "loginId", query.get("LoginId")), "password", query.get("Password"));
                } else if (uri.getPath().equals("/api/Employee/GetAllClientOfEmployeeInSelesApp")) {
                    found = select(data.getJSONArray("clients"), "referenceId", query.get("ReferenceId"));
                } else if (uri.getPath().startsWith("/images/")) {
                    Path image = Paths.get("stubs/images", Paths.get(uri.getPath()).getFileName().toString());
                    if (Files.isRegularFile(image)) {
                        body = Files.readAllBytes(image);
                        type = "image/png";
                    }
                }
                if (found != null) body = new JSONObject().put("data1", found).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    // The items whose key holds the value
    private static JSONArray select(JSONArray items, String key, String value) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(key).equals(value)) found.put(items.getJSONObject(i));
        }
        return found;
    }
}
