// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.ad.SplashAdListener;

public class SplashAd {
	private final Activity mActivity;
	private final ViewGroup mContainer;
	private final int mDrawableId;
	private final SplashAdListener mListener;

	public SplashAd(Activity activity, ViewGroup container, int drawableId, SplashAdListener listener) {
		mActivity = activity;
		mContainer = container;
		mDrawableId = drawableId;
		mListener = listener;
	}

	/** Shows the ad in the container; a tap on it counts as a click and closes it. */
	public void requestAd(String posId) {
		String refusal = AdRequests.refusal(mActivity, posId);
		if (refusal != null) {
			mListener.onAdFailed(refusal);
			return;
		}
		final ImageView ad = new ImageView(mActivity);
		ad.setImageResource(mDrawableId);
		ad.setScaleType(ImageView.ScaleType.FIT_XY);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onAdClick();
				mContainer.removeView(ad);
				mListener.onAdDismissed();
			}
		});
		mContainer.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mListener.onAdPresent();
	}
}
