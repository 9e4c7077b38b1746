// Stand-in for the app's backends: one local HTTP server (JDK com.sun.net.httpserver) that answers
// every endpoint the app calls from the request and the state it keeps in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts and stops the server; tests change the payment, VIP and sign-in stand-ins through it. */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend = new Backend();

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** Root URL ending in '/', e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Payment stand-in: marks an order paid; every order is unpaid until this is called. */
    public void setOrderPaid(String orderNo) {
        backend.markPaid(orderNo);
    }

    /** Makes an order as old as if it had been created that many seconds earlier. */
    public void backdateOrder(String orderNo, long seconds) {
        backend.backdate(orderNo, seconds);
    }

    /** Carrier stand-in: a paid print order is shipped under the given tracking number. */
    public void shipOrder(String orderNo, String expressNo) {
        backend.ship(orderNo, expressNo);
    }

    /** Grants (for a year) or takes away VIP of an account. */
    public void setVip(String account, boolean vip) {
        backend.setVip(account, vip);
    }

    /** Lets phone, one-key, WeChat and QQ sign-in and binding through (default: not signed in). */
    public void allowSignIn(boolean allow) {
        backend.allowSignIn(allow);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] png = backend.file(path.substring(7));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            JsonObject out;
            try {
                out = backend.handle(parse(ex, normalise(path)));
            } catch (Fail f) {
                out = Backend.err(f.code, f.getMessage());
            } catch (com.google.gson.JsonParseException | IllegalStateException e) {
                out = Backend.err(Backend.BAD_INPUT, "body is not a JSON object: " + e.getMessage());
            } catch (RuntimeException e) {
                out = Backend.err(10500, "server error: " + e);
            }
            byte[] json = (out != null ? out : Backend.err(Backend.NOT_FOUND, "no such endpoint: " + path))
                    .toString().getBytes(StandardCharsets.UTF_8);
            send(ex, out != null ? 200 : 404, "application/json; charset=utf-8", json);
        } finally {
            ex.close();
        }
    }

    /** Lower case, no trailing spaces ("getutctime%20") and no trailing '/'. */
    static String normalise(String path) {
        String p = path.trim().toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1).trim();
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        Req req = new Req(path, host);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, req.p);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(body, type, req);
            return req;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            // application/json or text/plain JSON: top-level fields become strings
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                req.p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!text.isEmpty()) {
            form(text, req.p);
        }
        return req;
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into text fields and file parts. */
    static void multipart(byte[] body, String type, Req req) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            throw new Fail(Backend.BAD_INPUT, "multipart without boundary");
        }
        byte[] delim = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // the part's data ends before the CRLF that precedes the next delimiter
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = null;
            String filename = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                }
            }
            if (name != null) {
                if (filename != null) {
                    req.files.put(name, data);
                } else {
                    req.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One request: normalised path, Host, all fields as text, file parts by field name. */
    static final class Req {
        final String path;
        final String host;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String path, String host) {
            this.path = path;
            this.host = host;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int fallback) {
            return (int) d(key, fallback);
        }

        double d(String key, double fallback) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** URL of a served file, built from the Host the client used. */
        String url(String file) {
            return "http://" + host + "/files/" + file;
        }
    }

    /** Ends a request with an error envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
