/*
 * Fills a frame layout with ten copies of one icon that slide across the screen in a staggered,
 * endless loop. Each icon gets its own animator, started at once and started or cancelled again as
 * the icon is attached to or detached from a window.
 */
package com.britevio.design.ui.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.britevio.design.util.Utils;

public class MainAnimationUtil {
    public static final int DURATION = 10000;
    public static final int ICON_SIZE = 48;

    public static void createAnimation(final FrameLayout layout, final Drawable drawable, final int shift) {
        final Context context = layout.getContext();
        final int width = Utils.getScreenWidth(context);
        // Ten icons, each 48 by 48 px, all starting off screen to the left at -144 px.
        for (int j = 0; j < 10; ++j) {
            final ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(drawable);
            imageView.setTranslationX(-3 * ICON_SIZE);
            layout.addView(imageView, ICON_SIZE, ICON_SIZE);
            // Each icon moves from -144 px to half the screen width, using integer division, over
            // 10 s and restarts while the icon is attached to a window.
            final ObjectAnimator animation = ObjectAnimator.ofFloat(imageView, "translationX", -3 * ICON_SIZE, width / 2);
            animation.setDuration(DURATION);
            animation.setRepeatCount(ObjectAnimator.INFINITE);
            animation.setRepeatMode(ObjectAnimator.RESTART);
            // Delays are staggered by one second; for shift 2, icon 0 starts after 2000 ms and
            // icon 9 after 11000 ms.
            animation.setStartDelay(1000 * (j + shift));
            animation.start();
            imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts only an animator that is not already running, so reattaching does
                    // not reset an icon mid-move.
                    if (!animation.isStarted()) {
                        animation.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animation.cancel();
                }
            });
        }
    }
}
