/*
 * Fills HelpViewHolder's title and description TextViews from the row view passed in and clears
 * them in unbind. Each lookup throws when its id is absent from the row or names a view of another
 * type.
 */
package com.britevio.design.ui.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class HelpAdapter$HelpViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.HelpViewHolder target;

  @UiThread
  public HelpAdapter$HelpViewHolder_ViewBinding(HelpAdapter.HelpViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpAdapter.HelpViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textDescription = null;
  }
}
