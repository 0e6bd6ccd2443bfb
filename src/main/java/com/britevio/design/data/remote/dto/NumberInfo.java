/*
 * Holds a phone-number lookup result that Gson builds from JSON: a waiting-user record, the
 * phone's own operator data and a list of networks, each exposed only through getters. JSON keys
 * equal the field names except where @SerializedName maps a snake_case key. Every nested class is
 * Serializable too, so a whole NumberInfo, including its ArrayList, can pass through Java
 * serialization.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NumberInfo implements Serializable {
    /**
     * Filled from the "wait_user" JSON object, and null when that key is absent.
     */
    @SerializedName("wait_user")
    private WaitUser waitUser;
    private Phone phone;
    /**
     * Typed as ArrayList rather than List so the field's concrete type is Serializable. It is null
     * when the payload has no "networks" array.
     */
    private ArrayList<Network> networks;

    public WaitUser getWaitUser() {
        return waitUser;
    }

    public Phone getPhone() {
        return phone;
    }

    public ArrayList<Network> getNetworks() {
        return networks;
    }

    public static class WaitUser implements Serializable {
        private String mcc;
        private String mnc;
        @SerializedName("original_mnc")
        private String originalMnc;
        @SerializedName("created_at")
        private String createdAt;

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public String getOriginalMnc() {
            return originalMnc;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    public static class Phone implements Serializable {
        private String mcc;
        private String mnc;
        @SerializedName("original_mnc")
        private String originalMnc;
        private String provider;
        @SerializedName("original_provider")
        private String originalProvider;
        private String country;

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public String getOriginalMnc() {
            return originalMnc;
        }

        public String getProvider() {
            return provider;
        }

        public String getOriginalProvider() {
            return originalProvider;
        }

        public String getCountry() {
            return country;
        }
    }

    public static class Network implements Serializable {
        private String mcc;
        private String mnc;
        private String provider;
        private String country;
        @SerializedName("is_available_registration")
        private boolean isAvailableRegistration;

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public String getProvider() {
            return provider;
        }

        public String getCountry() {
            return country;
        }

        public boolean isAvailableRegistration() {
            return isAvailableRegistration;
        }
    }
}
