/*
 * Wraps one code string as the body of the referral bonus-balance POST, where Gson writes it under
 * the key "code".
 */
package com.britevio.design.data.remote.dto;

public class BonusBalanceRequest {

	private String code;

	public BonusBalanceRequest(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
