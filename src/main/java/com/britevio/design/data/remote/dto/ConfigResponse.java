/*
 * Holds the platform settings returned by getConfig: timing periods, payment methods with their
 * fees, a minimum version string and a block flag. Gson maps the snake_case keys through
 * @SerializedName. A key missing from the response leaves the int fields at 0, the list, map and
 * string at null, and isBlocked at false.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ConfigResponse {

	// Interval for pinging the server
	@SerializedName("ping_period")
	private int pingPeriod;

	@SerializedName("payment_methods")
	private List<String> paymentMethods;

	@SerializedName("payment_fees")
	private Map<String, String> paymentFees;

	@SerializedName("sms_period")
	private int smsPeriod;

	@SerializedName("min_version")
	private String minVer;

	@SerializedName("is_blocked")
	private boolean isBlocked;

	/**
	 * The parameter order (pingPeriod, smsPeriod, minVer, ...) differs from the field order, so
	 * arguments must follow this signature.
	 */
	public ConfigResponse(
			int pingPeriod,
			int smsPeriod,
			String minVer,
			List<String> paymentMethods,
			Map<String, String> paymentFees,
			boolean isBlocked) {

		this.pingPeriod = pingPeriod;
		this.smsPeriod = smsPeriod;
		this.minVer = minVer;
		this.paymentMethods = paymentMethods;
		this.paymentFees = paymentFees;
		this.isBlocked = isBlocked;
	}

	/**
	 * Gives Gson an empty instance to fill from JSON.
	 */
	public ConfigResponse() {}

	public int getPingPeriod() {
		return pingPeriod;
	}

	public List<String> getPaymentMethods() {
		return paymentMethods;
	}

	public Map<String, String> getPaymentFees() {
		return paymentFees;
	}

	public int getSmsPeriod() {
		return smsPeriod;
	}

	/**
	 * minVer is kept as a string, so any version comparison is left to callers.
	 */
	public String getMinVer() {
		return minVer;
	}

	public boolean isBlocked() { return isBlocked; }
}
