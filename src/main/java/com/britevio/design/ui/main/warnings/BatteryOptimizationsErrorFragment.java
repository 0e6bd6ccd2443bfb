/*
 * Shows a warning when the app is still subject to battery optimizations, with a link that opens
 * the system request to exempt this package. The nested checker decides whether the warning is
 * needed and creates this fragment for ErrorCheckerManager.
 */
package com.britevio.design.ui.main.warnings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.util.Utils;

public class BatteryOptimizationsErrorFragment extends ErrorFragment {

    @Override
    public Intent clickIntent() {
        String packageName = getContext().getPackageName();

        // The package: URI names this app, so the system asks about this app alone.
        return new Intent()
                .setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:" + packageName));
    }

    @StringRes
    @Override
    public int getTitleResId() {
        return R.string.main_whitelist_warning_title;
    }

    @StringRes
    @Override
    public int getContentResId() {
        return R.string.main_whitelist_warning_content;
    }

    @StringRes
    @Override
    public int getLinkResId() {
        return R.string.main_whitelist_warning_ok;
    }

    public static class BatteryOptimizationsChecker implements ErrorChecker {

        @Override
        public boolean isValid(Context context, PreferencesUtil pref) {
            // On versions where Utils.isMarshmallowOrLater is false, the check passes and no
            // warning is shown.
            if (Utils.isMarshmallowOrLater())
                return Utils.isIgnoringBatteryOptimizations(context);

            return true;
        }

        @Override
        public Fragment createFragment() {
            return new BatteryOptimizationsErrorFragment();
        }

        @Override
        public String getErrorMessage(Context context) {
            // Reuses the warning's content text, so the message matches the screen the fragment
            // shows.
            return context.getString(R.string.main_whitelist_warning_content);
        }
    }
}
