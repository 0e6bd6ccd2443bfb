/*
 * Stand-in for the app's own backend, the server behind data/remote/ApiInterface (paths under v2.4/,
 * v2.5/ and v3/) and the issue pages (issue/view/{uid}). The real server hands SMS and test calls to
 * phones; this one keeps accounts, codes, device reports, payments, tickets and issues in memory
 * (Store), reads its catalogues from catalogue.json beside this file, and answers only the paths the
 * app calls, in the JSON shapes of the app's DTOs. Codes it would send by SMS or mail are printed
 * and kept in Store.outbox. Errors carry the body {"code": status, "message": text}.
 * Money is in euro cents; payment fees in the config are euro strings; times are ISO-8601 UTC
 * (2024-05-01T10:00:00Z). Calls other than sign-up, sign-in, verification and catalogues need the
 * X-Token header that auth/login returns.
 *
 * Run from the project root, with Gson on the class path (port 0 or none: a free port, printed):
 *   javac -d target/backend -cp <gson.jar> stubs/backend/backend/*.java
 *   java -cp target/backend:<gson.jar> backend.BackendServer 8080
 * The catalogue is read from stubs/backend/backend/catalogue.json under the working directory, or
 * from -Dbackend.catalogue=<file>. Tests: BackendServer.start(0), baseUrl(), store(), stop().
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private static final int MAX_LOGIN_FAILURES = 5;
    private static final Duration LOGIN_WINDOW = Duration.ofMinutes(15);
    private static final int MAX_EMAIL_SENDS = 4;
    private static final int MAX_PHONE_SENDS = 3;
    private static final int MAX_CODE_TRIES = 5;
    private static final Duration RECOVERY_INTERVAL = Duration.ofSeconds(60);
    private static final int MAX_PAYMENT_ATTEMPTS = 3;
    private static final int MAX_TRANSFERS = 3;
    private static final Duration DAY = Duration.ofDays(1);

    private final Gson gson = new Gson();
    private final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private interface Handler {
        Object handle(Request r);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace(".", "\\.").replaceAll("\\{\\w+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An answer other than 2xx: the status and the ErrorResponse message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    private final class Request {
        final HttpExchange exchange;
        final Matcher path;
        final String body;
        Store.Account account;
        private JsonObject json;

        Request(HttpExchange exchange, Matcher path, String body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
        }

        String param(int i) {
            return URLDecoder.decode(path.group(i), StandardCharsets.UTF_8);
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                    if (!e.isJsonObject()) throw new ApiError(400, "A JSON object is expected");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError(400, "Malformed JSON");
                }
            }
            return json;
        }

        /** A string field of the JSON body, trimmed; "" when absent or null. */
        String str(String key) {
            JsonElement e = json().get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        String query(String name) {
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null) return null;
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    private BackendServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        addRoutes();
    }

    /** Starts a stand-in on 127.0.0.1 (port 0: a free one) with the catalogue file. */
    public static BackendServer start(int port) throws IOException {
        String file = System.getProperty("backend.catalogue", "stubs/backend/backend/catalogue.json");
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        BackendServer server = new BackendServer(new Store(catalogue), port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, with its trailing slash: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + server.baseUrl() + " (port " + server.port() + ")");
    }

    // ---- plumbing ----

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            Object reply;
            try {
                synchronized (store) {
                    reply = answer(exchange, path, body);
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
            boolean html = reply instanceof Html;
            byte[] bytes = (html ? ((Html) reply).text : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Object answer(HttpExchange exchange, String path, String body) {
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
            Request r = new Request(exchange, m, body);
            if (route.auth) {
                String token = exchange.getRequestHeaders().getFirst("X-Token");
                r.account = token == null ? null : store.tokens.get(token);
                if (r.account == null) throw new ApiError(401, "Unauthorized");
            }
            return route.handler.handle(r);
        }
        throw new ApiError(404, "No such path: " + exchange.getRequestMethod() + " " + path);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static String time(Instant t) {
        return t == null ? null : t.toString();
    }

    static void require(boolean ok, int status, String message) {
        if (!ok) throw new ApiError(status, message);
    }

    // ---- routes ----

    private void addRoutes() {
        // accounts
        route("GET", "v2.4/auth/registration/{phone}", false, this::numberInfo);
        route("POST", "v2.4/auth/registrationC", false, this::register);
        route("POST", "v2.4/auth/login", false, this::login);
        route("POST", "v2.4/auth/logout", true, r -> {
            store.tokens.remove(r.exchange.getRequestHeaders().getFirst("X-Token"));
            return map("logout_at", time(Store.now()));
        });
        route("POST", "v2.4/auth/recovery", false, this::recovery);
        route("GET", "v2.4/verification/{phone}", false, r -> {
            Store.Account a = store.account(r.param(1));
            return map("is_verify_email", a != null && a.emailVerified, "is_verify", a != null && a.phoneVerified);
        });
        route("GET", "v2.4/user/i", true, r -> map("paymentmethod", r.account.paymentMethod,
                "paymentaddress", r.account.paymentAddress,
                "payment_request_without_limit", r.account.paymentRequestWithoutLimit));
        route("DELETE", "v2.4/user/i", true, r -> {
            store.deleteAccount(r.account);
            return null;
        });
        route("POST", "v2.4/user/wait", false, this::waitList);

        // verification
        route("POST", "v2.4/verification/email/send", false, this::sendEmailCode);
        route("POST", "v2.4/verification/email/verify", false, this::verifyEmailCode);
        route("POST", "v3/verification/phone/send", false, this::sendPhoneCode);
        route("GET", "v3/verification/phone/verify", true, this::verifyPhoneCode);

        // money
        route("GET", "v2.4/user/balance", true, r -> balance(r.account));
        route("GET", "v2.4/payments", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = r.account.payments.size() - 1; i >= 0; i--) list.add(payment(r.account.payments.get(i)));
            return map("rows", list.size(), "payments", list);
        });
        route("POST", "v2.4/payment", true, this::withdraw);
        route("DELETE", "v2.4/payment/{id}", true, this::cancelPayment);
        route("POST", "v2.4/user/payment", true, this::updatePayment);
        route("GET", "v2.4/platform/config", true, r -> map(
                "ping_period", store.intSetting("ping_period"),
                "payment_methods", store.catalogue.get("payment_methods"),
                "payment_fees", store.catalogue.get("payment_fees"),
                "sms_period", store.intSetting("sms_period"),
                "min_version", store.catalogue.get("min_version").getAsString(),
                "is_blocked", r.account.blocked));
        route("POST", "v2.5/user/balance/transfer", true, this::transfer);
        route("GET", "v2.5/user/balance/transfer/eligibility", true, r -> map("allowed",
                store.total(r.account) > 0 && transfersToday(r.account) < MAX_TRANSFERS));
        route("GET", "v2.4/user/referral", true, r -> map("code", r.account.referralCode));
        route("GET", "v2.4/user/referrals", true, this::referrals);
        route("GET", "v2.4/referral/validate/{code}", false, r -> map("code", r.param(1),
                "is_valid", store.accountByReferralCode(r.param(1)) != null));

        // support
        route("GET", "v2.4/tickets", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = r.account.tickets.size() - 1; i >= 0; i--) list.add(ticket(r.account.tickets.get(i)));
            return list;
        });
        route("POST", "v2.4/ticket", true, r -> {
            require(!r.str("subject").isEmpty(), 400, "Subject is empty");
            Store.Ticket t = new Store.Ticket(r.str("subject"), r.str("description"));
            r.account.tickets.add(t);
            return ticket(t);
        });
        route("GET", "v2.4/issues", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = r.account.issues.size() - 1; i >= 0 && list.size() < 20; i--) {
                Store.Issue issue = r.account.issues.get(i);
                list.add(map("uid", issue.uid, "created_at", time(issue.createdAt),
                        "closed_at", time(issue.closedAt), "is_closed", issue.closedAt == null ? 0 : 1));
            }
            return list;
        });
        route("GET", "issue/view/{uid}", false, r -> issuePage(r.param(1)));

        // catalogues
        route("GET", "v2.4/platform/countries", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : store.catalogue.getAsJsonArray("countries")) {
                list.add(map("name", c.getAsJsonObject().get("name"), "prefixes", c.getAsJsonObject().get("prefixes")));
            }
            return list;
        });
        route("GET", "v2.4/platform/zero-allow-countries", false, r -> {
            List<String> list = new ArrayList<>();
            for (JsonElement c : store.catalogue.getAsJsonArray("countries")) {
                if (c.getAsJsonObject().get("leading_zero").getAsBoolean()) list.add(c.getAsJsonObject().get("name").getAsString());
            }
            return list;
        });
        route("GET", "v2.4/billing/mt-tier", true, r -> store.tierFor(store.smsThisMonth(r.account) + 1));
        route("GET", "v2.4/billing/mt-tiers", true, r -> store.catalogue.get("tiers"));
        route("GET", "v2.4/platform/check-version/{version}", false, r -> {
            String current = store.catalogue.get("current_version").getAsString();
            return map("your", r.param(1), "current", current, "exists_update", compareVersions(r.param(1), current) < 0);
        });

        // statistics and overview
        route("GET", "v3/summary/indexes", true, r -> map("ai", availabilityIndex(r.account)));
        route("GET", "v3/statistics/mt-sms", true, r -> statistics(r.account.sms));
        route("GET", "v3/statistics/voice-calls", true, r -> statistics(store.receivedCalls(r.account)));
        route("GET", "v2.4/collection/mt-sms", true, r -> page(r, r.account.sms, s -> map(
                "sender", s.body.get("phonenumber_sender"), "receivedAt", time(s.at), "text", s.body.get("body"))));
        route("GET", "v2.4/collection/voice-call", true, r -> page(r, store.receivedCalls(r.account), c -> map(
                "callerPhoneNumber", c.body.get("callerHandle"), "receivedAt", time(c.at))));

        // device reports
        route("GET", "v2.4/device/extra", true, r -> deviceExtra(r.account));
        route("POST", "v2.4/device/extra", true, r -> {
            r.account.deviceExtra = r.json();
            r.account.activity.add(Store.now());
            return deviceExtra(r.account);
        });
        route("POST", "v2.4/device/service-state", true, this::serviceState);
        route("POST", "v2.4/device/sim-state", true, r -> {
            JsonObject report = r.json();
            String simId = r.str("simId");
            JsonObject previous = r.account.simStates.put(simId, report);
            r.account.activity.add(Store.now());
            JsonObject reply = report.deepCopy();
            reply.addProperty("sim_old_serial_number", previous != null && previous.has("sim_serial_number")
                    ? previous.get("sim_serial_number").getAsString() : "");
            return reply;
        });
        route("POST", "v2.4/device/signal-strength", true, r -> {
            r.account.signalStrengths.put(String.valueOf(r.json().get("simSlot")), r.json());
            r.account.activity.add(Store.now());
            return null;
        });
        route("POST", "v2.4/device/log/json", true, r -> {
            r.account.logs.add(r.body);
            r.account.activity.add(Store.now());
            return null;
        });
        route("POST", "v2.4/sms", true, r -> {
            store.recordSms(r.account, r.json());
            return map("message_id", r.account.sms.size(), "balance", String.valueOf(store.total(r.account)));
        });
        route("POST", "v2.4/voice-call", true, r -> {
            store.recordCall(r.account, r.json());
            return null;
        });
        route("POST", "v3/clickterm-verify", true, r -> {
            String signature = r.str("clicktermSignature");
            String version = r.query("clicktermVersion");
            Map<String, Object> reply = map("clickwrapEventId", UUID.randomUUID().toString(),
                    "version", version == null || !version.matches("\\d+") ? 0 : Integer.parseInt(version),
                    "endUser", String.valueOf(r.account.id),
                    "digitalSignature", signature,
                    "actionAt", time(Store.now()),
                    "status", signature.isEmpty() ? "UNVERIFIED" : "ACCEPTED");
            r.account.clickterms.add(gson.toJsonTree(reply).getAsJsonObject());
            return reply;
        });
    }

    // ---- accounts ----

    private Object numberInfo(Request r) {
        String phone = Store.digits(r.param(1));
        JsonObject country = store.countryOfPhone(phone);
        JsonObject network = store.networkOfPhone(country, phone);
        List<Object> networks = new ArrayList<>();
        if (country != null) {
            for (JsonElement e : country.getAsJsonArray("networks")) {
                JsonObject n = e.getAsJsonObject();
                networks.add(map("mcc", country.get("mcc"), "mnc", n.get("mnc"), "provider", n.get("provider"),
                        "country", country.get("name"), "is_available_registration", n.get("available")));
            }
        }
        Object waitUser = null;
        for (Store.WaitUser w : store.waitList) {
            if (w.phone.equals(phone)) {
                waitUser = map("mcc", w.mcc, "mnc", w.mnc, "created_at", time(w.createdAt));
            }
        }
        return map("wait_user", waitUser,
                "phone", map("mcc", country == null ? null : country.get("mcc"),
                        "mnc", network == null ? null : network.get("mnc"),
                        "provider", network == null ? null : network.get("provider"),
                        "country", country == null ? null : country.get("name")),
                "networks", networks);
    }

    private Object register(Request r) {
        String phone = Store.digits(r.str("phonenumber"));
        String email = r.str("email");
        String referral = r.str("referral_code");
        require(!phone.isEmpty(), 400, "Phone number is empty");
        require(email.contains("@"), 400, "Email is not valid");
        require(!r.str("password").isEmpty(), 400, "Password is empty");
        require(store.account(phone) == null, 400, "Phone number is exists");
        require(store.accountByEmail(email) == null, 400, "Email is exists");
        JsonObject country = store.countryOfPhone(phone);
        JsonObject network = store.networkOfPhone(country, phone);
        require(network != null && network.get("available").getAsBoolean(), 400, "Network detect error");
        String countryName = country.get("name").getAsString();
        int limit = country.get("user_limit").getAsInt();
        long users = store.accounts.stream().filter(a -> countryName.equals(a.country)).count();
        require(users < limit, 400, "Limit users " + limit);
        Store.Account referrer = referral.isEmpty() ? null : store.accountByReferralCode(referral);
        require(referral.isEmpty() || referrer != null, 400, "Referral code is not valid");

        Store.Account a = store.createAccount(phone);
        a.email = email;
        a.password = r.str("password");
        a.country = countryName;
        a.referredBy = referrer == null ? null : referrer.id;
        a.fingerprintRequestId = r.str("fingerprint_request_id").isEmpty() ? null : r.str("fingerprint_request_id");
        return map("phonenumber", a.phone, "email", a.email, "register_at", time(a.registeredAt));
    }

    private Object login(Request r) {
        String phone = Store.digits(r.str("phonenumber"));
        List<Instant> failures = store.loginFailures.computeIfAbsent(phone, k -> new ArrayList<>());
        require(Store.countSince(failures, LOGIN_WINDOW) < MAX_LOGIN_FAILURES, 429, "Too many login attempts");
        Store.Account a = store.account(phone);
        if (a == null || !a.password.equals(r.str("password"))) {
            failures.add(Store.now());
            throw new ApiError(401, "Wrong phone number or password");
        }
        failures.clear();
        require(a.emailVerified, 403, "Email is not verified");
        return map("value", store.newToken(a), "expire_at", time(Store.now().plus(Duration.ofDays(30))), "user_id", a.id);
    }

    private Object recovery(Request r) {
        String phone = r.str("phonenumber");
        Store.Account a = phone.isEmpty() ? store.accountByEmail(r.str("email")) : store.account(phone);
        require(a != null, 404, "User not found");
        require(a.lastRecovery == null || Store.now().isAfter(a.lastRecovery.plus(RECOVERY_INTERVAL)), 429,
                "Too many recovery requests");
        a.lastRecovery = Store.now();
        a.password = store.randomString("abcdefghjkmnpqrstuvwxyz23456789", 10);
        store.send(a.email, "Your new password is " + a.password, a.password);
        return map("phonenumber", a.phone, "email", a.email);
    }

    private Object waitList(Request r) {
        String phone = Store.digits(r.str("phonenumber"));
        require(!phone.isEmpty(), 400, "Phone number is empty");
        JsonObject country = store.countryOfPhone(phone);
        JsonObject network = store.networkOfPhone(country, phone);
        store.waitList.add(new Store.WaitUser(phone, r.str("email"),
                country == null ? null : country.get("mcc").getAsString(),
                network == null ? null : network.get("mnc").getAsString()));
        return map("phonenumber", phone, "email", r.str("email"));
    }

    // ---- verification ----

    private Object sendEmailCode(Request r) {
        Store.Account a = store.account(r.str("phonenumber"));
        String email = r.str("email");
        require(a != null, 404, "User not found");
        require(email.contains("@"), 400, "Email is not valid");
        Store.Account owner = store.accountByEmail(email);
        require(owner == null || owner == a, 400, "Email is exists");
        List<Instant> sends = a.emailSends.computeIfAbsent(email.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        require(Store.countSince(sends, Duration.ofHours(1)) < MAX_EMAIL_SENDS, 429, "Too many codes sent");
        sends.add(Store.now());
        a.emailCode = new Store.Code(store.randomString("0123456789", 6), email);
        store.send(email, "Your e-mail verification code is " + a.emailCode.value, a.emailCode.value);
        return map("result", true);
    }

    private Object verifyEmailCode(Request r) {
        Store.Account a = store.account(r.str("phonenumber"));
        require(a != null, 404, "User not found");
        Store.Code code = a.emailCode;
        if (code == null || !code.email.equalsIgnoreCase(r.str("email"))) return map("result", false);
        if (!code.value.equals(r.str("authcode"))) {
            if (++code.wrongTries >= MAX_CODE_TRIES) {
                a.emailCode = null;
                throw new ApiError(429, "Too many wrong codes");
            }
            return map("result", false);
        }
        a.emailCode = null;
        a.email = code.email;
        a.emailVerified = true;
        return map("result", true);
    }

    private Object sendPhoneCode(Request r) {
        Store.Account a = store.account(r.str("phonenumber"));
        require(a != null, 404, "User not found");
        require(Store.countSince(a.phoneSends, Duration.ofHours(1)) < MAX_PHONE_SENDS, 429, "Too many codes sent");
        a.phoneSends.add(Store.now());
        a.phoneCode = new Store.Code(store.randomString("0123456789", 6), null);
        store.send(a.phone, "Your verification code is " + a.phoneCode.value, a.phoneCode.value);
        return map("result", true);
    }

    /** The phone counts as verified once the app has reported an SMS that carries the last code sent to it. */
    private Object verifyPhoneCode(Request r) {
        Store.Account a = r.account;
        Store.Code code = a.phoneCode;
        if (!a.phoneVerified && code != null) {
            for (Store.Report sms : a.sms) {
                JsonElement body = sms.body.get("body");
                if (!sms.at.isBefore(code.issuedAt) && body != null && !body.isJsonNull()
                        && body.getAsString().contains(code.value)) {
                    a.phoneVerified = true;
                    a.phoneCode = null;
                    break;
                }
            }
        }
        return map("result", a.phoneVerified);
    }

    // ---- money ----

    private Object balance(Store.Account a) {
        return map("bonus", store.bonus(a), "referral", store.referralIncome(a), "sms", store.smsIncome(a),
                "mo_sms", 0, "call", store.callIncome(a), "total", store.total(a));
    }

    private static Object payment(Store.Payment p) {
        return map("id", p.id, "requestdate", time(p.requestDate), "status", p.status, "balance", p.balance,
                "amountpaid", String.valueOf(p.balance - p.fee), "paymentmethod", p.method,
                "paymentaddress", p.address, "paymentfee", p.fee,
                "transactionhash", p.transactionHash, "explorerlink", p.explorerLink);
    }

    private Object withdraw(Request r) {
        Store.Account a = r.account;
        require(!a.paymentMethod.isEmpty() && !a.paymentAddress.isEmpty(), 400, "Payment method is not set");
        require(a.payments.stream().noneMatch(p -> Store.PENDING.equals(p.status)), 406, "A payment is already pending");
        Instant dayAgo = Store.now().minus(DAY);
        long attempts = a.paymentAttempts.stream()
                .filter(p -> p.address.equals(a.paymentAddress) && p.requestDate.isAfter(dayAgo)).count();
        require(attempts < MAX_PAYMENT_ATTEMPTS, 422, "Too many payment attempts to " + a.paymentAddress);
        long total = store.total(a);
        long fee = store.feeCents(a.paymentMethod);
        require(total > fee && (a.paymentRequestWithoutLimit || total - fee >= store.intSetting("min_withdrawal")),
                406, "The balance is below the payment limit");
        Store.Payment p = store.newPayment(total, fee, a.paymentMethod, a.paymentAddress);
        a.payments.add(p);
        a.paymentAttempts.add(p);
        return payment(p);
    }

    private Object cancelPayment(Request r) {
        Store.Payment found = null;
        for (Store.Payment p : r.account.payments) {
            if (String.valueOf(p.id).equals(r.param(1))) found = p;
        }
        require(found != null, 404, "Payment not found");
        require(Store.PENDING.equals(found.status), 400, "Only a pending payment can be cancelled");
        r.account.payments.remove(found);
        found.status = "cancelled";
        return payment(found);
    }

    private Object updatePayment(Request r) {
        String method = r.str("paymentmethod");
        String address = r.str("paymentaddress");
        boolean offered = false;
        for (JsonElement m : store.catalogue.getAsJsonArray("payment_methods")) offered |= m.getAsString().equals(method);
        require(offered, 400, "Payment method is not available");
        require(!address.isEmpty(), 400, "Payment address is empty");
        r.account.paymentMethod = method;
        r.account.paymentAddress = address;
        return map("paymentmethod", method, "paymentaddress", address);
    }

    private long transfersToday(Store.Account a) {
        Instant dayAgo = Store.now().minus(DAY);
        return store.transfers.stream().filter(t -> t.from == a.id && t.at.isAfter(dayAgo)).count();
    }

    private Object transfer(Request r) {
        Store.Account from = r.account;
        String phone = Store.digits(r.str("toPhoneNumber"));
        require(!phone.isEmpty(), 400, "Recipient phone number is empty");
        require(transfersToday(from) < MAX_TRANSFERS, 429, "Too many transfers");
        Store.Account to = store.account(phone);
        require(to != null, 404, "Recipient not found");
        require(to != from, 400, "You cannot transfer to your own account");
        long amount = store.total(from);
        require(amount > 0, 400, "Nothing to transfer");
        store.transfers.add(new Store.Transfer(from.id, to.id, amount));
        return null;
    }

    private Object referrals(Request r) {
        List<Object> list = new ArrayList<>();
        long total = 0;
        for (Store.Account referee : store.referees(r.account)) {
            long amount = store.referralIncomeFrom(referee);
            total += amount;
            list.add(map("date", time(referee.registeredAt), "phonenumber", referee.phone, "amount", amount));
        }
        return map("total_count", list.size(), "total_amount", total, "referrals", list);
    }

    // ---- support ----

    private static Object ticket(Store.Ticket t) {
        return map("subject", t.subject, "description", t.description, "status", t.status, "created_at", time(t.createdAt));
    }

    private Object issuePage(String uid) {
        for (Store.Account a : store.accounts) {
            for (Store.Issue issue : a.issues) {
                if (!issue.uid.equals(uid)) continue;
                return new Html("<html><head><meta charset=\"utf-8\"><title>Issue</title></head><body>"
                        + "<h3>SIM " + esc(issue.simId) + " is not in service</h3>"
                        + "<p>Reported state " + esc(issue.state) + " on network " + esc(issue.operator)
                        + " at " + time(issue.createdAt) + ".</p>"
                        + "<p>" + (issue.closedAt == null ? "The SIM has not reported service since."
                        : "Back in service at " + time(issue.closedAt) + ".") + "</p>"
                        + "<p><a href=\"moneysms://open?target_screen=main\">Check the status</a></p>"
                        + "<p><a href=\"moneysms://open?target_screen=faq&amp;faq_path=problem.html\">Help</a></p>"
                        + "</body></html>");
            }
        }
        throw new ApiError(404, "Issue not found");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- device reports ----

    /**
     * The extras the app sent (the user's own opt-in among them), with what the server decides: the user
     * id and what the account may do, whatever the app posted for those.
     */
    private Object deviceExtra(Store.Account a) {
        JsonObject reply = a.deviceExtra.deepCopy();
        JsonObject country = store.country(a.country);
        reply.addProperty("user_id", a.id);
        reply.addProperty("is_sms_sending_allowed", !a.blocked);
        reply.addProperty("is_voice_testing_enabled_for_user", !a.blocked && country != null && country.get("voice_testing").getAsBoolean());
        return reply;
    }

    private Object serviceState(Request r) {
        JsonObject report = r.json();
        String simId = r.str("sim_id");
        String state = r.str("phone_state");
        r.account.serviceStates.put(simId, report);
        r.account.activity.add(Store.now());
        boolean inService = state.equalsIgnoreCase("IN_SERVICE") || state.equals("0");
        Store.Issue open = null;
        for (Store.Issue issue : r.account.issues) {
            if (issue.simId.equals(simId) && issue.closedAt == null) open = issue;
        }
        if (inService && open != null) open.closedAt = Store.now();
        if (!inService && open == null) r.account.issues.add(new Store.Issue(simId, state, r.str("operator_numeric")));
        return report;
    }

    // ---- statistics ----

    /** Counts and cents of the last 30 days, of all time, and per day of the last 30 days. */
    private static Object statistics(List<Store.Report> reports) {
        Instant from = Store.now().minus(Duration.ofDays(30));
        long count = 0;
        double profit = 0;
        Map<LocalDate, double[]> days = new TreeMap<>();
        for (Store.Report rep : reports) {
            if (rep.at.isAfter(from)) {
                count++;
                profit += rep.earned;
                double[] day = days.computeIfAbsent(rep.at.atZone(ZoneOffset.UTC).toLocalDate(), d -> new double[2]);
                day[0]++;
                day[1] += rep.earned;
            }
        }
        List<Object> dayList = new ArrayList<>();
        days.forEach((d, v) -> dayList.add(map("date", d.toString(), "count", (long) v[0], "profit", Math.round(v[1]))));
        return map("count", count, "totalCount", (long) reports.size(), "profit", Math.round(profit),
                "totalProfit", Math.round(Store.earned(reports)), "days", dayList);
    }

    private interface Row {
        Object of(Store.Report report);
    }

    /** Newest first, paged by the page and size query parameters. */
    private static Object page(Request r, List<Store.Report> reports, Row row) {
        int page = r.query("page") == null ? 0 : Integer.parseInt(r.query("page"));
        int size = r.query("size") == null ? 50 : Integer.parseInt(r.query("size"));
        List<Store.Report> newest = new ArrayList<>(reports);
        Collections.reverse(newest);
        List<Object> content = new ArrayList<>();
        for (int i = page * size; i < Math.min(newest.size(), (page + 1) * size); i++) content.add(row.of(newest.get(i)));
        return map("content", content);
    }

    /** Distinct hours of the last 180 in which the device reported anything. */
    private static int availabilityIndex(Store.Account a) {
        Instant from = Store.now().minus(Duration.ofHours(180));
        return (int) a.activity.stream().filter(t -> t.isAfter(from))
                .map(t -> t.getEpochSecond() / 3600).distinct().count();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
