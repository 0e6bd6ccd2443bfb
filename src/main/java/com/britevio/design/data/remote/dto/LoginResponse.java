/*
 * Parsed login or token-renewal reply: the token comes from the JSON key "value", with its expiry
 * string and a nullable Long user id.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

	@SerializedName("value")
	private String token;

	@SerializedName("expire_at")
	private String expireAt;

	@SerializedName("user_id")
	private Long userId;

	public String getToken() {
		return token;
	}

	public String getExpireAt() {
		return expireAt;
	}

	public Long getUserId() {
		return userId;
	}
}
