package com.britevio.design.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class OverviewFragment_ViewBinding implements Unbinder {
  private OverviewFragment target;

  private View receivedButtonView;

  private View voiceButtonView;

  @UiThread
  public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
    this.target = target;

    View view;
    target.overviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.overviewRecyclerView, "field 'overviewRecyclerView'", RecyclerView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receivedButton, "field 'receivedButton' and method 'onClickReceived'");
    target.receivedButton = Utils.castView(view, R.id.receivedButton, "field 'receivedButton'", Button.class);
    receivedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReceived();
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceButton, "field 'voiceButton' and method 'onClickVoice'");
    target.voiceButton = Utils.castView(view, R.id.voiceButton, "field 'voiceButton'", Button.class);
    voiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickVoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overviewRecyclerView = null;
    target.noDataTextView = null;
    target.receivedButton = null;
    target.voiceButton = null;

    receivedButtonView.setOnClickListener(null);
    receivedButtonView = null;
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;
  }
}
