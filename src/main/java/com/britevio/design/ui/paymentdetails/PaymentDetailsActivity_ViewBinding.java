/*
 * Connects the annotated fields and click handlers of PaymentDetailsActivity to views in its
 * layout, and later undoes that. The constructor finds each required view by id, casts it to the
 * field's type and assigns it to the target. Two of those views also get debounced click listeners
 * that call onClickCancel and onClickFaq, and they are kept so unbind can remove the listeners.
 * unbind sets every field to null and detaches both listeners. A second call throws.
 */
package com.britevio.design.ui.paymentdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class PaymentDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind. A null value means the bindings have already been cleared.
     */
    private PaymentDetailsActivity target;
    /**
     * The views with click listeners are kept here because unbind sets the target's own fields to
     * null before it removes the listeners.
     */
    private View buttonCancelView;
    private View textFaqView;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set. onCreate
     * calls setContentView before binding for this reason.
     */
    public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the view is missing or has the wrong type. The quoted description names the
        // field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
        target.textStatusDetails = Utils.findRequiredViewAsType(source, R.id.textStatusDetails, "field 'textStatusDetails'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
        target.textAddressLabel = Utils.findRequiredViewAsType(source, R.id.textAddressLabel, "field 'textAddressLabel'", TextView.class);
        target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
        // Fetched first as a plain View because it serves both a field and a click method, and is
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onClickCancel'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
        buttonCancelView = view;
        // The debouncing listener ignores rapid repeat taps before they reach onClickCancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.textFaq, "field 'textFaq' and method 'onClickFaq'");
        target.textFaq = Utils.castView(view, R.id.textFaq, "field 'textFaq'", TextView.class);
        textFaqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickFaq();
            }
        });
        target.textFee = Utils.findRequiredViewAsType(source, R.id.textFee, "field 'textFee'", TextView.class);
        target.textTransactionHash = Utils.findRequiredViewAsType(source, R.id.textTransactionHash, "field 'textTransactionHash'", TextView.class);
        target.textTransactionHashLabel = Utils.findRequiredViewAsType(source, R.id.textTransactionHashLabel, "field 'textTransactionHashLabel'", TextView.class);
        // The dividers are only shown or hidden, so each is kept as a plain View with no cast.
        target.dividerTransactionHash = Utils.findRequiredView(source, R.id.dividerTransactionHash, "field 'dividerTransactionHash'");
        target.textExplorerLink = Utils.findRequiredViewAsType(source, R.id.textExplorerLink, "field 'textExplorerLink'", TextView.class);
        target.textExplorerLinkLabel = Utils.findRequiredViewAsType(source, R.id.textExplorerLinkLabel, "field 'textExplorerLinkLabel'", TextView.class);
        target.dividerExplorerLink = Utils.findRequiredView(source, R.id.dividerExplorerLink, "field 'dividerExplorerLink'");
    }

    @Override public void unbind() {
        PaymentDetailsActivity target = this.target;
        // Clearing target before anything else makes a second unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imageStatus = null;
        target.textStatus = null;
        target.textStatusDetails = null;
        target.textDate = null;
        target.textAddress = null;
        target.textAddressLabel = null;
        target.textAmount = null;
        target.buttonCancel = null;
        target.textFaq = null;
        target.textFee = null;
        target.textTransactionHash = null;
        target.textTransactionHashLabel = null;
        target.dividerTransactionHash = null;
        target.textExplorerLink = null;
        target.textExplorerLinkLabel = null;
        target.dividerExplorerLink = null;

        // The listeners are detached through the stored references, since the target's fields are
        // already null at this point.
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        textFaqView.setOnClickListener(null);
        textFaqView = null;
    }
}
