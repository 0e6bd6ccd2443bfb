package com.britevio.design.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.RegistrationRequest;
import com.britevio.design.ui.account.AccountActivity;

import java.io.IOException;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Account screen (Settings' Account row) and its e-mail change dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void accountShowsTheUserAndChangesTheEmail() throws IOException {
        Store store = TestSupport.backend();
        App app = App.getInstance();
        // The phone ends in the account count padded to six digits; with 3 stored accounts it is
        // 4915169000003.
        String phone = "4915169" + String.format("%06d", store.accounts.size());
        // execute runs the registration synchronously, so the account exists before the screen
        // opens.
        app.getRepository().register(new RegistrationRequest(phone, "abc12345!", "old" + phone + "@example.com",
                null, null, null, null)).execute();
        PreferencesUtil pref = app.getPref();
        pref.setPhone(phone);
        pref.setUserEmail("old" + phone + "@example.com");

        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(app)).setup().get();
        assertEquals("old" + phone + "@example.com", description(activity.findViewById(R.id.buttonEmail)));
        assertEquals(phone, description(activity.findViewById(R.id.buttonLogin)));
        // The version row shows 1.0 in this test build.
        assertEquals("1.0", description(activity.findViewById(R.id.textAppVer)));

        activity.findViewById(R.id.buttonEmail).performClick();
        // The click commits the dialog fragment; idling the main looper lets that commit run so
        // the fragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ChangeEmailFragment")).requireView();
        TextView message = dialog.findViewById(R.id.messageText);
        EditText newEmail = dialog.findViewById(R.id.editTextEmail);

        // A malformed address is refused before any request.
        newEmail.setText("not-an-email");
        dialog.findViewById(R.id.sendVerificationEmailButton).performClick();
        assertEquals("Please provide a valid email", message.getText().toString());

        String address = "new" + phone + "@example.com";
        newEmail.setText(address);
        dialog.findViewById(R.id.sendVerificationEmailButton).performClick();
        View update = dialog.findViewById(R.id.updateEmailButton);
        // The update button is shown only after the send request has answered, so the test waits
        // for it.
        TestSupport.waitFor(() -> update.getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.editTextVerificationCode)).setText(store.lastCode(address));
        update.performClick();
        TextView content = dialog.findViewById(R.id.enterEmailText);
        TestSupport.waitFor(() -> "Email updated successfully.".contentEquals(content.getText()));
        assertEquals(address, store.account(phone).email);
    }

    /**
     * Each settings row is a group whose textDescription child holds the value shown.
     */
    private static String description(View settingsButton) {
        return ((TextView) settingsButton.findViewById(R.id.textDescription)).getText().toString();
    }
}
