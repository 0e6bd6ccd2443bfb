/*
 * Builds a set of seven optional signal metrics through the nested Builder; the constructor is
 * private and takes only a Builder, and the values cannot be changed after build. Any metric the
 * caller never sets stays null. The class declares no getters, so toString is the only member that
 * reads the values.
 */
package com.britevio.design.data.local.dto;

public class NetworkTypeDetails {

    private Integer rsrp;
    private Integer rsrq;
    private Integer sinr;
    private Integer rssi;
    private Integer ecio;
    private Integer asuLevel;
    private Integer level;

    private NetworkTypeDetails(Builder builder) {
        this.rsrp = builder.rsrp;
        this.rsrq = builder.rsrq;
        this.sinr = builder.sinr;
        this.rssi = builder.rssi;
        this.ecio = builder.ecio;
        this.asuLevel = builder.asuLevel;
        this.level = builder.level;
    }

    @Override
    public String toString() {
        // For example, a builder with only rsrp(-95) set prints rsrp=-95, and every other metric
        // prints as null.
        return "NetworkTypeDetails{" +
                " rsrp=" + rsrp +
                ", rsrq=" + rsrq +
                ", sinr=" + sinr +
                ", rssi=" + rssi +
                ", ecio=" + ecio +
                ", asuLevel=" + asuLevel +
                ", level=" + level +
                '}';
    }


    public static class Builder {

        /**
         * Null marks a metric as not set; each setter boxes its int argument, so once set a metric
         * can't be returned to null through the builder.
         */
        private Integer rsrp = null;
        private Integer rsrq = null;
        private Integer sinr = null;
        private Integer rssi = null;
        private Integer ecio = null;
        private Integer asuLevel = null;
        private Integer level = null;

        public Builder rsrp(int rsrp) {
            this.rsrp = rsrp;
            return this;
        }

        public Builder rsrq(int rsrq) {
            this.rsrq = rsrq;
            return this;
        }

        public Builder sinr(int sinr) {
            this.sinr = sinr;
            return this;
        }

        public Builder rssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder ecio(int ecio) {
            this.ecio = ecio;
            return this;
        }

        public Builder asuLevel(int asuLevel) {
            this.asuLevel = asuLevel;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        /**
         * Copies the builder's current values, so later builder calls don't change instances
         * already built, and each call returns a new object.
         */
        public NetworkTypeDetails build() {
            return new NetworkTypeDetails(this);
        }
    }

}
