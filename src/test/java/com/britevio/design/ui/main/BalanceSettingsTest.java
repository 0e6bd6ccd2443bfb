/*
 * Robolectric tests for the balance and settings tabs of MainActivity, run against an in-process
 * backend Store. The helpers seed accounts with SMS income, open main through MainTestSupport, tap
 * bottom-navigation items and read back which activity a click started. Each test changes server
 * state through the Store and then polls the UI with waitFor until the screen catches up. The
 * tests cover the balance tab and its refresh, the settings rows, logout and delete, the balance
 * transfer dialog with its error cases, and the socials list.
 */
package com.britevio.design.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.TransferBalanceRequest;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.account.AccountActivity;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.ui.paymentdetails.PaymentDetailsActivity;
import com.britevio.design.ui.paymentmethod.PaymentMethodActivity;
import com.britevio.design.ui.referral.ReferInfoActivity;
import com.britevio.design.ui.socials.SocialsActivity;
import com.britevio.design.ui.withdraw.WithdrawSumActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.time.Duration;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BalanceSettingsTest extends MainScreenTestBase {

    /**
     * Splits cents into whole euros and two-digit cents in the US locale, so 305 becomes "€ 3.05"
     * and 7 becomes "€ 0.07".
     */
    private static String euro(long cents) {
        return String.format(java.util.Locale.US, "€ %d.%02d", cents / 100, cents % 100);
    }

    /**
     * Signs in a fresh account and records sms messages for it on the shared Store, each with an
     * empty JSON body; with zero the account is signed in but has no income.
     */
    private static Store.Account earning(int sms) throws Exception {
        Store store = TestSupport.backend();
        Store.Account account = MainTestSupport.signIn(true);
        for (int i = 0; i < sms; i++) {
            store.recordSms(account, new JsonObject());
        }
        return account;
    }

    /**
     * Clears the queue of started intents first, so the class name returned belongs to the
     * activity this click started and not to one from an earlier click.
     */
    private static String started(MainActivity main, int viewId) {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(viewId).performClick();
        return MainTestSupport.nextStarted(main).getComponent().getClassName();
    }

    /**
     * Presses the positive button of the most recent dialog; call it only after the click that
     * opens the confirmation, or an older dialog is pressed.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The account earns from 300 SMS, has one payment made, then earns one more SMS before the
     * balance tab opens.
     */
    @Test
    public void balanceTabShowsMoneyPaymentsAndRefreshes() throws Exception {
        Store store = TestSupport.backend();
        Store.Account account = earning(300);
        account.paymentMethod = "PayPal";
        account.paymentAddress = "payee@example.com";
        // Runs the withdrawal synchronously through the repository, so the payment exists on the
        // server before main opens; the payment list below expects exactly this one entry.
        App.getInstance().getRepository().withdrawPayment().execute();
        store.recordSms(account, new JsonObject());

        MainActivity main = MainTestSupport.openMain().get();
        MainTestSupport.tap(main, R.id.balance);
        // The expected text is recomputed from the Store on every poll, so the wait passes only
        // once the tab shows the server's current total.
        MainTestSupport.waitFor(() -> MainTestSupport.text(main, R.id.textBalance).equals(euro(store.total(account))));
        assertEquals(euro(store.smsIncome(account)), MainTestSupport.text(main, R.id.textIncomeValue));

        RecyclerView list = main.findViewById(R.id.listPayments);
        MainTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Lets the list lay out its row so getChildAt(0) has a view to click.
        MainTestSupport.frames();
        assertFalse(main.findViewById(R.id.btnWithdraw).isEnabled());
        shadowOf(main).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        assertEquals(PaymentDetailsActivity.class.getName(),
                MainTestSupport.nextStarted(main).getComponent().getClassName());

        // Five minutes on, the balance is fetched again.
        store.recordSms(account, new JsonObject());
        // Moves the main looper's clock on by five minutes to run the delayed refresh; the SMS
        // recorded just before changes the total, so the wait below passes only after a new fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        MainTestSupport.waitFor(() -> MainTestSupport.text(main, R.id.textBalance).equals(euro(store.total(account))));
    }

    /**
     * Each row is checked through started(), which clears earlier intents, so one wrong row cannot
     * hide behind another row's intent.
     */
    @Test
    public void settingsRowsOpenTheirScreensAndDeleteLogsOut() throws Exception {
        Store store = TestSupport.backend();
        Store.Account account = earning(0);
        MainActivity main = MainTestSupport.openMain().get();
        MainTestSupport.tap(main, R.id.settings);

        assertEquals(AccountActivity.class.getName(), started(main, R.id.buttonAccount));
        assertEquals(ReferInfoActivity.class.getName(), started(main, R.id.buttonReferral));
        assertEquals(PaymentMethodActivity.class.getName(), started(main, R.id.buttonPaymentMethod));
        assertEquals(FaqActivity.class.getName(), started(main, R.id.buttonHelp));
        assertEquals(SocialsActivity.class.getName(), started(main, R.id.buttonSocials));
        shadowOf(main).clearNextStartedActivities();
        // The privacy row starts a plain ACTION_VIEW intent, not an app screen, so only its action
        // is checked.
        main.findViewById(R.id.buttonPrivacy).performClick();
        assertEquals(Intent.ACTION_VIEW, MainTestSupport.nextStarted(main).getAction());

        // Delete asks for confirmation; after confirming, login starts, the Store no longer has
        // the account and the stored token is an empty string.
        main.findViewById(R.id.buttonDelete).performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), MainTestSupport.nextStarted(main).getComponent().getClassName());
        assertTrue(store.account(account.phone) == null);
        assertEquals("", App.getInstance().getPref().getToken());
    }

    @Test
    public void logoutEndsTheSessionAndTheNextUserSeesOnlyTheirOwnData() throws Exception {
        Store store = TestSupport.backend();
        earning(300);
        PreferencesUtil pref = App.getInstance().getPref();
        // Fills the first user's payment data and a bonus of 2 into the preferences, so the checks
        // after logout can tell whether they were wiped.
        pref.setPaymentMethodName("PayPal");
        pref.setPaymentAddress("first@example.com");
        pref.setBonus(2f);
        MainActivity main = MainTestSupport.openMain().get();
        MainTestSupport.tap(main, R.id.balance);
        // Waits until opening the balance tab has cached a balance, so the null checked after
        // logout shows that logout cleared it.
        MainTestSupport.waitFor(() -> pref.getBalanceCache() != null);
        MainTestSupport.tap(main, R.id.settings);
        // Read before logout, because the server-side check below needs the token the session
        // used.
        String token = pref.getToken();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.buttonLogout).performClick();
        assertEquals(LoginActivity.class.getName(), MainTestSupport.nextStarted(main).getComponent().getClassName());
        assertFalse(store.tokens.containsKey(token));
        assertTrue(pref.isLoggedOut());

        // The balance tab first shows the stored balance and bonus: none are left of the first user.
        assertNull(pref.getBalanceCache());
        assertEquals(0f, pref.getBonus(), 0f);

        // Another user signs in on the device: the balance tab shows their money, the withdraw
        // screen their own address.
        Store.Account next = earning(100);
        next.paymentMethod = "PayPal";
        next.paymentAddress = "next@example.com";
        MainActivity nextMain = MainTestSupport.openMain().get();
        MainTestSupport.tap(nextMain, R.id.balance);
        MainTestSupport.waitFor(() -> MainTestSupport.text(nextMain, R.id.textBalance).equals(euro(store.total(next))));
        // The withdraw screen gets a sum of "1.00"; the address it shows has to be the second
        // user's, not the first user's.
        WithdrawSumActivity withdraw = Robolectric.buildActivity(WithdrawSumActivity.class,
                WithdrawSumActivity.getIntent(App.getInstance(), "1.00")).setup().get();
        MainTestSupport.waitFor(() -> MainTestSupport.text(withdraw, R.id.textAddress).equals("next@example.com"));
    }

    /**
     * Opens the settings tab, waits for the transfer button to become visible, then taps it;
     * returns the dialog that SettingsFragment added under the tag "TransferBalanceDialog".
     */
    private static DialogFragment openTransfer(MainActivity main) {
        MainTestSupport.tap(main, R.id.settings);
        MainTestSupport.waitFor(() -> main.findViewById(R.id.buttonTransferBalance).getVisibility() == View.VISIBLE);
        MainTestSupport.tap(main, R.id.buttonTransferBalance);
        return (DialogFragment) MainTestSupport.page(main, SettingsFragment.class)
                .getChildFragmentManager().findFragmentByTag("TransferBalanceDialog");
    }

    @Test
    public void transferSendsTheBalanceToAnotherUser() throws Exception {
        Store store = TestSupport.backend();
        // The recipient signs in first, so the sender that earning() signs in afterwards is the
        // session the app uses.
        Store.Account to = MainTestSupport.signIn(true);
        Store.Account from = earning(50);
        long amount = store.total(from);
        MainActivity main = MainTestSupport.openMain().get();
        DialogFragment dialog = openTransfer(main);
        ((EditText) dialog.getView().findViewById(R.id.inputPhone)).setText("+" + to.phone);
        dialog.getView().findViewById(R.id.buttonTransfer).performClick();
        confirm();
        // The dialog leaves its fragment manager once the transfer succeeds; the Store then shows
        // the whole sender total at the recipient and nothing left at the sender.
        MainTestSupport.waitFor(() -> !dialog.isAdded());
        assertEquals(amount, store.transferred(to, true));
        assertEquals(0, store.total(from));
    }

    @Test
    public void transferRefusesBadNumbersAndReportsServerErrors() throws Exception {
        Store store = TestSupport.backend();
        Store.Account other = MainTestSupport.signIn(true);
        earning(50);
        MainActivity main = MainTestSupport.openMain().get();
        DialogFragment dialog = openTransfer(main);
        EditText phone = dialog.getView().findViewById(R.id.inputPhone);
        View transfer = dialog.getView().findViewById(R.id.buttonTransfer);
        TextInputLayout layout = dialog.getView().findViewById(R.id.layoutPhone);
        // With the field empty the transfer button starts disabled; "0049 151" keeps it disabled
        // and puts the invalid-number text on the layout.
        assertFalse(transfer.isEnabled());
        phone.setText("0049 151");
        assertFalse(transfer.isEnabled());
        assertEquals(main.getString(R.string.transfer_balance_phone_invalid), layout.getError().toString());

        // An unknown number: the server's message is shown.
        phone.setText("+4915199999999");
        transfer.performClick();
        confirm();
        MainTestSupport.waitFor(() -> layout.getError() != null && layout.getError().toString().equals("Recipient not found"));

        // The day's transfers used up elsewhere: 429.
        for (int i = 0; i < 3; i++) {
            store.recordSms(store.account(App.getInstance().getPref().getPhone()), new JsonObject());
            App.getInstance().getRepository().transferBalance(new TransferBalanceRequest(other.phone)).execute();
        }
        phone.setText("+" + other.phone);
        transfer.performClick();
        confirm();
        MainTestSupport.waitFor(() -> layout.getError() != null && layout.getError().toString()
                .equals(main.getString(R.string.transfer_balance_error_rate_limited)));
        // After the rate-limit error the dialog stays open.
        assertTrue(dialog.isAdded());
    }

    /**
     * The list is measured and laid out by hand at a fixed size so the RecyclerView creates its
     * first row; clicking that row starts an ACTION_VIEW intent for its link.
     */
    @Test
    public void socialsRowOpensItsLink() {
        SocialsActivity socials = Robolectric.buildActivity(SocialsActivity.class).setup().get();
        RecyclerView list = socials.findViewById(R.id.listSocial);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).performClick();
        Intent view = MainTestSupport.nextStarted(socials);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://facebook.example/exampleapp/", view.getDataString());
    }
}
