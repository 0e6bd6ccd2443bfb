/*
 * Binds the toolbar, the ticket list and the empty-text view onto a TicketsActivity and clears
 * them on unbind. ButterKnife.bind(this) in the activity uses the single-argument constructor.
 */
package com.britevio.design.ui.tickets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class TicketsActivity_ViewBinding implements Unbinder {
  private TicketsActivity target;

  @UiThread
  public TicketsActivity_ViewBinding(TicketsActivity target) {
    // With no source given, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketsActivity_ViewBinding(TicketsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.listTickets, "field 'list'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketsActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.textEmpty = null;
  }
}
