/*
 * Checks where launching the app leads from three saved states. A fresh install goes to the intro
 * and from its pages to login; a logged-out user who saw the intro reaches login; so does a
 * signed-in user with no stored phone. launch starts the splash screen with the launcher intent
 * and returns the next activity it started.
 */
package com.britevio.design;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.intro.IntroActivity;
import com.britevio.design.ui.splashscreen.SplashscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent launch() {
        Intent launcher = App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName());
        ActivityController<SplashscreenActivity> splash =
                Robolectric.buildActivity(SplashscreenActivity.class, launcher).setup();
        // nextStarted runs the main looper for up to ten seconds until the splash has started an
        // activity, so navigation that waits on callbacks is still caught.
        return TestSupport.nextStarted(splash.get());
    }

    @Test
    public void freshInstallShowsIntroThenLogin() {
        TestSupport.backend();
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());

        // The intro's pages end in Login.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The test counts on the intro having exactly three Next clicks before it starts another
        // activity.
        for (int page = 0; page < 3; page++) {
            intro.findViewById(R.id.btnNext).performClick();
        }
        assertEquals(LoginActivity.class.getName(),
                TestSupport.nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void loggedOutUserWhoSawTheIntroReachesLogin() {
        TestSupport.backend();
        App.getInstance().getPref().setIntroShowed();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutAStoredPhoneReachesLogin() {
        TestSupport.backend();
        App.getInstance().getPref().setIntroShowed();
        // Marked as logged in, but without the setPhone call that signIn makes, the splash still
        // sends the user to login.
        App.getInstance().getPref().setLoggedOut(false);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
