// Stand-in for the Wuhua app server (not available here): an HTTP server on 127.0.0.1 that decrypts `secret`
// with its own RSA key pair and answers every APIFunction call, common/upload, the splash redirect check and the
// files it serves, from StubStore. configure() points the app at it through system properties.
package com.valrezo.wuhua.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class StubServer {
    public static class Call {
        public final String method, path, auth;
        public final Map<String, String> params;

        Call(String method, String path, String auth, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.params = params;
        }
    }

    private static KeyPair keys;
    private static StubServer shared;
    private final HttpServer http;
    private final String host;
    private final List<Call> calls = new ArrayList<>();
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private StubStore store;
    private int uploads;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new StubStore(host);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer();
    }

    // The app reads its settings once per JVM (HttpConfig statics), so runs and tests share one configured server
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            shared.configure();
        }
        return shared;
    }

    private static synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(4096); // like the app's key: Rsa encrypts up to 501 bytes per chunk
                keys = g.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    public String baseUrl() {
        return host + "/v1/";
    }

    public String imgUrl() {
        return host;
    }

    // value for the manifest meta-data WEBURL: the app appends its package name
    public String redirectUrl() {
        return host + "/v1/common/redirect?package=";
    }

    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
    }

    public void configure() {
        System.setProperty("wuhua.base_url", baseUrl());
        System.setProperty("wuhua.img_url", imgUrl());
        System.setProperty("wuhua.rsa_public", publicKeyBase64());
    }

    public void stop() {
        http.stop(0);
    }

    // ---------- test knobs ----------

    public synchronized void reset() {
        store = new StubStore(host);
        calls.clear();
        failing.clear();
    }

    // this api (e.g. "reservation/list", "common/upload", "common/redirect") answers the HTTP status with an error
    // page; status 0 lets it answer again
    public void fail(String api, int status) {
        if (status == 0) {
            failing.remove(api);
        } else {
            failing.put(api, status);
        }
    }

    public synchronized void setRedirect(int isWap, String wap) {
        store.isWap = isWap;
        store.wap = wap;
    }

    public synchronized void setSystem(String state, String link) {
        store.state = state;
        store.link = link;
    }

    // the app version common/system announces, and where its file is
    public synchronized void setVersion(String version, String download) {
        store.version = version;
        store.download = download;
    }

    // a venue the server sends with no pictures and one label
    public synchronized void setPlainVenue(String name) {
        store.plain = name;
    }

    // signs a user in without a code; the UserBean JSON ({data:{uuid, auth, ...}}) a saved login holds
    public synchronized String signIn(String mobile) {
        return store.userData(store.signIn(mobile)).toString();
    }

    public synchronized String codeFor(String mobile) {
        return store.codes.get(mobile);
    }

    // a message (member/news) for this user
    public synchronized void message(String mobile, String title, String content) {
        store.message(store.user(mobile).id, title, content);
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    // the last call of this path, or null
    public synchronized Call last(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.startsWith("/v1/")) {
                serveFile(ex, path);
                return;
            }
            String api = path.substring(4), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Integer status = failing.get(api);
            if (status != null) {
                send(ex, status, "text/html; charset=utf-8", ("<html><body><h1>" + status + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            JsonObject answer;
            synchronized (this) {
                if (api.equals("common/redirect")) {
                    answer = store.redirect();
                } else if (api.equals("common/upload")) {
                    answer = upload(type, body);
                } else {
                    Map<String, String> params = decrypt(form.get("secret"));
                    String auth = ex.getRequestHeaders().getFirst("AUTH");
                    calls.add(new Call(ex.getRequestMethod(), api, auth, params));
                    answer = params == null ? StubStore.fail(StubStore.BAD, "参数错误") : route(api, params, store.byToken(auth));
                }
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String api, Map<String, String> p, StubStore.User me) {
        StubStore s = store;
        switch (api) {
            case "common/system": return s.system();
            case "common/region": return s.region(p);
            case "common/labels": return s.labels();
            case "common/report_types": return s.reportTypes();
            case "common/verify": return s.verify(p);
            case "home/banner": return s.banner();
            case "home/types": return s.types();
            case "venue/list": return s.lists(p);
            case "venue/detail": return s.detail(p);
            case "venue/slots": return s.slots(p);
            case "member/login": return s.login(p);
            case "member/info": return s.info(p);
            case "member/person": return s.person(me, p);
            case "member/following": return s.followList(me, p, true);
            case "member/followers": return s.followList(me, p, false);
            case "match/list": return s.launchList(p);
            case "match/detail": return s.subDetail(me, p);
            case "match/joiners": return s.joiners(p);
            case "posts/list": return s.postsList(me, p);
            case "posts/detail": return s.postDetail(me, p);
            case "comment/list": return s.comments(me, p);
        }
        if (me == null) {
            return StubStore.fail(StubStore.LOGIN, "请先登录");
        }
        switch (api) {
            case "member/logout": return s.logout(me);
            case "member/edit": return s.edit(me, p);
            case "member/follow": return s.follow(me, p, true);
            case "member/unfollow": return s.follow(me, p, false);
            case "member/news": return s.news(me, p);
            case "reservation/create": return s.bespeak(me, p);
            case "reservation/list": return s.reservations(me, p);
            case "reservation/cancel": return s.cancel(me, p);
            case "reservation/evaluate": return s.evaluate(me, p);
            case "reservation/evaluate_detail": return s.evaluateDetail(me, p);
            case "match/join": return s.join(me, p);
            case "posts/create": return s.createPost(me, p);
            case "posts/like": return s.mark(me, p, true, true);
            case "posts/unlike": return s.mark(me, p, true, false);
            case "posts/collect": return s.mark(me, p, false, true);
            case "posts/uncollect": return s.mark(me, p, false, false);
            case "posts/report": return s.report(me, p);
            case "comment/create": return s.createComment(me, p);
            case "comment/like": return s.commentLike(me, p, true);
            case "comment/unlike": return s.commentLike(me, p, false);
            default: return StubStore.fail(StubStore.NONE, "接口不存在");
        }
    }

    // secret = Base64(RSA/ECB/PKCS1Padding(json)); long content comes as comma-joined encrypted chunks
    private Map<String, String> decrypt(String secret) {
        if (secret == null || secret.isEmpty()) {
            return new HashMap<>();
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            StringBuilder json = new StringBuilder();
            for (String part : secret.split(",")) {
                json.append(new String(cipher.doFinal(Base64.getMimeDecoder().decode(part.trim().replace(' ', '+'))), StandardCharsets.UTF_8));
            }
            Map<String, String> map = new Gson().fromJson(json.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject upload(String type, byte[] body) {
        String secret = null, name = null;
        byte[] file = null;
        byte[] delim = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int head = pos + delim.length + 2, content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head) + 4;
            int next = indexOf(body, delim, content);
            if (content < 4 || next < 0) {
                break;
            }
            String headers = new String(body, head, content - head, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, content, next - 2);
            if (attr(headers, "filename") != null) {
                name = attr(headers, "filename");
                file = data;
            } else if ("secret".equals(attr(headers, "name"))) {
                secret = new String(data, StandardCharsets.UTF_8);
            }
            pos = next;
        }
        Map<String, String> params = decrypt(secret);
        calls.add(new Call("POST", "common/upload", null, params));
        if (file == null || params == null) {
            return StubStore.fail(StubStore.BAD, "上传失败");
        }
        String path = "/uploads/" + (++uploads) + "_" + name.replaceAll("[^\\w.-]", "");
        store.files.put(path, file);
        return StubStore.ok("上传成功", StubStore.obj("file", path));
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (this) {
            data = store.files.get(path);
        }
        if (data != null) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", data);
        } else if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(path.hashCode() & 0xFFFFFF);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (path.startsWith("/pages/")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/download/wuhua.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", new byte[64 * 1024]);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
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

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
