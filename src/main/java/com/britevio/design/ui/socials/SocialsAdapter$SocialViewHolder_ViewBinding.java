/*
 * Binds the image and text views of one social list item onto its SocialViewHolder and clears them
 * again on unbind, for the ButterKnife.bind call in the holder.
 */
package com.britevio.design.ui.socials;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britevio.design.R;

public class SocialsAdapter$SocialViewHolder_ViewBinding implements Unbinder {
  private SocialsAdapter.SocialViewHolder target;

  @UiThread
  public SocialsAdapter$SocialViewHolder_ViewBinding(SocialsAdapter.SocialViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, when the holder is created, rather than
    // at first use.
    target.imageSocial = Utils.findRequiredViewAsType(source, R.id.imageSocial, "field 'imageSocial'", ImageView.class);
    target.textSocial = Utils.findRequiredViewAsType(source, R.id.textSocial, "field 'textSocial'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialsAdapter.SocialViewHolder target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSocial = null;
    target.textSocial = null;
  }
}
