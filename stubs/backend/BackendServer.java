/*
 * Stand-in for the app's backend: the booking service behind NetworkURL.ROOT_URL (every path of
 * network/NetworkURL that the app calls), the payment page the property screen opens, and FCM's
 * legacy send endpoint (https://fcm.googleapis.com/fcm/send) that BaseActivity.sendPushNotification
 * posts to. Neither server can be had here. Plain Java: the JDK's HTTP server and Gson, state in
 * memory, seeded from stubs/backend/seed.json.
 *
 * Point the app at it with the settings traincol.base_url=http://127.0.0.1:PORT/ and
 * traincol.push_url=http://127.0.0.1:PORT/push .
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * The running server. Paths are matched by their last segment under any prefix, so
 * http://127.0.0.1:PORT/login/?, http://127.0.0.1:PORT/wp-json/app/v1/login/ and the like all
 * reach login. Besides the JSON paths it serves:
 * <ul>
 * <li>.../images/NAME.png: the placeholder images it names (solid colours drawn at run time);</li>
 * <li>.../uploads/ID.ext: files received by uploadImage;</li>
 * <li>.../payment/?booking_id=..&amp;payment_type=paypal|wipay&amp;payment_mode=full|down
 * [&amp;user_id=..&amp;user_token=..]: the payment page, which takes no payment;</li>
 * <li>.../push: FCM legacy send; the message is kept for its "to" token (see pushesFor).</li>
 * </ul>
 */
public final class BackendServer {

    /** Messages posted to the push path, by their "to" token, in arrival order. */
    private static final Map<String, List<JsonObject>> PUSHES = new ConcurrentHashMap<>();
    private static final AtomicLong MESSAGE_IDS = new AtomicLong(System.currentTimeMillis());

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api = new Api();
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /**
     * Starts a server with fresh state from seed.json on 127.0.0.1:port (0 picks a free port).
     */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer backend = new BackendServer(http, executor);
        http.createContext("/", backend::serve);
        http.setExecutor(executor);
        http.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The messages the push path has kept for a device token, oldest first (each as posted:
     * "to", "notification", "data", "notification_type").
     */
    public static List<JsonObject> pushesFor(String token) {
        List<JsonObject> list = PUSHES.get(token);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * Starts the server on the port given as the first argument (default 8080) and prints its base
     * URL.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in running at http://127.0.0.1:" + backend.getPort() + "/");
        System.out.println("  app settings: -Dtraincol.base_url=http://127.0.0.1:" + backend.getPort()
                + "/ -Dtraincol.push_url=http://127.0.0.1:" + backend.getPort() + "/push");
        System.out.println("  administrator: admin@traincol.test / admin123");
    }

    // ------------------------------------------------------------------ routing

    private void serve(HttpExchange exchange) throws IOException {
        try {
            List<String> segments = new ArrayList<>();
            for (String s : exchange.getRequestURI().getPath().split("/")) {
                if (!s.isEmpty()) segments.add(s);
            }
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";
            if (Api.PATHS.contains(last)) {
                serveApi(exchange, last);
            } else if (parent.equals("images")) {
                serveImage(exchange, last);
            } else if (parent.equals("uploads")) {
                serveUpload(exchange, last);
            } else if (last.equals("payment")) {
                servePayment(exchange);
            } else if (last.equals("push")) {
                servePush(exchange);
            } else {
                sendEnvelope(exchange, 404, Api.fail("Unknown path " + exchange.getRequestURI().getPath()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendEnvelope(exchange, 500, Api.fail("Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    /**
     * Reads {"data": {...}} (or the parts of a multipart body) and answers
     * {"code": 200, "result_data": {...}}.
     */
    private void serveApi(HttpExchange exchange, String path) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject data = new JsonObject();
        List<Multipart.Part> parts = Multipart.parse(contentType, body);
        JsonObject result;
        if (!parts.isEmpty()) {
            for (Multipart.Part p : parts) {
                if (p.fileName == null && p.name != null) {
                    data.addProperty(p.name, p.text());
                }
            }
            result = call(path, data, exchange, parts);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonObject parsed = parseObject(text);
            if (!text.isEmpty() && parsed == null) {
                result = Api.fail("The request body is not a JSON object.");
            } else {
                if (parsed != null && parsed.has("data") && parsed.get("data").isJsonObject()) {
                    data = parsed.getAsJsonObject("data");
                }
                result = call(path, data, exchange, parts);
            }
        }
        sendEnvelope(exchange, 200, result);
    }

    private JsonObject call(String path, JsonObject data, HttpExchange exchange, List<Multipart.Part> parts) {
        synchronized (api) {
            return api.handle(path, new Api.Request(data, baseUrl(exchange), parts));
        }
    }

    /** http://HOST/ from the request's Host header, so links point back at this server. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + getPort();
        }
        return "http://" + host + "/";
    }

    // ------------------------------------------------------------------ images and uploads

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        String colour = api.imageColours.get(name);
        if (colour == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("No image " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] png = imageCache.computeIfAbsent(name, n -> drawPng(Color.decode(colour)));
        send(exchange, 200, "image/png", png);
    }

    /** A 160 x 120 PNG of one colour. */
    private static byte[] drawPng(Color colour) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = colour.getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        int dot = name.indexOf('.');
        Double id = Api.number(dot < 0 ? name : name.substring(0, dot));
        Api.Upload upload;
        synchronized (api) {
            upload = id == null ? null : api.uploads.get(id.intValue());
        }
        if (upload == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("No upload " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentTypeOf(upload), upload.content);
    }

    private static String contentTypeOf(Api.Upload upload) {
        if (upload.contentType != null && !upload.contentType.contains("*")) {
            return upload.contentType;
        }
        String n = upload.fileName.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ payment page

    /**
     * The page the property screen opens to pay for an approved booking. It shows what would be
     * paid (the booking price, or half of it as a down payment) and takes no payment: the booking
     * keeps payment_status 1 (pending).
     */
    private void servePayment(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String html;
        int status;
        synchronized (api) {
            Api.Booking b = api.bookingForPayment(query);
            if (b == null) {
                status = 404;
                html = page("Payment", "<p id=\"error\">Booking not found.</p>");
            } else {
                String type = query.getOrDefault("payment_type", "paypal");
                boolean down = "down".equalsIgnoreCase(query.getOrDefault("payment_mode", "full"));
                Double price = Api.number(b.price);
                String amount = price == null ? b.price : Api.money(down ? price / 2 : price);
                status = 200;
                html = page("Payment",
                        "<h1>Payment for booking #" + b.id + "</h1>"
                                + "<p id=\"property\">" + escape(api.propertyName(b.propertyId)) + ", "
                                + b.from.format(Api.APP_DATE) + " to " + b.to.format(Api.APP_DATE) + "</p>"
                                + "<p id=\"amount\">" + (down ? "Down payment" : "Full payment") + ": $" + escape(amount)
                                + " by " + escape(type) + "</p>"
                                + "<p id=\"notice\">This is a stand-in payment page: no payment is taken and the booking stays unpaid.</p>");
            }
        }
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ push

    /**
     * FCM legacy send: keeps the posted message for its "to" token and answers as FCM does
     * ({"multicast_id":..,"success":1,"failure":0,"canonical_ids":0,"results":[{"message_id":..}]}).
     */
    private void servePush(HttpExchange exchange) throws IOException {
        JsonObject message = parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        if (message == null) {
            send(exchange, 400, "text/plain; charset=utf-8", "JSON_PARSING_ERROR: the body is not a JSON object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String to = Api.str(message, "to");
        JsonObject answer = new JsonObject();
        answer.addProperty("multicast_id", MESSAGE_IDS.incrementAndGet());
        JsonArray results = new JsonArray();
        JsonObject result = new JsonObject();
        if (to.isEmpty()) {
            answer.addProperty("success", 0);
            answer.addProperty("failure", 1);
            result.addProperty("error", "MissingRegistration");
        } else {
            List<JsonObject> list = PUSHES.computeIfAbsent(to, k -> new ArrayList<>());
            synchronized (list) {
                list.add(message);
            }
            answer.addProperty("success", 1);
            answer.addProperty("failure", 0);
            result.addProperty("message_id", "0:" + MESSAGE_IDS.incrementAndGet());
        }
        answer.addProperty("canonical_ids", 0);
        results.add(result);
        answer.add("results", results);
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ HTTP helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The text as a JSON object, or null when it is not one (empty text included). */
    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Sends {"code": code, "result_data": result}, with code as the HTTP status too. */
    private static void sendEnvelope(HttpExchange exchange, int code, JsonObject result) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.add("result_data", result);
        send(exchange, code, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
