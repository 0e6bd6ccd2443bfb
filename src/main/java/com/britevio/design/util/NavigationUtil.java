package com.britevio.design.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.ui.main.MainActivity;

/**
 * Maps the screen names of in-app links ("moneysms…?target_screen=balance") and login targets
 * to the screens they name.
 */
public class NavigationUtil {

    private static final String TARGET_MAIN = "main";
    private static final String TARGET_BALANCE = "balance";
    private static final String TARGET_SETTINGS = "settings";
    private static final String TARGET_FAQ = "faq";
    /**
     * Help page file to open with TARGET_FAQ, e.g. "payment.html"; without it the help list opens.
     */
    private static final String PARAM_FAQ_PATH = "faq_path";

    private NavigationUtil() {
    }

    /**
     * "balance" and "settings" open MainActivity on that tab, "faq" the help page in
     * params' faq_path; "main", a missing and an unknown name open MainActivity on its main tab.
     */
    public static Intent getTargetIntent(Context context, String target, Bundle params) {
        if (TARGET_FAQ.equals(target)) {
            String faqPath = params == null ? null : params.getString(PARAM_FAQ_PATH);
            return faqPath == null || faqPath.isEmpty()
                    ? FaqActivity.getIntent(context)
                    : FaqActivity.getIntent(context, faqPath);
        }
        if (TARGET_BALANCE.equals(target) || TARGET_SETTINGS.equals(target)) {
            return MainActivity.getIntent(context, target);
        }
        return MainActivity.getIntent(context, TARGET_MAIN);
    }
}
