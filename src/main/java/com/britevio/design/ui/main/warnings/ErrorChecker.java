/*
 * Contract for one startup check: isValid returns false when there is a problem, and the other
 * methods supply the warning screen and a message for it.
 */
package com.britevio.design.ui.main.warnings;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.britevio.design.data.local.PreferencesUtil;

public interface ErrorChecker {

    boolean isValid(Context context, PreferencesUtil pref);

    Fragment createFragment();

    String getErrorMessage(Context context);
}
