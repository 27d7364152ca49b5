/*
 * Stand-in for the app's backend server (ReleaseServer's host), which can't be had here: a small
 * HTTP server on this machine that answers every path the app's *Api classes name with the
 * {code, msg, data} body HttpData reads. Users, SMS codes, tokens, applications, addresses,
 * invitees and claims are kept while it runs; banners, services, articles, documents, videos,
 * protocols, plans and regions come from data.json beside it. Run it alone with
 *   mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Serves each request on one synchronized handler, so the user, token, SMS-code and device maps
 * are only touched by one request at a time. A request's query and form fields are merged into one
 * map; `route` answers the paths that need no login, and any other path goes to `userRoute`, which
 * first resolves a user from the `token` field or header. A `Refusal` thrown on the way becomes
 * the body's code and message. The HTTP status is 200 in both cases.
 */
public class BackendServer {

    private static final String PHONE = "^1[3-9]\\d{9}$";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** The shipped data; a test may change it while the server runs. */
    public final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Integer> devices = new LinkedHashMap<>();
    private int nextId = 1;

    static final class User {
        int id;
        String phone;
        String inviteCode;
        User inviter;
        long addTime = System.currentTimeMillis();
        int status;
        final List<JsonObject> applications = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<User> invitees = new ArrayList<>();
        int claims;
        String shipTo;
    }

    /** Thrown by a route to answer with that code and message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url()
                + " (run the app with -Dzwyqzs.server=" + backend.url() + ")");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/static/")) {
            serveStatic(exchange, path);
            return;
        }
        Map<String, String> p = params(exchange);
        JsonObject body = new JsonObject();
        try {
            body.add("data", route(exchange, path, p));
            body.addProperty("code", 200);
            body.addProperty("msg", "ok");
        } catch (Refusal r) {
            body.addProperty("code", r.code);
            body.addProperty("msg", r.getMessage());
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange, String path, Map<String, String> p) {
        switch (path) {
            case "/users/sendCode": return sendCode(p.get("phone"));
            case "/users/loginOrReg": return login(p);
            case "/users/oneLogin": return oneLogin(p);
            case "/users/oaid": return activate(p.get("oaid"));
            case "/oaidKey": return member(data.getAsJsonObject("oaidCerts"), p.get("packageId"), "no cert for this package");
            case "/appVersionInfo": return update(p.get("version"));
            case "/findByTypeAndVersion": return plan(p.get("type"), p.get("version"));
            case "/homepage/bannersV2": return filter("banners", "type", p.get("type"));
            case "/homepage/serviceList":
            case "/homepage/getByPackageId": return filter("services", "packageId", p.get("packageId"));
            case "/homepage/getByServiceId": return byId("services", p.get("id"));
            case "/homepage/getByArticleId": return byId("articles", p.get("id"));
            case "/protocol": return byId("protocols", p.get("type"));
            case "/homepage/kfzx":
            case "/homepage/corpWx": return withUrls(data.get("kefu"));
            case "/regions": return data.get("regions");
            default: return userRoute(path, user(exchange, p), p);
        }
    }

    /** Paths that need the user whose token the request carries. */
    private JsonElement userRoute(String path, User user, Map<String, String> p) {
        switch (path) {
            case "/users/getUserInfo": return userInfo(user);
            case "/users/logout": return logout(user);
            case "/users/isInvite":
            case "/users/inviteeList": return invitees(user);
            case "/users/claimRewards": return claim(user, p);
            case "/users/claimStatus": return message("已领取" + user.claims + "次");
            case "/userDebt/gezhaiUserDebtApply":
            case "/userDebt/newUserDebtApply": return apply(user, p);
            case "/userDebt/list": return list(user.applications);
            case "/userAddresses": return addresses(user, p);
            case "/homepage/infoList":
            case "/homepage/caseList": return list(filter("documents", "packageId", p.get("packageId")));
            case "/homepage/getByInfoId": return byId("documents", p.get("id"));
            case "/homepage/videoList": return list(withUrls(data.get("videos")));
            default: throw new Refusal(404, "no such path: " + path);
        }
    }

    private JsonElement sendCode(String phone) {
        if (phone == null || !phone.matches(PHONE)) throw new Refusal(400, "手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        return null;
    }

    /** The code the last sendCode made for this phone; what the user reads from the SMS. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private JsonElement login(Map<String, String> p) {
        String phone = p.get("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(p.get("code"))) throw new Refusal(400, "验证码错误");
        smsCodes.remove(phone);
        return session(phone, p.get("inviteCode"));
    }

    private JsonElement oneLogin(Map<String, String> p) {
        String phone;
        try {
            phone = new String(Base64.getDecoder().decode(p.getOrDefault("token", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            phone = "";
        }
        if (!phone.matches(PHONE)) throw new Refusal(400, "一键登录token无效");
        JsonObject session = session(phone, null);
        session.addProperty("register", session.get("register").getAsString().equals("1") ? 1 : 0);
        return session;
    }

    /** Finds or registers the user of this phone and gives it a new token. */
    private JsonObject session(String phone, String inviteCode) {
        User user = usersByPhone.get(phone);
        boolean register = user == null;
        if (register) {
            user = new User();
            user.id = nextId++;
            user.phone = phone;
            user.inviteCode = Integer.toString(100000 + user.id * 7919 % 900000, 36).toUpperCase();
            for (User other : usersByPhone.values()) {
                if (other.inviteCode.equals(inviteCode)) {
                    user.inviter = other;
                    other.invitees.add(user);
                }
            }
            usersByPhone.put(phone, user);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("phone", phone);
        out.addProperty("linkUrl", data.get("linkUrl").getAsString());
        out.addProperty("register", register ? "1" : "0");
        return out;
    }

    private JsonElement activate(String oaid) {
        if (oaid == null || oaid.isEmpty()) throw new Refusal(400, "oaid为空");
        Integer id = devices.get(oaid);
        if (id == null) devices.put(oaid, id = devices.size() + 1);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("addTime", System.currentTimeMillis());
        out.addProperty("status", 1);
        return out;
    }

    /** How many devices have reported an OAID. */
    public synchronized int activatedDevices() {
        return devices.size();
    }

    private JsonElement update(String version) {
        JsonObject latest = data.getAsJsonObject("appVersion");
        return compareVersions(latest.get("version").getAsString(), version) > 0 ? withUrls(latest) : null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonElement plan(String type, String version) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("type").getAsString().equals(type) && plan.get("version").getAsString().equals(version)) return plan;
        }
        return null;
    }

    private User user(HttpExchange exchange, Map<String, String> p) {
        String token = p.containsKey("token") ? p.get("token") : exchange.getRequestHeaders().getFirst("token");
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) throw new Refusal(401, "请先登录");
        return user;
    }

    private JsonElement userInfo(User user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", user.id);
        out.addProperty("phone", user.phone);
        out.addProperty("inviteCode", user.inviteCode);
        out.addProperty("addTime", user.addTime);
        out.addProperty("linkUrl", data.get("linkUrl").getAsString());
        if (user.inviter != null) out.addProperty("inviterUserId", user.inviter.id);
        return out;
    }

    private JsonElement logout(User user) {
        usersByToken.values().removeIf(u -> u == user);
        JsonObject out = new JsonObject();
        out.addProperty("phone", user.phone);
        return out;
    }

    private JsonElement invitees(User user) {
        JsonArray out = new JsonArray();
        for (User invitee : user.invitees) {
            JsonObject row = new JsonObject();
            row.addProperty("inviteeUserId", String.valueOf(invitee.id));
            row.addProperty("status", invitee.status);
            out.add(row);
        }
        return out;
    }

    /** Claims the reward for every invitee who has consulted and was not claimed for yet. */
    private JsonElement claim(User user, Map<String, String> p) {
        require(p, "name", "phone", "address", "detailAddress");
        int claimed = 0;
        for (User invitee : user.invitees) {
            if (invitee.status == 1) {
                invitee.status = 2;
                claimed++;
            }
        }
        if (claimed == 0) throw new Refusal(400, "暂无可领取的奖励");
        user.claims++;
        user.shipTo = p.get("name") + " " + p.get("phone") + " " + p.get("address") + p.get("detailAddress");
        return message("已领取" + claimed + "份奖励");
    }

    /** Where this user's last claimed reward is sent: name, phone and address. */
    public synchronized String shipTo(String phone) {
        User user = usersByPhone.get(phone);
        return user == null ? null : user.shipTo;
    }

    private static void require(Map<String, String> p, String... fields) {
        for (String field : fields) {
            if (p.getOrDefault(field, "").isEmpty()) throw new Refusal(400, "地址信息不完整");
        }
    }

    /** The {data: text} object that the claim beans read. */
    private JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("data", text);
        return out;
    }

    private JsonElement apply(User user, Map<String, String> p) {
        String amount = p.get("debtAmount");
        String type = p.containsKey("type") ? p.get("type") : p.get("debtType");
        if (amount == null || amount.isEmpty() || type == null || !type.matches("\\d+")) {
            throw new Refusal(400, "请选择逾期类型和金额");
        }
        JsonObject application = new JsonObject();
        application.addProperty("id", user.applications.size() + 1);
        application.addProperty("type", Integer.parseInt(type));
        application.addProperty("debtAmount", amount);
        application.addProperty("addTime", System.currentTimeMillis());
        user.applications.add(application);
        if (user.status == 0) user.status = 1;
        return application;
    }

    /** POST with a name adds an address and answers it; otherwise the user's addresses. */
    private JsonElement addresses(User user, Map<String, String> p) {
        if (!p.containsKey("name")) return gson.toJsonTree(user.addresses);
        require(p, "name", "phone", "province", "city", "address");
        JsonObject address = new JsonObject();
        address.addProperty("id", user.addresses.size() + 1);
        address.addProperty("userId", user.id);
        for (String field : new String[] {"name", "phone", "province", "city", "area", "address"}) {
            address.addProperty(field, p.getOrDefault(field, ""));
        }
        address.addProperty("isDefault", "1".equals(p.get("isDefault")));
        address.addProperty("status", true);
        address.addProperty("addTime", System.currentTimeMillis());
        user.addresses.add(address);
        return address;
    }

    private JsonElement member(JsonObject map, String key, String missing) {
        if (key == null || !map.has(key)) throw new Refusal(404, missing);
        return map.get(key);
    }

    private JsonArray filter(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(withUrls(e));
        }
        return out;
    }

    private JsonElement byId(String table, String id) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return withUrls(e);
        }
        throw new Refusal(404, "未找到内容");
    }

    private JsonObject list(Object rows) {
        JsonObject out = new JsonObject();
        out.add("list", gson.toJsonTree(rows));
        return out;
    }

    /** A copy in which the data file's server paths ("/static/...") are full URLs of this server. */
    private JsonElement withUrls(JsonElement element) {
        JsonElement copy = element.deepCopy();
        for (JsonElement e : copy.isJsonArray() ? copy.getAsJsonArray() : List.of(copy)) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("/static/")) {
                    field.setValue(gson.toJsonTree(url() + v.getAsString()));
                }
            }
        }
        return copy;
    }

    /** Images under /static/ are plain squares in a colour made from their name. */
    private void serveStatic(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith(".png")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseInto(params, exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            parseInto(params, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void parseInto(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
