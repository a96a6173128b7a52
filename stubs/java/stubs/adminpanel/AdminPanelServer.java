// Stand-in for the app's admin panel, a server that cannot be had here. Plain Java on a loopback
// port, serving a folder:
//   admin_panel/all_api.php         answers the posted unique_id with its settings, kept in the
//                                   folder's all_api.json as {"<unique_id>": [ {setting, splash,
//                                   things_to_hide, social, mobile_ad_setting, menu_setting} ]};
//                                   an unknown unique_id gets []
//   admin_panel/save_device_id.php  records device_id, unique_id, type, user_id and phone as a line
//                                   of the folder's devices.txt, and answers "saved"
//   admin_panel/<path>              the folder's file at that path (the splash images)
// Start: mvn -q compile exec:java -Dexec.mainClass=stubs.adminpanel.AdminPanelServer [-Dexec.args="port folder"]
package stubs.adminpanel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves each request from one handler on an HttpServer that listens on loopback only. The
 * constructor starts the server at once, so baseUrl() can be used as soon as it returns; given
 * port 0, the system picks a free port, and baseUrl() reports that port. Each all_api.php request
 * reads all_api.json again, device lines are appended under a lock, and any failure is answered
 * with 500 and the exception's text.
 */
public class AdminPanelServer {
    private final HttpServer server;
    private final Path folder;

    public AdminPanelServer(int port, Path folder) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/admin_panel/", this::handle);
        server.start();
    }

    /** The address that the app's WebApi base takes, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/admin_panel/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/admin_panel/".length());
        try {
            if (path.equals("all_api.php")) {
                String uniqueId = form(exchange).getOrDefault("unique_id", "");
                JsonObject all = JsonParser.parseString(Files.readString(folder.resolve("all_api.json"))).getAsJsonObject();
                JsonElement settings = all.get(uniqueId);
                answer(exchange, 200, "application/json", (settings == null ? "[]" : settings.toString()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("save_device_id.php")) {
                Map<String, String> form = form(exchange);
                JsonObject device = new JsonObject();
                for (String key : new String[]{"device_id", "unique_id", "type", "user_id", "phone"}) {
                    device.addProperty(key, form.getOrDefault(key, ""));
                }
                synchronized (this) {
                    Files.writeString(folder.resolve("devices.txt"), device + "\n", StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                answer(exchange, 200, "text/plain", "saved".getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = folder.resolve(path).normalize();
                if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                    answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = Files.probeContentType(file);
                    answer(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                }
            }
        } catch (RuntimeException | IOException e) {
            answer(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/admin_panel");
        AdminPanelServer server = new AdminPanelServer(port, folder);
        System.out.println("admin panel stand-in at " + server.baseUrl() + " serving " + folder);
    }
}
