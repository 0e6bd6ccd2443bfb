/*
 * Collects an email address and a privacy consent, passing the trimmed address to the
 * SubscribeListener only when both pass. A subscribe tap checks the email first and the checkbox
 * second, and flags at most one problem per tap.
 */
package com.britevio.design.ui.registration;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.britevio.design.R;

public class SubscribeDialog extends Dialog {

	private SubscribeListener listener;

	public SubscribeDialog(Context context, SubscribeListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_subscribe);
		TextView textPrivacy = findViewById(R.id.textPrivacyDescription);
		// Without this movement method, links in the HTML privacy text would not respond to taps.
		textPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		textPrivacy.setText(Html.fromHtml(getContext().getString(R.string.phone_input_privacy_details)));
		EditText email = findViewById(R.id.editEmail);
		CheckBox checkBoxPrivacy = findViewById(R.id.checkboxPrivacy);
		findViewById(R.id.buttonCancel).setOnClickListener(v -> dismiss());
		findViewById(R.id.buttonSubscribe).setOnClickListener(v -> {
			String text = email.getText().toString().trim();
			// Trimming first makes input of only spaces count as empty, so it gets the email error
			// and the consent test is skipped.
			if (text.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
			    email.setError(getContext().getString(R.string.enter_email));
			} else if (!checkBoxPrivacy.isChecked()) {
                checkBoxPrivacy.setError("");
            } else {
                // The click handler leaves the dialog open after reporting the address.
                listener.onSubscribe(text);
            }
        });
	}

	public interface SubscribeListener{
	    void onSubscribe(String email);
    }
}
