/*
 * Holds the single integer the server sends under the JSON key "ai", exposed through getAi and
 * setAi.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class AvailabilityIndexResponse {

	@SerializedName("ai")
	private int availabilityIndex;

	public int getAi() {
		return availabilityIndex;
	}

	public void setAi(int availabilityIndex) {
		this.availabilityIndex = availabilityIndex;
	}
}
