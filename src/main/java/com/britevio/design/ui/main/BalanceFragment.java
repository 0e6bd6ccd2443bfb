/*
 * Shows the user's balance breakdown, bonus and payment history, and enables the withdraw button
 * only when the balance or an account flag allows it and the newest payment is not already sent.
 * onResume starts three independent requests for account info, balance and payments. Each callback
 * updates shared fields (paymentRequestWithoutLimit, balance, isPaymentSent) and then calls
 * setWithdrawState, so the button reflects whichever response arrived last combined with the
 * current values of the others. A cached balance is bound at once, before its network call.
 * Between onStart and onStop a Handler re-requests the balance every five minutes.
 */
package com.britevio.design.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.BalanceResponse;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.data.remote.dto.UserAccountResponse;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.main.events.BalanceUpdatedEvent;
import com.britevio.design.ui.paymentdetails.PaymentDetailsActivity;
import com.britevio.design.ui.paymentmethod.PaymentMethodActivity;
import com.britevio.design.util.DateUtil;
import com.britevio.design.util.NumberUtil;
import com.britevio.design.util.PaymentUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presents businessman balance with possibility to withdraw profit.
 */
public class BalanceFragment extends BaseFragment implements PaymentsAdapter.ItemClickListener {

    /**
     * Threshold in view units, i.e. after apiToViewProfit, and also the number shown in the
     * warning text. A balance of 1.99 is below 2, so the button stays disabled unless
     * paymentRequestWithoutLimit is true.
     */
    private static final int MIN_WITHDRAW_VAL = 2;
    /**
     * Equals 300000 ms; this is both the first delay and the repeat delay of the refresh timer.
     */
    private static final long REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * refresh runs are posted back to that thread.
     */
    private final Handler handler = new Handler();
    private PreferencesUtil pref;

    @BindView(R.id.textBalance) TextView textBalance;
    @BindView(R.id.textIncomeValue) TextView textIncomeValue;
    @BindView(R.id.textIncomeRefValue) TextView textIncomeRefValue;
    @BindView(R.id.textCallsIncomeValue) TextView textCallsValue;
    @BindView(R.id.textBonusValue) TextView textBonusValue;
    @BindView(R.id.btnWithdraw) Button btnWithdraw;
    @BindView(R.id.listPayments) RecyclerView listPayments;
    @BindView(R.id.textWithDrawNotice) TextView textWithDrawNotice;
    @BindView(R.id.textBalanceNotice) TextView textBalanceNotice;
    @BindView(R.id.groupBonus) Group groupBonus;
    @BindView(R.id.voiceBalanceGroup) ConstraintLayout voiceBalanceGroup;

    /**
     * Set only by checkLastPaymentSent from the newest payment; it keeps its old value when a
     * payments response has no items.
     */
    private boolean isPaymentSent = false;
    private boolean paymentRequestWithoutLimit = false;
    /**
     * Starts at zero, so a withdraw check that runs before any balance is bound treats the balance
     * as insufficient.
     */
    private BigDecimal balance = new BigDecimal(0);
    private Runnable refreshRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_balance, container, false);
        ButterKnife.bind(this, v);
        pref = new PreferencesUtil(getContext());
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackScreen("BalanceFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        runRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears every pending message, including the self-reposting refresh runnable, which stops
        // the timer until onStart builds a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        displayVoiceBalance();
        // Reset before the requests so that the synchronous cache bind in getBalance evaluates the
        // button without a stale flag from an earlier resume.
        paymentRequestWithoutLimit = false;
        getAccountInfo();
        getBalance();
        getPayments();
    }

    private void displayVoiceBalance(){
        // This only ever shows the group and never hides it, so it stays in whatever state the
        // layout or an earlier call left it.
        if (pref.getVoiceTestingAllowed().equals("voice_testing_allowed") || pref.isVoiceTestingEnabledForUser())
            voiceBalanceGroup.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnWithdraw)
    public void onCLickWithdraw() {
        // The button is re-enabled only when setWithdrawState runs again, for example when
        // onResume rebinds the cached balance.
        btnWithdraw.setEnabled(false); //disable quick double click
        // Passes the displayed text, including its "€ " prefix, rather than the numeric balance
        // field.
        startActivity(PaymentMethodActivity.getIntent(getContext(), textBalance.getText().toString()));
    }

    @Override
    public void onItemClicked(int pos, PaymentsResponse.Payment payment) {
        startActivity(PaymentDetailsActivity.getIntent(getContext(), payment));
    }

    private void getBalance() {
        final BalanceResponse cache = getPref().getBalanceCache();
        // Shows the cached values immediately; a successful response overwrites them moments
        // later.
        if (cache != null) bindBalance(cache);
        getRepo().getBalance().enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                BalanceResponse balance = response.body();
                // A successful response is applied only while the fragment is visible. Failures go
                // to handleError regardless, and a successful response with a null body is
                // dropped.
                if (response.isSuccessful() && balance != null && isVisible()) {
                    // The bonus is stored in view units as a float, and getPayments later reads it
                    // back from preferences.
                    float bonus = NumberUtil.apiToViewProfit(new BigDecimal(balance.getBonus())).floatValue();
                    getPref().setBalanceCache(balance);
                    getPref().setBonus(bonus);
                    EventBus.getDefault().post(new BalanceUpdatedEvent(balance));
                    bindBalance(balance);
                } else if (!response.isSuccessful()) {
                    handleError(response);
                }
            }

            // Transport failures are ignored, so the cached or previous values stay on screen.
            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {

            }
        });
    }

    private void getAccountInfo() {
        getRepo().getAccountInfo().enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                UserAccountResponse accInfo = response.body();
                if (response.isSuccessful() && accInfo != null && isAdded()) {
                    paymentRequestWithoutLimit = accInfo.isPaymentRequestWithoutLimit();
                    // Uses the balance field, which may still be zero if no balance has been bound
                    // yet.
                    setWithdrawState(isPaymentSent, balance);
                } else if (!response.isSuccessful()) {
                    handleError(response);
                }
            }

            @Override
            public void onFailure(Call<UserAccountResponse> call, Throwable t) {

            }
        });
    }

    private void bindBalance(BalanceResponse balance) {
        // Kept in a field so that the account and payments callbacks can re-evaluate the button
        // with the latest total.
        this.balance = NumberUtil.apiToViewProfit(new BigDecimal(balance.getTotal()));
        String euro = "€";
        BigDecimal income = NumberUtil.apiToViewProfit(new BigDecimal(balance.getSms()));
        BigDecimal calls = NumberUtil.apiToViewProfit(new BigDecimal(balance.getCall()));
        BigDecimal incomeRef = NumberUtil.apiToViewProfit(new BigDecimal(balance.getReferral()));
        // Locale.US fixes the number formatting regardless of device locale; the output is the
        // euro sign, a space and the formatted amount.
        textBalance.setText(String.format(Locale.US, "%s %s", euro, NumberUtil.formatProfit(this.balance)));
        textIncomeValue.setText(String.format(Locale.US, "%s %s", euro, NumberUtil.formatProfit(income)));
        textCallsValue.setText(String.format(Locale.US, "%s %s", euro, NumberUtil.formatProfit(calls)));
        textIncomeRefValue.setText(String.format(Locale.US, "%s %s", euro, NumberUtil.formatProfit(incomeRef)));
        setWithdrawState(isPaymentSent, this.balance);
    }

    private void getPayments() {
        getRepo().getPayments().enqueue(new Callback<PaymentsResponse>() {
            @Override
            public void onResponse(Call<PaymentsResponse> call, Response<PaymentsResponse> response) {
                PaymentsResponse paymentsResponse = response.body();
                if (response.isSuccessful() && paymentsResponse != null && isAdded()) {
                    List<PaymentsResponse.Payment> payments = paymentsResponse.getPayments();
                    // A null or empty list leaves the previous adapter and isPaymentSent
                    // untouched.
                    if (payments != null && !payments.isEmpty()) {
                        // Sorting newest first makes index 0 the most recent payment, which is the
                        // only one checkLastPaymentSent inspects.
                        sortPaymentsByDateDesc(payments);
                        PaymentsAdapter adapter = new PaymentsAdapter(payments);
                        adapter.setListener(BalanceFragment.this);
                        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
                        listPayments.setLayoutManager(manager);
                        listPayments.setAdapter(adapter);
                        listPayments.setNestedScrollingEnabled(false);
                        checkLastPaymentSent(payments);
                    }
                    // Reads whatever the last successful balance response stored, possibly one
                    // from an earlier session. The group is shown when the bonus is non-zero and
                    // never hidden here.
                    float bonus = getPref().getBonus();
                    if (bonus != 0) {
                        groupBonus.setVisibility(View.VISIBLE);
                        textBonusValue.setText(String.format(Locale.US, "%s %s", "€", NumberUtil.formatProfit(BigDecimal.valueOf(bonus))));
                    }
                } else if (!response.isSuccessful()) {
                    handleError(response);
                }
            }

            @Override
            public void onFailure(Call<PaymentsResponse> call, Throwable t) {

            }
        });
    }

    private void checkLastPaymentSent(List<PaymentsResponse.Payment> payments) {
        isPaymentSent = false;
        // If this early return is taken, isPaymentSent is false but the button state is not
        // re-evaluated.
        if (payments.size() == 0) return; //no payments, not sent
        if (PaymentUtil.isSent(payments.get(0).getStatus())) {
            isPaymentSent = true;
        }
        setWithdrawState(isPaymentSent, balance);
    }

    private void setWithdrawState(boolean isPaymentSent, BigDecimal balance) {
        textWithDrawNotice.setVisibility(View.GONE);
        textBalanceNotice.setVisibility(View.GONE);
        // compareTo ignores scale, so 2.00 counts as equal to 2 and is sufficient.
        boolean isSufficientBalance = balance.compareTo(BigDecimal.valueOf(MIN_WITHDRAW_VAL)) >= 0;
        // Example: a balance of 0.50 with the no-limit flag set and an unsent last payment enables
        // the button; the same balance with a sent last payment disables it.
        if ((isSufficientBalance || paymentRequestWithoutLimit) && !isPaymentSent) {
            btnWithdraw.setEnabled(true);
            textWithDrawNotice.setVisibility(View.VISIBLE);
        } else {
            btnWithdraw.setEnabled(false);
            textBalanceNotice.setVisibility(View.VISIBLE);
            // The minimal-balance warning is shown in every disabled case, including when the
            // cause is a payment already sent rather than a low balance.
            textBalanceNotice
                    .setText(getString(R.string.payment_minimal_warning,
                            MIN_WITHDRAW_VAL,
                            getString(R.string.currency)));
        }
    }

    private void sortPaymentsByDateDesc(List<PaymentsResponse.Payment> payments) {
        Collections.sort(payments, new Comparator<PaymentsResponse.Payment>() {
            @Override
            public int compare(PaymentsResponse.Payment lhs, PaymentsResponse.Payment rhs) {
                Date lhsDate = resolvePaymentDate(lhs);
                Date rhsDate = resolvePaymentDate(rhs);
                // This orders payments descending. Returning only the sign avoids truncating a
                // long difference into an int; for example, lhs at 1000 ms and rhs at 2000 ms
                // gives diff 1000, so the result is 1 and lhs sorts after rhs.
                long diff = rhsDate.getTime() - lhsDate.getTime();
                if (diff == 0) return 0;
                return diff > 0 ? 1 : -1;
            }
        });
    }

    private Date resolvePaymentDate(PaymentsResponse.Payment payment) {
        // A null payment or missing date becomes the epoch, so that entry sorts last in descending
        // order.
        if (payment == null) return new Date(0);
        String dateString = payment.getRequestDate();
        if (dateString == null) return new Date(0);
        // Strings containing "T" go to DateUtil's single-argument parse; all others use
        // FORMAT_PAYMENT.
        if (dateString.contains("T")) {
            return DateUtil.parseDate(dateString);
        }
        return DateUtil.parseDate(dateString, DateUtil.FORMAT_PAYMENT);
    }

    private void runRefreshTimer() {
        // The runnable re-posts itself after each run, so it repeats until onStop clears the
        // handler. Each onStart replaces it with a new instance.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                getBalance();
                handler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
            }
        };
        // The first run comes one interval after start, not immediately, since onResume already
        // fetches the balance.
        handler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
    }
}
