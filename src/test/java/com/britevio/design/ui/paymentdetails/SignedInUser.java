package com.britevio.design.ui.paymentdetails;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

/**
 * A user registered, e-mail verified and signed in at the backend stand-in over HTTP, with the
 * session stored in the app's preferences as a login leaves it. Shared by the payment, withdraw,
 * referral, ticket, issue and help tests.
 */
public final class SignedInUser {

    private static final AtomicInteger NEXT = new AtomicInteger();

    public final Store store;
    public final Store.Account account;
    public final String token;
    private final long userId;

    private SignedInUser(Store store, Store.Account account, String token, long userId) {
        this.store = store;
        this.account = account;
        this.token = token;
        this.userId = userId;
    }

    /** A fresh German (Telekom) number, registered and verified at the stand-in; referralCode may be null. */
    public static SignedInUser create(String referralCode) {
        TestSupport.enableClicks();
        Store store = TestSupport.backend();
        int n = NEXT.incrementAndGet();
        String phone = String.format("49151%07d", (System.nanoTime() / 1000 + n) % 10_000_000);
        String email = "user" + phone + "@example.com";
        JsonObject reg = new JsonObject();
        reg.addProperty("phonenumber", phone);
        reg.addProperty("email", email);
        reg.addProperty("password", "secret1");
        if (referralCode != null) {
            reg.addProperty("referral_code", referralCode);
        }
        call("POST", "v2.4/auth/registrationC", reg, null);
        JsonObject send = new JsonObject();
        send.addProperty("phonenumber", phone);
        send.addProperty("email", email);
        call("POST", "v2.4/verification/email/send", send, null);
        send.addProperty("authcode", store.lastCode(email));
        call("POST", "v2.4/verification/email/verify", send, null);
        JsonObject login = new JsonObject();
        login.addProperty("phonenumber", phone);
        login.addProperty("password", "secret1");
        JsonObject session = call("POST", "v2.4/auth/login", login, null);
        return new SignedInUser(store, store.account(phone), session.get("value").getAsString(),
                session.get("user_id").getAsLong());
    }

    /** A fresh user, signed in on this device as a login leaves it. */
    public static SignedInUser signedIn() {
        return create(null).signIn();
    }

    /** Stores this user's session in the app's preferences. */
    public SignedInUser signIn() {
        PreferencesUtil pref = App.getInstance().getPref();
        pref.setIntroShowed();
        pref.setRemember(true);
        pref.setPhone(account.phone);
        pref.setEmailVerificationState("complete");
        pref.setToken(token);
        pref.setUserId(userId);
        pref.setLoggedOut(false);
        return this;
    }

    /** Sets the account's payment method at the stand-in, as an earlier edit left it. */
    public void setMethod(String method, String address) {
        JsonObject body = new JsonObject();
        body.addProperty("paymentmethod", method);
        body.addProperty("paymentaddress", address);
        call("POST", "v2.4/user/payment", body);
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and clicks the row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Reports n SMS for this account, each earning its tier's rate (2 cents for the first 100). */
    public void earn(int sms) {
        for (int i = 0; i < sms; i++) {
            store.recordSms(account, new JsonObject());
        }
    }

    /** Calls the stand-in as this user, outside the app; the JSON answer, or an error for non-2xx. */
    public JsonObject call(String method, String path, JsonObject body) {
        return call(method, path, body, token);
    }

    private static JsonObject call(String method, String path, JsonObject body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    System.getProperty("britevio.baseUrl") + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("X-Token", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 300 ? c.getInputStream() : c.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 300) {
                    throw new IllegalStateException(method + " " + path + ": " + code + " " + text);
                }
                return text.isEmpty() || !text.startsWith("{") ? new JsonObject()
                        : JsonParser.parseString(text).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
