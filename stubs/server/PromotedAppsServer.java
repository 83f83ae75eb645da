/*
 * Small working replacement for the promoted-apps server that Constant.main_icon_link names, which
 * is not ours. It serves, on localhost:8089, the list built from apps.txt (name, package, icon file,
 * tab-separated) and the icons in icons/. Run it from the project's root:
 *     java stubs/server/PromotedAppsServer.java
 */
package server;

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
import java.nio.file.Paths;

public class PromotedAppsServer {

    public static final int PORT = 8089;
    private static final Path DIR = Paths.get("stubs", "server");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/app_list", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, "application/json", appList(body).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = DIR.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                send(exchange, "image/png", Files.readAllBytes(icon));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** {"success":1,"app_list":[...]} when the form holds a pid, else {"success":0}. */
    static String appList(String form) throws IOException {
        boolean hasPid = false;
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            hasPid |= nameValue.length == 2 && nameValue[0].equals("pid")
                    && !URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8).isEmpty();
        }
        if (!hasPid) {
            return "{\"success\":0}";
        }
        StringBuilder list = new StringBuilder();
        for (String line : Files.readAllLines(DIR.resolve("apps.txt"), StandardCharsets.UTF_8)) {
            String[] app = line.split("\t");
            if (app.length < 3) {
                continue;
            }
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"app_name\":").append(quote(app[0]))
                    .append(",\"package_name\":").append(quote(app[1]))
                    .append(",\"icon_url\":").append(quote("http://localhost:" + PORT + "/icons/" + app[2]))
                    .append('}');
        }
        return "{\"success\":1,\"app_list\":[" + list + "]}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Promoted-apps stand-in on http://localhost:" + PORT + "/app_list");
    }
}
