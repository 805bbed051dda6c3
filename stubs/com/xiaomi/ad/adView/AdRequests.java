// Stand-in for the ad service's SDK, which no registry serves: the check its ad views share.
package com.xiaomi.ad.adView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

class AdRequests {

	/** Why a request for posId can't be served, or null when it can. */
	static String refusal(Context context, String posId) {
		if (context.getApplicationContext().getSharedPreferences("ad_sdk", Context.MODE_PRIVATE)
				.getString("app_id", null) == null) {
			return "AdSdk is not initialized";
		}
		return posId == null || posId.isEmpty() ? "empty position id" : null;
	}

	/** The plain view that stands for an ad: a word on a solid colour. */
	static TextView adView(Context context) {
		TextView view = new TextView(context);
		view.setText("广告");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
		return view;
	}
}
