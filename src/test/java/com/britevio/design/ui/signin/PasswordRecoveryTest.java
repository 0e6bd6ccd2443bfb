/*
 * Robolectric tests of the forgot-password screen, run against the backend Store that
 * TestSupport.backend() returns. Each test registers a German account through SignIn.newAccount
 * and opens ForgotPasswordActivity, either from the login screen's restore button or from its own
 * getIntent. It enters a number with SignIn.enterGermanPhone, then checks two things: the dialog,
 * toast or field error the screen shows, and the account fields the Store records. The second test
 * depends on the order of its requests, because it checks what a repeated request leaves
 * unchanged.
 */
package com.britevio.design.ui.signin;

import static com.britevio.design.TestSupport.click;
import static com.britevio.design.ui.signin.SignIn.enterGermanPhone;
import static com.britevio.design.ui.signin.SignIn.latestDialogMessage;
import static com.britevio.design.ui.signin.SignIn.newAccount;
import static com.britevio.design.ui.signin.SignIn.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.ForgotPasswordActivity;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Instant;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    /**
     * Builds and sets up the activity from the given intent, then waits until its progress view is
     * gone so the country picker can be used by enterGermanPhone.
     */
    private static ForgotPasswordActivity open(Intent intent) {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        SignIn.waitForCountries(forgot);
        return forgot;
    }

    @Test
    public void recoveryFromLoginMailsANewPassword() throws IOException {
        // The account is created with emailVerified true before any screen is opened, so the
        // recovery request has a known number to act on.
        Store store = TestSupport.backend();
        String local = newAccount(store, true);
        LoginActivity login = SignIn.openLogin().get();
        // The restore button starts the recovery screen; TestSupport.nextStarted yields the intent
        // it fired, so the screen is built from the app's own navigation rather than a hand-made
        // intent.
        click(login.findViewById(R.id.btnRestore));
        ForgotPasswordActivity forgot = open(TestSupport.nextStarted(login));

        click(forgot.findViewById(R.id.textShowInstructions));
        // The instructions link opens a dialog whose message is the HTML resource rendered by
        // Utils.fromHtml, compared as plain text.
        assertEquals(Utils.fromHtml(string(R.string.forgot_password_instructions)).toString(), latestDialogMessage());

        // The password is null because only screens that contain editLogPassword receive one.
        enterGermanPhone(forgot, local, null);
        click(forgot.findViewById(R.id.buttonContinue));

        String email = "user" + local + "@example.com";
        // The sent-password dialog only appears once the request has come back, so the check is
        // polled rather than asserted at once.
        TestSupport.waitFor(() -> string(R.string.message_sent_password, email).equals(latestDialogMessage()));
        // Accounts are keyed by the full number, with the country code 49 in front of the local
        // part.
        Store.Account account = store.account("49" + local);
        // Recovery must replace SignIn.PASSWORD, and the mail stored for the address must carry
        // the new value.
        assertNotEquals(SignIn.PASSWORD, account.password);
        assertTrue(store.lastMessage(email).contains(account.password));
    }

    @Test
    public void recoveryNeedsAValidKnownNumberAndWaitsAMinute() throws IOException {
        Store store = TestSupport.backend();
        String local = newAccount(store, true);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.getIntent(App.getInstance()));
        EditText phone = forgot.findViewById(R.id.editPhone);

        // "123" fails the length check on the device, so the error sits on the phone field
        // straight after the click with no wait.
        enterGermanPhone(forgot, "123", null);
        click(forgot.findViewById(R.id.buttonContinue));
        assertEquals(string(R.string.register_phone_error_short), String.valueOf(phone.getError()));

        // A number without account: the message shows the country's example number.
        phone.setText("1609999999");
        // 1609999999 belongs to no account; the expected toast is the hint line, a newline, then
        // the example line formatted with 4915123456789.
        click(forgot.findViewById(R.id.buttonContinue));
        TestSupport.waitFor(() -> (string(R.string.enter_registered_phonenumber) + "\n"
                + string(R.string.enter_registered_phonenumber_example, "4915123456789"))
                .equals(ShadowToast.getTextOfLatestToast()));

        // The menu item sends the request too; a second one within a minute stays on the device.
        phone.setText(local);
        // Sends the real request for the registered number through the options menu instead of the
        // continue button.
        shadowOf(forgot).clickMenuItem(R.id.menu_restore);
        // The preference gets a date once the request has finished, so lastRecovery is read only
        // after the Store recorded it.
        TestSupport.waitFor(() -> App.getInstance().getPref().getLastPasswordRecoveryDate() != null);
        Instant sent = store.account("49" + local).lastRecovery;
        // Within the limit the second request shows the warning toast, and the unchanged
        // lastRecovery shows no second request reached the Store.
        shadowOf(forgot).clickMenuItem(R.id.menu_restore);
        assertEquals(string(R.string.password_recovery_limit_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, store.account("49" + local).lastRecovery);
    }
}
