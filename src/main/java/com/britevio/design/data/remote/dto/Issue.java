/*
 * Models one support issue from JSON, with created and closed timestamps kept as strings and an
 * integer is_closed flag.
 */
package com.britevio.design.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class Issue {

	@SerializedName("closed_at")
	private String closedAt;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("is_closed")
	private int isClosed;

	private String uid;

	/**
	 * A static field, which Gson excludes by default, so it is never read from or written to JSON.
	 */
	private static final int OPENED = 0;

	public String getUid() {
		return uid;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getClosedAt() {
		return closedAt;
	}

	/**
	 * Only 0 counts as open, so is_closed 0 gives false while 1 or 2 give true. A missing key
	 * leaves the field at 0, so the issue reads as open.
	 */
	public boolean isClosed() {
		return isClosed != OPENED;
	}
}
