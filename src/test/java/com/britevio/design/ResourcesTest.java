/*
 * Inflates every layout resource of the app and of the com.alratro.sdk library inside an activity
 * themed with AppTheme, and names the first layout that throws.
 */
package com.britevio.design;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflatesInTheAppTheme() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The theme is set before any inflation, so theme attributes that the layouts reference
        // resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Class<?> layouts : new Class<?>[] {R.layout.class, com.alratro.sdk.R.layout.class}) {
            for (Field field : layouts.getFields()) {
                try {
                    // Each R.layout field is a static int id read with getInt(null); a FrameLayout
                    // parent with attachToRoot false still builds the root's layout params.
                    assertNotNull(inflater.inflate(field.getInt(null), new FrameLayout(activity), false));
                } catch (RuntimeException e) {
                    throw new AssertionError("layout " + field.getName(), e);
                }
            }
        }
    }
}
