/*
 * Binds IssuesViewFragment's WebView from the view passed in and nulls it in unbind, which may run
 * only once.
 */
package com.britevio.design.ui.issues;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class IssuesViewFragment_ViewBinding implements Unbinder {
  private IssuesViewFragment target;

  @UiThread
  public IssuesViewFragment_ViewBinding(IssuesViewFragment target, View source) {
    this.target = target;

    // Throws if R.id.webview is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssuesViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
