/*
 * Stand-in for the app's REST backend (net.ellazo.ApiService and io.rong.imkit.jieyu.ImMainService):
 * the real server cannot be had, so this small HTTP server on this machine answers every path of
 * both Retrofit interfaces from in-memory state plus seed data (backend/seed.json on the class path).
 *
 * Results use the app's envelope {code, message, data}; code "200" is success, HTTP 401 means the
 * `satoken` header names no live login. Nothing is paid unless a test calls markOrderPaid; SMS codes
 * are only logged and kept for lastSmsCode(phone).
 *
 * System properties (main): backend.port (0 = any free port), backend.quickLoginPhone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    /** One account, keyed by phone. */
    public static class User {
        public final long id;
        public final String phone;
        public String nickName = "";
        public String avatar;
        public String idiograph;
        public String birthday;
        public int sex;
        public int coin;
        public long spent;
        public boolean firstRecharge = true;
        public long createTime = System.currentTimeMillis();
        public long finalLoginTime;
        public String ip;
        public long monthPassUntil;
        public int live2dCharacterId;
        public boolean live2dShow;
        String day = "";
        int privateMessagesLeft;
        int adRewardsToday;
        final Set<Integer> unlockedPortrays = new HashSet<>();
        final Set<Integer> unlockedAlbums = new HashSet<>();
        final Set<Integer> praisedAlbums = new HashSet<>();
        final Map<Integer, Integer> giftsSent = new LinkedHashMap<>();
        final Map<Integer, Integer> bag = new LinkedHashMap<>();
        final Map<Integer, JsonObject> titleSettings = new LinkedHashMap<>();
        final Map<Integer, Long> wakeUps = new HashMap<>();
        final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
        final Map<String, Integer> rewards = new LinkedHashMap<>();
        final Map<Integer, String> agoraChannels = new HashMap<>();

        User(long id, String phone) { this.id = id; this.phone = phone; }

        public boolean profile() {
            return sex > 0 && !isBlank(nickName) && !isBlank(birthday);
        }
    }

    /** A pay order; it stays unpaid until markOrderPaid. */
    public static class Order {
        public String orderId, channel, description, price;
        public long userId, createTime;
        public int amount, type;
        public boolean paid;
    }

    /** A file received by user/upload or log/upload. */
    public static class Upload {
        public String kind, fileName, url;
        public long userId;
        public byte[] data;
    }

    private static final Set<String> PUBLIC_ROUTES = Set.of(
            "sms/send", "login/login", "login/quickLogin", "switch/config", "user/randomNickName",
            "ad/reportEvent"); // the privacy report (type 1) is sent before any login
    private static final Pattern SEED_FILE = Pattern.compile("\\{base\\}(static/[A-Za-z0-9_./-]+)");
    private static final Pattern QUESTION_PATH = Pattern.compile("user/(report|feedback)/(getQuestions|submit)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final int requestedPort;
    private final String quickLoginPhone;
    private final String seedText;
    private HttpServer server;
    private ExecutorService executor;
    private JsonObject seed;

    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Long> imTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry}
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Integer> albumPraise = new HashMap<>();
    private final Map<String, byte[]> modelZips = new HashMap<>();
    private final Map<Integer, JsonObject> downloadRecords = new LinkedHashMap<>();
    private final Set<String> seedFiles = new HashSet<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private long nextUserId = 100001;
    private int nextSettingId = 1;

    public BackendServer(int port) {
        this(port, System.getProperty("backend.quickLoginPhone"));
    }

    public BackendServer(int port, String quickLoginPhone) {
        this.requestedPort = port;
        this.quickLoginPhone = quickLoginPhone;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            this.seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        seed = JsonParser.parseString(seedText.replace("{base}", baseUrl())).getAsJsonObject();
        Matcher m = SEED_FILE.matcher(seedText);
        while (m.find()) seedFiles.add("/" + m.group(1));
        buildModelZips();
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        log("listening on " + baseUrl() + (quickLoginPhone == null ? "" : " (quick login phone " + quickLoginPhone + ")"));
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "0"));
        BackendServer backend = new BackendServer(port);
        backend.start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }

    // ---------------------------------------------------------------- test hooks

    /** The last SMS code issued for this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] entry = smsCodes.get(phone);
        return entry == null ? null : entry[0];
    }

    /** Marks an order paid and credits what it bought; false when unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid) return false;
        User user = userById(order.userId);
        order.paid = true;
        if (user == null) return true;
        JsonObject card = monthCardByType(order.type);
        if (card != null) {
            long from = Math.max(System.currentTimeMillis(), user.monthPassUntil);
            user.monthPassUntil = from + num(card, "days") * 86_400_000L;
        } else {
            user.coin += order.amount;
        }
        user.firstRecharge = false;
        log("order " + orderId + " paid: user " + user.id + " coin=" + user.coin + " monthPassUntil=" + user.monthPassUntil);
        return true;
    }

    /** Id of the newest order of the account with this phone, or null. */
    public synchronized String lastOrderId(String phone) {
        User user = usersByPhone.get(phone);
        String last = null;
        for (Order o : orders.values()) if (user != null && o.userId == user.id) last = o.orderId;
        return last;
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** User id that a RongCloud token from rongcloud/getToken belongs to, or null. */
    public synchronized Long imUserId(String imToken) {
        return imTokens.get(imToken);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Reports received (ad/data/*, ad/reportEvent, popUpCallback, quitPrivateMessage, ...), oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static class Req {
        String method, path, route, token, contentType, remote;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        User user;
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            req.token = ex.getRequestHeaders().getFirst("satoken");
            req.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            req.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            req.raw = ex.getRequestBody().readAllBytes();
            reply = route(req);
        } catch (Exception e) {
            log("error on " + req.path + ": " + e);
            reply = json(500, result("500", "服务器错误: " + e.getMessage(), null));
        }
        log(req.method + " " + req.path + (req.query.isEmpty() ? "" : " " + req.query)
                + (req.raw != null && req.raw.length > 0 && req.contentType.contains("json") ? " " + new String(req.raw, StandardCharsets.UTF_8) : "")
                + " -> " + reply.status + (reply.type.contains("json") ? " " + abbreviate(new String(reply.body, StandardCharsets.UTF_8)) : ""));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req req) {
        String p = req.path;
        if (p.startsWith("/v1/api/")) return api(req);
        if (p.startsWith("/html/") || p.startsWith("/applet-h5/") || p.equals("/role/role.html")) return page(req);
        if (seedFiles.contains(p)) return staticFile(p);
        if (modelZips.containsKey(p)) return download(p);
        if (p.startsWith("/uploads/")) return uploaded(p);
        return json(404, result("404", "没有这个地址: " + p, null));
    }

    private synchronized Reply api(Req req) {
        req.route = req.path.substring("/v1/api/".length());
        if (req.contentType.contains("json") && req.raw.length > 0) {
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return ok(result("400", "请求体不是 JSON", null));
            }
            if (parsed.isJsonObject()) req.body = parsed.getAsJsonObject();
        }
        if (!PUBLIC_ROUTES.contains(req.route)) {
            req.user = req.token == null ? null : usersByToken.get(req.token);
            if (req.user == null) return json(401, result("401", "登录已过期，请重新登录", null));
            rollDay(req.user);
        }
        Matcher questionPath = QUESTION_PATH.matcher(req.route);
        if (questionPath.matches()) {
            return ok(questionPath.group(2).equals("submit") ? submitQuestion(req, questionPath.group(1)) : questions(questionPath.group(1)));
        }
        switch (req.route) {
            case "sms/send": return ok(sendSms(req));
            case "login/login": return ok(login(req));
            case "login/quickLogin": return ok(quickLogin(req));
            case "login/loginOut": return ok(logout(req));
            case "user/cancelAccount": return ok(cancelAccount(req));
            case "user/getUserInfoV2": return ok(success(userInfo(req.user, true)));
            case "user/getUser": return ok(otherUser(req.user, qInt(req, "userId")));
            case "user/setUserProfile": return ok(setUserProfile(req));
            case "user/randomNickName": return ok(randomNickNames(qInt(req, "gender")));
            case "user/upload": return ok(upload(req, "user"));
            case "log/upload": return ok(upload(req, "log"));
            case "user/getUserSetting": return ok(userSetting(req));
            case "user/updateUserSetting": return ok(updateUserSetting(req));
            case "user/getPrivateMessagePreviewList": return ok(chatPreviews(req));
            case "switch/config": return ok(success(seed.get("showConfig")));
            case "homeV3": return ok(home());
            case "getPopUp": return ok(popUps(req.user));
            case "popUpCallback":
            case "ad/data/show":
            case "ad/data/click":
            case "ad/data/conversion":
            case "ad/data/load-error":
            case "ad/reportEvent":
            case "ad/reword/quitPrivateMessage": return ok(record(req));
            case "ad/reword/get": return ok(adReward(req));
            case "character/getInfo": return ok(characterInfo(qInt(req, "characterId")));
            case "character/setSmallModelShow": return ok(setSmallModelShow(req));
            case "character-download/list": return ok(success(new ArrayList<>(downloadRecords.values())));
            case "wakeUp/home": return ok(wakeUpHome(req, false));
            case "sleep/home": return ok(wakeUpHome(req, true));
            case "wakeUp/setUp": return ok(setWakeUp(req));
            case "sleep/start": return ok(startSleep(req));
            case "gift/getList": return ok(giftList(req.user, qInt(req, "type")));
            case "gift/sendGift": return ok(sendGift(req));
            case "gift/getGiftWallList": return ok(giftWall(req.user));
            case "pay/getPayConfig": return ok(success(seed.get("wallet")));
            case "pay/getPayTypeConfig": return ok(success(seed.get("payTypes")));
            case "monthly/getMonthlyConfig": return ok(success(seed.get("monthPass")));
            case "pay/wx/create": return ok(createOrder(req, "wx"));
            case "pay/ali/create": return ok(createOrder(req, "ali"));
            case "portray/getPortrayList": return ok(portrayList(req.user, req.query.getOrDefault("categoryName", "")));
            case "portray/getPortrayAlbumInfo": return ok(portrayInfo(req.user, qInt(req, "portrayId")));
            case "portray/praise": return ok(praise(req));
            case "rongcloud/getToken": return ok(imToken(req.user));
            case "rongcloud/joinRoom": return ok(joinRoom(req));
            case "rongcloud/privateMessage": return ok(privateMessage(req));
            case "agora/getToken": return ok(agoraToken(req));
            case "agora/clearAgora": return ok(clearAgora(req));
            case "expression/list": return ok(success(seed.get("expressions")));
            case "expression/send": return ok(sendExpression(req));
            default: return json(404, result("404", "没有这个接口: " + req.route, null));
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject sendSms(Req req) {
        String phone = bStr(req, "phone");
        if (!phone.matches("1\\d{10}")) return fail("1002", "请输入正确手机号码");
        int length = num(seed, "smsCodeLength");
        String code = String.format("%0" + length + "d", random.nextInt((int) Math.pow(10, length)));
        long expiry = System.currentTimeMillis() + num(seed, "smsCodeMinutes") * 60_000L;
        smsCodes.put(phone, new String[]{code, String.valueOf(expiry)});
        log("SMS code for " + phone + ": " + code);
        return result("200", "验证码已发送", null);
    }

    private JsonObject login(Req req) {
        String phone = bStr(req, "phone");
        String[] entry = smsCodes.get(phone);
        if (entry == null || Long.parseLong(entry[1]) < System.currentTimeMillis()) return fail("1001", "验证码已失效，请重新获取");
        if (!entry[0].equals(bStr(req, "code"))) return fail("1001", "验证码错误");
        smsCodes.remove(phone);
        return success(issueToken(userForPhone(phone), req));
    }

    private JsonObject quickLogin(Req req) {
        if (isBlank(bStr(req, "token")) || isBlank(bStr(req, "opToken")) || isBlank(bStr(req, "operator"))) {
            return fail("1004", "一键登录参数缺失");
        }
        if (isBlank(quickLoginPhone)) return fail("1004", "一键登录不可用，请使用验证码登录");
        return success(issueToken(userForPhone(quickLoginPhone), req));
    }

    private JsonObject logout(Req req) {
        usersByToken.remove(req.token);
        return result("200", "已退出登录", null);
    }

    private JsonObject cancelAccount(Req req) {
        usersByPhone.remove(req.user.phone);
        usersByToken.values().removeIf(u -> u == req.user);
        imTokens.values().removeIf(id -> id == req.user.id);
        log("account " + req.user.id + " (" + req.user.phone + ") cancelled");
        return result("200", "账号已注销", null);
    }

    private User userForPhone(String phone) {
        User user = usersByPhone.get(phone);
        if (user != null) return user;
        user = new User(nextUserId++, phone);
        JsonObject start = seed.getAsJsonObject("newUser");
        user.coin = num(start, "coin");
        for (JsonElement e : start.getAsJsonArray("bag")) {
            user.bag.put(num(e.getAsJsonObject(), "giftId"), num(e.getAsJsonObject(), "number"));
        }
        for (JsonElement e : seed.getAsJsonArray("characters")) {
            if (e.getAsJsonObject().get("model").getAsBoolean()) {
                user.live2dCharacterId = num(e.getAsJsonObject(), "id");
                break;
            }
        }
        usersByPhone.put(phone, user);
        rollDay(user);
        log("new account " + user.id + " for " + phone);
        return user;
    }

    private JsonObject issueToken(User user, Req req) {
        String token = hex(16);
        usersByToken.put(token, user);
        user.finalLoginTime = System.currentTimeMillis();
        user.ip = req.remote;
        return obj("tokenName", "satoken", "tokenValue", token, "isLogin", true, "loginId", String.valueOf(user.id),
                "loginType", "login", "tokenTimeout", 2_592_000, "sessionTimeout", 2_592_000,
                "tokenSessionTimeout", 2_592_000, "tokenActiveTimeout", -1, "loginDevice", "default-device");
    }

    private void rollDay(User user) {
        String today = LocalDate.now().toString();
        if (today.equals(user.day)) return;
        user.day = today;
        user.privateMessagesLeft = num(seed.getAsJsonObject("newUser"), "freePrivateMessages");
        user.adRewardsToday = 0;
    }

    private JsonObject userInfo(User u, boolean self) {
        JsonObject live2d = null;
        JsonObject character = character(u.live2dCharacterId);
        if (self && character != null) {
            JsonObject l2d = character.getAsJsonObject("live2d");
            live2d = obj("icon", str(character, "cover"), "characterId", u.live2dCharacterId, "show", u.live2dShow,
                    "frameRate", num(l2d, "frameRate"), "characterName", str(character, "name"), "category", str(l2d, "category"));
        }
        String mobile = self ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : null;
        return obj("id", u.id, "appId", "jieyu", "platform", 2, "nickName", u.nickName, "avatar", u.avatar,
                "idiograph", u.idiograph, "sex", u.sex, "coin", self ? u.coin : 0, "mobile", mobile, "ip", self ? u.ip : null,
                "createTime", u.createTime, "finalLoginTime", u.finalLoginTime, "country", "中国",
                "wealth", (int) (u.spent / 1000), "birthday", u.birthday, "firstRecharge", u.firstRecharge,
                "profile", u.profile(), "privateAdDisplay", self && u.adRewardsToday < num(seed.getAsJsonObject("adRewards"), "maxPerDay"),
                "live2d", live2d);
    }

    private JsonObject otherUser(User me, int userId) {
        User u = userById(userId);
        if (u != null) return success(userInfo(u, u == me));
        JsonObject c = character(userId);
        if (c == null) return fail("404", "用户不存在");
        return success(obj("id", userId, "nickName", str(c, "name"), "avatar", str(c, "cover"),
                "idiograph", str(c, "intro"), "sex", num(c, "sex"), "profile", true));
    }

    private JsonObject setUserProfile(Req req) {
        User u = req.user;
        JsonObject b = req.body;
        if (b.has("sex")) {
            int sex = bInt(req, "sex", 0);
            if (sex != 1 && sex != 2) return fail("400", "性别不正确");
            u.sex = sex;
        }
        if (b.has("nickName")) {
            String name = bStr(req, "nickName").trim();
            if (name.isEmpty() || name.length() > 12) return fail("400", "昵称需为1-12个字");
            u.nickName = name;
        }
        if (b.has("birthday")) {
            String birthday = bStr(req, "birthday");
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.now())) return fail("400", "生日不正确");
            } catch (RuntimeException e) {
                return fail("400", "生日格式应为 yyyy-MM-dd");
            }
            u.birthday = birthday;
        }
        if (b.has("idiograph")) {
            String text = bStr(req, "idiograph");
            if (text.length() > 100) return fail("400", "签名最多100字");
            u.idiograph = text;
        }
        if (b.has("avatar")) u.avatar = bStr(req, "avatar");
        return result("200", "保存成功", null);
    }

    private JsonObject randomNickNames(int gender) {
        JsonArray names = seed.getAsJsonObject("nickNames").getAsJsonArray(String.valueOf(gender));
        if (names == null) return fail("400", "gender 应为 1 或 2");
        List<String> list = new ArrayList<>();
        Set<String> taken = new HashSet<>();
        for (User u : usersByPhone.values()) taken.add(u.nickName);
        for (JsonElement e : names) if (!taken.contains(e.getAsString())) list.add(e.getAsString());
        Collections.shuffle(list, random);
        return success(list);
    }

    private JsonObject upload(Req req, String kind) {
        Upload up = parseMultipartFile(req.raw, req.contentType);
        if (up == null) return fail("400", "没有收到文件");
        up.kind = kind;
        up.userId = req.user.id;
        up.url = baseUrl() + "uploads/" + (uploads.size() + 1) + "/" + URLEncoder.encode(up.fileName, StandardCharsets.UTF_8);
        uploads.add(up);
        log(kind + " upload from user " + up.userId + ": " + up.fileName + " (" + up.data.length + " bytes) -> " + up.url);
        return success(up.url);
    }

    private JsonObject userSetting(Req req) {
        int characterId = qInt(req, "characterId");
        if (character(characterId) == null) return fail("404", "角色不存在");
        JsonObject s = req.user.titleSettings.computeIfAbsent(characterId, id -> obj("id", nextSettingId++,
                "userId", req.user.id, "characterId", id, "nickName", req.user.nickName, "sex", req.user.sex,
                "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis()));
        return success(s);
    }

    private JsonObject updateUserSetting(Req req) {
        int id = bInt(req, "id", -1);
        for (JsonObject s : req.user.titleSettings.values()) {
            if (num(s, "id") != id) continue;
            String name = bStr(req, "nickName").trim();
            if (name.isEmpty() || name.length() > 12) return fail("400", "称呼需为1-12个字");
            s.addProperty("nickName", name);
            s.addProperty("sex", bInt(req, "sex", num(s, "sex")));
            s.addProperty("updateTime", System.currentTimeMillis());
            return result("200", "保存成功", null);
        }
        return fail("404", "设置不存在");
    }

    // ---------------------------------------------------------------- reports, questions, pop-ups

    private JsonObject record(Req req) {
        JsonObject event = obj("route", req.route, "userId", req.user == null ? 0 : req.user.id, "time", System.currentTimeMillis());
        event.add("body", req.body);
        events.add(event);
        return result("200", "success", null);
    }

    private JsonObject questions(String kind) {
        return success(seed.getAsJsonObject("questions").get(kind));
    }

    private JsonObject submitQuestion(Req req, String kind) {
        int questionId = bInt(req, "questionId", -1);
        boolean known = false;
        for (JsonElement e : seed.getAsJsonObject("questions").getAsJsonArray(kind)) {
            known |= num(e.getAsJsonObject(), "id") == questionId;
        }
        if (!known) return fail("400", "请选择问题类型");
        if (isBlank(bStr(req, "content"))) return fail("400", "请填写描述");
        if (bStr(req, "content").length() > 200) return fail("400", "描述最多200字");
        if (kind.equals("report") && userById(bInt(req, "targetUserId", 0)) == null && character(bInt(req, "targetUserId", 0)) == null) {
            return fail("404", "被举报的用户不存在");
        }
        record(req);
        return result("200", "提交成功", null);
    }

    private JsonObject popUps(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("popUps")) {
            if (num(e.getAsJsonObject(), "type") == 3 && !user.firstRecharge) continue;
            list.add(e);
        }
        return success(list);
    }

    // ---------------------------------------------------------------- characters

    private JsonObject home() {
        JsonObject home = seed.getAsJsonObject("home").deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("characters")) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("characterId", num(c, "id"), "characterName", str(c, "name"), "sex", num(c, "sex"),
                    "labels", c.get("labels"), "homeCover", str(c, "homeCover"), "roomId", c.get("roomId").getAsLong(),
                    "intro", str(c, "intro"), "verified", c.get("verified").getAsBoolean()));
        }
        home.add("home", list);
        return success(home);
    }

    private JsonObject characterInfo(int characterId) {
        JsonObject c = character(characterId);
        if (c == null) return fail("404", "角色不存在");
        JsonArray skills = new JsonArray();
        int i = 1;
        for (JsonElement s : c.getAsJsonArray("skills")) skills.add(obj("id", i++, "name", s.getAsString(), "characterId", characterId));
        JsonObject data = roloBase(c);
        data.add("skills", skills);
        return success(data);
    }

    private JsonObject roloBase(JsonObject c) {
        return obj("characterId", num(c, "id"), "characterName", str(c, "name"), "cover", str(c, "cover"),
                "intro", str(c, "intro"), "introCover", str(c, "introCover"), "maskCover", str(c, "maskCover"),
                "colorValues", c.get("colorValues"));
    }

    private JsonObject wakeUpHome(Req req, boolean sleep) {
        int characterId = qInt(req, "characterId");
        JsonObject c = character(characterId);
        if (c == null) return fail("404", "角色不存在");
        JsonObject data = roloBase(c);
        data.add("wakeUp", obj("characterId", characterId, "characterName", str(c, "name"), "name", str(c, "name"),
                "cover", str(c, "cover"), "tag", str(c, "tag"), "intro", str(c, sleep ? "sleepIntro" : "wakeUpIntro")));
        JsonArray records = new JsonArray();
        Long time = req.user.wakeUps.get(characterId);
        if (!sleep && time != null && time > System.currentTimeMillis()) {
            records.add(obj("characterId", characterId, "characterName", str(c, "name"), "userId", String.valueOf(req.user.id),
                    "wakeUpTime", time, "status", 1));
        }
        data.add("wakeUpRecords", records);
        return success(data);
    }

    private JsonObject setWakeUp(Req req) {
        int characterId = bInt(req, "characterId", 0);
        long time = req.body.has("wakeUpTime") ? req.body.get("wakeUpTime").getAsLong() : 0;
        if (character(characterId) == null) return fail("404", "角色不存在");
        if (time <= 0) return fail("400", "请选择叫醒时间");
        // The app's picker gives a time of day on today's date: one already past means that time tomorrow.
        while (time <= System.currentTimeMillis()) time += 24 * 3600 * 1000L;
        req.user.wakeUps.put(characterId, time);
        return result("200", "设置成功", null);
    }

    private JsonObject startSleep(Req req) {
        if (character(qInt(req, "characterId")) == null) return fail("404", "角色不存在");
        return record(req);
    }

    private JsonObject setSmallModelShow(Req req) {
        int characterId = bInt(req, "characterId", 0);
        int model = bInt(req, "model", 0);
        JsonObject c = character(characterId);
        if (c == null || !c.get("model").getAsBoolean()) return fail("404", "角色没有 Live2D 形象");
        if (model != 1 && model != 2) return fail("400", "model 应为 1 或 2");
        req.user.live2dCharacterId = characterId;
        req.user.live2dShow = model == 1;
        return result("200", "success", null);
    }

    // ---------------------------------------------------------------- gifts

    private JsonObject giftList(User user, int type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "type") != type) continue;
            JsonObject item = g.deepCopy();
            item.addProperty("status", 1);
            item.addProperty("createTime", 0);
            item.addProperty("giftNumber", type == 3 ? user.bag.getOrDefault(num(g, "id"), 0) : 0);
            if (type != 3 || num(item, "giftNumber") > 0) list.add(item);
        }
        return success(list);
    }

    private JsonObject sendGift(Req req) {
        User u = req.user;
        int giftId = bInt(req, "giftId", 0);
        int number = bInt(req, "number", 0);
        JsonObject gift = gift(giftId);
        if (gift == null) return fail("404", "礼物不存在");
        if (character(bInt(req, "characterId", 0)) == null) return fail("404", "角色不存在");
        if (number <= 0) return fail("400", "数量不正确");
        if (num(gift, "type") == 3) {
            int have = u.bag.getOrDefault(giftId, 0);
            if (have < number) return fail("1006", "背包礼物数量不足");
            u.bag.put(giftId, have - number);
        } else {
            long cost = (long) num(gift, "giftPrice") * number;
            if (u.coin < cost) return fail("1005", "花币不足，请充值");
            u.coin -= cost;
            u.spent += cost;
        }
        u.giftsSent.merge(giftId, number, Integer::sum);
        return result("200", "赠送成功", null);
    }

    private JsonObject giftWall(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            int id = num(g, "id");
            list.add(obj("id", id, "giftId", id, "giftName", str(g, "giftName"), "giftIcon", str(g, "giftIcon"),
                    "giftPrice", num(g, "giftPrice"), "type", num(g, "type"), "userId", user.id,
                    "giftNumber", user.giftsSent.getOrDefault(id, 0), "createTime", 0));
        }
        return success(list);
    }

    // ---------------------------------------------------------------- pay

    private JsonObject createOrder(Req req, String channel) {
        int amount = bInt(req, "amount", 0);
        int type = bInt(req, "type", 0);
        JsonObject card = monthCardByType(type);
        if (amount <= 0) return fail("400", "金额不正确");
        if (card == null && type != num(seed, "coinRechargeType")) return fail("400", "未知的商品类型");
        Order o = new Order();
        o.orderId = "JY" + System.currentTimeMillis() + (orders.size() + 1);
        o.userId = req.user.id;
        o.channel = channel;
        o.amount = amount;
        o.type = type;
        o.description = bStr(req, "description");
        o.price = card != null ? String.valueOf(num(card, "price")) : priceOfCoins(amount);
        o.createTime = System.currentTimeMillis();
        orders.put(o.orderId, o);
        log("order " + o.orderId + " created (" + channel + ", " + amount + " coins, type " + type + ", ¥" + o.price + "), unpaid");
        if (channel.equals("ali")) {
            // An Alipay app-payment order string carries its trade fields inside biz_content and
            // ends with a sign; this one puts out_trade_no, total_amount and subject at the top
            // level and has no sign.
            String orderStr = "app_id=alipay_stand_in&method=alipay.trade.app.pay&out_trade_no=" + o.orderId
                    + "&total_amount=" + o.price + "&subject=" + URLEncoder.encode(o.description, StandardCharsets.UTF_8);
            return success(obj("orderId", o.orderId, "orderStr", orderStr));
        }
        String nonce = hex(8);
        String timeStamp = String.valueOf(o.createTime / 1000);
        String prepayId = "wx_prepay_" + o.orderId;
        // WeChat Pay's v2 signature appends "&key=" and the merchant key before hashing; this sign
        // hashes the listed fields alone.
        String sign = md5("appid=wx_stand_in&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stand_in&prepayid="
                + prepayId + "&timestamp=" + timeStamp).toUpperCase();
        return success(obj("orderId", o.orderId, "appId", "wx_stand_in", "partnerId", "stand_in", "prepayId", prepayId,
                "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", timeStamp, "sign", sign));
    }

    private String priceOfCoins(int coins) {
        for (JsonElement e : seed.getAsJsonArray("wallet")) {
            if (num(e.getAsJsonObject(), "coin") == coins) return str(e.getAsJsonObject(), "price");
        }
        return String.format("%.2f", coins / 10.0);
    }

    // ---------------------------------------------------------------- albums, ads

    private JsonObject portrayList(User user, String category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("portrays")) {
            JsonObject p = e.getAsJsonObject();
            if (!category.isEmpty() && !category.equals(str(p, "categoryName"))) continue;
            List<String> urls = new ArrayList<>();
            int praise = 0;
            for (JsonElement a : p.getAsJsonArray("albums")) {
                praise += albumPraise.getOrDefault(num(a.getAsJsonObject(), "id"), 0);
                for (JsonElement pic : a.getAsJsonObject().getAsJsonArray("pictures")) urls.add(str(pic.getAsJsonObject(), "url"));
            }
            list.add(obj("id", num(p, "id"), "categoryName", str(p, "categoryName"), "name", str(p, "name"),
                    "pictures", String.join(",", urls.subList(0, Math.min(3, urls.size()))), "cover", str(p, "cover"),
                    "bgCover", str(p, "bgCover"), "praise", praise, "price", num(p, "price"), "status", 1,
                    "intro", str(p, "intro"), "tag", str(p, "tag"), "createTime", p.get("createTime").getAsLong(),
                    "rank", num(p, "rank"), "unlock", user.unlockedPortrays.contains(num(p, "id"))));
        }
        return success(list);
    }

    private JsonObject portrayInfo(User user, int portrayId) {
        JsonObject p = portray(portrayId);
        if (p == null) return fail("404", "图集不存在");
        boolean portrayUnlocked = user.unlockedPortrays.contains(portrayId);
        JsonArray albums = new JsonArray();
        List<String> allUrls = new ArrayList<>();
        int praiseSum = 0;
        for (JsonElement e : p.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            int albumId = num(a, "id");
            boolean albumUnlocked = portrayUnlocked || num(a, "price") == 0 || user.unlockedAlbums.contains(albumId);
            JsonArray pictures = new JsonArray();
            for (JsonElement pe : a.getAsJsonArray("pictures")) {
                JsonObject pic = pe.getAsJsonObject();
                allUrls.add(str(pic, "url"));
                pictures.add(obj("id", num(pic, "id"), "content", str(pic, "url"), "cover", str(pic, "url"), "status", 1,
                        "unlock", albumUnlocked || !pic.get("locked").getAsBoolean()));
            }
            LocalDate date = LocalDate.parse(str(a, "date"));
            int praise = albumPraise.getOrDefault(albumId, 0);
            praiseSum += praise;
            albums.add(obj("id", albumId, "portrayId", portrayId, "price", num(a, "price"),
                    "yearStr", String.valueOf(date.getYear()), "month", String.valueOf(date.getMonthValue()),
                    "dateStr", String.valueOf(date.getDayOfMonth()), "cover", str(pictures.get(0).getAsJsonObject(), "content"),
                    "content", str(a, "content"), "praise", praise, "userPraise", user.praisedAlbums.contains(albumId),
                    "status", 1, "createTime", date.toEpochDay() * 86_400_000L, "pictures", pictures, "unlock", albumUnlocked));
        }
        JsonObject portray = obj("id", portrayId, "categoryName", str(p, "categoryName"), "name", str(p, "name"),
                "cover", str(p, "cover"), "content", str(p, "intro"), "bgCover", str(p, "bgCover"), "praise", praiseSum,
                "price", num(p, "price"), "status", 1, "intro", str(p, "intro"), "tag", str(p, "tag"),
                "createTime", p.get("createTime").getAsLong(), "rank", num(p, "rank"),
                "pictures", String.join(",", allUrls), "unlock", portrayUnlocked);
        return success(obj("portray", portray, "albums", albums));
    }

    private JsonObject praise(Req req) {
        int portrayId = bInt(req, "portrayId", 0);
        int albumId = bInt(req, "albumId", 0);
        if (album(portrayId, albumId) == null) return fail("404", "动态不存在");
        albumPraise.merge(albumId, 1, Integer::sum);
        req.user.praisedAlbums.add(albumId);
        return result("200", "点赞成功", null);
    }

    /** Sign made by AdReportManager.computeSign: md5(eventName + userId + salt), lower-case hex. */
    private JsonObject adReward(Req req) {
        User u = req.user;
        String eventName = bStr(req, "eventName");
        String expected = md5(eventName + u.id + str(seed, "adSignSalt"));
        if (isBlank(eventName) || !expected.equalsIgnoreCase(bStr(req, "sign"))) return fail("1003", "签名校验失败");
        int portrayId = bInt(req, "portrayId", -1);
        int albumId = bInt(req, "albumId", -1);
        if (eventName.startsWith("portray")) {
            if (albumId > 0) {
                if (album(portrayId, albumId) == null) return fail("404", "动态不存在");
                u.unlockedAlbums.add(albumId);
            } else {
                if (portray(portrayId) == null) return fail("404", "图集不存在");
                u.unlockedPortrays.add(portrayId);
            }
        } else if (eventName.equals("private_message")) {
            JsonObject rules = seed.getAsJsonObject("adRewards");
            if (u.adRewardsToday >= num(rules, "maxPerDay")) return fail("1008", "今日奖励次数已用完");
            u.adRewardsToday++;
            u.privateMessagesLeft += num(rules, "privateMessages");
        }
        u.rewards.merge(eventName, 1, Integer::sum);
        record(req); // the rewards granted are among events()
        return result("200", "奖励已发放", null);
    }

    // ---------------------------------------------------------------- IM, RTC, expressions

    private JsonObject imToken(User user) {
        String token = user.id + "@" + hex(12);
        imTokens.put(token, user.id);
        return success(token);
    }

    private JsonObject joinRoom(Req req) {
        JsonObject c = character(bInt(req, "characterId", 0));
        if (c == null) return fail("404", "角色不存在");
        if (req.body.has("roomId") && req.body.get("roomId").getAsLong() != c.get("roomId").getAsLong()) {
            return fail("400", "房间不存在");
        }
        return record(req);
    }

    private JsonObject privateMessage(Req req) {
        User u = req.user;
        int characterId = bInt(req, "characterId", 0);
        JsonObject c = character(characterId);
        String content = bStr(req, "content");
        if (c == null) return fail("404", "角色不存在");
        if (isBlank(content)) return fail("400", "消息不能为空");
        if (u.monthPassUntil <= System.currentTimeMillis()) {
            if (u.privateMessagesLeft <= 0) return fail("7007", "今日免费私信次数已用完");
            u.privateMessagesLeft--;
        }
        JsonObject chat = u.chats.remove(characterId);
        long now = System.currentTimeMillis();
        if (chat == null) chat = obj("id", characterId, "characterId", characterId, "characterName", str(c, "name"),
                "cover", str(c, "cover"), "userId", u.id, "type", 1, "duration", 0, "unreadCount", 0, "success", true, "createTime", now);
        chat.addProperty("content", content);
        chat.addProperty("updateTime", now);
        u.chats.put(characterId, chat); // newest last; listed newest first
        deliverIm(String.valueOf(characterId), u.id, "RC:TxtMsg", obj("content", content));
        return result("200", "发送成功", null);
    }

    private JsonObject chatPreviews(Req req) {
        int size = Math.max(1, req.query.containsKey("pageSize") ? qInt(req, "pageSize") : 10);
        int current = Math.max(1, req.query.containsKey("pageNum") ? qInt(req, "pageNum") : 1);
        List<JsonObject> all = new ArrayList<>(req.user.chats.values());
        Collections.reverse(all);
        int from = Math.min(all.size(), (current - 1) * size);
        JsonArray records = new JsonArray();
        for (JsonObject r : all.subList(from, Math.min(all.size(), from + size))) records.add(r);
        JsonObject page = obj("records", records, "total", all.size(), "size", size, "current", current,
                "pages", (all.size() + size - 1) / size, "searchCount", true, "optimizeCountSql", true, "orders", new JsonArray());
        long updateTime = all.isEmpty() ? 0 : all.get(0).get("updateTime").getAsLong();
        return success(obj("page", page, "unreadCount", 0, "updateTime", updateTime,
                "text", all.isEmpty() ? null : str(all.get(0), "content")));
    }

    private JsonObject agoraToken(Req req) {
        int characterId = qInt(req, "characterId");
        if (character(characterId) == null) return fail("404", "角色不存在");
        String channel = "jieyu_" + characterId + "_" + req.user.id + "_" + qInt(req, "type");
        req.user.agoraChannels.put(characterId, channel);
        return success(obj("channel_name", channel, "token", hex(16), "uid", (int) req.user.id));
    }

    private JsonObject clearAgora(Req req) {
        if (req.user.agoraChannels.remove(qInt(req, "characterId")) == null) return fail("404", "没有进行中的通话");
        return result("200", "success", null);
    }

    private JsonObject sendExpression(Req req) {
        int expressionId = bInt(req, "expressionId", 0);
        String target = bStr(req, "targetUserId");
        JsonObject known = null;
        for (JsonElement c : seed.getAsJsonArray("expressions")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("expressions")) {
                if (num(e.getAsJsonObject(), "id") == expressionId) known = e.getAsJsonObject();
            }
        }
        if (known == null) return fail("404", "表情不存在");
        if (isBlank(target)) return fail("400", "缺少接收人");
        // type 1 is a still sticker (JY:expression:normal), type 2 an animated one (JY:expression:gif)
        deliverIm(target, req.user.id, num(known, "type") == 2 ? "JY:expression:gif" : "JY:expression:normal",
                obj("imageUri", str(known, "imageUrl"), "remark", str(known, "remark")));
        return record(req);
    }

    /** What the server sends into the IM conversation with targetId in the user's name: handed to the RongCloud
     * stand-in of the app in this process (io.rong.imlib.LocalMessageHub); skipped when no app runs here. */
    private void deliverIm(String targetId, long senderId, String objectName, JsonObject content) {
        try {
            io.rong.imlib.LocalMessageHub.deliver(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, targetId,
                    String.valueOf(senderId), objectName, gson.toJson(content));
        } catch (RuntimeException | LinkageError e) {
            log("no IM to deliver " + objectName + " to " + targetId + ": " + e);
        }
    }

    // ---------------------------------------------------------------- files

    private void buildModelZips() throws IOException {
        for (JsonElement e : seed.getAsJsonArray("characters")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("model").getAsBoolean()) continue;
            int id = num(c, "id");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                JsonArray expressions = new JsonArray();
                for (JsonElement x : c.getAsJsonObject("live2d").getAsJsonArray("expressions")) {
                    String file = "expressions/" + x.getAsString() + ".exp3.json";
                    expressions.add(obj("Name", x.getAsString(), "File", file));
                    putZip(zip, id + "/" + file, gson.toJson(obj("Type", "Live2D Expression", "Parameters", new JsonArray()))
                            .getBytes(StandardCharsets.UTF_8));
                }
                String modelJson = gson.toJson(obj("Version", 3, "FileReferences",
                        obj("Moc", id + ".moc3", "Textures", List.of("textures/texture_00.png"), "Expressions", expressions)));
                putZip(zip, id + "/" + id + ".model3.json", modelJson.getBytes(StandardCharsets.UTF_8));
                putZip(zip, id + "/" + id + ".moc3", ("placeholder moc3 of " + str(c, "name")).getBytes(StandardCharsets.UTF_8));
                putZip(zip, id + "/textures/texture_00.png", image("texture_" + id, "png"));
            }
            String path = "/files/live2d/model_" + id + ".zip";
            byte[] zipBytes = bytes.toByteArray();
            modelZips.put(path, zipBytes);
            long now = System.currentTimeMillis();
            downloadRecords.put(id, obj("id", id, "characterId", id, "downloadUrl", baseUrl() + path.substring(1),
                    "fileSize", zipBytes.length, "md5Hash", md5(zipBytes), "downloadCount", 0, "status", 1,
                    "createTime", now, "updateTime", now, "remark", str(c, "name")));
        }
    }

    private static void putZip(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    private synchronized Reply download(String path) {
        for (JsonObject r : downloadRecords.values()) {
            if (str(r, "downloadUrl").endsWith(path)) r.addProperty("downloadCount", num(r, "downloadCount") + 1);
        }
        return new Reply(200, "application/zip", modelZips.get(path));
    }

    private Reply staticFile(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (ext.equals("wav")) return new Reply(200, "audio/wav", silenceWav());
        // Animations (gift effects): placeholder bytes named after the file; the player stand-ins decode nothing.
        if (ext.equals("svga") || ext.equals("mp4")) {
            return new Reply(200, ext.equals("mp4") ? "video/mp4" : "application/octet-stream",
                    ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
        }
        if (ext.equals("png") || ext.equals("gif") || ext.equals("jpg")) {
            return new Reply(200, "image/" + (ext.equals("jpg") ? "jpeg" : ext), image(name, ext.equals("jpg") ? "jpeg" : ext));
        }
        return json(404, result("404", "不支持的占位文件类型: " + ext, null));
    }

    private synchronized Reply uploaded(String path) {
        for (Upload up : uploads) {
            if (up.url.endsWith(path)) return new Reply(200, "application/octet-stream", up.data);
        }
        return json(404, result("404", "文件不存在", null));
    }

    /** A 64x64 single-colour placeholder, the colour taken from the name. */
    private static byte[] image(String name, String format) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Half a second of 8 kHz 8-bit mono silence. */
    private static byte[] silenceWav() {
        int n = 4000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 0x80);
        return b.array();
    }

    private Reply page(Req req) {
        String title;
        switch (req.path) {
            case "/html/user.html": title = "用户协议"; break;
            case "/html/privacy.html": title = "隐私政策"; break;
            case "/html/recharge.html": title = "充值协议"; break;
            case "/role/role.html": title = "我的角色"; break;
            case "/applet-h5/live2d": title = "角色主页"; break;
            case "/applet-h5/tarot": title = "塔罗占卜"; break;
            case "/applet-h5/mall": title = "商城"; break;
            default: return json(404, result("404", "页面不存在", null));
        }
        String id = req.query.get("id");
        JsonObject c = id == null || !id.matches("\\d+") ? null : character(Integer.parseInt(id));
        String body = "<h1>" + title + "</h1>" + (c == null ? "<p>解语 App 服务端替身页面。</p>"
                : "<p>" + escape(str(c, "name")) + "：" + escape(str(c, "intro")) + "</p>");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Upload parseMultipartFile(byte[] raw, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return null;
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Upload up = new Upload();
            up.fileName = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (up.fileName.isEmpty()) up.fileName = "file";
            up.data = content.getBytes(StandardCharsets.ISO_8859_1);
            return up;
        }
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    private JsonObject character(int id) { return byId("characters", id); }

    private JsonObject gift(int id) { return byId("gifts", id); }

    private JsonObject portray(int id) { return byId("portrays", id); }

    private JsonObject byId(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list)) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject album(int portrayId, int albumId) {
        JsonObject p = portray(portrayId);
        if (p == null) return null;
        for (JsonElement e : p.getAsJsonArray("albums")) if (num(e.getAsJsonObject(), "id") == albumId) return e.getAsJsonObject();
        return null;
    }

    private JsonObject monthCardByType(int type) {
        for (JsonElement e : seed.getAsJsonObject("monthPass").getAsJsonArray("cards")) {
            if (num(e.getAsJsonObject(), "type") == type) return e.getAsJsonObject();
        }
        return null;
    }

    private User userById(long id) {
        for (User u : usersByPhone.values()) if (u.id == id) return u;
        return null;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private JsonObject result(String code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    private JsonObject success(Object data) { return result("200", "success", data); }

    private JsonObject fail(String code, String message) { return result(code, message, null); }

    private Reply ok(JsonObject body) { return json(200, body); }

    private Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String bStr(Req req, String key) {
        String s = str(req.body, key);
        return s == null ? "" : s;
    }

    /** Numbers may arrive as JSON numbers or as strings (GiftView sends characterId as a String). */
    private static int bInt(Req req, String key, int fallback) {
        try {
            return req.body.has(key) ? (int) Double.parseDouble(req.body.get(key).getAsString()) : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int qInt(Req req, String key) {
        try {
            return Integer.parseInt(req.query.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }

    private static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String abbreviate(String s) { return s.length() > 300 ? s.substring(0, 300) + "…" : s; }

    private static void log(String line) { System.out.println("[backend] " + line); }
}
