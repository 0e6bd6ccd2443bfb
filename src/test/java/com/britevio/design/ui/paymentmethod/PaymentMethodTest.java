package com.britevio.design.ui.paymentmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.paymentdetails.SignedInUser;
import com.britevio.design.ui.withdraw.WithdrawSumActivity;
import com.britevio.design.validation.payment.PaymentValidationCreator;
import com.britevio.design.validation.payment.PaymentValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodTest {

    @Test
    public void savedMethodRowStartsAWithdrawalAndItsMenuEditsIt() {
        SignedInUser.signedIn().setMethod("PayPal", "me@example.com");
        PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class,
                PaymentMethodActivity.getIntent(App.getInstance(), "3.25")).setup().get();
        RecyclerView list = screen.findViewById(R.id.listPaymentMethods);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // One row for the saved method; with it the add button is hidden, and the loaded address
        // is copied to the preferences.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonAddPaymentMethod).getVisibility());
        assertEquals("me@example.com", App.getInstance().getPref().getPaymentAddress());

        // clickRow lays the list out at 1080 by 1920 first, since without layout no view holder
        // exists to click.
        SignedInUser.clickRow(list, 0);
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawSumActivity.class.getName(), withdraw.getComponent().getClassName());

        // The view holder still exists after the click, as the layout done by clickRow is kept.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("me@example.com", ((TextView) row.findViewById(R.id.textAddress)).getText().toString());
        row.findViewById(R.id.imageMenu).performClick();
        TestSupport.waitFor(() -> shadowOf(App.getInstance()).getLatestPopupWindow() != null);
        // The row's menu opens as a popup whose content holds a ListView of MenuItems; the loop
        // clicks the edit entry by its id, not by its position.
        ListView items = SignedInUser.find(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.menu_edit) {
                items.performItemClick(null, i, i);
            }
        }
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditPaymentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("PayPal", edit.getStringExtra(EditPaymentActivity.ARG_METHOD));
        assertEquals("me@example.com", edit.getStringExtra(EditPaymentActivity.ARG_ADDRESS));
    }

    @Test
    public void withNoMethodTheSettingsListOffersAdding() {
        SignedInUser.signedIn();
        // The preferences are cleared of any address so the screen sees no saved method.
        App.getInstance().getPref().setPaymentAddress("");
        PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class,
                PaymentMethodActivity.getIntent(App.getInstance(), true)).setup().get();
        // The BitCoin fee reaching the preferences marks the end of the screen's load, after which
        // a null adapter shows that no list was built.
        TestSupport.waitFor(() -> App.getInstance().getPref().getPaymentMethodFee("BitCoin") != null);
        assertNull(((RecyclerView) screen.findViewById(R.id.listPaymentMethods)).getAdapter());
        screen.findViewById(R.id.buttonAddPaymentMethod).performClick();
        assertEquals(EditPaymentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editSavesAValidAddressAndRefusesEmptyOrInvalidOnes() {
        SignedInUser user = SignedInUser.signedIn();
        EditPaymentActivity screen = Robolectric.buildActivity(EditPaymentActivity.class,
                EditPaymentActivity.getIntent(App.getInstance())).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinnerPayment);
        TestSupport.waitFor(() -> spinner.getAdapter() != null);
        // The spinner starts at PayPal, its first entry.
        assertEquals("PayPal", spinner.getSelectedItem());

        // Entry 1 is BitCoin, as the saved method below confirms; its fee contains 1.5 and its
        // example address is the one used later.
        spinner.setSelection(1);
        TextView fee = screen.findViewById(R.id.textPaymentFee);
        TestSupport.waitFor(() -> fee.getVisibility() == View.VISIBLE);
        assertTrue(fee.getText().toString().contains("1.5"));
        assertTrue(((TextView) screen.findViewById(R.id.textAddressExample)).getText().toString()
                .contains("1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh"));
        // A method without an address example shows its own fee, not the one picked before.
        spinner.setSelection(3);
        // The wait ends only once the fee text has changed, which shows entry 3's own fee replaced
        // BitCoin's.
        TestSupport.waitFor(() -> !fee.getText().toString().contains("1.5"));
        spinner.setSelection(1);

        EditText address = screen.findViewById(R.id.editAddress);
        View save = screen.findViewById(R.id.buttonsave);
        TestSupport.click(save);
        // An empty field gets the empty-field error and nothing is sent.
        assertEquals(screen.getString(R.string.payment_address_fieldempty), address.getError().toString());
        address.setText("me@example.com");
        TestSupport.click(save);
        // A PayPal-style e-mail address is wrong for BitCoin, so the field error changes and the
        // screen stays open.
        assertEquals(screen.getString(R.string.payment_address_wrong), address.getError().toString());
        assertFalse(screen.isFinishing());

        // The spaces around the address are trimmed before saving, as the stored preference value
        // shows.
        address.setText(" 1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh ");
        TestSupport.click(save);
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("BitCoin", user.account.paymentMethod);
        assertEquals("1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh", App.getInstance().getPref().getPaymentAddress());
        assertEquals("BitCoin", App.getInstance().getPref().getPaymentMethodName());
    }

    /**
     * Each assertion message names the method and address, so a failure shows which pair broke.
     */
    private static void check(String method, boolean expected, String... addresses) {
        PaymentValidator validator = new PaymentValidationCreator().getValidator(method);
        for (String address : addresses) {
            assertEquals(method + " " + address, expected, validator.validate(address));
        }
    }

    @Test
    public void validatorsAcceptOnlyWellFormedAddresses() {
        check("PayPal", true, "me@example.com");
        check("PayPal", false, "me", "pay me@example.com");
        check("Skrill", true, "me@example.com");
        check("Skrill", false, "E123123456456");
        check("AdvCash", true, "me@example.com", "U123456789012", "E 123 123 456 456");
        // AdvCash takes U plus 12 digits or an E number with spaces; U plus 11 digits and an X
        // prefix are refused.
        check("AdvCash", false, "X123456789012", "U12345678901");
        check("WebMoney", true, "Z123456789012");
        // WebMoney takes Z plus 12 digits; 11 digits, an A prefix or an inner space are refused.
        check("WebMoney", false, "Z12345678901", "A123456789012", "Z 23456789012");
        // OkPay accepts the OK prefix in either case and e-mail addresses, and refuses OK plus 8
        // digits.
        check("OkPay", true, "OK123456789", "ok123456789", "me@example.com");
        check("OkPay", false, "OK12345678");
        check("BitCoin", true, "1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh", "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq");
        // Each refused address differs from the good one in one point: the first character, the
        // last character, or its length.
        check("BitCoin", false, "2H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh", "1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAO", "1abc");
        check("Ethereum", true, "0x52908400098527886E0F7030069857D2E4169EE7", "0xde709f2102306220921060314715629080e2fb77");
        // Refused: no 0x prefix, 39 hex digits instead of 40, and a G where a hex digit belongs.
        check("Ethereum", false, "52908400098527886E0F7030069857D2E4169EE7", "0x52908400098527886E0F7030069857D2E4169EE", "0x52908400098527886E0F7030069857D2E4169EG7");
        check("Litecoin", true, "LWtrqxsd6P6vsctPGP7P2tKHXakYh6RHyH", "MGxNPPB7eBoWPUaprtX9v9CXJZoD2465zN", "ltc1qg42tkwuuxefutzxezdkdel39gfstuap288mfea");
        // A BitCoin address is refused for Litecoin, which takes the L, M and ltc1 forms above.
        check("Litecoin", false, "1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh", "LWtrqxsd6P6vsctPGP7P2tKHXakYh6RHyI", "L123");
        try {
            // The lookup is case-sensitive: a lower-case name throws InvalidValidatorType instead
            // of returning a validator.
            new PaymentValidationCreator().getValidator("paypal");
            throw new AssertionError("lower-case method name accepted");
        } catch (PaymentValidationCreator.InvalidValidatorType expected) {
            // the names are the config's, matched exactly
        }
    }
}
