package com.britevio.design.ui.paymentdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.ui.help.FaqActivity;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsTest {

    /**
     * Reads the shown text of a TextView by id; it fails with a ClassCastException if the id is
     * not a TextView.
     */
    private static String text(PaymentDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The payout is requested outside the app, so the account's payments list holds one entry that
     * both tests read as payments.get(0); the 150 SMS give the 3.25 amount the first test expects.
     */
    private static SignedInUser userWithPayment() {
        SignedInUser user = SignedInUser.signedIn();
        user.earn(150);
        user.setMethod("PayPal", "me@example.com");
        user.call("POST", "v2.4/payment", null);
        return user;
    }

    @Test
    public void pendingPaymentOpenedByIdIsShownAndCancelled() {
        SignedInUser user = userWithPayment();
        String id = String.valueOf(user.account.payments.get(0).id);

        PaymentDetailsActivity screen = Robolectric.buildActivity(PaymentDetailsActivity.class,
                PaymentDetailsActivity.getIntent(App.getInstance(), id)).setup().get();
        // Loading by id is asynchronous, so the test waits until the address is filled before
        // checking anything.
        TestSupport.waitFor(() -> text(screen, R.id.textAddress).length() > 0);
        assertEquals(screen.getString(R.string.payments_pending), text(screen, R.id.textStatus));
        assertEquals("me@example.com", text(screen, R.id.textAddress));
        assertTrue(text(screen, R.id.textAmount).startsWith("3.25"));
        assertTrue(text(screen, R.id.textFee).startsWith("0.00"));
        // A pending payment has no transaction hash, so its row stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.textTransactionHash).getVisibility());

        View cancel = screen.findViewById(R.id.buttonCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertTrue(user.account.payments.isEmpty());
    }

    @Test
    public void successfulPaymentShowsHashAndExplorerLinkAndAFailedOneLinksTheFaq() throws Exception {
        SignedInUser user = userWithPayment();
        Store.Payment stored = user.account.payments.get(0);
        // The stored payment is changed in place; only the fetch below turns it into the DTO the
        // screen gets.
        stored.status = Store.SUCCESSFUL;
        stored.transactionHash = "abc123";
        // The link has spaces and no scheme; the assertion below shows the screen trims it and
        // adds https.
        stored.explorerLink = " explorer.example.com/tx/abc123 ";
        PaymentsResponse.Payment payment =
                App.getInstance().getRepository().getPayments().execute().body().getPayments().get(0);

        PaymentDetailsActivity screen = Robolectric.buildActivity(PaymentDetailsActivity.class,
                PaymentDetailsActivity.getIntent(App.getInstance(), payment)).setup().get();
        assertEquals(screen.getString(R.string.payments_success), text(screen, R.id.textStatus));
        assertEquals(View.GONE, screen.findViewById(R.id.buttonCancel).getVisibility());
        assertEquals("abc123", text(screen, R.id.textTransactionHash));
        screen.findViewById(R.id.textExplorerLink).performClick();
        // The click starts an activity that carries the view intent under EXTRA_INTENT;
        // getNextStartedActivity also removes it, so the FAQ intent is the next one.
        Intent link = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("https://explorer.example.com/tx/abc123"), link.getData());
        screen.findViewById(R.id.textStatusDetails).performClick();
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("payment.html", faq.getStringExtra("file"));

        // The same stored payment is now marked failed and fetched again, so the second screen
        // gets a fresh DTO.
        stored.status = Store.FAILED;
        payment = App.getInstance().getRepository().getPayments().execute().body().getPayments().get(0);
        PaymentDetailsActivity failed = Robolectric.buildActivity(PaymentDetailsActivity.class,
                PaymentDetailsActivity.getIntent(App.getInstance(), payment)).setup().get();
        assertEquals(View.GONE, failed.findViewById(R.id.textTransactionHash).getVisibility());
        TestSupport.click(failed.findViewById(R.id.textFaq));
        assertEquals(FaqActivity.class.getName(),
                shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }
}
