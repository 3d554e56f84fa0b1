// Stand-in for the app's server, on this machine: takes the two form POSTs of the app's ApiService,
// keeps each form it receives under its call, and answers with all that it keeps for that call, as
// JSON. Alone: java stubserver.StubServer [port], the port of res/values/strings.xml's base_url.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sendErrorQustion", this::handle);
        server.createContext("/getCourseRecord", this::handle);
        server.start();
    }

    /** The forms received for a call, such as "sendErrorQustion", in order. */
    public List<Map<String, String>> received(String call) {
        return received.getOrDefault(call, List.of());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        List<Map<String, String>> kept = received.computeIfAbsent(
                exchange.getHttpContext().getPath().substring(1), call -> new CopyOnWriteArrayList<>());
        kept.add(form);
        byte[] answer = new Gson().toJson(Map.of("code", 200, "body", kept)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new StubServer(port);
        System.out.println("stub server on 127.0.0.1:" + port);
    }
}
