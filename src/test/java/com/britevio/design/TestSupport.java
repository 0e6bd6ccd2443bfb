package com.britevio.design;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.LoginRequest;
import com.britevio.design.data.remote.dto.LoginResponse;
import com.britevio.design.data.remote.dto.RegistrationRequest;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import backend.TermsServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Shadows;

/** Shared test helpers: one backend stand-in per test JVM, a signed-in user, and waiting for the app's callbacks. */
public final class TestSupport {

    private static BackendServer backend;
    private static TermsServer terms;

    private TestSupport() {
    }

    /**
     * Starts the backend and terms stand-ins once and points the app's base URL settings at them
     * (the terms SDK reads its setting once, at its first call).
     */
    public static synchronized Store backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
                terms = TermsServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("britevio.baseUrl", backend.baseUrl());
            System.setProperty("clickterm.baseUrl", terms.baseUrl());
        }
        return backend.store();
    }

    /**
     * Registers the number at the backend stand-in with e-mail and phone verified, logs in and keeps
     * the session as sign-in does.
     */
    public static Store.Account signIn(String phone) throws IOException {
        Store store = backend();
        ApiRepository repo = App.getInstance().getRepository();
        assertTrue(repo.register(new RegistrationRequest(phone, "secret1", phone + "@example.com",
                "Germany", null, null, null)).execute().isSuccessful());
        Store.Account account = store.account(phone);
        account.emailVerified = true;
        account.phoneVerified = true;
        LoginResponse login = repo.login(new LoginRequest(phone, "secret1")).execute().body();
        assertNotNull(login);
        PreferencesUtil pref = App.getInstance().getPref();
        pref.setIntroShowed();
        pref.setPhone(phone);
        pref.setPhoneVerificationState("complete");
        pref.setEmailVerificationState("complete");
        pref.setToken(login.getToken());
        pref.setTokenExpire(login.getExpireAt());
        pref.setUserId(login.getUserId());
        pref.setLoggedOut(false);
        return account;
    }

    public static synchronized TermsServer terms() {
        return terms;
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs step until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            step.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes one click per main-looper message). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click listeners ignore clicks until a message they post on a click has run;
     * the main looper drops it when a test ends first, which would leave them off for later tests.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the given one started, waiting for it to be started. */
    public static Intent nextStarted(Activity activity) {
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
