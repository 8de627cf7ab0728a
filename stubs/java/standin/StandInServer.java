// Stand-in server: the replacement for the app's own backend and for the outside hosts it names
// (JDK com.sun.net.httpserver on loopback, state in a Store seeded from stubs/data/*.json).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public interface Route {
        Object handle(Request req) throws Exception;
    }

    private static final class Entry {
        final String method;
        final String pattern;
        final Pattern regex;
        final List<String> names = new ArrayList<>();
        Route route;

        Entry(String method, String pattern, Route route) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.pattern = normalize(pattern);
            this.route = route;
            StringBuilder sb = new StringBuilder("^");
            Matcher m = Pattern.compile("\\{([^}/]+)\\}").matcher(this.pattern);
            int last = 0;
            while (m.find()) {
                sb.append(Pattern.quote(this.pattern.substring(last, m.start())));
                sb.append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            sb.append(Pattern.quote(this.pattern.substring(last))).append("$");
            regex = Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    public final Store store;
    private final HttpServer http;
    private final List<Entry> routes = new ArrayList<>();

    private StandInServer() throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            NyRoutes.register(s);
            OutsideRoutes.register(s);
            ShopRoutes.register(s);
            PayRoutes.register(s);
            UserRoutes.register(s);
            MineRoutes.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String pattern, Route route) {
        Entry e = new Entry(method, pattern, route);
        synchronized (routes) {
            for (Entry old : routes) {
                if (old.method.equals(e.method) && old.pattern.equalsIgnoreCase(e.pattern)) {
                    old.route = route;
                    return;
                }
            }
            routes.add(e);
        }
    }

    static String normalize(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        String p = path.startsWith("/") ? path : "/" + path;
        p = p.replaceAll("/{2,}", "/");
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = null;
        try {
            URI uri = ex.getRequestURI();
            String path = normalize(uri.getPath());
            byte[] body = readAll(ex.getRequestBody());
            req = new Request(ex.getRequestMethod().toUpperCase(Locale.ROOT), path);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
            }
            req.parseQuery(uri.getRawQuery());
            req.parseBody(req.headers.get("content-type"), body);

            Entry found = null;
            Matcher foundMatch = null;
            synchronized (routes) {
                for (Entry e : routes) {
                    if (!e.method.equals("*") && !e.method.equals(req.method)) {
                        continue;
                    }
                    Matcher m = e.regex.matcher(path);
                    if (!m.matches()) {
                        continue;
                    }
                    // the most specific route wins: fewer variables, then an exact method over "*"
                    if (found == null || e.names.size() < found.names.size()
                            || (e.names.size() == found.names.size() && found.method.equals("*") && !e.method.equals("*"))) {
                        found = e;
                        foundMatch = m;
                    }
                }
            }
            Object result;
            if (found == null) {
                req.status = 404;
                result = "{\"status\":404,\"msg\":\"no stand-in route for " + req.method + " " + path + "\"}";
                req.log("no route: " + req.method + " " + path + " " + req.params);
            } else {
                for (int i = 0; i < found.names.size(); i++) {
                    req.vars.put(found.names.get(i), java.net.URLDecoder.decode(foundMatch.group(i + 1), "UTF-8"));
                }
                result = found.route.handle(req);
            }
            ex.getResponseHeaders().putAll(toLists(req.answerHeaders));
            if (result != null && !(result instanceof byte[])) {
                // this server's own image paths go out as full addresses, as image loaders need them
                String text = result instanceof String ? (String) result
                        : result instanceof JsonElement ? GSON.toJson((JsonElement) result) : GSON.toJson(result);
                result = text.replace("\"/img/", "\"" + baseUrl() + "/img/").replace("\"/uploads/", "\"" + baseUrl() + "/uploads/");
            }
            send(ex, req.status, result, req.contentType);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"status\":500,\"msg\":\"" + String.valueOf(e).replace("\"", "'") + "\"}", null);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Object result, String contentType) throws IOException {
        byte[] out;
        String type;
        if (result == null) {
            out = new byte[0];
            type = "application/json; charset=utf-8";
        } else if (result instanceof byte[]) {
            out = (byte[]) result;
            type = "application/octet-stream";
        } else if (result instanceof String) {
            String s = (String) result;
            out = s.getBytes(StandardCharsets.UTF_8);
            type = s.trim().startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        } else if (result instanceof JsonElement) {
            out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (contentType != null) {
            type = contentType;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static Map<String, List<String>> toLists(Map<String, String> headers) {
        Map<String, List<String>> out = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            out.put(h.getKey(), java.util.Collections.singletonList(h.getValue()));
        }
        return out;
    }

    /** A path of this server ("/img/x.png") as a full address; full addresses and null stay as they are. */
    public String absolute(String pathOrUrl) {
        if (pathOrUrl == null || !pathOrUrl.startsWith("/")) {
            return pathOrUrl;
        }
        return baseUrl() + pathOrUrl;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
