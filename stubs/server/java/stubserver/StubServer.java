// Stand-in for the app's server (which can't be had): a small JDK HTTP server over an in-memory store
// seeded from data.json. The app reaches it through HttpUtils.HOST (set to this server's URL + "/api")
// and, for its other fixed http:// hosts, through the JVM's proxy settings (http.proxyHost/-Port
// pointing here): requests then arrive in absolute form and are routed by path, or by host and path.
// Start alone: java stubserver.StubServer [port [data.json]]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** Answers one path: a String or byte[] goes out as it is, anything else as JSON. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new HashMap<>();

    public StubServer(String host, int port, Store store) throws Exception {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        // one line per area; an area registers its own paths
        AccountPaths.register(this);
        StudentPaths.register(this);
        StartPaths.register(this);
        NearSchoolPaths.register(this);
        ContestPaths.register(this);
        CataloguePaths.register(this);
        SharePaths.register(this);
        CoursePaths.register(this);
        MinePaths.register(this);
        CartPaths.register(this); OrderPaths.register(this);
        http.start();
    }

    /** Starts on host:port (0 = a free port) with the seed data on the class path. */
    public static StubServer start(String host, int port) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            return new StubServer(host, port, Store.load(in));
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers a path ("/new/member/user_login"), a path on one host ("host.example/path"), or a
     *  path prefix ("/upload/*", "host.example/*"). A trailing slash does not count; a path has one handler. */
    public void on(String path, Handler h) {
        if (routes.put(trim(path), h) != null) throw new IllegalStateException("registered twice: " + path);
    }

    /** The SMS code this server last issued for the phone number (what the user would read). */
    public String smsCode(String tel) {
        synchronized (store) {
            return store.sms.get(tel);
        }
    }

    /** {ret, result: "success", msg, ...} for the Ret envelopes (BaseRet callers read ret or result). */
    public static Map<String, Object> ok(String msg, Object... kv) {
        return with(m("ret", "success", "result", "success", "msg", msg), kv);
    }

    public static Map<String, Object> fail(String msg, Object... kv) {
        return with(m("ret", "failed", "result", "failed", "msg", msg), kv);
    }

    /** {ret: "failed", error: {message}} for the envelopes that read error.message. */
    public static Map<String, Object> error(String message) {
        return m("ret", "failed", "error", m("message", message));
    }

    /** {flag, msg, ...} for LoginInfo, RegisterInfo, ResultInfo, AddStudentInfo: "1" = done. */
    public static Map<String, Object> flag(String flag, String msg, Object... kv) {
        return with(m("flag", flag, "result", "1".equals(flag) ? "success" : "failed", "msg", msg), kv);
    }

    /** The number in s, 0 when there is none. */
    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Map<String, Object> m(Object... kv) {
        return with(new LinkedHashMap<>(), kv);
    }

    private static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private Handler route(String host, String path) {
        String p = trim(path);
        String[] tries = p.startsWith("/api/") ? new String[]{p, p.substring(4)} : new String[]{p};
        for (String t : tries) {
            for (String q = t; q != null; q = q.isEmpty() ? null : q.substring(0, q.lastIndexOf('/'))) {
                String suffix = q.equals(t) ? "" : "/*";
                Handler h = routes.get(host + q + suffix);
                if (h == null) h = routes.get(q + suffix);
                if (h != null) return h;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Object answer;
            int status = 200;
            Req r;
            synchronized (store) {
                r = new Req(store, ex, path);
                Handler h = route(r.host.replaceAll(":\\d+$", ""), path);
                if (h == null) {
                    status = 404;
                    answer = fail("no such path: " + path);
                } else {
                    try {
                        answer = h.handle(r);
                    } catch (Req.NoLogin e) {
                        answer = m("ret", "auth_nologin", "result", "auth_nologin", "flag", "0", "msg", "请先登录",
                                "error", m("code", "auth_nologin", "message", "请先登录"));
                    }
                }
            }
            byte[] out = answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.contentType);
            ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s;
        if (args.length > 1) {
            try (InputStream in = new FileInputStream(args[1])) {
                s = new StubServer("127.0.0.1", port, Store.load(in));
            }
        } else {
            s = start("127.0.0.1", port);
        }
        System.out.println("Stand-in server on " + s.url() + "  (HttpUtils.HOST = " + s.url()
                + "/api; other http:// hosts: HTTP proxy " + s.url().substring(7) + ")");
    }
}
