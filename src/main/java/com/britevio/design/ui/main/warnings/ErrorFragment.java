/*
 * Base screen for a single warning: subclasses supply the title, content and link text resources
 * and the intent the link opens. This class inflates the shared layout and fills it. The texts are
 * set in onActivityCreated, after onCreateView has bound the views.
 */
package com.britevio.design.ui.main.warnings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseFragment;

import timber.log.Timber;

public abstract class ErrorFragment extends BaseFragment {
    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.textContent)
    TextView textContent;

    @BindView(R.id.textFaq)
    TextView textFaq;

    public abstract Intent clickIntent();

    public abstract int getContentResId();

    public abstract int getLinkResId();

    public abstract int getTitleResId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_error, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        textTitle.setText(getTitleResId());
        textContent.setText(getContentResId());
        // A zero link resource or a null intent leaves the link without text or click handler, so
        // the warning offers no action. clickIntent is called here and again on each click.
        if (getLinkResId() != 0 && clickIntent() != null) {
            textFaq.setText(getLinkResId());
            textFaq.setOnClickListener(v -> {
                try {
                    // This class does not handle the result. If no activity handles the intent,
                    // the error is only logged and the click has no visible effect.
                    startActivityForResult(clickIntent(), 1666);
                } catch (ActivityNotFoundException ex) {
                    Timber.e(ex);
                }
            });
        }
    }
}
