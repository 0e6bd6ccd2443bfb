/*
 * Shows a dialog that lists PickerItem entries, filters them by typed text and passes a tapped
 * entry to a listener. The caller supplies the full list through setCountriesList and a callback
 * through setListener before the view is created. onCreateView copies every item into
 * selectedCountriesList, which backs the adapter. Each edit of the search field rebuilds that same
 * list in place from countriesList. Clicks index into the filtered list, so the reported position
 * matches the row on screen.
 */
package com.britevio.design.ui.countrypicker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.britevio.design.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker<DataType extends PickerItem> extends DialogFragment {

    static {
        // Turns on AppCompat's support for vector drawables referenced from resources, once per
        // process, when this class is first loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private Context context;
    private EditText searchEditText;
    private ListView countryListView;
    private CountryListAdapter adapter;
    /**
     * Full, unfiltered source list; setCountriesList replaces its contents, not the reference, so
     * the caller's list object is not held.
     */
    private List<DataType> countriesList = new ArrayList<>();
    /**
     * The filtered subset bound to the adapter; search mutates this same instance, and the adapter
     * picks up the change on notifyDataSetChanged.
     */
    private List<DataType> selectedCountriesList = new ArrayList<>();
    private CountryPickerListener<DataType> listener;

    public CountryPicker() {
    }

    /**
     * The title is stored in the arguments bundle, which is kept across fragment re-creation, and
     * onCreateView reads it back.
     */
    public static <DataType extends PickerItem> CountryPicker<DataType> newInstance(String dialogTitle) {
        CountryPicker<DataType> picker = new CountryPicker<>();
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", dialogTitle);
        picker.setArguments(bundle);
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.country_picker, null);
        Bundle args = getArguments();
        // The title and fixed window size are applied only when arguments exist, as they do when
        // the picker is built through newInstance.
        if (args != null) {
            String dialogTitle = args.getString("dialogTitle");
            getDialog().setTitle(dialogTitle);
            int width = getResources().getDimensionPixelSize(R.dimen.cp_dialog_width);
            int height = getResources().getDimensionPixelSize(R.dimen.cp_dialog_height);
            getDialog().getWindow().setLayout(width, height);
        }
        searchEditText = rootView.findViewById(R.id.country_code_picker_search);
        countryListView = rootView.findViewById(R.id.country_code_picker_list);
        // The dialog starts unfiltered with a copy of countriesList, so setCountriesList must run
        // before this point or the list opens empty.
        selectedCountriesList = new ArrayList<>(countriesList.size());
        selectedCountriesList.addAll(countriesList);
        adapter = new CountryListAdapter<>(getContext(), selectedCountriesList);
        countryListView.setAdapter(adapter);
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    // Position i refers to the filtered list: after typing a query, row 0 is the
                    // first match, not countriesList.get(0).
                    DataType country = selectedCountriesList.get(i);
                    listener.onSelectCountry(country);
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs after every edit, including deletions, so clearing the field
                // brings back the full list.
                String query = editable.toString();
                search(query);
            }
        });
        return rootView;
    }

    public void setListener(CountryPickerListener<DataType> listener) {
        this.listener = listener;
    }

    /**
     * Case-insensitive substring match on getTitle, with both sides lowercased in Locale.ENGLISH
     * so the result does not depend on the device locale. An empty query matches every item. It
     * calls the adapter, so it works only after onCreateView.
     */
    private void search(String searchText) {
        selectedCountriesList.clear();
        for (DataType country : countriesList) {
            if (country.getTitle().toLowerCase(Locale.ENGLISH).contains(searchText.toLowerCase(Locale.ENGLISH))) {
                selectedCountriesList.add(country);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the items into the picker's own list; this shows on screen only if it is called
     * before onCreateView, where the filtered list is seeded.
     */
    public void setCountriesList(List<DataType> countriesList) {
        this.countriesList.clear();
        this.countriesList.addAll(countriesList);
    }

    /**
     * Callback for a tapped entry; the picker does not dismiss itself on a click, so the receiver
     * decides whether to close it.
     */
    public interface CountryPickerListener<DataType> {
        void onSelectCountry(DataType country);
    }
}
