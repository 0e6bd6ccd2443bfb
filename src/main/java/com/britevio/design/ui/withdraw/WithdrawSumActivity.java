/*
 * Shows the withdrawal screen for the saved payment method, address and amount, then sends the
 * withdrawal and swaps the main panel for a success panel. Each onResume runs init, which fills
 * the views from preferences when an address is saved and then fetches account info; the server's
 * method and address are used only if setData has not yet run. updateWithdrawButtonState enables
 * the withdraw button when paymentRequestWithoutLimit is true or the cached balance minus the
 * method's fee reaches MIN_WITHDRAWAL_AMOUNT. Error responses are mapped by WithdrawErrorsParser,
 * and code 422 gets a dialog that leads to EditPaymentActivity.
 */
package com.britevio.design.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.ErrorResponse;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.data.remote.dto.UserAccountResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.paymentmethod.EditPaymentActivity;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.ErrorUtils;
import com.britevio.design.util.NumberUtil;
import com.britevio.design.util.PaymentUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The {@code WithdrawSumActivity} extends {@link BaseActivity} and is
 * opened when the user attempts to withdraw the amount entered before.
 * A user can also verify the payment address and its balance.
 *
 */
public class WithdrawSumActivity extends com.britevio.design.ui.BaseActivity {

    /**
     * Intent extra key; its string is put into editAmount as given unless a positive fee replaces
     * it with the net amount.
     */
    public static final String PARAM_AMOUNT = "amount";
    /**
     * Lowest net amount (balance minus fee) that still enables the withdraw button when the
     * account flag is off.
     */
    public static final Double MIN_WITHDRAWAL_AMOUNT = 2.00;

    @BindView(R.id.imagePaymentMethod)
    ImageView imagePaymentMethod;
    @BindView(R.id.textAddress)
    TextView textAddress;
    @BindView(R.id.editAmount)
    EditText editAmount;
    @BindView(R.id.textAmountLabel)
    TextView textAmountLabel;
    @BindView(R.id.textFeeAmountLabel)
    TextView textFeeAmountLabel;
    @BindView(R.id.textFeeNotice)
    TextView textFeeNotice;
    @BindView(R.id.buttonWithdraw)
    Button btnWithdraw;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.containerMain)
    LinearLayout containerMain;
    @BindView(R.id.containerSuccess)
    LinearLayout containerSuccess;

    /**
     * Account flag from the server that skips the minimum check; init resets it to false so the
     * check applies until loadData delivers a fresh value.
     */
    private boolean paymentRequestWithoutLimit = false;
    /**
     * Method last passed to setData; while empty, loadData fills the views from the server
     * response instead of preferences.
     */
    private String currentPaymentMethod = "";

    /**
     * The amount is expected preformatted, since setData shows it without parsing.
     */
    public static Intent getIntent(Context context, String amount) {
        Intent intent = new Intent(context, WithdrawSumActivity.class);
        intent.putExtra(PARAM_AMOUNT, amount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_sum);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        trackScreen("WithdrawSumActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running init here rather than in onCreate reloads preferences and account info each time
        // the screen returns, such as after EditPaymentActivity.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.buttonWithdraw)
    void onclickWithdraw() {
        // Disabled so a second tap cannot send another withdrawal while this request is pending.
        btnWithdraw.setEnabled(false);

        Call<PaymentsResponse.Payment> call = getRepository().withdrawPayment();
        call.enqueue(new Callback<PaymentsResponse.Payment>() {
            @Override
            public void onResponse(@NonNull Call<PaymentsResponse.Payment> call, @NonNull Response<PaymentsResponse.Payment> response) {
                PaymentsResponse.Payment payment = response.body();
                // A successful response with a null body changes nothing on screen; only the
                // button is re-enabled.
                if (response.isSuccessful() && payment != null) {
                    containerMain.setVisibility(View.GONE);
                    containerSuccess.setVisibility(View.VISIBLE);
                } else {
                    if (!response.isSuccessful()) {
                        ErrorResponse errorResponse = ErrorUtils.parseError(getRepository().getRetrofit(), response);
                        // An error body with an empty message shows no error at all.
                        if (!errorResponse.getMessage().isEmpty()) {
                            String message = WithdrawErrorsParser.getErrorMessage(
                                    WithdrawSumActivity.this, errorResponse.getCode(), errorResponse.getMessage());
                            showError(message, errorResponse.getCode());
                        }
                    }
                }
                // Re-enabled after any response without rechecking the minimum amount.
                btnWithdraw.setEnabled(true);
            }

            @Override
            public void onFailure(@NonNull Call<PaymentsResponse.Payment> call, Throwable t) {
                showError(R.string.connectivity_problem);
                btnWithdraw.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.buttonBack)
    void onClickBack() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Code 422 shows a dialog whose OK opens EditPaymentActivity with the method name and address
     * from preferences; the isFinishing check keeps the dialog off a closing activity. Other codes
     * go to the base showError(String).
     */
    public void showError(String message, int errorCode) {
        if (errorCode == WithdrawErrorsParser.ERROR_MAX_RETRY && !isFinishing()) {
            DialogUtil.okDialogExtended(this, null, message, getString(android.R.string.ok),
                    (dialog, which) -> {
                        Intent intent = EditPaymentActivity.getIntent(
                                this,
                                getPref().getPaymentMethodName(),
                                getPref().getPaymentAddress());
                        startActivity(intent);
                    }).show();
        } else {
            showError(message);
        }
    }

    private void init() {
        String paymentMethodName = getPref().getPaymentMethodName();
        String paymentAddress = getPref().getPaymentAddress();
        // reset paymentRequestWithoutLimit to disable button
        // while reloading data
        paymentRequestWithoutLimit = false;

        // With no saved address the views stay empty here and are filled later by loadData.
        if (!paymentAddress.isEmpty()) {
            String amount = getIntent().getStringExtra(PARAM_AMOUNT);
            setData(paymentMethodName, paymentAddress, amount);
            updateWithdrawButtonState();
        }

        loadData();
    }

    private void loadData() {
        Call<UserAccountResponse> call = getRepository().getAccountInfo();
        call.enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserAccountResponse> call, @NonNull Response<UserAccountResponse> response) {
                UserAccountResponse userAccountResponse = response.body();
                if (response.isSuccessful() && userAccountResponse != null) {
                    // The response can arrive after the user has left, so a finishing activity is
                    // not updated.
                    if (!isFinishing()) {
                        paymentRequestWithoutLimit = userAccountResponse.isPaymentRequestWithoutLimit();
                        // Preference values shown by init take priority over the server's method
                        // and address.
                        if (currentPaymentMethod.isEmpty()) {
                            String amount = getIntent().getStringExtra(PARAM_AMOUNT);
                            setData(userAccountResponse.getPaymentMethod(), userAccountResponse.getPaymentAddress(), amount);
                        }
                        updateWithdrawButtonState();
                    }
                }
            }

            // Failures are ignored; the button keeps whatever state it had.
            @Override
            public void onFailure(@NonNull Call<UserAccountResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Example: balance 5.00, fee 3.50 gives net 1.500, below 2.00, so the button is disabled
     * unless paymentRequestWithoutLimit is set. With no method set yet the button is left
     * untouched.
     */
    private void updateWithdrawButtonState() {
        // Disable withdraw button if
        //  fee exists AND net withdrawal amount is less than MIN_WITHDRAWAL_AMOUNT.

        if (currentPaymentMethod != null && !currentPaymentMethod.isEmpty()) {
            // A null fee means no fee is stored for this method, and the button is then enabled.
            Float fee = getPref().getPaymentMethodFee(currentPaymentMethod);

            boolean feeExists = fee != null;

            boolean isNetAmountBelowMinimumThreashold = false;

            if (feeExists) {
                BigDecimal netWithdrawalAmount = calculateNetWithdrawalAmount(fee);
                // A fee of 0 still counts here, so the whole balance must reach the minimum.
                isNetAmountBelowMinimumThreashold = netWithdrawalAmount.doubleValue() < MIN_WITHDRAWAL_AMOUNT;
            }

            // the account flag paymentRequestWithoutLimit skips the validation
            btnWithdraw.setEnabled(paymentRequestWithoutLimit || !isNetAmountBelowMinimumThreashold);
        }
    }

    private void setData(String paymentMethod, String address, String amount) {
        currentPaymentMethod = paymentMethod;

        Float fee = getPref().getPaymentMethodFee(paymentMethod);

        // Unlike updateWithdrawButtonState, a zero or negative fee is treated as no fee for
        // display.
        boolean feeExists = fee != null && fee > 0;
        if (feeExists) {
            // The intent amount is replaced by the net amount after the fee, prefixed with the
            // euro sign.
            amount = String.format(Locale.US, "%s %s", "€", NumberUtil.formatProfit(calculateNetWithdrawalAmount(fee)));
        }

        if (feeExists) {
            textFeeAmountLabel.setText(getString(R.string.withdraw_fee_amount_label, fee.toString(), getString(R.string.currency)));
            textFeeAmountLabel.setVisibility(View.VISIBLE);

            textFeeNotice.setText(R.string.withdraw_fee_notice);
            textFeeNotice.setVisibility(View.VISIBLE);
        } else {
            textFeeAmountLabel.setVisibility(View.GONE);
            textFeeNotice.setVisibility(View.GONE);
        }

        getSupportActionBar().setTitle(getString(R.string.withdraw_sum_title, paymentMethod));
        textAddress.setText(address);
        editAmount.setText(amount);

        String currency = getString(R.string.currency);
        textAmountLabel.setText(getString(R.string.withdraw_sum_amount_label, currency));

        Drawable logoImage = PaymentUtil.getMethodLogoBig(this, paymentMethod);
        imagePaymentMethod.setImageDrawable(logoImage);
    }

    /**
     * Converts the cached balance total with apiToViewProfit, subtracts the fee and rounds to
     * three decimals half up; for example 5.0 minus 1.25 gives 3.750.
     */
    private BigDecimal calculateNetWithdrawalAmount(Float feeInEuros) {
        return NumberUtil
                .apiToViewProfit(new BigDecimal(getPref().getBalanceCache().getTotal()))
                .subtract(BigDecimal.valueOf(feeInEuros))
                .setScale(3, RoundingMode.HALF_UP);
    }
}
