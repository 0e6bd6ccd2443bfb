/*
 * Shows the user's single saved payment method and leads on to either withdrawal or editing. On
 * each resume it reads the method and address from preferences; if either is empty it fetches them
 * from the account endpoint, otherwise it shows them at once. Both paths check the method against
 * the allowed list in the platform config, which also refreshes the fee table in preferences. An
 * unavailable saved method is removed from the list and from preferences, and the add button is
 * shown again. The only_config intent flag decides whether tapping the item opens
 * WithdrawSumActivity for a result or EditPaymentActivity.
 */
package com.britevio.design.ui.paymentmethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.ConfigResponse;
import com.britevio.design.data.remote.dto.UserAccountResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.settingsbutton.SettingsButton;
import com.britevio.design.ui.withdraw.WithdrawSumActivity;
import com.britevio.design.util.RequestCacheUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMethodActivity extends BaseActivity implements PaymentMethodsAdapter.ItemClickListener {
    /**
     * ARG_VALUE is passed on unchanged to WithdrawSumActivity; ARG_CONFIG set to true makes item
     * taps open the editor instead.
     */
    private static final String ARG_VALUE = "value";
    private static final String ARG_CONFIG = "only_config";
    /**
     * Request code for the withdrawal screen; a RESULT_OK from it also closes this screen.
     */
    private static final int RC_WITHDRAWAL = 99;

    @BindView(R.id.listPaymentMethods) RecyclerView listPaymentMethods;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.buttonAddPaymentMethod) SettingsButton buttonAddPaymentMethod;

    public static Intent getIntent(Context context) {
        return new Intent(context, PaymentMethodActivity.class);
    }

    public static Intent getIntent(Context context, String value) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        intent.putExtra(ARG_VALUE, value);
        return intent;
    }

    public static Intent getIntent(Context context, boolean isConfig) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        intent.putExtra(ARG_CONFIG, isConfig);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.settings_payment_title));
        }
        trackScreen("PaymentMethodActivity");
    }

    /**
     * Reloads on every resume, so values that EditPaymentActivity saved to preferences before
     * finishing appear on return.
     */
    @Override protected void onResume() {
        super.onResume();
        getSavedPaymentMethod();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancelled withdrawal, leaves this screen open.
        if (requestCode == RC_WITHDRAWAL && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With the flag absent or false, a tap opens withdrawal with the ARG_VALUE string; with it
     * true, a tap opens the editor pre-filled from the item.
     */
    @Override public void onItemClicked(int position, PaymentItem item) {
        if (!getIntent().getBooleanExtra(ARG_CONFIG, false)) {
            startActivityForResult(WithdrawSumActivity.getIntent(this, getIntent().getStringExtra(ARG_VALUE)),
                RC_WITHDRAWAL);
        } else {
            startActivity(EditPaymentActivity.getIntent(this, item.getMethod(), item.getAddress()));
        }
    }

    @Override public void onMenuClicked(int position, PaymentItem item) {
        // Only the edit menu id is handled; it opens the editor pre-filled with the item's method
        // and address.
        if (position == R.id.menu_edit) {
            startActivity(EditPaymentActivity.getIntent(this, item.getMethod(),
                item.getAddress()));
        }
    }

    @OnClick(R.id.buttonAddPaymentMethod) void onClickAddPayment() {
        PaymentMethodsAdapter adapter = (PaymentMethodsAdapter) listPaymentMethods.getAdapter();
        // The blank editor opens only while no method is listed; initList hides this button once
        // an item is shown.
        if (adapter == null || adapter.getItemCount() < 1) {
            startActivity(EditPaymentActivity.getIntent(this));
        }
    }

    private void getSavedPaymentMethod() {
        final String paymentAddress = getPref().getPaymentAddress();
        final String paymentMethod = getPref().getPaymentMethodName();

        // Either value being empty means nothing usable is saved locally, so the account endpoint
        // is asked instead.
        if (paymentAddress.isEmpty() || paymentMethod.isEmpty()) {
            loadPaymentMethod();
        } else {
            // The saved item is shown at once and checked afterwards, once the config callback
            // runs.
            initList(paymentMethod, paymentAddress);
            checkMethodAvailable(paymentMethod, isMethodAvailable -> {
                if (!isMethodAvailable) {
                    showError(getString(R.string.payment_method_unavailable));
                    ((PaymentMethodsAdapter) listPaymentMethods.getAdapter()).clear();
                    getPref().setPaymentAddress("");
                    getPref().setPaymentMethodName("");
                    buttonAddPaymentMethod.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void loadPaymentMethod() {
        Call<UserAccountResponse> call = getRepository().getAccountInfo();
        call.enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                UserAccountResponse params = response.body();
                // Server values are stored and shown only if the config still allows the method;
                // otherwise nothing is listed and the add button stays visible.
                if (response.isSuccessful() && params != null) {
                    checkMethodAvailable(params.getPaymentMethod(), isMethodAvailable -> {
                        if (isMethodAvailable) {
                            getPref().setPaymentAddress(params.getPaymentAddress());
                            getPref().setPaymentMethodName(params.getPaymentMethod());
                            initList(params.getPaymentMethod(), params.getPaymentAddress());
                        }
                    });
                } else if (!response.isSuccessful()) {
                    handleError(response);
                }
            }
            @Override
            public void onFailure(Call<UserAccountResponse> call, Throwable t) {
                //do nothing
            }
        });
    }

    private void initList(final String paymentMethod, final String address) {
        // Incomplete data shows nothing and leaves the add button as it is.
        if (paymentMethod.isEmpty() || address.isEmpty()) {
            return;
        }
        // A new adapter is built on each call, so repeated resumes replace the single item instead
        // of appending another.
        final PaymentMethodsAdapter paymentMethodsAdapter = new PaymentMethodsAdapter();
        paymentMethodsAdapter.setItemClickListener(this);
        // The fee comes from preferences as stored by the last config load and is an empty string
        // when no fee is known for the method.
        final String fee = getPref().getPaymentMethodFee(paymentMethod) != null ? getPref().getPaymentMethodFee(paymentMethod)
                .toString() : "";
        paymentMethodsAdapter.add(new PaymentItem(paymentMethod, address, fee));
        listPaymentMethods.setLayoutManager(new LinearLayoutManager(this));
        listPaymentMethods.setHasFixedSize(true);
        listPaymentMethods.setAdapter(paymentMethodsAdapter);
        if (!paymentMethod.isEmpty() && !address.isEmpty()) {
            buttonAddPaymentMethod.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the config, refreshes the stored fees and runs the action with whether the allowed
     * list contains the name exactly; for example "Bitcoin" against [PayPal, bitcoin] gives false.
     */
    private void checkMethodAvailable(String methodName, PaymentMethodAvailabilityAction action) {
        String requestKey = "platform/config";

        RequestCacheUtil.getInstance(getRepository())
            .enqueueRequest(requestKey, configObj -> {
                ConfigResponse config = (ConfigResponse) configObj;
                getPref().setPaymentMethodFees(config.getPaymentFees());
                action.run(config.getPaymentMethods().contains(methodName));
                return null;
            }, new Handler(getApplicationContext().getMainLooper()));
    }

    /**
     * Receives the result of checkMethodAvailable once the config has been loaded.
     */
    interface PaymentMethodAvailabilityAction {
        void run(boolean isMethodAvailable);
    }
}
