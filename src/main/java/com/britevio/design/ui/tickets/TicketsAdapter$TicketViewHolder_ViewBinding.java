/*
 * Binds the subject, icon, date and description views of one ticket row onto its TicketViewHolder
 * and clears them again on unbind.
 */
package com.britevio.design.ui.tickets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class TicketsAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private TicketsAdapter.TicketViewHolder target;

  @UiThread
  public TicketsAdapter$TicketViewHolder_ViewBinding(TicketsAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // All four views are required. A missing id or a wrong type fails here, at holder creation,
    // before TicketViewHolder reads the visibility of textDescription.
    target.textSubject = Utils.findRequiredViewAsType(source, R.id.textSubject, "field 'textSubject'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketsAdapter.TicketViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row views.
    target.textSubject = null;
    target.imageIcon = null;
    target.textDate = null;
    target.textDescription = null;
  }
}
