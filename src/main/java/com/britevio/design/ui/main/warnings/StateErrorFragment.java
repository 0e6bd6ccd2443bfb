package com.britevio.design.ui.main.warnings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;

/**
 * Warning page for a phone that cannot receive: SIM not ready, roaming, or no network. It has no
 * link, since none of these can be fixed from a settings screen of this app.
 */
public class StateErrorFragment extends ErrorFragment {

    private static final String ARG_CONTENT = "content";

    public static StateErrorFragment newInstance(@StringRes int contentResId) {
        final Bundle args = new Bundle();
        args.putInt(ARG_CONTENT, contentResId);
        final StateErrorFragment fragment = new StateErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Intent clickIntent() {
        return null;
    }

    @StringRes
    @Override
    public int getTitleResId() {
        return R.string.hints_state_title;
    }

    @StringRes
    @Override
    public int getContentResId() {
        return getArguments().getInt(ARG_CONTENT, R.string.hints_state_content);
    }

    @Override
    public int getLinkResId() {
        return 0;
    }

    /**
     * Invalid when the SIM is not ready, the phone is roaming or no network operator is known.
     * The failing reason picks the page's content.
     */
    public static class StateErrorChecker implements ErrorChecker {

        @StringRes
        private int contentResId = R.string.hints_state_content;

        @Override
        public boolean isValid(Context context, PreferencesUtil pref) {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                contentResId = R.string.hints_state_sim_not_working_content;
                return false;
            }
            if (manager.isNetworkRoaming()) {
                contentResId = R.string.hints_state_roaming_content;
                return false;
            }
            if (TextUtils.isEmpty(manager.getNetworkOperator())) {
                contentResId = R.string.hints_state_content;
                return false;
            }
            return true;
        }

        @Override
        public Fragment createFragment() {
            return StateErrorFragment.newInstance(contentResId);
        }

        @Override
        public String getErrorMessage(Context context) {
            return context.getString(contentResId);
        }
    }
}
