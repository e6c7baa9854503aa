/*
 * Stand-in for the app's API server, which cannot be had: a small HTTP server on loopback
 * (JDK com.sun.net.httpserver + Gson) that answers the endpoints the app calls, computed from
 * stubs/api-data.json. It checks each request's signature, looks goods up by id, filters and
 * pages lists, and serves one plain placeholder PNG for every picture it names.
 */
package com.drabenor.stub;

import com.dtk.lib_net.request.RequestSigner;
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
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiStubServer {

    public static final String SETTING = "guide.api";
    private static final String DATA_FILE = "stubs/api-data.json";
    private static final String IMAGE_HOST = "http://img.guide.example/";

    private static ApiStubServer running;

    private final HttpServer server;
    private final JsonObject data;
    private final byte[] placeholderPng;
    private final Map<String, JsonObject> signIns = new java.util.concurrent.ConcurrentHashMap<>();

    private ApiStubServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        placeholderPng = placeholder();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiStubServer start(int port) throws IOException {
        return new ApiStubServer(port);
    }

    /**
     * Starts a server for this JVM unless the setting already points at one, and returns the
     * setting's value.
     */
    public static synchronized String ensureRunning() throws IOException {
        if (System.getProperty(SETTING) == null) {
            running = start(0);
            System.setProperty(SETTING, "http://127.0.0.1:" + running.port() + "/");
        }
        return System.getProperty(SETTING);
    }

    /**
     * Takes the server that ensureRunning started down; up() brings it back on the same port.
     */
    public static synchronized void down() {
        running.stop();
    }

    public static synchronized void up() throws IOException {
        running = start(java.net.URI.create(System.getProperty(SETTING)).getPort());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on http://127.0.0.1:" + stub.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", placeholderPng);
            return;
        }
        if (path.startsWith("/apk/")) {
            send(exchange, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        if (path.startsWith("/page/")) {
            String html = "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
            send(exchange, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer;
        if (!RequestSigner.signOf(params).equals(params.get(RequestSigner.SIGN))) {
            answer = fail(403, "bad sign");
        } else {
            try {
                answer = answer(path, params);
            } catch (RuntimeException e) {
                answer = fail(500, String.valueOf(e));
            }
        }
        // Pictures are named on the image host of the data file; this server serves them itself.
        String body = answer.toString().replace(IMAGE_HOST, "http://127.0.0.1:" + port() + "/");
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/goods/detail":
                return orMissing(goodsBy("id", p.get("id")));
            case "/goods/comment-intro": {
                JsonObject goods = goodsBy("goods_id", p.get("goods_id"));
                if (goods == null) {
                    return fail(404, "no such goods");
                }
                JsonArray comments = goods.getAsJsonArray("comments");
                JsonObject intro = new JsonObject();
                intro.addProperty("totalCount", comments.size());
                intro.add("comments", first(comments, 2));
                return ok(intro);
            }
            case "/goods/shop-info": {
                JsonObject goods = goodsBy("goods_id", p.get("goods_id"));
                if (goods == null) {
                    return fail(404, "no such goods");
                }
                JsonObject shop = new JsonObject();
                shop.add("shop", data.getAsJsonObject("shops").get(goods.get("shop").getAsString()));
                return ok(shop);
            }
            case "/goods/detail-pics":
                return field(goodsBy("goods_id", p.get("goods_id")), "detail_pics");
            case "/goods/others-buy":
                return field(goodsBy("id", p.get("id")), "others_buy");
            case "/goods/recommend-hot": {
                JsonObject goods = goodsBy("id", p.get("id"));
                if (goods == null) {
                    return fail(404, "no such goods");
                }
                List<JsonObject> same = new ArrayList<>();
                for (JsonObject g : allGoods()) {
                    if (g.get("cid").equals(goods.get("cid")) && !g.get("id").equals(goods.get("id"))) {
                        same.add(g);
                    }
                }
                JsonObject hot = new JsonObject();
                hot.add("sales", list(bySales(same), 6));
                return ok(hot);
            }
            case "/goods/comments": {
                JsonObject goods = goodsBy("goods_id", p.get("goods_id"));
                if (goods == null) {
                    return fail(404, "no such goods");
                }
                JsonObject comments = new JsonObject();
                comments.add("keywords", goods.get("keywords"));
                comments.add("comments", goods.get("comments"));
                return ok(comments);
            }
            case "/goods/questions": {
                JsonObject goods = goodsBy("goods_id", p.get("goods_id"));
                if (goods == null) {
                    return fail(404, "no such goods");
                }
                JsonObject questions = new JsonObject();
                questions.add("questions", goods.get("questions"));
                return ok(questions);
            }
            case "/brand/categories": {
                JsonObject page = data.getAsJsonObject("brand_page").deepCopy();
                page.add("categories", data.get("brand_categories"));
                return ok(page);
            }
            case "/brand/list": {
                JsonArray brands = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("brands")) {
                    JsonObject brand = e.getAsJsonObject();
                    if (brand.get("cid").getAsString().equals(p.get("cid"))) {
                        JsonObject out = brand.deepCopy();
                        out.add("goods", list(goodsOf(brand), 20));
                        brands.add(out);
                    }
                }
                return ok(brands);
            }
            case "/half-price/rounds": {
                JsonArray rounds = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("half_price_rounds")) {
                    JsonObject round = e.getAsJsonObject().deepCopy();
                    round.remove("goods");
                    rounds.add(round);
                }
                return ok(rounds);
            }
            case "/half-price/goods": {
                for (JsonElement e : data.getAsJsonArray("half_price_rounds")) {
                    JsonObject round = e.getAsJsonObject();
                    if (round.get("id").getAsString().equals(p.get("round_id"))) {
                        JsonArray goods = list(goodsOf(round), 50);
                        for (JsonElement g : goods) {
                            JsonObject item = g.getAsJsonObject();
                            double half = Double.parseDouble(item.get("original_price").getAsString()) / 2;
                            item.addProperty("price", String.format(java.util.Locale.US, "%.2f", half));
                        }
                        return ok(goods);
                    }
                }
                return fail(404, "no such round");
            }
            case "/rank/categories":
                return ok(data.get("rank_categories"));
            case "/rank/snap-up": {
                List<JsonObject> ranked = new ArrayList<>();
                for (JsonObject g : allGoods()) {
                    if ("0".equals(p.get("cid")) || g.get("cid").getAsString().equals(p.get("cid"))) {
                        ranked.add(g);
                    }
                }
                long now = System.currentTimeMillis() / 1000;
                JsonObject snap = new JsonObject();
                snap.add("banner", data.get("rank_banner"));
                snap.addProperty("server_time", now);
                snap.addProperty("deadline", now - now % 3600 + 3600);
                snap.add("data", list(bySales(ranked), 50));
                return ok(snap);
            }
            case "/share/content": {
                JsonElement page = data.getAsJsonObject("share_pages").get(String.valueOf(p.get("page")));
                if (page == null) {
                    return fail(404, "nothing to share");
                }
                JsonObject share = page.getAsJsonObject().deepCopy();
                share.addProperty("shortUrl", "http://mapi.guide.example/s/" + p.get("page") + "?id=" + p.get("id"));
                return ok(share);
            }
            case "/user/login":
                return login(p.get("phone"));
            case "/home/config": {
                JsonObject config = data.getAsJsonObject("home").deepCopy();
                JsonObject user = signedIn(p);
                config.addProperty("signed", user != null && user.get("signed_today").getAsBoolean());
                config.addProperty("msg_unread", user == null ? 0 : user.get("msg_unread").getAsInt());
                return ok(config);
            }
            case "/home/tabs":
                return ok(data.get("home_tabs"));
            case "/home/pick": {
                List<JsonObject> picks = allGoods();
                String pushed = String.valueOf(p.get("push_url"));
                for (JsonObject g : allGoods()) {
                    if (pushed.contains("id=" + g.get("id").getAsString())) {
                        picks.remove(g);
                        picks.add(0, g);
                    }
                }
                return ok(page(picks, p));
            }
            case "/home/category-goods": {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : allGoods()) {
                    if (g.get("cid").getAsString().equals(p.get("cid")) && atMost(g, p.get("max_price"))) {
                        goods.add(g);
                    }
                }
                String sort = String.valueOf(p.get("sort"));
                if ("1".equals(sort)) {
                    goods = bySales(goods);
                } else if ("2".equals(sort) || "3".equals(sort)) {
                    Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
                    goods.sort("2".equals(sort) ? byPrice : byPrice.reversed());
                }
                return ok(page(goods, p));
            }
            case "/nine/page":
                return ok(data.get("nine_page"));
            case "/nine/gather": {
                List<JsonObject> gathered = new ArrayList<>();
                for (JsonObject g : allGoods()) {
                    if (atMost(g, p.get("tag"))) {
                        gathered.add(g);
                    }
                }
                gathered.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
                return ok(page(gathered, p));
            }
            case "/things/categories": {
                JsonObject things = new JsonObject();
                things.add("categories", data.get("things_categories"));
                return ok(things);
            }
            case "/things/goods": {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : allGoods()) {
                    if (g.get("cid").getAsString().equals(p.get("cid"))) {
                        goods.add(g);
                    }
                }
                return ok(page(goods, p));
            }
            case "/app/update": {
                JsonObject update = data.getAsJsonObject("update").deepCopy();
                update.addProperty("md5_file", md5(apk()));
                return ok(update);
            }
            case "/mine/tk-services":
                return ok(mine("tk_services"));
            case "/mine/activities":
                return ok(mine("activities"));
            case "/center/tools":
                return ok(mine("center_tools"));
            case "/mine/proxy-goods":
                return ok(data.getAsJsonObject("mine").getAsJsonObject("proxy_goods").get(p.get("type")));
            case "/mine/top-banner":
                return ok(mine("top_banner"));
            case "/mine/proxy-banner":
                return ok(mine("proxy_banner"));
            case "/mine/point-info":
            case "/integral/get-center-integral": {
                JsonObject user = signedIn(p);
                return ok(user == null ? mine("guest_points") : userPart(user, "points"));
            }
            case "/mine/earnings":
            case "/mine/top-user": {
                JsonObject user = signedIn(p);
                return user == null ? fail(401, "sign in first")
                        : ok(userPart(user, path.endsWith("earnings") ? "earnings" : "top_user"));
            }
            case "/goods/share-info": {
                JsonObject goods = goodsBy("id", p.get("id"));
                if (goods == null) {
                    return fail(404, "no such goods");
                }
                JsonObject share = goods.deepCopy();
                JsonArray pics = goods.getAsJsonArray("pic_list").deepCopy();
                for (JsonElement pic : goods.getAsJsonArray("detail_pics")) {
                    pics.add(pic.getAsJsonObject().get("img"));
                }
                share.add("pics", pics);
                share.addProperty("goods_end_time", java.time.LocalDate.of(2026, 12, 31)
                        .atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
                share.addProperty("share_url", "http://mapi.guide.example/s/goods?id=" + p.get("id"));
                return ok(share);
            }
            case "/share/summary":
                return ok(data.get("share_summary"));
            case "/details/save-goods-share-img": {
                JsonObject user = signedIn(p);
                JsonObject goods = goodsBy("id", p.get("id"));
                if (user == null || goods == null) {
                    return fail(401, "sign in first");
                }
                JsonObject record = new JsonObject();
                record.add("title", goods.get("title"));
                record.addProperty("date", java.time.LocalDate.now().toString());
                record.addProperty("status", "HAS_PAID");
                record.addProperty("points", "0");
                record.addProperty("clicks", 0);
                history(user).add(record);
                JsonObject saved = new JsonObject();
                saved.addProperty("record_id", String.valueOf(history(user).size()));
                return ok(saved);
            }
            case "/share/statistics": {
                JsonObject user = signedIn(p);
                JsonArray records = user == null ? new JsonArray() : history(user);
                int clicks = 0;
                int orders = 0;
                int points = 0;
                for (JsonElement e : records) {
                    JsonObject r = e.getAsJsonObject();
                    clicks += r.get("clicks").getAsInt();
                    orders += "HAS_LOSE_EFFICACY".equals(r.get("status").getAsString()) ? 0 : 1;
                    points += r.get("points").getAsInt();
                }
                JsonObject stats = new JsonObject();
                stats.addProperty("shareCount", records.size());
                stats.addProperty("clickCount", clicks);
                stats.addProperty("orderCount", orders);
                stats.addProperty("points", String.valueOf(points));
                return ok(stats);
            }
            case "/share/history": {
                JsonObject user = signedIn(p);
                List<JsonObject> records = new ArrayList<>();
                for (JsonElement e : user == null ? new JsonArray() : history(user)) {
                    JsonObject r = e.getAsJsonObject();
                    boolean status = p.get("status").isEmpty() || "ALL".equals(p.get("status"))
                            || r.get("status").getAsString().equals(p.get("status"));
                    if (status && r.get("date").getAsString().startsWith(p.get("date"))) {
                        records.add(r);
                    }
                }
                int size = Integer.parseInt(p.get("pageSize"));
                int from = (Integer.parseInt(p.get("pageNo")) - 1) * size;
                JsonArray list = new JsonArray();
                for (JsonObject r : records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))) {
                    list.add(r);
                }
                JsonObject history = new JsonObject();
                history.addProperty("total", records.size());
                history.add("list", list);
                return ok(history);
            }
            default:
                return fail(404, "no endpoint " + path);
        }
    }

    private List<JsonObject> allGoods() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    private JsonObject goodsBy(String key, String value) {
        for (JsonObject g : allGoods()) {
            if (g.get(key).getAsString().equals(value)) {
                return g;
            }
        }
        return null;
    }

    /**
     * The user the request's token signed in, or null.
     */
    private JsonObject signedIn(Map<String, String> p) {
        return p.get("token") == null ? null : signIns.get(p.get("token"));
    }

    /**
     * The user's share records, a list this server adds the saved posters to.
     */
    private static JsonArray history(JsonObject user) {
        if (!user.has("share_history")) {
            user.add("share_history", new JsonArray());
        }
        return user.getAsJsonArray("share_history");
    }

    private JsonElement mine(String part) {
        return data.getAsJsonObject("mine").get(part);
    }

    /**
     * A signed-in user's part, or a new user's when the data file has none for them.
     */
    private JsonElement userPart(JsonObject user, String part) {
        return user.has(part) ? user.get(part) : data.getAsJsonObject("mine").getAsJsonObject("new_user").get(part);
    }

    /**
     * Signs a phone number in: a known user, or a new one; the answer carries a new token.
     */
    private JsonObject login(String phone) {
        if (phone == null || phone.isEmpty()) {
            return fail(400, "phone required");
        }
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("u_nickname", "");
            user.addProperty("signed_today", false);
            user.addProperty("msg_unread", 0);
        }
        String token = java.util.UUID.randomUUID().toString();
        signIns.put(token, user);
        JsonObject info = new JsonObject();
        info.addProperty("u_id", String.valueOf(Math.abs(phone.hashCode())));
        info.addProperty("u_phone", phone);
        info.add("u_nickname", user.get("u_nickname"));
        info.addProperty("u_token", token);
        return ok(info);
    }

    /**
     * Whether the goods' price is at most the limit; an empty limit lets every goods through.
     */
    private static boolean atMost(JsonObject goods, String limit) {
        return limit == null || limit.isEmpty() || goods.get("price").getAsDouble() <= Double.parseDouble(limit);
    }

    /**
     * The list items of the request's page (pageNo from 1, pageSize).
     */
    private static JsonArray page(List<JsonObject> goods, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(p.getOrDefault("pageNo", "1")) - 1) * size;
        return list(goods.subList(Math.min(from, goods.size()), goods.size()), size);
    }

    private List<JsonObject> goodsOf(JsonObject holder) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : holder.getAsJsonArray("goods")) {
            goods.add(goodsBy("id", id.getAsString()));
        }
        return goods;
    }

    private static List<JsonObject> bySales(List<JsonObject> goods) {
        List<JsonObject> sorted = new ArrayList<>(goods);
        sorted.sort(Comparator.comparingLong((JsonObject g) -> Long.parseLong(g.get("sell_num").getAsString())).reversed());
        return sorted;
    }

    /**
     * List items carry the goods' list fields, the first picture as image.
     */
    private static JsonArray list(List<JsonObject> goods, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(max, goods.size()))) {
            JsonObject item = g.deepCopy();
            item.add("image", g.getAsJsonArray("pic_list").get(0));
            out.add(item);
        }
        return out;
    }

    private static JsonArray first(JsonArray array, int max) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(max, array.size()); i++) {
            out.add(array.get(i));
        }
        return out;
    }

    private static JsonObject orMissing(JsonObject found) {
        return found == null ? fail(404, "no such goods") : ok(found);
    }

    private static JsonObject field(JsonObject goods, String name) {
        return goods == null ? fail(404, "no such goods") : ok(goods.get(name));
    }

    static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", payload);
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", code);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The offered APK: apk_size bytes of a fixed pattern (this server has no real build to give).
     */
    private byte[] apk() {
        byte[] apk = new byte[data.getAsJsonObject("update").get("apk_size").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        return apk;
    }

    private static String md5(byte[] bytes) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] placeholder() throws IOException {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(0xCC, 0xDD, 0xEE));
        g.fillRect(0, 0, 60, 60);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
