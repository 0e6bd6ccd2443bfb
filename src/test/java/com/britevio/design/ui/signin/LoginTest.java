/*
 * Covers the Login screen: a successful sign-in and what it writes to PreferencesUtil, its
 * refusals, the offer to register after a wrong password, forwarding a user already signed in, the
 * vendor alert, and the language choice. Accounts are made in the backend Store through
 * SignIn.newAccount, which returns the local German number; Store lookups use that number with 49
 * in front. Where a test changes Store state the backend also uses, it does so under the Store's
 * lock.
 */
package com.britevio.design.ui.signin;

import static com.britevio.design.ui.signin.SignIn.PASSWORD;
import static com.britevio.design.ui.signin.SignIn.enterGermanPhone;
import static com.britevio.design.ui.signin.SignIn.newAccount;
import static com.britevio.design.ui.signin.SignIn.openLogin;
import static com.britevio.design.ui.signin.SignIn.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.main.MainActivity;
import com.britevio.design.ui.registration.EmailInputActivity;
import com.britevio.design.ui.registration.PhoneInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static void clickLogin(LoginActivity login) {
        TestSupport.click(login.findViewById(R.id.btnLogin));
    }

    @Test
    public void signInStoresTheSessionAndOpensMain() throws IOException {
        Store store = TestSupport.backend();
        // The true flag gives an account whose e-mail is verified, unlike the false one used for
        // the 403 case.
        String local = newAccount(store, true);
        Store.Account account = store.account("49" + local);
        // The account is changed under the Store's lock, as all edits to Store state in this class
        // are.
        synchronized (store) {
            account.phoneVerified = true;
        }
        LoginActivity login = openLogin().get();

        enterGermanPhone(login, local, PASSWORD);
        clickLogin(login);

        Intent main = TestSupport.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        PreferencesUtil pref = App.getInstance().getPref();
        assertEquals("49" + local, pref.getPhone());
        // The stored token maps in the Store's tokens to this very account.
        assertEquals(account, store.tokens.get(pref.getToken()));
        assertEquals(Long.valueOf(account.id), pref.getUserId());
        assertEquals("complete", pref.getEmailVerificationState());
        assertEquals("complete", pref.getPhoneVerificationState());
        // The opt-in state is read with the new token, then the device report is handed to its job.
        TestSupport.waitFor(pref::isVoiceTestingEnabledForUser);
        // Waits until a job is queued under the unique name "device_extra".
        TestSupport.waitFor(() -> !deviceExtraWork().isEmpty());
    }

    private static List<WorkInfo> deviceExtraWork() {
        try {
            // get() blocks on the work query's future; its checked exceptions are wrapped so the
            // helper can be used inside waitFor's lambda.
            return WorkManager.getInstance(App.getInstance()).getWorkInfosForUniqueWork("device_extra").get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void wrongPasswordOffersRegistrationWithTheNumber() throws IOException {
        String local = newAccount(TestSupport.backend(), true);
        LoginActivity login = openLogin().get();

        enterGermanPhone(login, local, "wrong");
        clickLogin(login);

        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && string(R.string.login_incorrect_credentials_register).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After the failed attempt Login is enabled again, while the dialog is still showing.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent register = TestSupport.nextStarted(login);
        assertEquals(PhoneInputActivity.class.getName(), register.getComponent().getClassName());
        // The registration screen receives the full number, with 49 in front, and the country name
        // as extras.
        assertEquals("49" + local, register.getStringExtra("phone"));
        assertEquals("Germany", register.getStringExtra("country"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsOfflineTooManyAttemptsAndUnverifiedEmailAreRefused() throws IOException {
        Store store = TestSupport.backend();
        String local = newAccount(store, true);
        String unverified = newAccount(store, false);
        LoginActivity login = openLogin().get();
        EditText phone = login.findViewById(R.id.editPhone);
        EditText password = login.findViewById(R.id.editLogPassword);

        // The phone field starts empty, so the first click tests the empty-phone error.
        assertEquals("", phone.getText().toString());
        clickLogin(login);
        assertEquals(string(R.string.phone_input_empty), String.valueOf(phone.getError()));

        enterGermanPhone(login, local, "");
        clickLogin(login);
        assertEquals(string(R.string.login_pass_empty), String.valueOf(password.getError()));

        // Offline: nothing is sent.
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat itself as offline; the saved network is
        // restored after the check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        password.setText(PASSWORD);
        clickLogin(login);
        assertEquals(string(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // 429: too many failures in a row for this number.
        synchronized (store) {
            // Five failures at the current instant in loginFailures make the next attempt come
            // back as too many attempts.
            store.loginFailures.put("49" + local, new ArrayList<>(Collections.nCopies(5, Instant.now())));
        }
        clickLogin(login);
        TestSupport.waitFor(() -> string(R.string.login_attempts_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(login.isFinishing());
        // Nothing was started; getNextStartedActivity also consumes the record, unlike peek.
        assertNull(shadowOf(login).getNextStartedActivity());

        // 403: the account's e-mail is not verified yet.
        phone.setText(unverified);
        // The password field still holds PASSWORD, so only the unverified e-mail can cause the
        // refusal.
        clickLogin(login);
        assertEquals(EmailInputActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signedInUserIsForwardedAndVendorAlertShowsOnce() {
        TestSupport.backend();
        // The manufacturer is set before Login opens, and Login is opened twice; across both,
        // exactly one shown dialog may carry the vendor alert message.
        ShadowBuild.setManufacturer("Xiaomi");
        openLogin();
        openLogin();
        int vendorAlerts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().contains(string(R.string.vendor_alert_message))) {
                vendorAlerts++;
            }
        }
        assertEquals(1, vendorAlerts);

        PreferencesUtil pref = App.getInstance().getPref();
        pref.setPhone("4915100000000");
        // A stored phone with logged-out false makes Login forward to the main screen and finish
        // at once.
        pref.setLoggedOut(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(App.getInstance()))
                .setup().get();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void chosenLanguageIsStoredAndApplied() {
        TestSupport.backend();
        ActivityController<LoginActivity> controller = openLogin();
        LoginActivity login = controller.get();

        // Choosing German stores language index 1 and recreates the screen.
        SignIn.pick(login, login.findViewById(R.id.btnChangeLanguage), "language_picker", "German (Deutsch)");

        assertEquals(1, App.getInstance().getPref().getCurrentLanguage());
        // The controller now holds the recreated activity, so get() returns a new instance whose
        // locale is German.
        LoginActivity recreated = controller.get();
        assertTrue(recreated != login);
        assertEquals("de", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(recreated.findViewById(R.id.btnLogin).isShown());
    }
}
