/*
 * Shows an error screen with a title, body text and an optional FAQ link, all passed as string
 * resource ids in the fragment's arguments. The getInstance methods pack those arguments,
 * onCreateView binds the views, and onActivityCreated puts the text into them. While the fragment
 * is resumed, a handler asks the hosting MainActivity every five seconds to show its main view.
 * Pausing the fragment cancels that loop.
 */
package com.britevio.design.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseFragment;

import java.util.concurrent.TimeUnit;

/**
 * Template error fragment used by the app.
 */

public class ErrorFragment extends BaseFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_FAQ = "faq";
    public static final String ARG_FAQ_INTENT = "faq_intent";

    Handler handler = new Handler();

    /**
     * Packs only the title and content, so ARG_FAQ reads back as 0 and no FAQ link is shown.
     */
    public Fragment getInstance(@StringRes int title, @StringRes int content) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_CONTENT, content);
        Fragment frag = new ErrorFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * The FAQ text and click action appear only when faq is non-zero and faqIntent is non-null.
     */
    public Fragment getInstance(@StringRes int title, @StringRes int content, @StringRes int faq, Intent faqIntent) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_CONTENT, content);
        args.putInt(ARG_FAQ, faq);
        args.putParcelable(ARG_FAQ_INTENT, faqIntent);
        Fragment frag = new ErrorFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_error, container, false);
        // Binds textTitle, textContent and textFaq, which must exist before onActivityCreated sets
        // their text.
        ButterKnife.bind(this, v);

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The timer runs only between onResume and onPause, so a paused fragment never triggers
        // showMainView.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Missing keys read as 0 or null, and either one skips the FAQ branch below.
        final @StringRes int title = getArguments().getInt(ARG_TITLE);
        final @StringRes int content = getArguments().getInt(ARG_CONTENT);
        final @StringRes int faq = getArguments().getInt(ARG_FAQ);
        final Intent faqIntent = getArguments().getParcelable(ARG_FAQ_INTENT);

        textTitle.setText(title);
        textContent.setText(content);

        if (faq != 0 && faqIntent != null) {
            textFaq.setText(faq);
            textFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(faqIntent);
                }
            });
        }
    }

    /**
     * Each run reposts itself, so the first call comes after 5 seconds and then every 5 seconds
     * until stopTimer. The host must be a MainActivity or the cast fails. A detached fragment,
     * whose activity is null, skips the call but keeps looping.
     */
    private void startTimer() {
        // Repeatedly asks the main activity to show its main view every 5 seconds
        handler.postDelayed(new Runnable() {
            public void run() {
                MainActivity activity = (MainActivity) getActivity();

                if (activity != null) {
                    activity.showMainView();
                }

                startTimer();
            }
        }, TimeUnit.SECONDS.toMillis(5L));
    }

    private void stopTimer() {
        // The null token removes every pending callback and message, including the runnable that
        // reposts itself.
        handler.removeCallbacksAndMessages(null);

    }

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.textContent)
    TextView textContent;

    @BindView(R.id.textFaq)
    TextView textFaq;
}
