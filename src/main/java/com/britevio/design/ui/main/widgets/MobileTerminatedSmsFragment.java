/*
 * Shows statistics for received SMS (the 30-day count, the total count and the total earnings) and
 * the current rate per SMS. Each value comes from its own repository request, and both amounts are
 * converted from cents to euros before display. The info icon opens the tier dialog.
 */
package com.britevio.design.ui.main.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textview.MaterialTextView;
import com.britevio.design.R;
import com.britevio.design.data.remote.dto.StatisticsResponse;
import com.britevio.design.data.remote.dto.Tier;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.main.tier.TierFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MobileTerminatedSmsFragment extends BaseFragment {

    @BindView(R.id.total_received)
    MaterialTextView totalReceived;

    @BindView(R.id.in_30_days)
    MaterialTextView in30Days;

    @BindView(R.id.earned)
    MaterialTextView earned;

    @BindView(R.id.current_rate_value)
    TextView currentRateValue;

    public static MobileTerminatedSmsFragment newInstance() {
        final MobileTerminatedSmsFragment fragment = new MobileTerminatedSmsFragment();
        // An empty bundle is attached, so getArguments returns a bundle rather than null.
        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_mobile_terminated_sms, container, false);
        ButterKnife.bind(this, v);

        // Both requests run at once each time the view is created. They fill separate views, so
        // the order in which they finish does not matter.
        getStatForMT();
        getCurrentTierInformation();
        return v;
    }

    @OnClick(R.id.infoIcon)
    void onInfoIconClick(){
        showTierFragment();
    }

    private void getStatForMT() {
        getRepo().getMtSmsStatistics().enqueue(new Callback<StatisticsResponse>() {
            @Override
            public void onResponse(Call<StatisticsResponse> call, Response<StatisticsResponse> response) {
                // The body is read before the status check. For an unsuccessful response it is
                // null, so the error branch below runs.
                StatisticsResponse s = response.body();
                Timber.d("MT StatisticsResponse : %s", s);
                if (response.isSuccessful() && s != null) {
                    in30Days.setText(String.valueOf(s.getCount()));
                    totalReceived.setText(String.valueOf(s.getTotalCount()));
                    // total profit arrives in cents
                    BigDecimal profit = BigDecimal.valueOf(s.getTotalProfit().longValue()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                    // A profit of 1234 cents becomes 12.34 after the HALF_UP division and prints
                    // as €12.34. %.2f follows the default locale, so the decimal separator can be
                    // a comma.
                    earned.setText(String.format("€%.2f", profit));
                } else {
                    // Dashes replace all three statistics on an unsuccessful or empty response. A
                    // network failure goes to onFailure instead and leaves them unchanged.
                    earned.setText("-");
                    totalReceived.setText("-");
                    in30Days.setText("-");
                    Timber.e("MT StatisticsResponse error: %s",response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<StatisticsResponse> call, Throwable e) {
                Timber.e("MT StatisticsResponse failure: %s", e.getMessage());

            }
        });

    }

    private void getCurrentTierInformation() {
        getRepo().getTier().enqueue(new Callback<Tier>() {
            @Override
            public void onResponse(Call<Tier> call, Response<Tier> response) {
                // An unsuccessful or empty response leaves the rate text as the layout set it, and
                // nothing is logged.
                if (response.isSuccessful() && response.body() != null) {
                    Tier tier = response.body();
                    // The rate is divided by 100 and written back into the Tier object before
                    // formatting, so a rate of 5 prints as €0.05/SMS.
                    tier.setRate(tier.getRate()/100.0);
                    currentRateValue.setText(String.format("€%.2f/SMS", tier.getRate()));
                    return;
                }
            }

            @Override
            public void onFailure(Call<Tier> call, Throwable t) {
                Timber.e("Cannot get current tier information: " + t.getMessage());
            }
        });
    }

    private void showTierFragment(){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Because the transaction is on the back stack, Back closes the dialog by popping it.
        transaction.addToBackStack(null);
        DialogFragment tierFragment = TierFragment.newInstance();
        // show adds the dialog under the tag "dialog" and commits the given transaction.
        tierFragment.show(transaction, "dialog");
    }
}
