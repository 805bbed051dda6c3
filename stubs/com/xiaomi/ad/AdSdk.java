// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad;

import android.content.Context;

public class AdSdk {

	/**
	 * Keeps the app id where the ad views, built from the same application, look for it; a
	 * request made before this fails.
	 */
	public static void initialize(Context context, String appId) {
		context.getApplicationContext().getSharedPreferences("ad_sdk", Context.MODE_PRIVATE).edit()
				.putString("app_id", appId).commit();
	}
}
