/* Stand-in for the platform server's update service: publishes a current and a minimal version
 * and serves one APK file.
 * Usage: PlatformServer PORT CUR_VER MIN_VER APK_FILE */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PlatformServer {

    public static HttpServer start(int port, final String curVer, final String minVer, final File apk) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/monitor-platform/app/update", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject answer = new JSONObject();
                answer.put("ret", 0);
                answer.put("flag", exchange.getRequestURI().getQuery().replaceAll(".*\\btype=([^&]*).*", "$1"));
                answer.put("min-ver", minVer);
                answer.put("cur-ver", curVer);
                send(exchange, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/monitor-platform/resources/version/android/android.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, Files.readAllBytes(apk.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
        System.out.println("platform server on 127.0.0.1:" + args[0]);
    }
}
