/*
 * Each request is routed by its path with leading slashes removed. Paths under files/ return
 * uploaded bytes or the shared placeholder. Other paths look up a Route, parse query, form, JSON
 * or multipart input into a Req, and map the bearer token to a member through tokens and
 * Shop.live. Paths not marked open or raw answer code 4001 when no member is found. Routes run one
 * at a time under the Shop lock, and a Fail becomes a code and message reply. A matching SMS code
 * is removed when taken, and sendLoginCodeSign and memberLogin first need a string from
 * getLoginStr, from which the AES keys for the sign and secret are made.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the shop's back end (its HTTP services, OAuth, SMS gateway and file service):
 * a small loopback server that answers every path the app calls, whatever the host, from the
 * in-memory state kept by {@link Shop}. Retrofit paths answer {code:"0", msg, data}; the raw
 * calls answer their own envelopes. SMS codes are printed ("SMS code for PHONE: CODE") and kept
 * in {@link #log()}; no message is sent and no payment ever completes.
 */
public class ShopServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String EXPIRED = "4001";

    /** Thrown by a route: answered as {code, msg}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply written as is, without the Retrofit envelope. */
    static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: merged parameters (query, form, JSON object with nested objects flattened). */
    static class Req {
        String path;
        String member;
        Map<String, Object> p = new LinkedHashMap<>();
        Object body;
        List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        Map<String, String> headers = new HashMap<>();

        String s(String k) {
            Object v = p.get(k);
            if (v instanceof Double && ((Double) v) == Math.floor((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return v == null ? null : v.toString();
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list(String k) {
            Object v = k == null ? body : p.get(k);
            return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
        }

        String user() {
            if (member == null) {
                throw new Fail(EXPIRED, "登录已过期");
            }
            return member;
        }
    }

    interface Route {
        Object run(Req r) throws Exception;
    }

    private final HttpServer http;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** Paths answered without a login. */
    final java.util.Set<String> open = new java.util.HashSet<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> loginStr = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The WeChat user each unbound sign-in's random id was issued for, and the member each bound WeChat user is. */
    final Map<String, String> weChatUsers = new ConcurrentHashMap<>();
    final Map<String, String> weChatMembers = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The names of the seed's pictures the shop has handed out (served as the placeholder). */
    final java.util.Set<String> pictures = ConcurrentHashMap.newKeySet();
    private volatile byte[] placeholder;
    final SecureRandom random = new SecureRandom();
    final Shop shop;

    private ShopServer(int port) throws Exception {
        shop = new Shop(this, loadSeed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        authRoutes();
        shop.routes();
        http.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> log() {
        return log;
    }

    /** The payment service tells the shop that an order is paid (01 to 03). */
    public void paid(String orderId) {
        shop.advance(orderId, "03");
    }

    /** The seller ships a paid order (03 to 04). */
    public void ship(String orderId) {
        shop.advance(orderId, "04");
    }

    /** The tax service issues an order's applied invoice (status 0 to 1) as a PDF the shop serves. */
    public void invoiced(String orderId) {
        shop.issueInvoice(orderId);
    }

    /** The seller agrees to a refund application (01 to 11). */
    public void agree(String orderRefundId) {
        shop.agree(orderRefundId);
    }

    /** The shop publishes a new version of the app, whose package it serves under /files/. */
    public void release(String version, String content, byte[] apk) {
        shop.release(version, content, apk);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    private static Map<String, Object> loadSeed() throws Exception {
        InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/shopserver/seed.json"));
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, new TypeToken<Map<String, Object>>() { }.getType());
        }
    }

    // ---- login, SMS, files ----

    void issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        String line = "SMS code for " + phone + ": " + code;
        log.add(line);
        System.out.println(line);
    }

    private boolean takeCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    static String aes(String key, String text, int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private String login(String phone) {
        return token(shop.member(phone));
    }

    private String token(String member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member);
        return token;
    }

    private Map<String, Object> oauthToken(String token) {
        return Shop.m("access_token", token, "token_type", "bearer", "expires_in", 86400, "scope", "all");
    }

    private Object fileUpload(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files) {
            // grouped under the caller's bizCode, by which a comment later names its pictures
            String key = (r.s("bizCode") == null ? "" : r.s("bizCode") + "_") + UUID.randomUUID().toString().replace("-", "") + "-"
                    + f.getKey().replaceAll("[^A-Za-z0-9._]", "");
            files.put(key, f.getValue());
            out.add(Shop.m("key", key, "like", url() + "/files/" + key));
        }
        return new Raw(Shop.m("code", "200", "message", "成功", "data", out));
    }

    private void authRoutes() {
        for (String prefix : new String[] {"awl-member-service", "member-service"}) {
            routes.put(prefix + "/member/getLoginStr", r -> {
                String phone = r.s("phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return new Raw(Shop.m("code", "500", "message", "手机号格式不正确"));
                }
                String t = System.currentTimeMillis() + String.format("%03d", random.nextInt(1000));
                loginStr.put(phone, t);
                return new Raw(Shop.m("code", "0", "data", t));
            });
            routes.put(prefix + "/member/sendLoginCodeSign", r -> {
                String phone = r.s("phone");
                String t = phone == null ? null : loginStr.get(phone);
                if (t == null || r.s("sign") == null || r.s("timestamp") == null) {
                    return new Raw(Shop.m("code", "500", "message", "请先获取登录串"));
                }
                String k3 = aes(phone + t.substring(0, 5), t, Cipher.ENCRYPT_MODE).substring(0, 16);
                String want = aes(k3, r.s("timestamp") + phone
                        + t.charAt(phone.charAt(phone.length() - 1) - '0') + t, Cipher.ENCRYPT_MODE);
                if (!want.equals(r.s("sign"))) {
                    return new Raw(Shop.m("code", "500", "message", "签名错误"));
                }
                issueCode(phone);
                return new Raw(Shop.m("code", "0", "message", "发送成功"));
            });
        }
        routes.put("member-service/member/memberLogin", r -> {
            String phone = r.s("phone");
            String t = phone == null ? null : loginStr.get(phone);
            String code = null;
            try {
                code = t == null ? null : aes(phone + t.substring(0, 5), r.s("secret"), Cipher.DECRYPT_MODE);
            } catch (Exception ignored) {
                // a secret that does not decrypt is a wrong code
            }
            if (!takeCode(phone, code)) {
                return new Raw(Shop.m("code", "500", "msg", "验证码错误"));
            }
            return new Raw(oauthToken(login(phone)));
        });
        routes.put("lbcloud-oauth/oauth/token", r -> {
            if ("wechat".equals(r.s("grant_type"))) {
                // WeChat's own code-for-user exchange is not rebuilt: the grant code stands for the WeChat user
                String member = r.s("code") == null ? null : shop.live(weChatMembers.get(r.s("code")));
                if (member != null) {
                    return new Raw(oauthToken(token(member)));
                }
                String randomId = UUID.randomUUID().toString();
                weChatUsers.put(randomId, String.valueOf(r.s("code")));
                return new Raw(Shop.m("code", "50045", "message", "未绑定手机号", "data", randomId));
            }
            if (!"sms".equals(r.s("grant_type")) || !takeCode(r.s("phone"), r.s("sms_code"))) {
                return new Raw(Shop.m("code", "500", "message", "验证码错误"));
            }
            String member = shop.member(r.s("phone"));
            if ("wechat".equals(r.s("type")) && r.s("random_id") != null && weChatUsers.containsKey(r.s("random_id"))) {
                weChatMembers.put(weChatUsers.remove(r.s("random_id")), member); // the WeChat user is bound to this phone
            }
            return new Raw(oauthToken(token(member)));
        });
        routes.put("lbcloud-oauth/oauth/logout", r -> {
            String token = r.s("token");
            if (token == null) {
                token = bearer(r.headers.get("authorization"));
            }
            boolean gone = token != null && tokens.remove(token) != null;
            return new Raw(Shop.m("code", gone ? "200" : "500", "message", gone ? "退出成功" : "未登录"));
        });
        routes.put("lbcloud-mbroker/api/broker/sendTheVerificationCode", r -> {
            for (Object to : r.list("to")) {
                issueCode(String.valueOf(to));
            }
            return new Raw(Shop.m("code", "200", "message", "发送成功"));
        });
        routes.put("lbcloud-file/file/batch/upload/file", r -> {
            r.user();
            return fileUpload(r);
        });
        routes.put("lbcloud-file/file/remove/file", r -> {
            boolean gone = r.s("key") != null && files.remove(r.s("key")) != null;
            return new Raw(Shop.m("code", gone ? "200" : "500", "message", gone ? "删除成功" : "文件不存在"));
        });
        routes.put("awl-member-service/member/verifySmsCode", r -> {
            if (!takeCode(r.s("phone"), r.s("code"))) {
                throw new Fail("500", "验证码错误");
            }
            smsCodes.put("verified:" + r.s("phone"), r.s("code"));
            return null;
        });
        routes.put("awl-member-service/member/changePhone", r -> {
            String phone = r.s("newPhone");
            String code = r.s("sendMsg");
            if (!takeCode(phone, code) && !(code != null && code.equals(smsCodes.remove("verified:" + phone)))) {
                throw new Fail("500", "验证码错误");
            }
            shop.changePhone(r.user(), phone);
            return null;
        });
        open.add("awl-member-service/member/verifySmsCode");
    }

    private static String bearer(String h) {
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                byte[] b = files.get(name);
                if (b == null && pictures.contains(name)) {
                    // the seed's pictures are not in the tree: one plain placeholder stands for each
                    if (placeholder == null) {
                        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/picture.png")) {
                            placeholder = in.readAllBytes();
                        }
                    }
                    b = placeholder;
                }
                String type = java.net.URLConnection.guessContentTypeFromName(name);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                if (b != null) {
                    ex.getResponseBody().write(b);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, Shop.m("code", "404", "msg", "没有这个接口: " + path));
                return;
            }
            Req r = read(ex, path);
            String token = bearer(r.headers.get("authorization"));
            r.member = token == null ? null : shop.live(tokens.get(token));
            if (r.member == null && !open.contains(path) && !raw(path)) {
                send(ex, 200, Shop.m("code", EXPIRED, "msg", "登录已过期"));
                return;
            }
            Object out;
            try {
                synchronized (shop) {
                    out = route.run(r);
                }
            } catch (Fail f) {
                out = new Raw(Shop.m("code", f.code, "msg", f.getMessage(), "message", f.getMessage()));
            }
            send(ex, 200, out instanceof Raw ? ((Raw) out).body : Shop.m("code", "0", "msg", "成功", "data", out));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, Shop.m("code", "500", "msg", String.valueOf(e)));
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static boolean raw(String path) {
        return path.startsWith("lbcloud-") || path.startsWith("member-service") || path.contains("/member/getLoginStr")
                || path.contains("/member/sendLoginCodeSign") || path.endsWith("queryCouponInfoByPrizeId");
    }

    private void send(HttpExchange ex, int status, Object body) throws Exception {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    private Req read(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        r.path = path;
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            r.body = GSON.fromJson(text, Object.class);
            if (r.body instanceof Map) {
                flatten(castMap(r.body), r.p);
            }
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static void flatten(Map<String, Object> m, Map<String, Object> into) {
        into.putAll(m);
        for (Object v : m.values()) {
            if (v instanceof Map) {
                castMap(v).forEach(into::putIfAbsent);
            }
        }
    }

    private static void form(String q, Map<String, Object> into) {
        if (q == null) {
            return;
        }
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String h = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(h);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            if (file.find()) {
                r.files.add(Map.entry(file.group(1).isEmpty() ? "file" : file.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name.find()) {
                r.p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
