/*
 * Body for the email verification POST, holding the email, the phone number under "phonenumber"
 * and the code under "authcode".
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class EmailVerificationRequest {

	private String email;

	@SerializedName("phonenumber")
	private String phoneNumber;

	@SerializedName("authcode")
	private String authcode;

	/**
	 * The argument order is email, authcode, phoneNumber, which differs from the field order, and
	 * both trailing arguments are Strings, so swapping them compiles without error.
	 */
	public EmailVerificationRequest(String email, String authcode, String phoneNumber) {
		this.email = email;
		this.authcode = authcode;
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Returns authcode, under a shorter name.
	 */
	public String getCode() {
		return authcode;
	}
}
