/*
 * A tutorial page that reuses the base page layout with fixed FAQ text and the logo image, then
 * underlines the text and turns it into a link. Tapping the link opens the FAQ screen and finishes
 * the host activity, which ends the tutorial.
 */
package com.britevio.design.ui.intro;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.britevio.design.R;
import com.britevio.design.ui.help.FaqActivity;

/**
 * Page fragment for FAQ page
 */

public class IntroFaqFragment extends IntroBaseFragment {

    public static Fragment createFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_CONTENT, R.string.intro_page4_text);
        arguments.putInt(ARG_IMAGE, R.drawable.ic_logo);
        Fragment fragment = new IntroFaqFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass call must come first, because it fills textContent before the underline
        // and the click listener are applied.
        super.onActivityCreated(savedInstanceState);
        // OR-ing in the flag keeps any paint flags the view already has.
        textContent.setPaintFlags(textContent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FaqActivity.getIntent(getContext()));
                getActivity().finish();
            }
        });
    }
}
