package com.britevio.design.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CountryHelper {

    private static final String PHONE_EXAMPLES_ASSET = "country_phones.json";

    /**
     * Country names as the system displays them in English (Locale#getDisplayCountry) that
     * differ from the names of the country list, mapped to the list's names.
     */
    private static final Map<String, String> FIXED_COUNTRY_NAMES;

    static {
        Map<String, String> names = new HashMap<>();
        names.put("Antigua & Barbuda", "Antigua and Barbuda");
        names.put("Bosnia & Herzegovina", "Bosnia and Herzegovina");
        names.put("Congo - Kinshasa", "Democratic Republic of the Congo");
        names.put("Congo - Brazzaville", "Republic of the Congo");
        names.put("Côte d’Ivoire", "Ivory Coast");
        names.put("Curaçao", "Curacao");
        names.put("Czechia", "Czech Republic");
        names.put("Hong Kong SAR China", "Hong Kong");
        names.put("Macao SAR China", "Macau");
        names.put("Myanmar (Burma)", "Myanmar");
        names.put("North Macedonia", "Macedonia");
        names.put("Palestinian Territories", "Palestine");
        names.put("Réunion", "Reunion");
        names.put("São Tomé & Príncipe", "Sao Tome and Principe");
        names.put("St. Kitts & Nevis", "Saint Kitts and Nevis");
        names.put("St. Lucia", "Saint Lucia");
        names.put("St. Vincent & Grenadines", "Saint Vincent and the Grenadines");
        names.put("Eswatini", "Swaziland");
        names.put("Trinidad & Tobago", "Trinidad and Tobago");
        names.put("Turks & Caicos Islands", "Turks and Caicos Islands");
        names.put("U.S. Virgin Islands", "US Virgin Islands");
        FIXED_COUNTRY_NAMES = Collections.unmodifiableMap(names);
    }

    private CountryHelper() {
    }

    public static Map<String, String> fixedCountryNames() {
        return FIXED_COUNTRY_NAMES;
    }

    /**
     * Example phone number per country name, read from the country_phones.json asset.
     */
    public static HashMap<String, String> getPhoneExamples(Context context) {
        String json = Utils.loadFromAssets(context, PHONE_EXAMPLES_ASSET);
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
