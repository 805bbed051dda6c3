// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad;

public interface SplashAdListener {
	void onAdPresent();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String message);
}
