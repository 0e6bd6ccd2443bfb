/*
 * Warning screen asking the user to make this app the default messaging app, with its link intent
 * taken from Utils.
 */
package com.britevio.design.ui.main.warnings;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.britevio.design.R;
import com.britevio.design.util.Utils;

public class DefaultMessengerErrorFragment extends ErrorFragment {
    @Override
    public Intent clickIntent() {
        // If this is null, ErrorFragment leaves the link without text or click handling.
        return Utils.getDefaultSmsAppIntent(getContext());
    }

    @StringRes
    @Override
    public int getTitleResId() {
        return R.string.hints_messanger;
    }

    @StringRes
    @Override
    public int getContentResId() {
        return R.string.hints_messanger_content;
    }

    @StringRes
    @Override
    public int getLinkResId() {
        return R.string.hint_messanger_action;
    }
}
