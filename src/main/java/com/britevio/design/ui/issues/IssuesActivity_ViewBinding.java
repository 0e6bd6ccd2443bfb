/*
 * Connects IssuesActivity's toolbar and container FrameLayout from its window and releases both in
 * unbind. Each lookup throws if its id is missing or the view is of another type.
 */
package com.britevio.design.ui.issues;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class IssuesActivity_ViewBinding implements Unbinder {
  private IssuesActivity target;

  @UiThread
  public IssuesActivity_ViewBinding(IssuesActivity target) {
    // With no view given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssuesActivity_ViewBinding(IssuesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssuesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    this.target = null;

    target.toolbar = null;
    target.container = null;
  }
}
