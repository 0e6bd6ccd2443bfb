/*
 * ListView adapter that turns each PickerItem into an item_country_row view showing its title. It
 * keeps the list it was given, not a copy, so it shows whatever that list holds when the ListView
 * next asks for rows.
 */
package com.britevio.design.ui.countrypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevio.design.R;

import java.util.List;

/**
 * Rows of CountryPicker, one title each. The list is the picker's own filtered list, so its
 * changes show after notifyDataSetChanged.
 */
public class CountryListAdapter<T extends PickerItem> extends BaseAdapter {

    private final List<T> items;
    private final LayoutInflater inflater;

    public CountryListAdapter(Context context, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView offers one and inflates a new row only when it
        // does not.
        final View view = convertView != null ? convertView : inflater.inflate(R.layout.item_country_row, parent, false);
        final TextView title = view.findViewById(R.id.row_title);
        title.setText(getItem(position).getTitle());
        return view;
    }
}
