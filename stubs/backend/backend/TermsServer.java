/*
 * Stand-in for the Clickterm terms-acceptance service that com.alratro.sdk calls through
 * services/ClicktermService: GET and POST public-client/v1/clickwrap and GET
 * public-client/v1/clickwrap/content, answered in the JSON shapes of com.alratro.sdk.models.
 * Templates are kept in memory per app id and template id; one is seeded for the app's ids
 * (DEFAULT_APP_ID, DEFAULT_TEMPLATE_ID) and more are added with addTemplate (adding one under ids
 * already taken makes its next version). A fetch fills the {{name}} placeholders of title and
 * content from the templatePlaceholders JSON object and keeps what that end user was shown; the
 * language is not used (one text per template). A posted event is stored per end user and answered
 * with a fresh signature (its payload and an HMAC-SHA256 of it under a key made at start). A user
 * who accepted the current version gets 204 from the fetch, and .../content serves back the
 * content they accepted (204 when nothing was accepted). Errors carry {"code": status, "message":
 * text}; times are UTC in the SDK's pattern (2024-05-01T10:00:00.000000Z).
 *
 * Run from the project root, with Gson on the class path (port 0 or none: a free port, printed):
 *   javac -d target/backend -cp <gson.jar> stubs/backend/backend/*.java
 *   java -cp target/backend:<gson.jar> backend.TermsServer 8081
 * The app reaches it through the system property clickterm.baseUrl (http://127.0.0.1:8081/).
 * Tests: TermsServer.start(0), baseUrl(), addTemplate(...), accept(...), agreement(...), stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TermsServer {

    public static final String DEFAULT_APP_ID = "YOUR_CLICKTERM_APP_ID";
    public static final String DEFAULT_TEMPLATE_ID = "YOUR_CLICKWRAP_TEMPLATE_ID";
    public static final String ACCEPTED = "ACCEPTED";
    public static final String DECLINED = "DECLINED";

    private static final String PATH = "/public-client/v1/clickwrap";
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    public static final class Template {
        public final String appId;
        public final String templateId;
        public final int version;
        public final int versionMinor;
        public final String title;
        public final String content;
        public final Instant updatedAt = Instant.now();

        Template(String appId, String templateId, int version, String title, String content) {
            this.appId = appId;
            this.templateId = templateId;
            this.version = version;
            this.versionMinor = 0;
            this.title = title;
            this.content = content;
        }
    }

    /** The last event an end user sent for a template, with the text they were shown. */
    public static final class Agreement {
        public final Template template;
        public final String endUserId;
        public final String status;
        public final String title;
        public final String content;
        public final Instant at = Instant.now();
        public final String signature;

        Agreement(Template template, String endUserId, String status, String[] shown, String signature) {
            this.template = template;
            this.endUserId = endUserId;
            this.status = status;
            this.title = shown[0];
            this.content = shown[1];
            this.signature = signature;
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final byte[] key = new byte[32];
    private final Map<String, Template> templates = new HashMap<>();
    private final Map<String, String[]> shown = new HashMap<>();
    private final Map<String, Agreement> agreements = new HashMap<>();

    private TermsServer(int port) throws IOException {
        new SecureRandom().nextBytes(key);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        addTemplate(DEFAULT_APP_ID, DEFAULT_TEMPLATE_ID, "Terms and conditions",
                "<h2>Terms and conditions</h2>"
                        + "<p>These are the terms of use of the app. Read them and accept them to go on.</p>");
    }

    /** Starts a stand-in on 127.0.0.1 (port 0: a free one) with the default template. */
    public static TermsServer start(int port) throws IOException {
        TermsServer server = new TermsServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the SDK, with its trailing slash: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        TermsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Terms stand-in listening on " + server.baseUrl() + " (port " + server.port() + ")");
    }

    /** Adds a template, or the next version of the one under these ids, which users must accept again. */
    public synchronized Template addTemplate(String appId, String templateId, String title, String content) {
        Template old = templates.get(appId + "|" + templateId);
        Template t = new Template(appId, templateId, old == null ? 1 : old.version + 1, title, content);
        templates.put(appId + "|" + templateId, t);
        return t;
    }

    /** Records that the end user accepted the current version, as the SDK's POST does. */
    public synchronized Agreement accept(String appId, String templateId, String endUserId) {
        return record(template(appId, templateId), endUserId, ACCEPTED);
    }

    /** The end user's last event for the template, or null. */
    public synchronized Agreement agreement(String appId, String templateId, String endUserId) {
        return agreements.get(appId + "|" + templateId + "|" + endUserId);
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            Object reply;
            try {
                synchronized (this) {
                    reply = answer(exchange, body);
                }
            } catch (ApiError e) {
                status = e.status;
                reply = map("code", e.status, "message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = map("code", 500, "message", String.valueOf(e));
            }
            if (reply == null) {
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Object answer(HttpExchange exchange, String body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals(PATH) && method.equals("GET")) return fetch(query);
        if (path.equals(PATH) && method.equals("POST")) return event(query, body);
        if (path.equals(PATH + "/content") && method.equals("GET")) return acceptedContent(query);
        throw new ApiError(404, "No such path: " + method + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static String required(String value, String name) {
        if (value == null || value.trim().isEmpty()) throw new ApiError(400, name + " is required");
        return value;
    }

    private Template template(String appId, String templateId) {
        Template t = templates.get(required(appId, "appId") + "|" + required(templateId, "clickwrapTemplateId"));
        if (t == null) throw new ApiError(404, "No template " + templateId + " for app " + appId);
        return t;
    }

    // ---- the three paths ----

    /** The template for the user to accept, or 204 when they accepted its current version. */
    private Object fetch(Map<String, String> q) {
        Template t = template(q.get("appId"), q.get("clickwrapTemplateId"));
        String endUserId = required(q.get("endUserId"), "endUserId");
        Agreement a = agreement(t.appId, t.templateId, endUserId);
        if (a != null && a.status.equals(ACCEPTED) && a.template.version == t.version) return null;
        String[] text = fill(t, q.get("templatePlaceholders"));
        shown.put(t.appId + "|" + t.templateId + "|" + endUserId, text);
        return map("content", content(t, text, null));
    }

    /** Stores a ClickwrapEvent and answers ClicktermSignatureResponse. */
    private Object event(Map<String, String> q, String body) {
        JsonObject e;
        try {
            e = JsonParser.parseString(body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException ex) {
            throw new ApiError(400, "A JSON object is expected");
        }
        Template t = template(q.get("appId"), str(e, "clickwrapTemplateId"));
        String endUserId = required(str(e, "endUserId"), "endUserId");
        String status = str(e, "clickwrapEventStatus");
        if (!ACCEPTED.equals(status) && !DECLINED.equals(status)) {
            throw new ApiError(400, "clickwrapEventStatus must be ACCEPTED or DECLINED");
        }
        if (num(e, "clickwrapTemplateVersion") != t.version || num(e, "clickwrapTemplateVersionMinor") != t.versionMinor) {
            throw new ApiError(409, "Template version " + t.version + "." + t.versionMinor + " is current");
        }
        return map("clicktermSignature", record(t, endUserId, status).signature);
    }

    /** ClickwrapTemplateContent of what the user accepted, or 204. */
    private Object acceptedContent(Map<String, String> q) {
        Template t = template(q.get("appId"), q.get("clickwrapTemplateId"));
        Agreement a = agreement(t.appId, t.templateId, required(q.get("endUserId"), "endUserId"));
        if (a == null || !a.status.equals(ACCEPTED)) return null;
        return content(a.template, new String[] {a.title, a.content}, a.at);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private Agreement record(Template t, String endUserId, String status) {
        String key = t.appId + "|" + t.templateId + "|" + endUserId;
        String[] text = shown.containsKey(key) ? shown.get(key) : fill(t, null);
        Agreement a = new Agreement(t, endUserId, status, text, sign(t, endUserId, status));
        agreements.put(key, a);
        return a;
    }

    private Map<String, Object> content(Template t, String[] text, Instant acceptedAt) {
        return map("clickwrapTemplateId", t.templateId,
                "clickwrapTemplateVersion", t.version,
                "clickwrapTemplateVersionMinor", t.versionMinor,
                "title", text[0],
                "content", text[1],
                "eventAcceptedTimestamp", acceptedAt == null ? null : TIME.format(acceptedAt),
                "templateLastUpdatedTimestamp", TIME.format(t.updatedAt));
    }

    /** Title and content with {{name}} replaced by the placeholder values (escaped in the HTML). */
    private static String[] fill(Template t, String placeholders) {
        String title = t.title;
        String content = t.content;
        if (placeholders != null && !placeholders.isEmpty()) {
            JsonObject values;
            try {
                values = JsonParser.parseString(placeholders).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiError(400, "templatePlaceholders must be a JSON object");
            }
            for (Map.Entry<String, JsonElement> v : values.entrySet()) {
                String text = v.getValue().isJsonPrimitive() ? v.getValue().getAsString() : v.getValue().toString();
                title = title.replace("{{" + v.getKey() + "}}", text);
                content = content.replace("{{" + v.getKey() + "}}", text.replace("&", "&amp;")
                        .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
            }
        }
        return new String[] {title, content};
    }

    /** base64url(payload) "." base64url(HMAC-SHA256 of that under this server's key). */
    private String sign(Template t, String endUserId, String status) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String payload = b64.encodeToString(gson.toJson(map("eventId", UUID.randomUUID().toString(),
                "appId", t.appId, "clickwrapTemplateId", t.templateId,
                "clickwrapTemplateVersion", t.version, "clickwrapTemplateVersionMinor", t.versionMinor,
                "endUserId", endUserId, "status", status, "actionAt", TIME.format(Instant.now())))
                .getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return payload + "." + b64.encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
