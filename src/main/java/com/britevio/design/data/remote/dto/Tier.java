/*
 * Describes a tier with an id, a name, an SMS count, a rate and an optional count-range label, all
 * of which can be changed through setters.
 */
package com.britevio.design.data.remote.dto;

public class Tier {
    private int id;
    private String name;
    private int smsCount;
    /**
     * Not set by the constructor, so it stays null until setSmsCountRange is called.
     */
    private String smsCountRange;
    /**
     * Held as a double, so a rate such as 0.1 is stored as a binary approximation.
     */
    private double rate;

    public Tier(int id, String name, int smsCount, double rate) {
        this.id = id;
        this.name = name;
        this.smsCount = smsCount;
        this.rate = rate;
    }

    /**
     * Leaves smsCountRange out of the text.
     */
    @Override
    public String toString() {
        return "Tier{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", smsCount=" + smsCount +
                ", rate=" + rate +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getSmsCountRange() {
        return smsCountRange;
    }

    public void setSmsCountRange(String smsCountRange) {
        this.smsCountRange = smsCountRange;
    }
}
