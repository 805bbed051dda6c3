// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad.common.pojo;

public class AdError {
	private final String mMessage;

	public AdError(String message) {
		mMessage = message;
	}

	@Override
	public String toString() {
		return "AdError: " + mMessage;
	}
}
