/*
 * Lists the help topics from R.array.help_items in a RecyclerView and passes a tapped row's
 * position to the hosting FaqActivity, which opens the matching FAQ page. It can also build a
 * feedback email with the user's phone number in the subject.
 */
package com.britevio.design.ui.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HelpFragment extends BaseFragment implements HelpAdapter.ItemSelectListener {
    @BindView(R.id.listItems)
    RecyclerView listItems;
    @BindView(R.id.top)
    LinearLayout top;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    @Override
    public void onItemSelected(int pos, HelpItem item) {
        showItem(pos);
    }

    private void initList() {
        String[] items = getResources().getStringArray(R.array.help_items);

        List<HelpItem> itemList = new ArrayList<>();
        for (String itemName : items) {
            // Only the title is filled; every item gets an empty second value.
            itemList.add(new HelpItem(itemName, ""));
        }
        HelpAdapter helpAdapter = new HelpAdapter(itemList);
        helpAdapter.setListener(this);
        listItems.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        listItems.setNestedScrollingEnabled(false);
        listItems.setLayoutManager(new LinearLayoutManager(getContext()));
        listItems.setAdapter(helpAdapter);

        // Giving focus to the top layout keeps the screen from opening with the list focused.
        listItems.setFocusable(false);
        top.requestFocus();
    }

    /**
     * The cast requires the host to be FaqActivity; any other host throws ClassCastException.
     */
    private void showItem(int pos) {
        ((FaqActivity) getActivity()).showItem(pos);
    }

    private void openFeedback() {
        try {
            String subject = getString(R.string.email_feedback_subject);
            String phone = getPref().getPhone();
            String message = "";
            // Subject and body are URL-encoded as UTF-8, so spaces become +, and the phone is
            // joined to the subject with a space.
            Uri uri = Uri.parse("mailto:" + getString(R.string.support_email)
                    + "?subject=" + URLEncoder.encode(subject + " " + phone, "UTF-8")
                    + "&body=" + URLEncoder.encode(message, "UTF-8"));

            // ACTION_SENDTO with a mailto: URI limits handlers to email apps; if none is
            // installed, ActivityNotFoundException shows an error.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            emailIntent.setType("text/plain");
            emailIntent.setData(uri);
            startActivity(emailIntent);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, so this branch only logs.
            Timber.e("Encoding error: " + e.getMessage());
        } catch (ActivityNotFoundException ex) {
            showError(R.string.error_not_email_client);
        }
    }
}
