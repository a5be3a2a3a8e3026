package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement: a small HTTP server that keeps the app's state in memory and computes
 * every answer from it. A call is routed on the last two segments of its path, <area>/<action>
 * (an extension such as .shtml or .do is dropped), whatever the host and prefix; GET /files/...
 * downloads a stored file.
 */
public final class Backend {
    /** The root of every URL this server hands out; stubs/hosts points its host at this machine. */
    public static final String ROOT = "http://app.service.example:8002/";
    static final int[] PORTS = {8002, 80};
    /** Data files (apilist, seeds) are read from here, relative to the project root. */
    static final File DATA = new File("stubs/server");

    private static Backend running;

    /** The areas answering each path segment, asked in turn until one knows the action. */
    final Map<String, List<Area>> areas = new HashMap<String, List<Area>>();
    public final Storage storage = add(new Storage(this));
    public final Accounts accounts = add(new Accounts(this));
    public final Version version = add(new Version(this));
    public final Demands demands = add(new Demands(this));
    public final Users users = add(new Users(this));
    public final Messages messages = add(new Messages(this));
    public final Posts posts = add(new Posts(this));

    /** Starts the server once per JVM (tests call this) and returns it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend();
            for (int port : PORTS) {
                HttpServer server;
                try {
                    server = HttpServer.create(new InetSocketAddress(port), 0);
                } catch (java.net.SocketException e) {
                    if (port == 8002) {
                        throw e;
                    }
                    // Port 80 (the WeChat order pages) needs root; without it only those pages are missing.
                    System.out.println("Backend replacement: port " + port + " unavailable (" + e.getMessage() + ")");
                    continue;
                }
                server.createContext("/", backend::handle);
                server.start();
            }
            running = backend;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend replacement started");
    }

    private <T extends Area> T add(T area) {
        for (String name : area.names) {
            areas.computeIfAbsent(name, n -> new ArrayList<Area>()).add(area);
        }
        return area;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            String[] segments = exchange.getRequestURI().getPath().split("/");
            if (segments.length > 2 && "files".equals(segments[1])) {
                reply = storage.download(call, exchange.getRequestURI().getPath().substring("/files/".length()));
            } else {
                reply = route(segments, call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply route(String[] segments, Call call) throws Exception {
        Object answer = null;
        if (segments.length >= 2) {
            String action = segments[segments.length - 1].replaceFirst("\\.[a-z]+$", "");
            for (Area area : areas.getOrDefault(segments[segments.length - 2], new ArrayList<Area>())) {
                try {
                    answer = area.answer(action, call);
                } catch (Accounts.Relogin relogin) {
                    answer = Area.query(relogin.runNumber);
                }
                if (answer != null) {
                    break;
                }
            }
        }
        if (answer == null) {
            return new Reply(404, "text/plain", "no such action".getBytes(StandardCharsets.UTF_8));
        }
        if (answer instanceof Reply) {
            return (Reply) answer;
        }
        return new Reply(200, "application/json; charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }
}
