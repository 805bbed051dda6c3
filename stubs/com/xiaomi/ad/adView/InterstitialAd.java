// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;

public class InterstitialAd {
	private final Context mContext;
	private final Activity mActivity;
	private boolean mReady;

	public InterstitialAd(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
	}

	public boolean isReady() {
		return mReady;
	}

	public void requestAd(String posId, AdListener listener) {
		String refusal = AdRequests.refusal(mContext, posId);
		if (refusal != null) {
			listener.onAdError(new AdError(refusal));
			return;
		}
		mReady = true;
		listener.onAdLoaded();
	}

	/** Shows the loaded ad over the activity and uses it up. */
	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		Dialog dialog = new Dialog(mActivity);
		dialog.setContentView(AdRequests.adView(mActivity));
		dialog.show();
	}
}
