/*
 * Binds ComposeActivity to its layout. The constructor looks up the toolbar, recipient field,
 * message field and send button under a root view and assigns them to the activity's fields. It
 * also makes the send and pick-contact buttons call the activity's handlers through debounced
 * listeners. Both button views are kept so that unbind can detach their listeners, and unbind
 * clears every field it set.
 */
package com.britevio.design.ui.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ex.chips.RecipientEditTextView;
import com.britevio.design.R;

public class ComposeActivity_ViewBinding implements Unbinder {
  private ComposeActivity target;

  private View view7f090085;

  private View view7f090081;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ComposeActivity_ViewBinding(ComposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComposeActivity_ViewBinding(final ComposeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTo = Utils.findRequiredViewAsType(source, R.id.editTo, "field 'editTo'", RecipientEditTextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'onClickSend'");
    target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", ImageView.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPickContact, "method 'onClickPickContact'");
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickContact();
      }
    });
  }

  @Override
  public void unbind() {
    ComposeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editTo = null;
    target.editText = null;
    target.buttonSend = null;

    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
