package com.britevio.design.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alratro.sdk.ClicktermClient;
import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.splashscreen.SplashscreenActivity;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import backend.Store;
import backend.TermsServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A signed-in user for the main screen tests, registered and logged in against the stand-ins. */
final class MainTestSupport {

    private static final AtomicLong nextPhone = new AtomicLong(4915170000000L);
    /** Numbers of the Dominican Republic, where the server enables no voice testing. */
    static final AtomicLong NO_VOICE_NUMBERS = new AtomicLong(18095550000L);

    private MainTestSupport() {
    }

    /** The terms stand-in that TestSupport.backend() starts. */
    static TermsServer terms() {
        TestSupport.backend();
        return TestSupport.terms();
    }

    /**
     * Points the terms SDK at the stand-in: it builds its service once per test JVM, from the setting
     * as it was when the first test's App started, so the service is dropped and App's initialize repeated.
     */
    private static void useTermsStandIn() {
        terms();
        try {
            java.lang.reflect.Field service = Class.forName("com.alratro.sdk.NetworkClient").getDeclaredField("clicktermService");
            service.setAccessible(true);
            service.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ClicktermClient.initialize(App.getInstance().getString(R.string.clickterm_app_id));
    }

    /** Registers and logs in a fresh user, stored as LoginActivity leaves it; acceptTerms marks the terms accepted. */
    static Store.Account signIn(boolean acceptTerms) throws IOException {
        return signIn(acceptTerms, nextPhone);
    }

    /** Like signIn(acceptTerms), with the next free number of the given series (German by default). */
    static Store.Account signIn(boolean acceptTerms, AtomicLong numbers) throws IOException {
        Store store = TestSupport.backend();
        useTermsStandIn();
        String phone;
        do {
            phone = String.valueOf(numbers.getAndIncrement());
        } while (store.account(phone) != null);
        Store.Account account = TestSupport.signIn(phone);
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        if (acceptTerms) {
            terms().accept(TermsServer.DEFAULT_APP_ID, TermsServer.DEFAULT_TEMPLATE_ID,
                    String.valueOf(account.id));
        }
        return account;
    }

    /**
     * Unregisters every EventBus subscriber: the bus outlives a test, and a MainActivity a test leaves
     * started would get later tests' events (its status animation then runs without end).
     */
    static void unsubscribeAll() throws ReflectiveOperationException {
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * The app's start for a signed-in user whose terms are accepted, until the terms check has
     * answered and the main view was shown (its pages rebuilt).
     */
    static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = launch();
        androidx.fragment.app.Fragment first = page(main.get(), MainFragment.class);
        waitFor(() -> page(main.get(), MainFragment.class) != first);
        return main;
    }

    /** The app's start for a signed-in user: launcher intent, splash screen, then MainActivity. */
    static ActivityController<MainActivity> launch() {
        Intent launcher = App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName());
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, launcher).setup().get();
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        frames();
        return main;
    }

    /**
     * Lets a few frames pass (layout, the pager's pages). The tests pause the choreographer, as the
     * status widget's pulse repeats forever and would keep an unpaused looper busy.
     */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Like TestSupport.waitFor, but lets frames pass too (layout needs them). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        TestSupport.waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)));
        frames();
    }

    /** The next activity the given one started. */
    static Intent nextStarted(android.app.Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view and lets the frames it causes pass. */
    static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        frames();
    }

    /** The fragment the pager shows at the given position. */
    static androidx.fragment.app.Fragment page(MainActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
