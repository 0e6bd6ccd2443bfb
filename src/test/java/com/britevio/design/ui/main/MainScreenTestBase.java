package com.britevio.design.ui.main;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowChoreographer;

/** What the main screen tests share: the stand-ins, paused frames and no EventBus subscriber left behind. */
abstract class MainScreenTestBase {

    @BeforeClass
    public static void standIns() {
        MainTestSupport.terms();
    }

    @After
    public void unsubscribe() throws ReflectiveOperationException {
        MainTestSupport.unsubscribeAll();
    }

    @Before
    public void frames() {
        // The status widget's pulse repeats forever: frames run only as the clock advances.
        ShadowChoreographer.setPaused(true);
    }
}
