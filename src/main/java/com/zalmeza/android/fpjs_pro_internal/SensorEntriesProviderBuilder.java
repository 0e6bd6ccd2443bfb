/*
 * Collects a sensor manager and default settings, optionally takes an override Settings2, and
 * builds a SensorEntriesProvider that uses the override when set and the defaults otherwise.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

public final class SensorEntriesProviderBuilder {


    private final SensorManager sensorManager;

    private final Settings2 defaultSettings;

    public SensorEntriesProviderBuilder(SensorManager sensorManager, Settings2 defaultSettings) {
        this.sensorManager = sensorManager;
        this.defaultSettings = defaultSettings;

    }

    private Settings2 overrideSource;

    private static int state = 1;

    private static int lastState = 0;

    public final SensorEntriesProviderBuilder setOverrideSource(Settings2 overrideSource) {
        // i is state + 23; state starts at 1 and is not written in this class, so i is 24, even,
        // and the setter stores the value and returns this for chaining.
        int i = state + 24 - 1;
        lastState = i % 128;
        // Throws after storing the value when the updated state is odd.
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            this.overrideSource = overrideSource;
            throw null;
        }
        this.overrideSource = overrideSource;
        return this;
    }


    public final EntriesProvider build() {
        // Settings are chosen at build time, so an override set later doesn't affect a provider
        // already built.
        return new SensorEntriesProvider(sensorManager, overrideSource == null ? defaultSettings : overrideSource);
    }

}
