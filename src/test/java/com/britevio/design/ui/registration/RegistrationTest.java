/*
 * Drives the registration screens under Robolectric against the backend Store from
 * TestSupport.backend() and an IdentificationServer, and checks each screen's effect in the
 * Store's records and in the app's PreferencesUtil. Each screen is built from the Intent its
 * predecessor started, which expect() reads and checks, so the screens run in their real order
 * without a real back stack. setUp points the zalmeza.endpoint system property at the shared
 * identification server before any screen exists, and tearDown clears it. Phone numbers come from
 * freePhone, which returns only numbers that have no account in the Store when it is called.
 */
package com.britevio.design.ui.registration;

import static com.britevio.design.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.britevio.design.App;
import com.britevio.design.PhoneVerificationService;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.RegistrationRequest;
import com.britevio.design.data.remote.dto.SendEmailCodeRequest;
import com.britevio.design.data.remote.dto.SmsRequest;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.countrynumber.CountryNumberView;
import com.britevio.design.ui.main.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Locale;

import backend.IdentificationServer;
import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration from Login's Register button to verified e-mail and phone, and its refusals and limits. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Shared by every account made here; it passes the password check, while the seven-character
     * "abc1234" used later is refused.
     */
    private static final String PASSWORD = "abc12345!";
    /**
     * Static so that the first setUp starts the server and later tests reuse it instead of
     * starting another.
     */
    private static IdentificationServer identification;
    /**
     * Static counter that keeps rising across all tests of the class, so numbers handed out by
     * freePhone differ between tests as well as within one.
     */
    private static int nextNumber;

    private Store store;
    private App app;
    private PreferencesUtil pref;

    @Before
    public void setUp() throws IOException {
        store = TestSupport.backend();
        if (identification == null) {
            identification = IdentificationServer.start(0);
        }
        // Set before any activity is built, so identification requests made during registration
        // reach this server; a test may override it, and tearDown clears whatever value is left.
        System.setProperty("zalmeza.endpoint", identification.baseUrl());
        app = App.getInstance();
        pref = app.getPref();
        // The app holds READ_PHONE_STATE before every test, so the screens run with that
        // permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        System.clearProperty("zalmeza.endpoint");
    }

    @Test
    public void registrationFromLoginToVerifiedEmailAndPhone() throws IOException {
        // The prefix 49151 plus the seven-digit suffix gives, for the first call, 491516100000;
        // the e-mail is built from the number, so it is as unique as the number.
        String phone = freePhone("49151");
        String email = "user" + phone + "@example.com";

        // Login's Register button takes the number typed there to the phone step.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CountryNumberView loginNumber = login.findViewById(R.id.countryNumber);
        // setCountry is retried through waitFor until it reports success.
        TestSupport.waitFor(() -> loginNumber.setCountry("Germany"));
        ((EditText) loginNumber.findViewById(R.id.editPhone)).setText(phone.substring(2));
        // The typed local part is the number without its first two digits, e.g. 491516100000
        // becomes 1516100000 after Germany's +49; Register then starts PhoneInputActivity, and
        // expect hands that Intent to the next build.
        login.findViewById(R.id.btnRegister).performClick();
        PhoneInputActivity phoneInput = Robolectric.buildActivity(PhoneInputActivity.class,
                expect(PhoneInputActivity.class, login)).setup().get();
        CountryNumberView number = phoneInput.findViewById(R.id.countryNumber);
        // Waits until the phone screen has rebuilt the full number from what Login passed on;
        // Continue before that would send a partial number.
        TestSupport.waitFor(() -> phone.equals(number.getFullPhoneNumber()));
        phoneInput.findViewById(R.id.buttonContinue).performClick();

        // E-mail and password: the account is created with the identification stand-in's request id.
        EmailPasswordActivity emailPassword = Robolectric.buildActivity(EmailPasswordActivity.class,
                expect(EmailPasswordActivity.class, phoneInput)).setup().get();
        fill(emailPassword, email, PASSWORD, "");
        click(emailPassword.findViewById(R.id.buttonContinue));
        // Kept, because the pre-verification screen is built from it only after the Store checks
        // below.
        Intent preVerification = expect(EmailPreVerificationActivity.class, emailPassword);
        Store.Account account = store.account(phone);
        assertEquals(email, account.email);
        assertEquals("Germany", account.country);
        List<IdentificationServer.Identification> issued = identification.requests();
        assertNotNull(account.fingerprintRequestId);
        // The account must carry the request id of the most recent identification request, i.e.
        // the last entry of requests().
        assertEquals(issued.get(issued.size() - 1).requestId, account.fingerprintRequestId);

        // The e-mail code, then sign-in and the main screen.
        EmailPreVerificationActivity pre = Robolectric.buildActivity(EmailPreVerificationActivity.class,
                preVerification).setup().get();
        click(pre.findViewById(R.id.buttonContinue));
        EmailVerificationActivity verification = Robolectric.buildActivity(EmailVerificationActivity.class,
                expect(EmailVerificationActivity.class, pre)).setup().get();
        ((EditText) verification.findViewById(R.id.editVerify)).setText(store.lastCode(email));
        // The code typed is the Store's last code for the address, so it is the valid one.
        click(verification.findViewById(R.id.buttonContinue));
        expect(MainActivity.class, verification);
        assertTrue(account.emailVerified);
        // A non-empty token shows that the e-mail step also signed the user in.
        assertFalse(pref.getToken().isEmpty());

        // The phone: after the countdown a code is sent; once the phone reported the SMS carrying
        // it, the verification service's check opens the main screen.
        PhoneVerificationActivity phoneVerification = Robolectric.buildActivity(PhoneVerificationActivity.class,
                PhoneVerificationActivity.getIntent(app)).setup().get();
        View resend = phoneVerification.findViewById(R.id.buttonResend);
        // Advancing the main looper by 101 seconds runs out the resend countdown; only then is
        // Resend checked to be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        assertEquals(View.VISIBLE, resend.getVisibility());
        click(resend);
        // The send completes asynchronously, so the test waits until the Store holds a code for
        // the number.
        TestSupport.waitFor(() -> store.lastCode(phone) != null);
        // The SMS text embeds the Store's current phone code; the other SmsRequest fields are left
        // null.
        app.getRepository().sendSms(new SmsRequest("Your code: " + store.lastCode(phone), null, null, "Britevio",
                null, null, null, null, null, null)).execute();
        PhoneVerificationService.start(app);
        // start() only records the service Intent on the shadow app; the test builds the service
        // from that Intent and runs onCreate and onStartCommand itself.
        Robolectric.buildService(PhoneVerificationService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        expect(MainActivity.class, phoneVerification);
        assertTrue(account.phoneVerified);
        assertEquals("complete", pref.getPhoneVerificationState());
    }

    @Test
    public void registrationGoesOnWithoutIdentificationWhenItsEndpointIsDown() throws IOException {
        // Starting and at once stopping a server yields a base URL where nothing listens; setting
        // it here overrides the value from setUp for this test only.
        IdentificationServer closed = IdentificationServer.start(0);
        closed.stop();
        System.setProperty("zalmeza.endpoint", closed.baseUrl());
        String phone = freePhone("49151");
        EmailPasswordActivity activity = emailPassword(phone, "Germany");
        fill(activity, "user" + phone + "@example.com", PASSWORD, "");
        click(activity.findViewById(R.id.buttonContinue));

        expect(EmailPreVerificationActivity.class, activity);
        assertNotNull(store.account(phone));
        // The account still exists, just with no fingerprint request id recorded.
        assertNull(store.account(phone).fingerprintRequestId);
    }

    @Test
    public void numberOnAnUnavailableNetworkOffersTheNetworksAndTheWaitList() {
        // Numbers under 49157, unlike the 49151 ones elsewhere, lead to the unavailable-network
        // screen.
        String phone = freePhone("49157");
        PhoneInputActivity phoneInput = Robolectric.buildActivity(PhoneInputActivity.class,
                PhoneInputActivity.getIntent(app, phone)).setup().get();
        CountryNumberView number = phoneInput.findViewById(R.id.countryNumber);
        TestSupport.waitFor(() -> phone.equals(number.getFullPhoneNumber()));
        phoneInput.findViewById(R.id.buttonContinue).performClick();

        RegUnavailableActivity unavailable = Robolectric.buildActivity(RegUnavailableActivity.class,
                expect(RegUnavailableActivity.class, phoneInput)).setup().get();
        assertEquals(app.getString(R.string.reg_unavailable_network_description),
                ((android.widget.TextView) unavailable.findViewById(R.id.textContent)).getText().toString());
        // The test checks only that Networks starts NetworksListActivity; it stays on the
        // unavailable screen for the wait list.
        click(unavailable.findViewById(R.id.buttonNetworks));
        expect(NetworksListActivity.class, unavailable);

        click(unavailable.findViewById(R.id.buttonSubscribe));
        // The subscribe form is read from the most recently shown dialog.
        android.app.Dialog subscribe = ShadowDialog.getLatestDialog();
        ((EditText) subscribe.findViewById(R.id.editEmail)).setText("wait" + phone + "@example.com");
        ((CheckBox) subscribe.findViewById(R.id.checkboxPrivacy)).setChecked(true);
        subscribe.findViewById(R.id.buttonSubscribe).performClick();
        // The confirmation AlertDialog replacing the form as latest dialog marks that the
        // subscription call has returned.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(store.waitList.stream().anyMatch(w -> w.phone.equals(phone)));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the alert closes the unavailable screen.
        assertTrue(unavailable.isFinishing());
    }

    @Test
    public void registrationRefusesBadInputAndTakenNumbers() throws IOException {
        // Registered first so that its number is already taken for the last check of this test.
        Store.Account referrer = register(freePhone("49151"));
        String phone = freePhone("49151");
        EmailPasswordActivity activity = emailPassword(phone, "Germany");
        EditText email = activity.findViewById(R.id.editEmail);
        View cont = activity.findViewById(R.id.buttonContinue);
        CheckBox privacy = activity.findViewById(R.id.checkboxPrivacy);

        // Continue follows only the privacy box here: the fields are still empty, yet it is
        // enabled once the box is checked and disabled again when cleared.
        assertFalse(cont.isEnabled());
        privacy.setChecked(true);
        assertTrue(cont.isEnabled());
        privacy.setChecked(false);
        assertFalse(cont.isEnabled());

        fill(activity, "not-an-email", PASSWORD, "");
        click(cont);
        assertEquals(activity.getString(R.string.valid_email), String.valueOf(email.getError()));

        // "abc1234" is one character shorter than PASSWORD and has no '!', and it is refused with
        // register_wrong_password on the password layout.
        fill(activity, "user" + phone + "@example.com", "abc1234", "");
        click(cont);
        assertEquals(activity.getString(R.string.register_wrong_password),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                        activity.findViewById(R.id.layoutPassword)).getError()));

        // A non-empty referral makes fill tap textReferralCode first so the referral field is in
        // use.
        fill(activity, "user" + phone + "@example.com", PASSWORD, "NOCODE");
        click(cont);
        EditText referral = activity.findViewById(R.id.editReferralCode);
        // The referral error appears asynchronously, so the test waits for it before comparing.
        TestSupport.waitFor(() -> referral.getError() != null);
        assertEquals(activity.getString(R.string.InvalidReferralCodeToast), String.valueOf(referral.getError()));
        // A refused referral code leaves no account behind.
        assertNull(store.account(phone));

        // Offline: nothing is sent, and Continue can be tapped again.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Saved so the original network can be restored once the offline case is done.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fill(activity, "user" + phone + "@example.com", PASSWORD, "");
        click(cont);
        TestSupport.waitFor(() -> activity.getString(R.string.not_connected).equals(ShadowToast.getTextOfLatestToast()));
        // After the offline refusal Continue is enabled again, so the user can retry.
        assertTrue(cont.isEnabled());
        // Restored before the taken-number case, which needs the network.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertNull(store.account(phone));

        // A number that already has an account.
        EmailPasswordActivity again = emailPassword(referrer.phone, "Germany");
        fill(again, "other" + phone + "@example.com", PASSWORD, "");
        click(again.findViewById(R.id.buttonContinue));
        TestSupport.waitFor(() -> again.getString(R.string.phonenumber_inuse).equals(ShadowToast.getTextOfLatestToast()));
        // For a taken number only the phonenumber_inuse toast appears and no screen is started.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void countryAtItsUserLimitOffersTheWaitList() throws IOException {
        // Austria takes two users.
        while (store.accounts.stream().filter(a -> "Austria".equals(a.country)).count() < 2) {
            // The loop adds 43664 numbers until the Store counts two Austria accounts; register
            // passes no country, so the loop only ends if the Store files these numbers under
            // Austria, and it adds none when earlier accounts already reach two.
            register(freePhone("43664"));
        }
        // The waiting user gets a different Austrian prefix, 43676, from the accounts that fill
        // the limit.
        String phone = freePhone("43676");
        String email = "wait" + phone + "@example.com";
        EmailPasswordActivity activity = emailPassword(phone, "Austria");
        fill(activity, email, PASSWORD, "");
        click(activity.findViewById(R.id.buttonContinue));

        // At the limit an AlertDialog appears instead of a next screen; its positive button puts
        // the user on the wait list.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> store.waitList.stream().anyMatch(w -> w.phone.equals(phone)));
        // The get() cannot fail, because the waitFor above already found this entry.
        Store.WaitUser waiting = store.waitList.stream().filter(w -> w.phone.equals(phone)).findFirst().get();
        assertEquals(email, waiting.email);
        // Going on the wait list creates no account.
        assertNull(store.account(phone));
    }

    @Test
    public void wrongCodesAreRefusedAndResendsAreLimited() throws IOException {
        // The account is made through the API, then the preferences are set as if this user were
        // signed in, with both resend counters at zero so the limits below count from the start.
        Store.Account account = register(freePhone("49151"));
        pref.setPhone(account.phone);
        pref.setUserEmail(account.email);
        pref.setEmailVerificationResendCount(0);
        pref.resetVerificationResendCount();

        // E-mail: a short or wrong code is refused; three resends, then the change-e-mail dialog.
        app.getRepository().sendEmailCode(new SendEmailCodeRequest(account.phone, account.email, 0, null)).execute();
        EmailVerificationActivity email = Robolectric.buildActivity(EmailVerificationActivity.class,
                EmailVerificationActivity.getIntent(app, PASSWORD)).setup().get();
        EditText code = email.findViewById(R.id.editVerify);
        // Five digits are refused on the screen itself with remindverifycode.
        code.setText("12345");
        click(email.findViewById(R.id.buttonContinue));
        assertEquals(email.getString(R.string.remindverifycode), String.valueOf(code.getError()));
        // Picks a six-digit code that surely differs from the real one: 000000, or 111111 when the
        // real code is 000000.
        code.setText("000000".equals(account.emailCode.value) ? "111111" : "000000");
        click(email.findViewById(R.id.buttonContinue));
        // wrongTries reaching 1 shows that the backend received and refused the code.
        TestSupport.waitFor(() -> account.emailCode.wrongTries == 1);
        assertFalse(account.emailVerified);
        assertNull(shadowOf(email).peekNextStartedActivity());
        // This is the Store's own list, so its size keeps growing with later sends; sends is the
        // count before the resends.
        List<Instant> sent = account.emailSends.get(account.email);
        int sends = sent.size();
        // Three resends, each after a 60-second countdown, are all accepted.
        for (int i = 0; i < 3; i++) {
            resendAfter(email, 60);
        }
        TestSupport.waitFor(() -> sent.size() == sends + 3);
        // The fourth resend is refused: the nonverified_email dialog appears and the count stays
        // at sends + 3.
        resendAfter(email, 60);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // This dialog is the platform AlertDialog, not the AndroidX one used elsewhere.
        android.app.AlertDialog limit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(email.getString(R.string.nonverified_email), String.valueOf(shadowOf(limit).getMessage()));
        assertEquals(sends + 3, sent.size());

        // The dialog's change of address starts the e-mail resends anew and sends a code to the new one.
        click(limit.getButton(DialogInterface.BUTTON_NEUTRAL));
        // The neutral button resets the e-mail resend counter to zero.
        assertEquals(0, pref.getEmailVerificationResendCount());
        EmailInputActivity input = Robolectric.buildActivity(EmailInputActivity.class,
                expect(EmailInputActivity.class, email)).setup().get();
        // The new address differs from the old only by its "new" prefix.
        String newEmail = "new" + account.email;
        ((EditText) input.findViewById(R.id.editEmail)).setText(newEmail);
        click(input.findViewById(R.id.buttonContinue));
        EmailPreVerificationActivity pre = Robolectric.buildActivity(EmailPreVerificationActivity.class,
                expect(EmailPreVerificationActivity.class, input)).setup().get();
        click(pre.findViewById(R.id.buttonContinue));
        expect(EmailVerificationActivity.class, pre);
        // The change of address makes the backend store a code for the new address.
        assertNotNull(store.lastCode(newEmail));

        // Phone: two resends, the third closes the screen.
        PhoneVerificationActivity phone = Robolectric.buildActivity(PhoneVerificationActivity.class,
                PhoneVerificationActivity.getIntent(app)).setup().get();
        // Each phone resend needs the 101-second countdown; two are accepted.
        resendAfter(phone, 101);
        resendAfter(phone, 101);
        TestSupport.waitFor(() -> account.phoneSends.size() == 2);
        // The third tap closes the screen and sends nothing, so the count stays at two.
        resendAfter(phone, 101);
        assertTrue(phone.isFinishing());
        assertEquals(2, account.phoneSends.size());
    }

    // ---- helpers ----

    private String freePhone(String prefix) {
        String phone;
        do {
            // Numbers are prefix plus 6100000 + nextNumber, zero-padded to seven digits with
            // Locale.US digits; e.g. prefix 49151 with nextNumber 5 gives 491516100005, and the
            // suffix stays at seven digits while nextNumber is below 3900000.
            phone = prefix + String.format(Locale.US, "%07d", 6100000 + nextNumber++);
        } while (store.account(phone) != null);
        return phone;
    }

    /** An account made through the API, as another user's registration would make it. */
    private Store.Account register(String phone) throws IOException {
        // The call is run with execute() before the Store is read, with an e-mail built from the
        // number and the other request fields null.
        app.getRepository().register(new RegistrationRequest(phone, PASSWORD, "user" + phone + "@example.com",
                null, null, null, null)).execute();
        return store.account(phone);
    }

    /** The screen as PhoneInputActivity opens it. */
    private EmailPasswordActivity emailPassword(String phone, String country) {
        EmailPasswordActivity activity = Robolectric.buildActivity(EmailPasswordActivity.class,
                EmailPasswordActivity.getIntent(app, phone, country)).setup().get();
        // Idling the main looper runs the work the screen posted during setup before the test
        // fills its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity started, checked to be the expected one. */
    private static Intent expect(Class<?> screen, android.app.Activity from) {
        Intent next = TestSupport.nextStarted(from);
        // Compares only the started component's class name; the Intent is returned so its extras
        // reach the next screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void fill(EmailPasswordActivity activity, String email, String password, String referral) {
        ((EditText) activity.findViewById(R.id.editEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        // The referral field is opened only for a non-empty code, but it is always set, so an
        // empty string clears an earlier code.
        if (!referral.isEmpty()) {
            activity.findViewById(R.id.textReferralCode).performClick();
        }
        ((EditText) activity.findViewById(R.id.editReferralCode)).setText(referral);
        ((CheckBox) activity.findViewById(R.id.checkboxPrivacy)).setChecked(true);
    }

    /** Waits out the resend countdown, then taps Resend. */
    private static void resendAfter(android.app.Activity activity, int seconds) {
        // idleFor advances the main looper's clock by the given seconds, letting the resend
        // countdown posted there finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        click(activity.findViewById(R.id.buttonResend));
    }
}
