// Stand-in for com.google.android.gms.gcm.OneoffTask (play-services-gcm, not served by Maven):
// a task run once within an execution window. The builder takes what jobqueue's GcmScheduler
// sets.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * Keeps the window, network and persistence it is built with but exposes none, unlike the
 * library's class, which has getters for them.
 */
public class OneoffTask extends Task {

    private final long windowStart;
    private final long windowEnd;
    private final int requiredNetwork;
    private final boolean persisted;

    private OneoffTask(Builder builder) {
        super(builder.service == null ? null : builder.service.getName(), builder.tag, builder.extras);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
        this.requiredNetwork = builder.requiredNetwork;
        this.persisted = builder.persisted;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private Bundle extras;
        private long windowStart;
        private long windowEnd;
        private int requiredNetwork = NETWORK_STATE_ANY;
        private boolean persisted;

        public Builder() {
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * In seconds from now.
         */
        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStart = windowStartSeconds;
            this.windowEnd = windowEndSeconds;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        /**
         * Builds without checks, unlike the library, which throws IllegalArgumentException when no
         * service, tag or execution window was set.
         */
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
