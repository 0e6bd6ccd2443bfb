/*
 * Helpers shared by the sign-in tests: they create backend accounts over HTTP, reach the login
 * screen along the launcher path, choose Germany in a picker dialog, and read dialog text or
 * string resources. newAccount posts to the server found at the britevio.baseUrl system property,
 * then edits the resulting Store record while holding the Store's monitor. The screen helpers
 * drive Robolectric activities through TestSupport.click and TestSupport.waitFor, and each picker
 * step waits for its dialog fragment to appear and then to go away. The counter next is static and
 * is never reset, so the numbers it generates keep growing across every test in one run.
 */
package com.britevio.design.ui.signin;

import static com.britevio.design.TestSupport.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.countrypicker.PickerItem;
import com.britevio.design.ui.splashscreen.SplashscreenActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import backend.Store;

/** Steps the sign-in tests share. */
final class SignIn {

    /**
     * Every account newAccount registers gets this password; tests compare against it to tell
     * whether recovery replaced it.
     */
    static final String PASSWORD = "secret-1";
    /**
     * Supplies the last seven digits of generated numbers: 0 gives 15170000000, 1 gives
     * 15170000001, and so on.
     */
    private static int next;

    private SignIn() {
    }

    /**
     * Registers a new German number at the stand-in and returns it without its "49" prefix. The
     * store's lock is not held during the request: the stand-in takes it to answer.
     */
    static String newAccount(Store store, boolean emailVerified) throws IOException {
        String local;
        // Skips numbers the Store already holds, e.g. if 15170000000 exists the next one tried is
        // 15170000001.
        do {
            local = String.format(Locale.ROOT, "1517%07d", next++);
        } while (store.account("49" + local) != null);
        JsonObject body = new JsonObject();
        body.addProperty("phonenumber", "49" + local);
        body.addProperty("email", "user" + local + "@example.com");
        body.addProperty("password", PASSWORD);
        // The path is appended with no leading slash, so the base URL property has to end with
        // one.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("britevio.baseUrl")
                + "v2.4/auth/registrationC").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the body and blocks for the answer; anything but 200 fails the
        // test before the Store is touched.
        assertEquals(200, c.getResponseCode());
        // The verified flag is set after registration, independent of the request body, so tests
        // can choose either state.
        synchronized (store) {
            store.account("49" + local).emailVerified = emailVerified;
        }
        return local;
    }

    /** Login as the launcher reaches it (intro already seen), once its countries are loaded. */
    static ActivityController<LoginActivity> openLogin() {
        // With the intro marked as seen, the splash screen's next started activity has to be
        // LoginActivity, which the assertion below checks.
        App.getInstance().getPref().setIntroShowed();
        Intent launcher = App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName());
        // Starting the splash screen with the package's launcher intent follows the same route as
        // a normal app launch.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, launcher).setup().get();
        Intent intent = TestSupport.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity so callers can drive its lifecycle
        // further.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        waitForCountries(controller.get());
        return controller;
    }

    /**
     * The countries count as loaded once the view with id progress is GONE, so every screen passed
     * in needs such a view.
     */
    static void waitForCountries(FragmentActivity activity) {
        TestSupport.waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** Opens a picker through the given view and taps the row with this title. */
    static void pick(FragmentActivity activity, View opener, String tag, String title) {
        // Matches the row by exact PickerItem title; if no row matches, an AssertionError names
        // the title.
        click(opener);
        ListView list = pickerList(activity, tag);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PickerItem) list.getAdapter().getItem(i)).getTitle().equals(title)) {
                // A null view is passed, with both position and id set to the row index.
                list.performItemClick(null, i, i);
                // Waiting for the fragment to be removed makes later steps run with the dialog
                // closed.
                TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static ListView pickerList(FragmentActivity activity, String tag) {
        // The dialog fragment is added asynchronously, so it is looked up only after the wait
        // finds it under the tag.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return picker.requireView().findViewById(R.id.country_code_picker_list);
    }

    /** Chooses the country in the screen's CountryNumberView and types the number and password. */
    static void enterGermanPhone(FragmentActivity activity, String local, String password) {
        // Always picks "Germany" through the "country_picker" dialog opened from editCountry.
        pick(activity, activity.findViewById(R.id.editCountry), "country_picker", "Germany");
        ((EditText) activity.findViewById(R.id.editPhone)).setText(local);
        EditText passwordField = activity.findViewById(R.id.editLogPassword);
        // The recovery screen has no password field, so the password is only set where the view
        // exists.
        if (passwordField != null) {
            passwordField.setText(password);
        }
    }

    /**
     * Formats the resource with the given arguments through the app context, e.g.
     * message_sent_password with an address.
     */
    static String string(int id, Object... args) {
        return App.getInstance().getString(id, args);
    }

    /** The message of the latest dialog shown, or null. */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null, instead of throwing, when no dialog was shown or it has no standard
        // message view, so polled equals checks keep running.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
