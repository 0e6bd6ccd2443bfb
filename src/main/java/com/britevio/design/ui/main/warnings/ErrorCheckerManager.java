/*
 * Runs a fixed, ordered list of checks and remembers the first one that fails, so a caller can
 * show that check's warning screen. Call checkErrors before getLastValidErrorChecker, because the
 * latter reflects only the most recent run.
 */
package com.britevio.design.ui.main.warnings;

import android.content.Context;

import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.main.permissions.PermissionFragment;

public class ErrorCheckerManager {
    private final Context context;
    private final PreferencesUtil pref;
    private final ErrorChecker[] errorCheckers;

    private ErrorChecker lastValidErrorChecker = null;

    public ErrorCheckerManager(Context context, PreferencesUtil pref) {
        this.context = context;
        this.pref = pref;

        // The order sets priority: permissions come first, then state, then battery optimizations,
        // and only the first failure is kept.
        errorCheckers = new ErrorChecker[]{
                new PermissionFragment.PermissionChecker(),
                new StateErrorFragment.StateErrorChecker(),
                new BatteryOptimizationsErrorFragment.BatteryOptimizationsChecker()
        };
    }

    /**
     * Returns true when some check fails and stops at that check, so the later checks are not
     * evaluated.
     */
    public boolean checkErrors() {
        for (final ErrorChecker ch : errorCheckers) {
            if (!ch.isValid(context, pref)) {
                lastValidErrorChecker = ch;
                return true;
            }
        }

        // Cleared so that a checker from an earlier run is not returned when every check now
        // passes.
        lastValidErrorChecker = null;
        return false;
    }

    public ErrorChecker getLastValidErrorChecker() {
        return lastValidErrorChecker;
    }

}
