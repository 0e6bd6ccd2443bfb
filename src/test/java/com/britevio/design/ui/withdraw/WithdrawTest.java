/*
 * Robolectric tests of the withdrawal screen against the account that SignedInUser exposes.
 * payee() prepares a user with money and a PayPal method. withdraw() opens the screen with "3.25"
 * and presses the withdraw button, so each test calls payee() before withdraw(). A request that
 * succeeds swaps the main container for the success panel and stores one payment. A refused
 * request shows a toast when a payment is pending. After too many attempts to one address, it
 * shows a dialog naming the address, and that dialog's positive button opens EditPaymentActivity.
 */
package com.britevio.design.ui.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.paymentdetails.SignedInUser;
import com.britevio.design.ui.paymentmethod.EditPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** A user with 3.25 € and a saved PayPal address, as the payment method list leaves the prefs. */
    private static SignedInUser payee() {
        SignedInUser user = SignedInUser.signedIn();
        user.earn(150);
        user.setMethod("PayPal", "me@example.com");
        // The same method and address go both to the account through setMethod and to the app
        // prefs, so what the screen reads matches what the account holds.
        App.getInstance().getPref().setPaymentMethodName("PayPal");
        App.getInstance().getPref().setPaymentAddress("me@example.com");
        return user;
    }

    private static WithdrawSumActivity withdraw() {
        WithdrawSumActivity screen = Robolectric.buildActivity(WithdrawSumActivity.class,
                WithdrawSumActivity.getIntent(App.getInstance(), "3.25")).setup().get();
        // The button is pressed right after setup, so callers wait for the result rather than
        // reading it at once.
        TestSupport.click(screen.findViewById(R.id.buttonWithdraw));
        return screen;
    }

    @Test
    public void withdrawalIsRequestedAndShowsTheSuccessPanel() {
        SignedInUser user = payee();
        WithdrawSumActivity screen = withdraw();
        assertEquals("3.25", ((EditText) screen.findViewById(R.id.editAmount)).getText().toString());
        TestSupport.waitFor(() -> screen.findViewById(R.id.containerSuccess).getVisibility() == View.VISIBLE);
        // On success the main container is hidden as well as the success panel shown.
        assertEquals(View.GONE, screen.findViewById(R.id.containerMain).getVisibility());
        assertEquals(1, user.account.payments.size());
        // 325 is 3.25 € in cents, so the stored payment holds the whole amount.
        assertEquals(325, user.account.payments.get(0).balance);
    }

    @Test
    public void refusedWithdrawalsExplainWhyAndTooManyAttemptsLeadToTheAddress() {
        SignedInUser user = payee();
        // A payment posted before the screen opens is still pending, so the screen's own request
        // is refused.
        user.call("POST", "v2.4/payment", null);

        // 406: a payment is still pending.
        WithdrawSumActivity pending = withdraw();
        TestSupport.waitFor(() -> pending.getString(R.string.payment_limit).equals(ShadowToast.getTextOfLatestToast()));
        // A refused request leaves the success panel hidden.
        assertEquals(View.GONE, pending.findViewById(R.id.containerSuccess).getVisibility());

        // 422: the third attempt to the same address within a day was the last.
        for (int attempt = 0; attempt < 2; attempt++) {
            // Each pass cancels the current payment and posts a new one. With the post above, that
            // makes three posts to the same address.
            user.call("DELETE", "v2.4/payment/" + user.account.payments.get(0).id, null);
            user.call("POST", "v2.4/payment", null);
        }
        // Cancelling the last payment leaves nothing pending, so the next request can only be
        // refused for the attempt count.
        user.call("DELETE", "v2.4/payment/" + user.account.payments.get(0).id, null);
        WithdrawSumActivity tooMany = withdraw();
        // The dialog appears only after the refused request, so the test waits for it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The expected message is the payment_attempt_error string formatted with the saved
        // address.
        assertEquals(tooMany.getString(R.string.payment_attempt_error, "me@example.com"), message);
        assertTrue(message.contains("me@example.com"));
        // The positive button should send the user to EditPaymentActivity to change the address,
        // so the test checks the next started activity.
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(EditPaymentActivity.class.getName(),
                shadowOf(tooMany).getNextStartedActivity().getComponent().getClassName());
    }
}
