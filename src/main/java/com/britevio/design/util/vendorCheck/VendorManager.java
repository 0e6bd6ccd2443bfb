package com.britevio.design.util.vendorCheck;

import android.content.Context;
import android.os.Build;

import androidx.annotation.StringRes;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.util.DialogUtil;

import java.util.Locale;

/**
 * Some phone makers stop background apps on their own. On their phones this shows once how to
 * let the app keep running.
 */
public class VendorManager {

    private final PreferencesUtil pref;
    private final Context context;

    public VendorManager(PreferencesUtil pref, Context context) {
        this.pref = pref;
        this.context = context;
    }

    public void checkAndShowAlert() {
        int instructions = getVendorInstructions(Build.MANUFACTURER);
        if (instructions == 0) {
            return;
        }
        String message = context.getString(R.string.vendor_alert_message) + "\n\n"
                + context.getString(instructions) + "\n\n"
                + context.getString(R.string.vendor_alert_message_hint);
        DialogUtil.okDialogExtended(context,
                context.getString(R.string.vendor_alert_title),
                message,
                context.getString(R.string.vendor_alert_ok),
                null).show();
        pref.setVendorAlertShowed();
    }

    /**
     * The instructions for the maker's settings, or 0 for a maker that needs none.
     */
    @StringRes
    static int getVendorInstructions(String manufacturer) {
        switch (manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT)) {
            case "xiaomi":
                return R.string.vendor_xiaomi;
            case "huawei":
                return R.string.vendor_huawei;
            case "oppo":
                return R.string.vendor_oppo;
            case "vivo":
                return R.string.vendor_vivo;
            default:
                return 0;
        }
    }
}
