/*
 * Binds an issue row holder's date text and status image from its item view, and clears them on
 * unbind. Binding throws if either required view id is missing. Unbind works once; a second call
 * throws because the target reference has already been cleared.
 */
package com.britevio.design.ui.issues;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class IssuesAdapter$IssuesViewHolder_ViewBinding implements Unbinder {
  private IssuesAdapter.IssuesViewHolder target;

  @UiThread
  public IssuesAdapter$IssuesViewHolder_ViewBinding(IssuesAdapter.IssuesViewHolder target,
      View source) {
    this.target = target;

    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    IssuesAdapter.IssuesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.imageStatus = null;
  }
}
