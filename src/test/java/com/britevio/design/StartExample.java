/*
 * Runs the app's launch in Robolectric against the test backend. It resolves the launcher activity
 * from the package manager and starts it; if that activity finished at once, it follows the
 * activity it started. It then prints that screen's class name and, walking the view tree
 * depth-first, the text of every visible, non-empty TextView.
 */
package com.britevio.design;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as its host does it: the launcher intent, then the screen it leads to.
 * Prints which screen opened and the texts it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        Intent intent = App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // A start screen that finishes during setup has handed control on; only one such hop is
        // followed.
        if (screen.isFinishing()) {
            Intent next = TestSupport.nextStarted(screen);
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so no text inside it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
