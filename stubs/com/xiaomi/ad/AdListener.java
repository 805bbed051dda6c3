// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad;

import android.view.View;

import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public interface AdListener {
	void onAdError(AdError error);

	void onAdEvent(AdEvent event);

	void onAdLoaded();

	void onViewCreated(View view);
}
