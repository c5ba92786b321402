// Stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver + Gson) that answers
// the app's Retrofit, Network and account calls from in-memory state, stores uploads under /files/
// and serves the plain web pages under /web/. Start: java -cp out:gson.jar backend.BackendServer
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    /** A failed call: answered as HTTP 200 with this code and msg. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A successful answer with its own msg. */
    static class Reply {
        final String msg;
        final Object data;
        Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** One request: query, form, multipart fields and JSON body merged; uploads stored. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        final List<String> files = new ArrayList<>();
        String token = "";
        Store.User me;

        String s(String k) {
            JsonElement e = json.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        double d(String k) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        /** The caller, or a 401 failure. */
        Store.User user() {
            if (me == null) throw new Fail(401, "请重新登录");
            return me;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Store STORE = new Store();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Account routes answered with the {resultCode, resultMsg, data} envelope. */
    private static final Set<String> ACCOUNT = new HashSet<>();
    private static HttpServer server;
    private static Path fileDir;
    /** Base URL of the request being served ("http://host:port/"); requests run one at a time. */
    static String base = "";

    public static Store store() { return STORE; }

    public static synchronized int port() { return server == null ? -1 : server.getAddress().getPort(); }

    public static String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Starts the server on 127.0.0.1 (0 = any free port); idempotent. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return port();
        System.setProperty("java.awt.headless", "true");
        fileDir = Files.createTempDirectory("backend-files");
        JsonObject images = STORE.seed.getAsJsonObject("images");
        for (String name : images.keySet()) placeholder(name, images.get(name).getAsString());
        Api.register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return port();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("backend.port", 18080));
        System.out.println("backend stand-in listening on " + baseUrl());
    }

    static void on(String methodAndPath, Handler h) { ROUTES.put(methodAndPath, h); }

    static void account(String path, Handler h) {
        on("GET " + path, h);
        on("POST " + path, h);
        ACCOUNT.add(path);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("files/")) {
                Path f = fileDir.resolve(path.substring(6)).normalize();
                if (!f.startsWith(fileDir) || !Files.isRegularFile(f)) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, type(f.toString()), Files.readAllBytes(f));
                return;
            }
            if (method.equals("GET") && path.startsWith("web/")) {
                JsonObject page = STORE.seed.getAsJsonObject("pages").getAsJsonObject(path.substring(4).replace(".html", ""));
                if (page == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "text/html; charset=utf-8", html(page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = ROUTES.get(method + " " + path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8", json(envelope(false, 404, "接口不存在", null)));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean acct = ACCOUNT.contains(path);
            Map<String, Object> out;
            synchronized (STORE) {
                String host = ex.getRequestHeaders().getFirst("Host");
                base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
                try {
                    Req r = parse(ex, body);
                    Object res = h.handle(r);
                    Reply reply = res instanceof Reply ? (Reply) res : new Reply("操作成功", res);
                    out = envelope(acct, 200, reply.msg, reply.data);
                } catch (Fail f) {
                    out = envelope(acct, f.code, f.getMessage(), null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", json(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(envelope(false, 500, "服务器错误", null)));
        }
    }

    static Map<String, Object> envelope(boolean account, int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(account ? "resultCode" : "code", code);
        m.put(account ? "resultMsg" : "msg", msg == null ? "" : msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1), r);
        } else if (text.startsWith("{")) {
            r.json = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
        for (String k : new String[]{"token", "access_token", "Authorization"}) {
            String v = ex.getRequestHeaders().getFirst(k);
            if (v != null && !v.isEmpty()) { r.token = v.replaceFirst("^Bearer ", ""); break; }
        }
        if (r.token.isEmpty()) r.token = r.s("access_token").isEmpty() ? r.s("token") : r.s("access_token");
        r.me = STORE.byToken(r.token);
        if (r.me != null) {
            r.me.lastActive = System.currentTimeMillis();
            double lat = r.d("latitude") != 0 ? r.d("latitude") : r.d("userLatitude");
            double lng = r.d("longitude") != 0 ? r.d("longitude") : r.d("userLongitude");
            if (Math.abs(lat) > 1e-6 && Math.abs(lng) > 1e-6 && Math.abs(lat) <= 90) { r.me.lat = lat; r.me.lng = lng; }
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) r.files.add(saveUpload(filename, content));
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores an upload and returns its absolute URL under files/. */
    static String saveUpload(String filename, byte[] content) {
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
        String name = STORE.next() + ext;
        try {
            Files.write(fileDir.resolve(name), content);
        } catch (IOException e) {
            throw new Fail(500, "文件保存失败");
        }
        return base + "files/" + name;
    }

    /** Bytes of a stored upload named by its URL, or null when the URL is not one of ours. */
    static byte[] upload(String url) {
        int at = url.indexOf("/files/");
        if (at < 0) return null;
        Path f = fileDir.resolve(url.substring(at + 7)).normalize();
        try {
            return f.startsWith(fileDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void placeholder(String name, String color) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ImageIO.write(img, "png", fileDir.resolve(name).toFile());
    }

    private static String type(String name) {
        String t = URLConnection.guessContentTypeFromName(name);
        if (t == null && name.endsWith(".mp4")) t = "video/mp4";
        return t == null ? "application/octet-stream" : t;
    }

    /** Absolute URL for a seed-relative path ("files/x.png"); absolute URLs pass through. */
    static String abs(String url) {
        return url == null || url.isEmpty() || url.matches("^[a-z]+:.*") ? (url == null ? "" : url) : base + url;
    }

    private static String html(JsonObject page) {
        String title = page.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + page.get("text").getAsString()
                + "</p><p id=\"q\"></p><script>var m=/invited=([^&]*)/.exec(location.search);"
                + "if(m)document.getElementById('q').textContent='邀请码：'+decodeURIComponent(m[1]);</script>"
                + "<p><a href=\"app:finish\">返回</a></p></body></html>";
    }
}
