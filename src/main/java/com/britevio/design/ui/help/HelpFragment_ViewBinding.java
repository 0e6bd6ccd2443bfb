/*
 * Looks up HelpFragment's listItems RecyclerView and top LinearLayout by id in the inflated view,
 * failing at once if either is missing or of another type. On unbind it sets both fields to null.
 */
package com.britevio.design.ui.help;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.listItems = Utils.findRequiredViewAsType(source, R.id.listItems, "field 'listItems'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind is rejected because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;
    target.top = null;
  }
}
