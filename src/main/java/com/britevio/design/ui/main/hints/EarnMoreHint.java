/*
 * Builds a hint with the account icon, title and content strings resolved once at construction,
 * and an action that starts ReferInfoActivity from the captured context.
 */
package com.britevio.design.ui.main.hints;

import android.content.Context;

import com.britevio.design.R;
import com.britevio.design.ui.referral.ReferInfoActivity;

public class EarnMoreHint extends Hint {
    public EarnMoreHint(final Context context) {
        super(
                R.drawable.ic_account_multiple,
                context.getString(R.string.hints_earn_more_title),
                context.getString(R.string.hints_earn_more_content),
                () -> context.startActivity(ReferInfoActivity.getIntent(context))
        );
    }
}
