/*
 * In-memory state of the backend stand-in (see BackendServer): accounts, the codes and mails it
 * "sends", device reports, payments, tickets and issues, and the catalogue read from
 * catalogue.json. Money is kept in euro cents. Tests read and change it through the public members;
 * the server holds this object's lock while it answers a request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    public static final String PENDING = "pending";
    public static final String SUCCESSFUL = "successful payment";
    public static final String FAILED = "payment failed";
    public static final String CALL_RECEIVED = "CALL_RECEIVED";

    public final JsonObject catalogue;
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, Account> tokens = new HashMap<>();
    public final Map<String, List<Instant>> loginFailures = new HashMap<>();
    public final List<WaitUser> waitList = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    /** Every SMS and mail the stand-in "sent", oldest first. */
    public final List<Sent> outbox = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private long nextAccountId = 1;
    private int nextPaymentId = 1;

    public Store(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    public static final class Account {
        public final long id;
        public final String phone;
        public final Instant registeredAt = now();
        public String email;
        public String password;
        public String country;
        public String referralCode;
        public Long referredBy;
        /** The device identification request id the registration carried, or null. */
        public String fingerprintRequestId;
        public boolean emailVerified;
        public boolean phoneVerified;
        public boolean paymentRequestWithoutLimit;
        public boolean blocked;
        public String paymentMethod = "";
        public String paymentAddress = "";
        public Code emailCode;
        public Code phoneCode;
        /** The e-mail code sends, per address (lower case). */
        public final Map<String, List<Instant>> emailSends = new HashMap<>();
        public final List<Instant> phoneSends = new ArrayList<>();
        public Instant lastRecovery;
        public JsonObject deviceExtra = new JsonObject();
        public final Map<String, JsonObject> serviceStates = new LinkedHashMap<>();
        public final Map<String, JsonObject> simStates = new LinkedHashMap<>();
        public final Map<String, JsonObject> signalStrengths = new LinkedHashMap<>();
        public final List<String> logs = new ArrayList<>();
        public final List<Instant> activity = new ArrayList<>();
        public final List<Report> sms = new ArrayList<>();
        public final List<Report> calls = new ArrayList<>();
        public final List<Payment> payments = new ArrayList<>();
        public final List<Payment> paymentAttempts = new ArrayList<>();
        public final List<Ticket> tickets = new ArrayList<>();
        public final List<Issue> issues = new ArrayList<>();
        public final List<JsonObject> clickterms = new ArrayList<>();

        Account(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    public static final class Code {
        public final String value;
        public final String email;
        public final Instant issuedAt = now();
        public int wrongTries;

        Code(String value, String email) {
            this.value = value;
            this.email = email;
        }
    }

    /** One reported SMS or voice call: the body as the app sent it, when it came, what it earned (cents). */
    public static final class Report {
        public final JsonObject body;
        public final Instant at = now();
        public final double earned;

        Report(JsonObject body, double earned) {
            this.body = body;
            this.earned = earned;
        }
    }

    public static final class Payment {
        public final int id;
        public final Instant requestDate = now();
        public String status = PENDING;
        public final long balance;
        public final long fee;
        public final String method;
        public final String address;
        public String transactionHash;
        public String explorerLink;

        Payment(int id, long balance, long fee, String method, String address) {
            this.id = id;
            this.balance = balance;
            this.fee = fee;
            this.method = method;
            this.address = address;
        }
    }

    public static final class Ticket {
        public final String subject;
        public final String description;
        public String status = "open";
        public final Instant createdAt = now();

        Ticket(String subject, String description) {
            this.subject = subject;
            this.description = description;
        }
    }

    /** A SIM that reported a state other than in service; closed by its next in-service report. */
    public static final class Issue {
        public final String uid = UUID.randomUUID().toString();
        public final String simId;
        public final String state;
        public final String operator;
        public final Instant createdAt = now();
        public Instant closedAt;

        Issue(String simId, String state, String operator) {
            this.simId = simId;
            this.state = state;
            this.operator = operator;
        }
    }

    public static final class WaitUser {
        public final String phone;
        public final String email;
        public final String mcc;
        public final String mnc;
        public final Instant createdAt = now();

        WaitUser(String phone, String email, String mcc, String mnc) {
            this.phone = phone;
            this.email = email;
            this.mcc = mcc;
            this.mnc = mnc;
        }
    }

    public static final class Transfer {
        public final long from;
        public final long to;
        public final long amount;
        public final Instant at = now();

        Transfer(long from, long to, long amount) {
            this.from = from;
            this.to = to;
            this.amount = amount;
        }
    }

    public static final class Sent {
        public final String to;
        public final String text;
        public final String code;
        public final Instant at = now();

        Sent(String to, String text, String code) {
            this.to = to;
            this.text = text;
            this.code = code;
        }
    }

    static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    // ---- look-ups for tests and handlers ----

    public synchronized Account account(String phone) {
        String wanted = digits(phone);
        for (Account a : accounts) {
            if (a.phone.equals(wanted)) return a;
        }
        return null;
    }

    public synchronized Account accountByEmail(String email) {
        for (Account a : accounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    public synchronized Account accountByReferralCode(String code) {
        for (Account a : accounts) {
            if (a.referralCode.equalsIgnoreCase(code)) return a;
        }
        return null;
    }

    /** The code of the last SMS or mail sent to this phone number or e-mail address, or null. */
    public synchronized String lastCode(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sent s = outbox.get(i);
            if (s.code != null && (s.to.equalsIgnoreCase(to) || s.to.equals(digits(to)))) return s.code;
        }
        return null;
    }

    /** The text of the last SMS or mail sent to this phone number or e-mail address, or null. */
    public synchronized String lastMessage(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sent s = outbox.get(i);
            if (s.to.equalsIgnoreCase(to) || s.to.equals(digits(to))) return s.text;
        }
        return null;
    }

    // ---- changes ----

    synchronized Account createAccount(String phone) {
        Account a = new Account(nextAccountId++, digits(phone));
        do {
            a.referralCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (accountByReferralCode(a.referralCode) != null);
        accounts.add(a);
        return a;
    }

    synchronized void deleteAccount(Account a) {
        accounts.remove(a);
        tokens.values().removeIf(x -> x == a);
    }

    synchronized String newToken(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        return token;
    }

    synchronized String send(String to, String text, String code) {
        outbox.add(new Sent(to, text, code));
        System.out.println("[backend] to " + to + ": " + text);
        return code;
    }

    String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Keeps an SMS the app reported; it earns the rate of the tier its place in the month falls in. */
    public synchronized Report recordSms(Account a, JsonObject body) {
        Report r = new Report(body, tierFor(smsThisMonth(a) + 1).get("rate").getAsDouble());
        a.sms.add(r);
        a.activity.add(r.at);
        return r;
    }

    /** Keeps a voice call report; a received call earns the voice call rate. */
    public synchronized Report recordCall(Account a, JsonObject body) {
        Report r = new Report(body, isReceivedCall(body) ? intSetting("voice_call_rate") : 0);
        a.calls.add(r);
        a.activity.add(r.at);
        return r;
    }

    private static boolean isReceivedCall(JsonObject body) {
        JsonElement type = body.get("statusType");
        return type != null && !type.isJsonNull() && CALL_RECEIVED.equals(type.getAsString());
    }

    public synchronized List<Report> receivedCalls(Account a) {
        List<Report> list = new ArrayList<>();
        for (Report c : a.calls) {
            if (isReceivedCall(c.body)) list.add(c);
        }
        return list;
    }

    synchronized Payment newPayment(long balance, long fee, String method, String address) {
        return new Payment(nextPaymentId++, balance, fee, method, address);
    }

    // ---- catalogue ----

    public JsonObject country(String name) {
        for (JsonElement e : catalogue.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The country whose dialling prefix starts this number (longest prefix wins), or null. */
    public JsonObject countryOfPhone(String phone) {
        return longestMatch(catalogue.getAsJsonArray("countries"), digits(phone));
    }

    /** The network of the country whose number prefix starts this number, or null. */
    public JsonObject networkOfPhone(JsonObject country, String phone) {
        return country == null ? null : longestMatch(country.getAsJsonArray("networks"), digits(phone));
    }

    private static JsonObject longestMatch(JsonArray items, String number) {
        JsonObject best = null;
        int bestLength = 0;
        for (JsonElement e : items) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("prefixes")) {
                String prefix = p.getAsString();
                if (number.startsWith(prefix) && prefix.length() > bestLength) {
                    best = e.getAsJsonObject();
                    bestLength = prefix.length();
                }
            }
        }
        return best;
    }

    int intSetting(String name) {
        return catalogue.get(name).getAsInt();
    }

    /** The fee of a payment method in cents; the catalogue keeps it as a euro string. */
    long feeCents(String method) {
        JsonElement fee = catalogue.getAsJsonObject("payment_fees").get(method);
        return fee == null ? 0 : Math.round(Double.parseDouble(fee.getAsString()) * 100);
    }

    /** The tier that applies to the n-th SMS of a month: the first whose smsCount reaches n, else the last. */
    JsonObject tierFor(int n) {
        JsonArray tiers = catalogue.getAsJsonArray("tiers");
        for (JsonElement t : tiers) {
            if (t.getAsJsonObject().get("smsCount").getAsInt() >= n) return t.getAsJsonObject();
        }
        return tiers.get(tiers.size() - 1).getAsJsonObject();
    }

    int smsThisMonth(Account a) {
        Instant monthStart = now().atZone(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1).atStartOfDay(ZoneOffset.UTC).toInstant();
        return (int) a.sms.stream().filter(r -> !r.at.isBefore(monthStart)).count();
    }

    // ---- money (cents) ----

    static double earned(List<Report> reports) {
        return reports.stream().mapToDouble(r -> r.earned).sum();
    }

    public synchronized long smsIncome(Account a) {
        return Math.round(earned(a.sms));
    }

    public synchronized long callIncome(Account a) {
        return Math.round(earned(a.calls));
    }

    /** What this account earns from the SMS and calls of one account it referred. */
    public synchronized long referralIncomeFrom(Account referee) {
        return Math.round((earned(referee.sms) + earned(referee.calls)) * intSetting("referral_percent") / 100.0);
    }

    public synchronized List<Account> referees(Account a) {
        List<Account> result = new ArrayList<>();
        for (Account r : accounts) {
            if (r.referredBy != null && r.referredBy == a.id) result.add(r);
        }
        return result;
    }

    public synchronized long referralIncome(Account a) {
        long sum = 0;
        for (Account r : referees(a)) sum += referralIncomeFrom(r);
        return sum;
    }

    /** Credited once the phone is verified; more when the account came with a referral code. */
    public synchronized long bonus(Account a) {
        if (!a.phoneVerified) return 0;
        return intSetting(a.referredBy != null ? "bonus_phone_verified_with_referral" : "bonus_phone_verified");
    }

    public synchronized long transferred(Account a, boolean incoming) {
        long sum = 0;
        for (Transfer t : transfers) {
            if ((incoming ? t.to : t.from) == a.id) sum += t.amount;
        }
        return sum;
    }

    /** Every payment that was not refused holds its amount back from the balance. */
    public synchronized long withdrawn(Account a) {
        return a.payments.stream().filter(p -> !FAILED.equals(p.status)).mapToLong(p -> p.balance).sum();
    }

    public synchronized long total(Account a) {
        return smsIncome(a) + callIncome(a) + referralIncome(a) + bonus(a)
                + transferred(a, true) - transferred(a, false) - withdrawn(a);
    }

    static int countSince(List<Instant> times, Duration window) {
        Instant from = now().minus(window);
        return (int) times.stream().filter(t -> t.isAfter(from)).count();
    }
}
