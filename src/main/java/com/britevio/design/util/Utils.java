/*
 * Static Android helpers with no state of their own. They cover API-level checks, connectivity,
 * battery and service state, the default SMS role, e-mail and phone string checks, pixel and
 * screen metrics, HTML, clipboard and share actions, asset text, and UTC-to-local time. A few
 * build on each other: isNetworkAvailable passes its Application to isConnected, and
 * getDefaultSmsAppIntent first asks isDefaultSmsApp. The language-aware loadFromAssets probes with
 * assetExists before reading through the one-argument overload. Time conversion hands parsing and
 * formatting to DateUtil.
 */
package com.britevio.design.util;

import android.app.ActivityManager;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class Utils {

    /**
     * Help pages are kept per language under assets/<lang>/; this language is used when the
     * asked one has no copy of the page.
     */
    private static final String DEFAULT_ASSET_LANGUAGE = "en";

    /**
     * Pattern that convertUtcToLocal hands to DateUtil.formatDate; it has no zone field, so the
     * result shows no offset.
     */
    private static final String LOCAL_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Private, so the class is used only through its static methods.
     */
    private Utils() {
    }

    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like no active network, so both cases give
        // false rather than a NullPointerException.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Application application) {
        return isConnected(application);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Asks about this app's own package; the PowerManager method is an API 23 call.
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list rather than a capped number of entries.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            // Services are matched by fully qualified class name and the first matching entry
            // decides, so a running background service gives false, the same as one that is not
            // running.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }

    public static boolean isDefaultSmsApp(Context context) {
        // getDefaultSmsPackage can return null when no default is set, and equals on our own
        // package name then gives false.
        return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    /**
     * The request that makes this app the default SMS app, or null when it already is or the
     * system offers no such request.
     */
    public static Intent getDefaultSmsAppIntent(Context context) {
        if (isDefaultSmsApp(context)) {
            return null;
        }
        // From Android 10 the SMS default is a role granted through RoleManager; the
        // change-default action is used only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            // A device without the SMS role gets null, so callers must handle a null intent even
            // when the app is not the default.
            if (roleManager == null || !roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
                return null;
            }
            return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
        }
        // Before Q, the system's change-default screen is asked for this package by name.
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
        return intent;
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input fails before the pattern runs; otherwise the whole text must match
        // the platform e-mail pattern, not just contain an address.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Mobile country code of the network, e.g. "221" of "22101"; "" when unknown.
     */
    public static String getMyMcc(TelephonyManager manager) {
        String operator = manager.getNetworkOperator();
        // The operator string is the MCC followed by the MNC; a null value or one shorter than
        // three characters, as when no network is registered, gives the empty string.
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /**
     * "38344123456" with code "383" gives "44123456"; a phone not starting with the code is
     * returned as it is.
     */
    public static String removePhonePrefix(String phone, String code) {
        // An empty code always matches, so the phone comes back whole; a null phone or code
        // throws.
        if (phone.startsWith(code)) {
            return phone.substring(code.length());
        }
        return phone;
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Null, blank, space-padded (" 12") or out-of-int-range text throws
            // NumberFormatException and gives defaultValue; "+5" and "-5" parse.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Scales by display density and rounds to the nearest pixel: 16 dp at density 2.625 is
        // exactly 42, and 10 dp gives 26.25, so 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // In raw pixels, as the resources' display metrics report it, with no dp scaling.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY on N and later matches the one-argument call used on older
        // releases, which is deprecated from N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser without a title makes the system list every app that takes plain text, instead
        // of going to a remembered default.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String loadFromAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the success path and the IOException
        // path.
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4 KB chunks until read returns -1 at end of stream, so an asset of any
            // size is read whole.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Decoding waits until all bytes are in, so a multi-byte UTF-8 character split across
            // two chunks still decodes correctly.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset also lands here, because AssetManager.open throws an IOException for
            // it.
            Timber.e(e, "Cannot read asset %s", fileName);
            return null;
        }
    }

    /**
     * The page in the given language (assets/de/payment.html), or the English one when that
     * language has no copy.
     */
    public static String loadFromAssets(Context context, String fileName, String lang) {
        // Probing first lets a missing language copy fall back instead of returning null. With
        // lang "fr" and "help.html", the paths tried are "fr/help.html" and then "en/help.html".
        // If the English copy is missing too, the overload logs and returns null.
        if (assetExists(context, lang + "/" + fileName)) {
            return loadFromAssets(context, lang + "/" + fileName);
        }
        return loadFromAssets(context, DEFAULT_ASSET_LANGUAGE + "/" + fileName);
    }

    private static boolean assetExists(Context context, String path) {
        // Opening and closing the stream is the existence check; AssetManager has no direct query
        // for a single file.
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A server time in UTC ("2024-03-01T10:15:00Z") as local time, "2024-03-01 11:15:00" in
     * Berlin. A value that does not parse is returned unchanged.
     */
    public static String convertUtcToLocal(String utcTime) {
        // Null in gives null out, before DateUtil is asked to parse.
        if (utcTime == null) {
            return null;
        }
        Date date = DateUtil.parseDate(utcTime);
        // DateUtil.parseDate signals text it cannot parse by returning null.
        if (date == null) {
            return utcTime;
        }
        return DateUtil.formatDate(date.getTime(), LOCAL_TIME_FORMAT);
    }
}
