// Stand-in for the app's backend, which cannot be had: a small HTTP server (JDK HttpServer + Gson) that answers
// every path of the app's Api classes from the seed data in stubs/resources/server/seed.json. It filters, pages,
// looks up by id, checks register codes, keeps make-video orders (done after a few polls; the video itself is
// not rendered, a finished order points at the template's demo video) and stores uploads. Replies use HttpData's
// shape: {"code": 1, "msg": "...", "data": ...}, code 1 for success.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    private static final String PREFIX = "/addons/blessingapp/";
    /** How many completion checks an order answers "in progress" before it is done. */
    static final int POLLS_TO_FINISH = 3;
    private static final int ORDERS_PAGE_SIZE = 10;

    private final JsonObject seed;
    private final HttpServer http;
    private final Path uploads;
    /**
     * Sent codes, registered phones with their passwords, and orders live in memory only, so each
     * new server starts again from the seed users and has no orders.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final AtomicInteger orderIds = new AtomicInteger(1000);
    private final Random random = new Random();

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject().get("password").getAsString());
        }
        uploads = Files.createTempDirectory("stub-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.getInteger("server.port", 8080)).start();
        System.out.println("Stub server on " + server.getHost());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL, to set as the app's app.server.host. */
    public String getHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code sent to this phone: the text message that the stand-in does not send. */
    public String getSentCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, StubServer.class.getResourceAsStream("/server" + path));
                return;
            }
            if (path.startsWith("/uploads/")) {
                Path file = uploads.resolve(path.substring("/uploads/".length()).replace("/", ""));
                serveFile(exchange, Files.exists(file) ? Files.newInputStream(file) : null);
                return;
            }
            Map<String, Object> params = params(exchange);
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonObject reply = route(path, params, host);
            // Any {host} in the seed values becomes the address this request used, so seeded image
            // and video links point back at this server.
            String body = new Gson().toJson(reply).replace("{host}", host);
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, Object> params, String host) throws IOException {
        if (path.equals("/")) {
            return ok(null);
        }
        if (!path.startsWith(PREFIX) && !path.equals("/code/get")) {
            return fail("接口不存在");
        }
        switch (path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "code/get") {
            case "category/index":
                return ok(seed.get("categories"));
            case "category/categoryimg":
                return ok(seed.get("recommended"));
            case "video/index":
                return videos(params);
            case "video/detail":
                JsonObject template = template(integer(params, "id"));
                return template == null ? fail("模板不存在") : ok(template);
            case "index/init":
                return ok(seed.get("init"));
            case "index/richtext":
                for (JsonElement text : seed.getAsJsonArray("richtexts")) {
                    if (text.getAsJsonObject().get("id").getAsInt() == integer(params, "id")) {
                        return ok(text);
                    }
                }
                return fail("内容不存在");
            case "code/get":
                return sendCode(string(params, "phone"));
            case "user/register":
                return register(string(params, "phone"), string(params, "code"), string(params, "password"));
            case "order/make":
                return makeOrder(params);
            case "order/iscomplete":
                return checkOrder(string(params, "order_id"));
            case "order/index":
                return listOrders(integer(params, "page"), integer(params, "status"));
            case "common/upload":
                return upload(params, host);
            default:
                return fail("接口不存在");
        }
    }

    /** Templates of a category ("" for all) whose title holds the search text, one page of them. */
    private JsonObject videos(Map<String, Object> params) {
        String category = string(params, "category_id");
        String search = string(params, "search");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("templates")) {
            JsonObject template = element.getAsJsonObject();
            boolean inCategory = category.isEmpty() || List.of(template.get("category_ids").getAsString().split(",")).contains(category);
            boolean matches = search.isEmpty() || template.get("title").getAsString().contains(search);
            if (inCategory && matches) {
                found.add(template);
            }
        }
        return ok(page(found, Math.max(1, integer(params, "page")), Math.max(1, integer(params, "pagesize"))));
    }

    private static JsonArray page(List<? extends JsonElement> items, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private JsonObject template(int id) {
        for (JsonElement element : seed.getAsJsonArray("templates")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject sendCode(String phone) {
        if (!phone.matches("\\d{11}")) {
            return fail("手机号输入不正确");
        }
        // The code is six random digits, zero-padded (42 becomes "000042"), and a new request
        // replaces the phone's earlier code.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null);
    }

    private JsonObject register(String phone, String code, String password) {
        if (!code.equals(codes.get(phone))) {
            return fail("验证码不正确");
        }
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        if (password.isEmpty()) {
            return fail("请输入密码");
        }
        users.put(phone, password);
        codes.remove(phone);
        return ok(new JsonObject());
    }

    private synchronized JsonObject makeOrder(Map<String, Object> params) {
        JsonObject template = template(integer(params, "vid"));
        if (template == null) {
            return fail("模板不存在");
        }
        if (string(params, "text1").isEmpty()) {
            return fail("请填写文字");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(orderIds.incrementAndGet()));
        order.addProperty("title", template.get("title").getAsString());
        order.addProperty("image", template.get("image").getAsString());
        order.addProperty("url", template.get("demoUrl").getAsString());
        order.addProperty("polls", 0);
        for (String field : new String[]{"text1", "text2", "text3", "image_url1"}) {
            order.addProperty(field, string(params, field));
        }
        setStatus(order, 1);
        orders.add(0, order);
        JsonObject data = new JsonObject();
        JsonObject id = new JsonObject();
        id.add("id", order.get("id"));
        data.add("order", id);
        return ok(data);
    }

    private synchronized JsonObject checkOrder(String id) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsString().equals(id)) {
                int polls = order.get("polls").getAsInt() + 1;
                order.addProperty("polls", polls);
                // With POLLS_TO_FINISH at 3, an order's first and second checks answer code 0 and
                // it stays at status 1. The third and any later check set status 2 and return the
                // template's demo video as finash_url.
                if (polls < POLLS_TO_FINISH) {
                    return fail("视频制作中");
                }
                setStatus(order, 2);
                JsonObject data = new JsonObject();
                data.add("finash_url", order.get("url"));
                return ok(data);
            }
        }
        return fail("订单不存在");
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("status_text", status == 2 ? "已完成" : "制作中");
    }

    /** The user's orders, newest first; status 0 lists every status. */
    private synchronized JsonObject listOrders(int page, int status) {
        // Orders are not tied to a caller: every order made on this server is listed, filtered
        // only by status and in pages of ten.
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            if (status == 0 || order.get("status").getAsInt() == status) {
                found.add(order);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", page(found, Math.max(1, page), ORDERS_PAGE_SIZE));
        return ok(data);
    }

    private JsonObject upload(Map<String, Object> params, String host) throws IOException {
        if (!(params.get("file") instanceof byte[])) {
            return fail("请选择文件");
        }
        // Every upload is saved as a .png named by the clock, whatever its content, and is served
        // back through the /uploads/ path.
        String name = System.nanoTime() + ".png";
        Files.write(uploads.resolve(name), (byte[]) params.get("file"));
        JsonObject data = new JsonObject();
        data.addProperty("fullurl", host + "uploads/" + name);
        return ok(data);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", message);
        return reply;
    }

    private static String string(Map<String, Object> params, String name) {
        Object value = params.get(name);
        return value instanceof String ? (String) value : "";
    }

    private static int integer(Map<String, Object> params, String name) {
        try {
            return Integer.parseInt(string(params, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Query, form and multipart fields; a multipart file arrives as its bytes. */
    private static Map<String, Object> params(HttpExchange exchange) throws IOException {
        Map<String, Object> params = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            decodeMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decodeForm(String text, Map<String, Object> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void decodeMultipart(byte[] body, String boundary, Map<String, Object> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4, part.length() - 2);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            params.put(name, headers.contains("filename=\"") ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void serveFile(HttpExchange exchange, InputStream in) throws IOException {
        if (in == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            input.transferTo(out);
        }
        String path = exchange.getRequestURI().getPath();
        send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", out.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
