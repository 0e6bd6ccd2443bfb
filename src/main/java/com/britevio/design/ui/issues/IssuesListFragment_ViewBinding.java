/*
 * Binds IssuesListFragment's listIssues RecyclerView and its textEmpty TextView from the fragment
 * view passed in, and nulls both in unbind. The view must be given explicitly because a fragment
 * has no window of its own.
 */
package com.britevio.design.ui.issues;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class IssuesListFragment_ViewBinding implements Unbinder {
  private IssuesListFragment target;

  @UiThread
  public IssuesListFragment_ViewBinding(IssuesListFragment target, View source) {
    this.target = target;

    target.listIssues = Utils.findRequiredViewAsType(source, R.id.listIssues, "field 'listIssues'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssuesListFragment target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listIssues = null;
    target.textEmpty = null;
  }
}
