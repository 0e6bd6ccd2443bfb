/*
 * Shows the details of a single payment, taken either from a serialized Payment in the launch
 * intent or found by id in the full payments list fetched from the repository. bindData is the one
 * place that fills the views. It records the payment in currentPayment, and the cancel button
 * later reads that field. The payment status decides which sections are shown: cancel for pending,
 * FAQ for error, and the transaction hash, explorer link and tappable status details for
 * successful payments. A tap on the explorer link opens it through a chooser of apps that can view
 * it, and a bad link shows an error message instead.
 */
package com.britevio.design.ui.paymentdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.PaymentsResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.util.DateUtil;
import com.britevio.design.util.NumberUtil;
import com.britevio.design.util.PaymentUtil;

import java.math.BigDecimal;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentDetailsActivity extends BaseActivity {

    /**
     * Extra key for a serialized Payment. onCreate checks this key before ARG_PAYMENT_ID, so if
     * both are set the passed object is used and no request is made.
     */
    public static final String ARG_PAYMENT = "payment";
    /**
     * Extra key for the payment id as a string. loadPayment must be able to parse it as an int, or
     * the screen closes.
     */
    public static final String ARG_PAYMENT_ID = "payment_id";

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.imageStatus) ImageView imageStatus;
    @BindView(R.id.textStatus) TextView textStatus;
    @BindView(R.id.textStatusDetails) TextView textStatusDetails;
    @BindView(R.id.textDate) TextView textDate;
    @BindView(R.id.textAddress) TextView textAddress;
    @BindView(R.id.textAddressLabel) TextView textAddressLabel;
    @BindView(R.id.textAmount) TextView textAmount;
    @BindView(R.id.buttonCancel) Button buttonCancel;
    @BindView(R.id.textFaq) TextView textFaq;
    @BindView(R.id.textFee) TextView textFee;
    @BindView(R.id.textTransactionHash) TextView textTransactionHash;
    @BindView(R.id.textTransactionHashLabel) TextView textTransactionHashLabel;
    @BindView(R.id.dividerTransactionHash) View dividerTransactionHash;
    @BindView(R.id.textExplorerLink) TextView textExplorerLink;
    @BindView(R.id.textExplorerLinkLabel) TextView textExplorerLinkLabel;
    @BindView(R.id.dividerExplorerLink) View dividerExplorerLink;

    // Payment currently shown, whether passed in or loaded by id
    private PaymentsResponse.Payment currentPayment;

    /**
     * Launch intent that carries the whole payment, so the details are bound at once without a
     * network call.
     */
    public static Intent getIntent(Context context, PaymentsResponse.Payment payment) {
        final Intent intent = new Intent(context, PaymentDetailsActivity.class);
        intent.putExtra(ARG_PAYMENT, payment);
        return intent;
    }

    /**
     * Launch intent with only an id. The screen then fetches the payments list and picks the entry
     * whose id matches.
     */
    public static Intent getIntent(Context context, String paymentId) {
        final Intent intent = new Intent(context, PaymentDetailsActivity.class);
        intent.putExtra(ARG_PAYMENT_ID, paymentId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. setSupportActionBar then depends on the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final PaymentsResponse.Payment payment = (PaymentsResponse.Payment) getIntent().getSerializableExtra(ARG_PAYMENT);
        final String paymentId = getIntent().getStringExtra(ARG_PAYMENT_ID);
        // A full payment is bound directly and an id starts a load. With neither there is nothing
        // to show, so the activity closes at once.
        if (payment != null) {
            bindData(payment);
        } else if (paymentId != null) {
            loadPayment(paymentId);
        } else {
            finish();
        }

        trackScreen("PaymentDetailsActivity");
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uses currentPayment, which bindData sets. The button is visible only when the bound payment
     * is pending.
     */
    @OnClick(R.id.buttonCancel) void onClickCancel() {
        final PaymentsResponse.Payment payment = currentPayment;
        // Disabling the button blocks repeat cancel requests while one is in flight. Only a
        // network failure enables it again.
        buttonCancel.setEnabled(false);
        getRepository().cancelPaymentRequest(payment.getId()).enqueue(new Callback<PaymentsResponse.Payment>() {
            @Override public void onResponse(Call<PaymentsResponse.Payment> call, Response<PaymentsResponse.Payment> response) {
                // A successful reply closes the screen, and the returned payment body is not read.
                if (response.isSuccessful()) {
                    finish();
                }
            }

            @Override public void onFailure(Call<PaymentsResponse.Payment> call, Throwable t) {
                showError(R.string.connectivity_problem);
                buttonCancel.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.textFaq) void onClickFaq() {
        startActivity(FaqActivity.getIntent(this, "payment.html"));
    }

    /**
     * Can run more than once with different payments. Each click listener below is therefore
     * either set or cleared on every call, so a listener from an earlier payment does not remain.
     */
    private void bindData(PaymentsResponse.Payment payment) {
        this.currentPayment = payment;
        this.imageStatus.setImageDrawable(PaymentUtil.getStatusImage(this, payment.getStatus()));
        this.textStatus.setText(PaymentUtil.getStatus(this, payment.getStatus()));
        this.textStatusDetails.setText(Html.fromHtml(PaymentUtil.getStatusDetails(this, payment.getStatus())));
        // One parsed date feeds two outputs: the body date uses "dd MMMM yyyy" and the toolbar
        // title uses the shorter "dd MMMM".
        final Date date = DateUtil.parseDate(payment.getRequestDate());
        this.textDate.setText(DateUtil.formatDate(date.getTime(), "dd MMMM yyyy"));
        // The balance is converted by apiToViewProfit, then formatted, and the currency string is
        // added after a space.
        this.textAmount.setText(String.format("%s %s", NumberUtil.formatProfit(NumberUtil.apiToViewProfit(payment.getBalance())), getString(R.string.currency)));
        this.textAddress.setText(payment.getPaymentAddress());
        this.textAddressLabel.setText(getString(R.string.payment_details_address_label, payment.getPaymentMethod()));
        // The fee is read as a long, wrapped in a BigDecimal and converted the same way as the
        // balance.
        this.textFee.setText(String.format("%s %s", NumberUtil.formatProfit(NumberUtil.apiToViewProfit(new BigDecimal(payment.getPaymentFee().longValue()))), getString(R.string.currency)));
        getSupportActionBar().setTitle(getString(R.string.payment_details_title, DateUtil.formatDate(date.getTime(), "dd MMMM")));

        // Each flag controls one section. If a status matches none of the three, the cancel
        // button, the FAQ text and the success-only rows are all hidden.
        final boolean isPending = PaymentUtil.isPending(payment.getStatus());
        final boolean isSuccessful = PaymentUtil.isSuccessful(payment.getStatus());
        final boolean isError = PaymentUtil.isError(payment.getStatus());

        this.buttonCancel.setVisibility(isPending ? View.VISIBLE : View.GONE);
        this.textFaq.setVisibility(isError ? View.VISIBLE : View.GONE);
        // Only successful payments make the status details open the FAQ page.
        if (isSuccessful) {
            this.textStatusDetails.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startActivity(FaqActivity.getIntent(PaymentDetailsActivity.this, "payment.html"));
                }
            });
        } else {
            this.textStatusDetails.setOnClickListener(null);
        }

        updateTransactionHash(isSuccessful, payment.getTransactionHash());
        updateExplorerLink(isSuccessful, payment.getExplorerLink());
    }

    /**
     * The text, label and divider of the hash row are always shown or hidden together.
     * TextUtils.isEmpty treats a null hash as empty, so a null hash hides the row.
     */
    private void updateTransactionHash(boolean isSuccessful, String hash) {
        if (isSuccessful && !TextUtils.isEmpty(hash)) {
            this.textTransactionHash.setVisibility(View.VISIBLE);
            this.textTransactionHashLabel.setVisibility(View.VISIBLE);
            this.dividerTransactionHash.setVisibility(View.VISIBLE);
            this.textTransactionHash.setText(hash);
        } else {
            this.textTransactionHash.setVisibility(View.GONE);
            this.textTransactionHashLabel.setVisibility(View.GONE);
            this.dividerTransactionHash.setVisibility(View.GONE);
        }
    }

    private void updateExplorerLink(boolean isSuccessful, String link) {
        // Null becomes empty and whitespace is trimmed, so a link made only of spaces hides the
        // row. The trimmed value is the one shown and opened.
        final String normalizedLink = (link == null) ? "" : link.trim();
        if (isSuccessful && !TextUtils.isEmpty(normalizedLink)) {
            this.textExplorerLink.setVisibility(View.VISIBLE);
            this.textExplorerLinkLabel.setVisibility(View.VISIBLE);
            this.dividerExplorerLink.setVisibility(View.VISIBLE);
            this.textExplorerLink.setText(normalizedLink);
            // OR-ing in the underline flag keeps every paint flag the view already has.
            this.textExplorerLink.setPaintFlags(this.textExplorerLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            this.textExplorerLink.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    openExplorerLink(normalizedLink);
                }
            });
        } else {
            this.textExplorerLink.setVisibility(View.GONE);
            this.textExplorerLinkLabel.setVisibility(View.GONE);
            this.dividerExplorerLink.setVisibility(View.GONE);
            this.textExplorerLink.setOnClickListener(null);
        }
    }

    private void openExplorerLink(String link) {
        // Checked again here so the method does not depend on its caller to filter out empty
        // links.
        if (TextUtils.isEmpty(link)) {
            showExplorerLinkError();
            return;
        }

        // Any exception thrown while parsing the link or starting the chooser produces the same
        // error message instead of a crash.
        try {
            final Uri uri = parseExplorerUri(link);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // CATEGORY_BROWSABLE limits the targets to apps that accept browsable links, and the
            // chooser asks the user which one to use.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(Intent.createChooser(intent, getString(R.string.payment_details_explorer_link_chooser)));
        } catch (Exception e) {
            showExplorerLinkError();
        }
    }

    private void showExplorerLinkError() {
        showError(R.string.payment_details_explorer_link_error);
    }

    private Uri parseExplorerUri(String link) {
        final Uri uri = Uri.parse(link);
        if (uri.getScheme() == null || TextUtils.isEmpty(uri.getScheme())) {
            return Uri.parse("https://" + link);
        }
        return uri;
    }

    /**
     * The id is parsed before any request, so a non-numeric id closes the screen without network
     * use. The whole payments list is then fetched and searched.
     */
    private void loadPayment(String id) {
        try {
            final int paymentId = Integer.parseInt(id);
            getRepository().getPayments().enqueue(new Callback<PaymentsResponse>() {
                @Override public void onResponse(Call<PaymentsResponse> call, Response<PaymentsResponse> response) {
                    final PaymentsResponse body = response.body();
                    // The isFinishing check stops data from being bound into a screen that is
                    // closing. The first payment whose id matches is bound and the loop ends.
                    if (response.isSuccessful() && body != null && !isFinishing()) {
                        for (PaymentsResponse.Payment payment : body.getPayments()) {
                            if (payment.getId() == paymentId) {
                                bindData(payment);
                                return;
                            }
                        }
                    }
                }

                // A network failure closes the screen, because there is no payment to show.
                @Override public void onFailure(Call<PaymentsResponse> call, Throwable t) {
                    finish();
                }
            });
        } catch (NumberFormatException e) {
            finish();
        }
    }
}
