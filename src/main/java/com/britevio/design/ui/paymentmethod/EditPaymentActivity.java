/*
 * Lets the user pick a payment method, enter its address and send both to the server. On create it
 * fetches the platform config through RequestCacheUtil, stores the per-method fees in preferences
 * and fills the spinner with the allowed methods. Selecting a method shows its fee and an address
 * example. Save reads the spinner and the trimmed address, checks them with a per-method
 * validator, checks connectivity and posts the update. On success the method and address are
 * written to preferences and the screen closes; callers may pass a method and address in the
 * intent to pre-fill the form.
 */
package com.britevio.design.ui.paymentmethod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.ConfigResponse;
import com.britevio.design.data.remote.dto.ErrorResponse;
import com.britevio.design.data.remote.dto.UpdatePaymentRequest;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.util.ErrorUtils;
import com.britevio.design.util.RequestCacheUtil;
import com.britevio.design.util.Utils;
import com.britevio.design.validation.payment.PaymentValidationCreator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPaymentActivity extends BaseActivity {
    /**
     * Intent extra keys that initUi reads back to pre-fill the form; both are optional.
     */
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_METHOD = "method";

    @BindView(R.id.editAddress) EditText editAddress;
    @BindView(R.id.spinnerPayment) Spinner spinnerPayment;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textAddressExample) TextView textAddressExample;
    @BindView(R.id.textPaymentFee) TextView textPaymentFee;

    public static Intent getIntent(Context context) {
        return new Intent(context, EditPaymentActivity.class);
    }

    /**
     * Used to edit an existing method; a null or empty value leaves that field at its default,
     * because initUi skips it via TextUtils.isEmpty.
     */
    public static Intent getIntent(Context context, String method, String address) {
        Intent intent = new Intent(context, EditPaymentActivity.class);
        intent.putExtra(ARG_METHOD, method);
        intent.putExtra(ARG_ADDRESS, address);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The spinner stays empty until the config callback runs initUi, so a save tapped before
        // then finds no selected item and does nothing.
        loadConfig();
        trackScreen("EditPaymentActivity");
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.buttonsave) void onClickSave() {
        // Null while the config has not arrived or when the config lists no methods.
        final Object selected = spinnerPayment.getSelectedItem();
        if (selected == null) {
            return;
        }
        final String method = selected.toString();
        // Trimmed so that an address of only spaces counts as empty in validatePayment.
        final String address = editAddress.getText().toString().trim();

        if (!validatePayment(method, address)) {
            return;
        }

        // Checked before the request so an offline user gets the not-connected message instead of
        // the generic connectivity error from onFailure.
        if (Utils.isConnected(this)) {
            updatePayment(method, address);
        } else {
            showError(R.string.not_connected);
        }
    }

    private void loadConfig() {
        // PaymentMethodActivity.checkMethodAvailable uses the same key for its config request.
        String requestKey = "platform/config";

        // The main-looper Handler is passed so the callback can be delivered on the UI thread,
        // where initUi touches views.
        RequestCacheUtil.getInstance(getRepository())
            .enqueueRequest(requestKey, configObj -> {
                ConfigResponse config = (ConfigResponse) configObj;
                // Fees must be stored before initUi, because the selection listener reads each fee
                // back from preferences.
                getPref().setPaymentMethodFees(config.getPaymentFees());
                initUi(config.getPaymentMethods());
                return null;
            }, new Handler(getApplicationContext().getMainLooper()));
    }

    private void initUi(final List<String> methods) {
        final ArrayAdapter<String> adapter =
            new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, methods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPayment.setAdapter(adapter);

        // Spinner also reports its initial selection through this listener, so the fee and example
        // are shown without any user tap.
        spinnerPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                final String method = adapter.getItem(position);
                final String example = getExample(method);
                // The fee line appears only when preferences hold a fee for this method; otherwise
                // it is cleared and hidden so a fee from the previous selection does not linger.
                if (!TextUtils.isEmpty(method) && getPref().getPaymentMethodFee(method) != null) {
                  textPaymentFee.setText(getString(R.string.payment_method_fee_message,
                      getPref().getPaymentMethodFee(method), getString(R.string.currency)));
                  textPaymentFee.setVisibility(View.VISIBLE);
                } else {
                  textPaymentFee.setText("");
                  textPaymentFee.setVisibility(View.GONE);
                }
                // getExample returns an empty string for methods it does not know, which hides the
                // hint.
                if (example.isEmpty()) {
                    textAddressExample.setVisibility(View.GONE);
                } else {
                    textAddressExample.setVisibility(View.VISIBLE);
                    textAddressExample.setText(getString(R.string.example, example));
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
                //do nothing
            }
        });

        // PayPal is preselected when the config offers it, e.g. methods [Bitcoin, PayPal] selects
        // index 1; when it is absent, indexOf gives -1 and the spinner keeps its first item.
        int defaultIndex = getMethodIndex(methods, "PayPal");
        if (defaultIndex != -1) {
            spinnerPayment.setSelection(defaultIndex);
        }

        // Extras are applied after the PayPal default, so a method passed by the caller overrides
        // it.
        final String address = getIntent().getStringExtra(ARG_ADDRESS);
        final String method = getIntent().getStringExtra(ARG_METHOD);

        if (!TextUtils.isEmpty(address)) {
            editAddress.setText(address);
        }

        if (!TextUtils.isEmpty(method)) {
            spinnerPayment.setSelection(getMethodIndex(methods, method));
        }
    }

    /**
     * Checks the empty case first, then the validator that PaymentValidationCreator returns for
     * the method; on failure it puts the message on the address field and returns false, which
     * stops onClickSave.
     */
    private boolean validatePayment(String method, final String address) {
        final PaymentValidationCreator paymentValidationCreator = new PaymentValidationCreator();
        if (address.isEmpty()) {
            editAddress.setError(getString(R.string.payment_address_fieldempty));
            return false;
        } else if (!paymentValidationCreator.getValidator(method).validate(address)) {
            editAddress.setError(getString(R.string.payment_address_wrong));
            return false;
        }
        return true;
    }

    private void updatePayment(final String paymentmethod,final String address) {
        Call<UpdatePaymentRequest> updatePaymentCall = getRepository().updatePayment(new UpdatePaymentRequest(paymentmethod, address));
        updatePaymentCall.enqueue(new Callback<UpdatePaymentRequest>() {
            @Override public void onResponse(Call<UpdatePaymentRequest> call, Response<UpdatePaymentRequest> response) {
                UpdatePaymentRequest body = response.body();
                // Preferences are written before finish so that PaymentMethodActivity, which reads
                // them in onResume, shows the new method on return.
                if (response.isSuccessful() && body != null) {
                    Toast.makeText(getApplicationContext(), R.string.update_paymentaddresssuccess, Toast.LENGTH_LONG).show();
                    getPref().setPaymentMethodName(paymentmethod);
                    getPref().setPaymentAddress(address);
                    finish();
                } else if (!response.isSuccessful()) {
                  ErrorResponse error =
                      ErrorUtils.parseError(getRepository().getRetrofit(), response);
                  // The server's own message is shown when present; an empty message falls back to
                  // the generic update-failed string.
                  if (!error.getMessage().isEmpty()) {
                      showError(error.getMessage());
                  }
                  else {showError(R.string.updatenot_paymentaddresssuccess);}
              }
            }

            @Override public void onFailure(Call<UpdatePaymentRequest> call, Throwable t) {
                // Called when no HTTP response was obtained, for example a network error.
                showError(R.string.connectivity_problem);
            }
        });
    }

    /**
     * Exact, case-sensitive match via List.indexOf; returns -1 when the method is not in the list.
     */
    private int getMethodIndex(final List<String> methods, final String method) {
        return methods.indexOf(method);
    }

    /**
     * Matching ignores case through toLowerCase, so "PayPal" and "paypal" both select the first
     * case; any other method gets an empty string.
     */
    private String getExample(final String method) {
        switch (method.toLowerCase()) {
            case "paypal":
            case "skrill":
                return "example@gmail.com";
            case "webmoney":
                return "E123123456456";
            case "ethereum":
                return "0xca30e63200a0fe3182dc61fc5605efc41456f32";
            case "bitcoin":
                return "1H2zaznZPTFCYiWLjnkhKVkS9wrLFndZAh";
            case "litecoin":
                return "LWtrqxsd6P6vsctPGP7P2tKHXakYh6RHyH";
            default:
                return "";
        }
    }
}
