package com.britevio.design.ui.sms;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ex.chips.BaseRecipientAdapter;
import com.android.ex.chips.RecipientEditTextView;
import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.system.ContactsProvider;
import com.britevio.design.data.system.SmsProvider;
import com.britevio.design.data.system.dto.Contact;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.util.SimUtils;
import com.britevio.design.util.SmsManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Writes a new SMS to one or more recipients. Started by sms:/smsto: URIs, whose numbers become
 * the first recipients, or with a text to forward.
 */
public class ComposeActivity extends BaseActivity {

    private static final String ARG_BODY = "sms_body";

    private static final int RC_PICK_CONTACT = 125;
    private static final int RC_PERMISSION_SMS = 126;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.editTo)
    RecipientEditTextView editTo;

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.buttonSend)
    ImageView buttonSend;

    private ContactsProvider contactsProvider;
    private SmsManager smsManager;

    /**
     * Opens the composer with the text filled in and no recipient.
     */
    public static Intent getIntent(Context context, String body) {
        final Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra(ARG_BODY, body);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.compose_message);

        contactsProvider = new ContactsProvider(this);
        smsManager = new SmsManager(this, new SmsProvider(this));

        editTo.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        editTo.setAdapter(new BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_PHONE, this));

        // "smsto:123,456" names the recipients; "sms:" names none. Appended numbers become chips
        // once the field has its size.
        final Uri data = getIntent().getData();
        if (data != null) {
            for (String number : splitAddresses(data.getSchemeSpecificPart())) {
                editTo.append(number);
            }
        }

        // Other apps put the text under "sms_body" or EXTRA_TEXT.
        String body = getIntent().getStringExtra(ARG_BODY);
        if (body == null) {
            body = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        }
        if (body != null) {
            editText.setText(body);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_PICK_CONTACT && resultCode == RESULT_OK && data != null) {
            final Contact contact = contactsProvider.getPhoneContact(data.getData());
            if (contact != null) {
                editTo.submitItem(contact.getName(), contact.getNumber());
            }
        }
    }

    @OnClick(R.id.buttonPickContact)
    void onClickPickContact() {
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            startActivityForResult(intent, RC_PICK_CONTACT);
        } catch (ActivityNotFoundException e) {
            Timber.e("No contact picker: %s", e.getMessage());
        }
    }

    @OnClick(R.id.buttonSend)
    void onClickSend() {
        final String content = editText.getText().toString();
        if (content.isEmpty()) {
            return;
        }

        final List<String> recipients = splitAddresses(editTo.getText().toString());
        if (recipients.isEmpty()) {
            showMessage(editTo, R.string.compose_send_error);
            return;
        }

        // The text stays in place while the permission is asked, so a second tap sends it.
        if (!havePermission(Manifest.permission.SEND_SMS)) {
            requestPermission(Manifest.permission.SEND_SMS, RC_PERMISSION_SMS);
            return;
        }

        // Same SIM choice as a reply: a stored 2 with more than one SIM asks, otherwise SIM 0.
        if (App.getInstance().getPref().getSimDefault() == 2 && SimUtils.getSimCount(this) > 1) {
            final SimDialog dialog = new SimDialog();
            dialog.setListener(sim -> {
                dialog.dismiss();
                send(recipients, content, sim);
            });
            dialog.show(getSupportFragmentManager(), "sim_dialog");
        } else {
            send(recipients, content, 0);
        }
    }

    private void send(List<String> recipients, String content, int sim) {
        try {
            for (String address : recipients) {
                smsManager.sendMessage(address, content, sim);
            }
        } catch (IllegalArgumentException e) {
            Timber.e("Send Error %s", e.getMessage());
            showMessage(editText, R.string.compose_send_error);
            return;
        }
        finish();
    }

    /**
     * The non-empty, trimmed addresses of a comma- or semicolon-separated list. Each chip of the
     * recipient field is held in its text as its number followed by a comma.
     */
    private static List<String> splitAddresses(String text) {
        final List<String> addresses = new ArrayList<>();
        for (String address : text.split("[,;]")) {
            if (!address.trim().isEmpty()) {
                addresses.add(address.trim());
            }
        }
        return addresses;
    }
}
