// Stand-in for com.google.android.gms.gcm.Task (play-services-gcm, not served by Maven): what
// GcmNetworkManager schedules.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * Exposes only service name and tag, unlike the library's Task, which also returns its extras.
 */
public abstract class Task {

    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_UNMETERED = 1;
    public static final int NETWORK_STATE_ANY = 2;

    private final String serviceName;
    private final String tag;
    private final Bundle extras;

    Task(String serviceName, String tag, Bundle extras) {
        this.serviceName = serviceName;
        this.tag = tag;
        this.extras = extras;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTag() {
        return tag;
    }
}
