package com.britevio.design.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.britevio.design.R;

import java.util.Locale;

/**
 * The stored language is an index into R.array.supported_languages; supported_languages_code
 * holds the matching language codes.
 */
public class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * The code at the stored index, or the device's language when the index is outside the list
     * (-1: nothing chosen yet).
     */
    public static String getCurrentLangCode(Context context, int languageIndex) {
        String[] codes = context.getResources().getStringArray(R.array.supported_languages_code);
        if (languageIndex >= 0 && languageIndex < codes.length) {
            return codes[languageIndex];
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * Makes the language the default locale and puts it into the configuration of the context's
     * and the application's resources, so screens created from now on use it.
     */
    public static void setLang(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            updateLocale(appContext.getResources(), locale);
        }
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
