/*
 * Shows the user's referral code and their referral count, fetched by two independent asynchronous
 * repository calls started in onCreate. Tapping the code copies it to the clipboard, and the FAQ
 * link opens the referral help page. Unsuccessful HTTP responses go to the base activity's
 * handleError, while transport failures and a missing network show the not-connected message.
 */
package com.britevio.design.ui.referral;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.ReferralResponse;
import com.britevio.design.data.remote.dto.ReferralsResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferInfoActivity extends BaseActivity {
    @BindView(R.id.textReferralCode)
    TextView textReferralCode;
    @BindView(R.id.textRefCount)
    TextView textRefCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent getIntent(Context context) {
        return new Intent(context, ReferInfoActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_info);
        ButterKnife.bind(this);
        // Both requests are queued right after binding, so the views their callbacks write to
        // already exist; Retrofit delivers the callbacks later on the main thread.
        obtainReferralCode();
        loadReferrals();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_referral);
        trackScreen("ReferralActivity");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.textReferralCode)
    void onClickReferralCode() {
        // Copies whatever the code view currently shows, which is its layout text until the
        // referral request succeeds.
        String code = textReferralCode.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("ref code", code));
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.textFaqLink)
    void onClickFaqLink() {
        startActivity(FaqActivity.getIntent(this, "referral.html"));
    }

    private void obtainReferralCode() {
        // With no network the request is skipped and the error shows at once, so the code view
        // keeps its initial text.
        if (Utils.isNetworkAvailable((Application) getApplicationContext())) {
            getRepository().getReferral().enqueue(new Callback<ReferralResponse>() {
                @Override
                public void onResponse(Call<ReferralResponse> call, Response<ReferralResponse> response) {
                    ReferralResponse referralResponse = response.body();
                    // A successful response with a null body changes nothing; only unsuccessful
                    // responses reach handleError.
                    if (response.isSuccessful() && referralResponse != null) {
                        textReferralCode.setText(referralResponse.getCode());
                        // The code becomes selectable only once a real code has arrived.
                        textReferralCode.setFocusable(true);
                        textReferralCode.setTextIsSelectable(true);
                    } else if (!response.isSuccessful()) {
                        handleError(response);
                    }
                }

                @Override
                public void onFailure(Call<ReferralResponse> call, Throwable t) {
                    // Transport errors such as timeouts get the same not-connected message as the
                    // offline branch.
                    showError(R.string.not_connected);

                }
            });
        } else {
            showError(R.string.not_connected);
        }
    }

    private void loadReferrals() {
        getRepository().getReferrals().enqueue(new Callback<ReferralsResponse>() {
            @Override
            public void onResponse(Call<ReferralsResponse> call, Response<ReferralsResponse> response) {
                ReferralsResponse referralsResponse = response.body();
                // isFinishing skips the view update when the activity is already closing; the
                // count is the size of the returned list, so three entries show "3".
                if (response.isSuccessful() && referralsResponse != null && !isFinishing()) {
                    textRefCount.setText(String.valueOf(referralsResponse.getReferrals().size()));
                } else if (!response.isSuccessful()) {
                    handleError(response);
                }
            }

            @Override
            public void onFailure(Call<ReferralsResponse> call, Throwable t) {
                showError(R.string.not_connected);

            }
        });
    }
}
