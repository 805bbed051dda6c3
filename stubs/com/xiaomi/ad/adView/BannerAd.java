// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad.adView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.common.pojo.AdEvent;

public class BannerAd {
	public interface BannerListener {
		void onAdEvent(AdEvent adEvent);
	}

	private final Context mContext;
	private final ViewGroup mContainer;
	private final BannerListener mListener;
	private View mBanner;

	public BannerAd(Context context, ViewGroup container, BannerListener listener) {
		mContext = context;
		mContainer = container;
		mListener = listener;
	}

	/** Adds a banner to the container and reports it shown; a refused request shows nothing. */
	public void show(String posId) {
		if (AdRequests.refusal(mContext, posId) != null) {
			return;
		}
		mBanner = AdRequests.adView(mContext);
		int height = (int) (50 * mContext.getResources().getDisplayMetrics().density);
		mContainer.addView(mBanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		mListener.onAdEvent(new AdEvent(0));
	}

	public void recycle() {
		if (mBanner != null) {
			mContainer.removeView(mBanner);
			mBanner = null;
		}
	}
}
