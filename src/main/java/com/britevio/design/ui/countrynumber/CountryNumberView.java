/*
 * Builds a phone-number input from a country field, a tappable country-code field and a number
 * field inflated from one layout, backed by a map from country name to dialling prefixes that
 * callers load with setCountries. Picking a country, or matching a full number by prefix, goes
 * through setCountry, then setCountryCode, resolvePrefix and applyPrefix. applyPrefix writes the
 * code, sets an example hint from an asset JSON, caps the number length and re-trims any typed
 * number. A text watcher on the number field may strip a typed leading zero, depending on the
 * selected country's example number. The country map must be loaded before selection, pickers or
 * prefix matching do anything.
 */
package com.britevio.design.ui.countrynumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.britevio.design.R;
import com.britevio.design.data.remote.dto.CountryResponse;
import com.britevio.design.ui.countrypicker.CountryPicker;
import com.britevio.design.ui.countrypicker.PickerItem;
import com.britevio.design.ui.registration.Country;
import com.britevio.design.util.CountryHelper;
import com.britevio.design.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryNumberView extends LinearLayout {

    /**
     * Limits apply to prefix digits plus number digits together, checked in validate and also used
     * by setPhoneMaxLength.
     */
    private static final int MAX_PHONE_LENGTH = 15;
    private static final int MIN_PHONE_LENGTH = 8;
    /**
     * A country shows the drop-down arrow and opens the prefix picker only when it has more than
     * this many prefixes, so two or more.
     */
    private static final int COUNTRY_CODES_THRESHOLD = 1;

    private EditText editCountry;
    private EditText editCountryCode;
    private EditText editPhone;
    private TextView textPhoneExample;
    private TelephonyManager manager;
    /**
     * Kept in a field so the watcher can detach and reattach itself around its own setText call.
     */
    private LeadingZeroFilter leadingZeroFilter;
    private boolean isTint = false;
    private int tintColor;
    /**
     * Country display name mapped to its raw prefixes as received; they may contain a plus, so
     * every read goes through sanitizePrefix.
     */
    private HashMap<String, List<String>> countries = new HashMap<>();
    /**
     * Map keys in natural String order, used for the picker list and as the fallback when the
     * device country is not found.
     */
    private List<String> sortedCountriesNames = new ArrayList<>();
    /**
     * Country names whose typed leading zero is kept even when their example number suggests
     * dropping it.
     */
    private List<String> leadingZeroExceptions = new ArrayList<>();

    public CountryNumberView(Context context) {
        super(context);
        init(context, null);
    }

    public CountryNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountryNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Replaces the whole map, so a later response entry with the same name overwrites an earlier
     * one. Auto-selection runs only while no country has been shown yet.
     */
    public void setCountries(List<CountryResponse> countriesList) {
        countries = mapCountries(countriesList);
        sortedCountriesNames = getSortedCountriesNames(countries);

        if (editCountry.getText().toString().isEmpty()) {
            selectCurrentCountry();
        }
    }

    /**
     * Takes a color resource id that is resolved only when the arrow icon is next built, so an
     * arrow already shown keeps its old color.
     */
    public void setIconTint(@ColorRes int color) {
        this.tintColor = color;
        isTint = true;
    }

    /**
     * Checks run in order and only the first failure sets an error. For example, code "44" plus a
     * 10-digit number gives 12, which passes between 8 and 15. A 5-digit number gives 7, which is
     * too short.
     */
    public boolean validate() {
        Context context = getContext();
        String code = getPhonePrefix();
        String phone = getPhoneNumber();
        String country = editCountry.getText().toString();

        if (phone.isEmpty()) {
            editPhone.setError(context.getString(R.string.phone_input_empty));
            return false;
        } else if (phone.length() + code.length() > MAX_PHONE_LENGTH) {
            editPhone.setError(context.getString(R.string.register_phone_error_long));
            return false;
        } else if (phone.length() + code.length() < MIN_PHONE_LENGTH) {
            editPhone.setError(context.getString(R.string.register_phone_error_short));
            return false;
        } else if (country.isEmpty()) {
            editCountry.setError(context.getString(R.string.phone_nocountry));
            return false;
        }

        return true;
    }

    public String getPhoneNumber() {
        return editPhone.getText().toString().trim();
    }

    /**
     * Strips the plus from both the number and the current code before handing them to
     * Utils.removePhonePrefix, so a pasted full number can be reduced to its local part.
     */
    public void setPhoneNumber(String phone) {
        String trimmedPhone = removePrefix(phone, editCountryCode.getText().toString());
        editPhone.setText(trimmedPhone);
    }

    public String getPhonePrefix() {
        return editCountryCode.getText().toString().replaceAll("[+]", "");
    }

    /**
     * Digits only, with no plus, because getPhonePrefix removes it.
     */
    public String getFullPhoneNumber() {
        return getPhonePrefix() + getPhoneNumber();
    }

    public String getCountry() {
        return editCountry.getText().toString();
    }

    /**
     * Returns false and changes nothing if the name is not a key of the loaded map, including
     * before setCountries is called.
     */
    public boolean setCountry(String name) {
        return setCountry(name, null);
    }

    /**
     * Selects the country owning the longest matching prefix and forces that exact prefix, which
     * matters for countries with several codes.
     */
    public boolean setCountryByPhoneNumber(String fullPhoneNumber) {
        PrefixMatch bestMatch = findBestPrefixMatch(fullPhoneNumber);
        if (bestMatch == null) {
            return false;
        }
        return setCountry(bestMatch.country, bestMatch.prefix);
    }

    /**
     * A null or empty list is ignored, so this method cannot clear exceptions that were set
     * earlier.
     */
    public void setLeadingZeroExceptions(List<String> exeptions) {
        if (exeptions != null && !exeptions.isEmpty()) {
            leadingZeroExceptions.clear();
            leadingZeroExceptions.addAll(exeptions);
        }
    }

    @SuppressLint("SetTextI18n")
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View child = inflater.inflate(R.layout.country_number, this);

        editCountry = child.findViewById(R.id.editCountry);
        editCountryCode = child.findViewById(R.id.editCountryCode);
        editPhone = child.findViewById(R.id.editPhone);
        textPhoneExample = child.findViewById(R.id.textPhoneExample);

        // Index 0 is the first attribute of the CountryNumberView styleable. When present, one
        // color is applied to the text, hints, underline tints and cursors of all three fields,
        // except the phone hint, which uses a fixed translucent color.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountryNumberView, 0, 0);

            try {
                if (a.hasValue(0)) {
                    int color = a.getColor(0, 0);
                    editCountry.setTextColor(color);
                    editPhone.setTextColor(color);
                    editCountryCode.setTextColor(color);
                    textPhoneExample.setTextColor(color);
                    editCountry.setHintTextColor(color);
                    editPhone.setHintTextColor(Color.parseColor("#80ffffff"));
                    editCountryCode.setHintTextColor(color);
                    ColorStateList tint = ColorStateList.valueOf(color);
                    ViewCompat.setBackgroundTintList(editCountry, tint);
                    ViewCompat.setBackgroundTintList(editPhone, tint);
                    ViewCompat.setBackgroundTintList(editCountryCode, tint);
                    setCursorDrawableColor(editCountry, color);
                    setCursorDrawableColor(editPhone, color);
                    setCursorDrawableColor(editCountryCode, color);
                }

            } finally {
                // Recycled in finally so the TypedArray is released even if applying a color
                // throws.
                a.recycle();
            }
        }

        manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Long presses are consumed so the code field offers no text-selection menu, and its
        // cursor is hidden; taps open the prefix picker instead.
        editCountryCode.setOnLongClickListener(v -> true);
        editCountryCode.setCursorVisible(false);

        editCountry.setOnClickListener(view -> {
            onCountryClick();
        });

        editCountryCode.setOnClickListener(view -> {
            onCountryCodeClick();
        });

        leadingZeroFilter = new LeadingZeroFilter();
        editPhone.addTextChangedListener(leadingZeroFilter);
    }

    /**
     * Does nothing until countries are loaded. The cast requires the view's context to be an
     * AppCompatActivity, or the picker cannot be shown. The picked title always comes from the map
     * keys, so the lookup on the selection line finds a list.
     */
    void onCountryClick() {
        if (countries.isEmpty()) {
            return;
        }

        final CountryPicker picker = CountryPicker.newInstance(getContext().getString(R.string.phone_input_title));
        picker.setCountriesList(mapToCountry(sortedCountriesNames));
        picker.setListener((CountryPicker.CountryPickerListener<Country>) item -> {
            editCountry.setText(item.getTitle());
            setCountryCode(item.getTitle());
            // Repeats the arrow update that setCountryCode already did; it still runs when
            // setCountryCode returned early because the country has no prefixes.
            updateCountryCodeUI(countries.get(item.getTitle()).size() > COUNTRY_CODES_THRESHOLD);
            picker.dismiss();
        });

        picker.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "country_picker");
    }

    /**
     * Opens only for the currently shown country when it has several prefixes; single-prefix
     * countries ignore taps. Items are shown with a plus, which is stripped again before
     * applyPrefix.
     */
    private void onCountryCodeClick() {
        if (countries.isEmpty()) {
            return;
        }

        String selectedCountry = editCountry.getText().toString();
        List<String> prefixes = countries.get(selectedCountry);
        if (prefixes != null && prefixes.size() > COUNTRY_CODES_THRESHOLD) {
            List<PrefixHolder> items = new ArrayList<>();
            for (String prefix : prefixes) {
                String digits = sanitizePrefix(prefix);
                items.add(new PrefixHolder("+" + digits));
            }

            final CountryPicker picker = CountryPicker.newInstance("");
            picker.setCountriesList(items);
            picker.setListener((CountryPicker.CountryPickerListener<PrefixHolder>) item -> {
                applyPrefix(selectedCountry, sanitizePrefix(item.getTitle()));
                picker.dismiss();
            });
            picker.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "prefix_picker");
        }
    }

    private List<String> getSortedCountriesNames(HashMap<String, List<String>> countries) {
        List<String> keys = new ArrayList<>(countries.keySet());
        Collections.sort(keys, String::compareTo);
        return keys;
    }

    private List<Country> mapToCountry(List<String> names) {
        List<Country> items = new ArrayList<>();
        for (String name : names) {
            items.add(new Country(name));
        }
        return items;
    }

    private void setCountryCode(String name) {
        setCountryCode(name, null);
    }

    /**
     * An unknown country or an empty prefix list leaves the code field untouched. Otherwise the
     * resolved prefix is applied and the arrow is shown or hidden by prefix count.
     */
    private void setCountryCode(@NonNull String name, @Nullable String selectedPrefix) {
        List<String> prefixes = countries.get(name);
        if (prefixes == null || prefixes.isEmpty()) {
            return;
        }

        String chosenPrefix = resolvePrefix(name, selectedPrefix, prefixes);
        if (chosenPrefix != null) {
            applyPrefix(name, chosenPrefix);
        }
        updateCountryCodeUI(prefixes.size() > COUNTRY_CODES_THRESHOLD);
    }

    /**
     * mutate() gives this icon its own drawable state, so tinting it does not recolor other users
     * of the same resource.
     */
    private void updateCountryCodeUI(boolean hasMultipleCodes) {
        if (hasMultipleCodes) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_drop_down).mutate();
            if (isTint) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), tintColor));
            }
            editCountryCode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            editCountryCode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Sets the color for both the cursor (the vertical bar that shows where you're typing) and the selection drag handles (the tabs you drag to select text) of an EditText view.
     */
    private void setCursorDrawableColor(EditText editText, int color) {
        // Reads the resource ids of the cursor and both selection handles from private TextView
        // fields, and loads and tints each with SRC_IN. It then stores the array into the editor's
        // mCursorDrawable. Any missing field or other throwable is swallowed, leaving the default
        // cursor.
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            int cursorResId = cursorDrawableRes.getInt(editText);

            Field selectLeftRes = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
            selectLeftRes.setAccessible(true);
            int selectLeftResId = selectLeftRes.getInt(editText);

            Field selectRightRes = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
            selectRightRes.setAccessible(true);
            int selectRightResId = selectRightRes.getInt(editText);

            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);

            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);

            Drawable[] cursorDrawable = new Drawable[3];
            android.content.res.Resources res = editText.getContext().getResources();
            cursorDrawable[0] = ResourcesCompat.getDrawable(getResources(), cursorResId, getContext().getTheme());
            cursorDrawable[1] = ResourcesCompat.getDrawable(getResources(), selectLeftResId, getContext().getTheme());
            cursorDrawable[2] = ResourcesCompat.getDrawable(getResources(), selectRightResId, getContext().getTheme());
            cursorDrawable[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawable[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawable[2].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawableField.set(editor, cursorDrawable);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Keeps prefix lists as given; a null list is later skipped by findBestPrefixMatch and
     * rejected by setCountry.
     */
    private HashMap<String, List<String>> mapCountries(List<CountryResponse> countriesList) {
        HashMap<String, List<String>> items = new HashMap<>();
        for (CountryResponse item : countriesList) {
            items.put(item.getName(), item.getPrefixes());
        }
        return items;
    }

    @SuppressLint("MissingPermission")
    private void selectCurrentCountry() {
        if (manager == null) {
            return;
        }

        Locale locale = new Locale("", manager.getNetworkCountryIso());
        String countryName = locale.getDisplayCountry(Locale.US);

        if (!setCountry(CountryHelper.fixedCountryNames().get(countryName) != null ? CountryHelper.fixedCountryNames().get(countryName) : countryName) && !sortedCountriesNames.isEmpty()) {
            setCountry(sortedCountriesNames.get(0));
        }
    }

    /**
     * Replaces every input filter on the number field. For example, a 3-digit prefix allows 15 - 3
     * = 12 digits, matching the upper bound in validate.
     */
    private void setPhoneMaxLength(int length) {
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PHONE_LENGTH - length)});
    }

    private String removePrefix(String phone, String code) {
        code = code.replaceAll("[+]", "");
        phone = phone.replaceAll("[+]", "");

        return Utils.removePhonePrefix(phone, code);
    }

    @SuppressLint("SetTextI18n")
    private void setPhoneExampleHint(String country, String code) {
        // The example map is read from assets and parsed again on every call.
        String phone = getPhoneExamples().get(country);
        if (phone != null) {
            // The code is used as a regex anchored at the start, so only a leading copy of the
            // prefix is removed. Example "441234" with code "44" gives hint "1234".
            editPhone.setHint(phone.replaceAll("[+]", "").replaceFirst("^" + code, ""));
            textPhoneExample.setVisibility(VISIBLE);
            textPhoneExample.setText(getContext().getString(R.string.example, phone.replaceAll("[+]", "").replaceFirst("^" + code, "")));
        } else {
            editPhone.setHint("");
            textPhoneExample.setVisibility(GONE);
        }
    }

    /**
     * Called only for text starting with "0". When the country's example number, after the length
     * of its first prefix, does not start with 0 and the country is not an exception, the first
     * character is dropped. For example, first prefix "44" and example "441234" give remainder
     * "1234", so typed "0123" becomes "123". With no example the text is kept.
     */
    private String filterPhone(String phone) {
        String selectedCountry = editCountry.getText().toString();

        if (countries != null && !countries.isEmpty() && countries.get(selectedCountry) != null) {
            String firstPrefix = countries.get(selectedCountry).get(0);
            String phoneExample = getPhoneExamples().get(selectedCountry);
            if (phoneExample == null) {
                return phone;
            }

            if (!phoneExample.substring(firstPrefix.length()).startsWith("0") && !leadingZeroExceptions.contains(selectedCountry)) {
                phone = phone.substring(1);
            }
        }

        return phone;
    }

    /**
     * Country name mapped to an example number, parsed with Gson through a TypeToken so the
     * generic map type survives erasure.
     */
    private HashMap<String, String> getPhoneExamples() {
        String json = Utils.loadFromAssets(getContext(), "country_phones.json");
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();

        return new Gson().fromJson(json, type);
    }

    /**
     * Sets the country text before the code, because applyPrefix and the leading-zero check both
     * read the country field.
     */
    private boolean setCountry(@Nullable String countryName, @Nullable String selectedPrefix) {
        if (TextUtils.isEmpty(countryName) || countries == null || countries.isEmpty() || countries.get(countryName) == null) {
            return false;
        }

        editCountry.setText(countryName);
        setCountryCode(countryName, selectedPrefix);
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void applyPrefix(String countryName, String prefixDigits) {
        editCountryCode.setText(String.format("+%s", prefixDigits));
        setPhoneExampleHint(countryName, prefixDigits);
        setPhoneMaxLength(prefixDigits.length());
        if (!editPhone.getText().toString().isEmpty()) {
            setPhoneNumber(editPhone.getText().toString());
        }
    }

    @Nullable
    private String resolvePrefix(String countryName, @Nullable String selectedPrefix, List<String> prefixes) {
        String sanitizedSelected = sanitizePrefix(selectedPrefix);
        if (!sanitizedSelected.isEmpty()) {
            for (String prefix : prefixes) {
                if (sanitizePrefix(prefix).equals(sanitizedSelected)) {
                    return sanitizedSelected;
                }
            }
        }

        if (countryName.equals("Kosovo") && manager != null) {
            String mcc = Utils.getMyMcc(manager);
            if (mcc.equals("221")) {
                return "377";
            } else if (mcc.equals("212")) {
                return "383";
            }
        }

        return sanitizePrefix(prefixes.get(0));
    }

    @Nullable
    private PrefixMatch findBestPrefixMatch(String fullPhoneNumber) {
        if (TextUtils.isEmpty(fullPhoneNumber) || countries == null || countries.isEmpty()) {
            return null;
        }

        String normalized = fullPhoneNumber.replaceAll("[+]", "");
        PrefixMatch bestMatch = null;

        for (Map.Entry<String, List<String>> entry : countries.entrySet()) {
            String country = entry.getKey();
            List<String> prefixes = entry.getValue();
            if (prefixes == null) {
                continue;
            }
            for (String rawPrefix : prefixes) {
                String prefix = sanitizePrefix(rawPrefix);
                if (prefix.isEmpty()) {
                    continue;
                }
                if (normalized.startsWith(prefix)) {
                    if (bestMatch == null || prefix.length() > bestMatch.prefix.length()) {
                        bestMatch = new PrefixMatch(country, prefix);
                    }
                }
            }
        }

        return bestMatch;
    }

    /**
     * Null becomes an empty string, so callers can test isEmpty instead of null.
     */
    private String sanitizePrefix(@Nullable String prefix) {
        if (prefix == null) {
            return "";
        }
        return prefix.replaceAll("[+]", "");
    }

    /**
     * Wraps a "+digits" string so prefixes can be listed in the same CountryPicker used for
     * countries.
     */
    private static class PrefixHolder implements PickerItem {

        private String title;

        public PrefixHolder(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    /**
     * Immutable pair of a country name and the plus-free prefix that matched.
     */
    private static class PrefixMatch {

        private final String country;
        private final String prefix;

        PrefixMatch(String country, String prefix) {
            this.country = country;
            this.prefix = prefix;
        }
    }

    /**
     * Rewrites the number field in onTextChanged when filterPhone changes a text that starts with
     * zero.
     */
    private class LeadingZeroFilter implements TextWatcher {

        public LeadingZeroFilter() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().startsWith("0")) {
                String filtered = filterPhone(charSequence.toString());
                // Returning when nothing changed avoids a setText on every keystroke.
                if (filtered.equals(charSequence.toString())) {
                    return;
                }
                charSequence = filtered;
                // The watcher is detached around setText so its own change does not call it again,
                // and the cursor is moved to the end of the shortened text.
                editPhone.removeTextChangedListener(leadingZeroFilter);
                editPhone.setText(charSequence);
                editPhone.setSelection(charSequence.length());
                editPhone.addTextChangedListener(leadingZeroFilter);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
