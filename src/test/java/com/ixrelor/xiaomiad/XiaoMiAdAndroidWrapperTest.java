/*
 * Checks XiaoMiAdAndroidWrapper through the log lines it writes under its tag and through the
 * views it adds to the activity's content frame. init in @Before lays two children over the
 * content: index 0 is the splash container and index 1 the banner layer. The helpers read them by
 * those positions. An empty position id drives each failure path, because AdRequests.refusal turns
 * an empty id away.
 */
package com.ixrelor.xiaomiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiAdAndroidWrapperTest {
	private Activity activity;
	private XiaoMiAdAndroidWrapper ads;
	private ViewGroup content;

	@Before
	public void startAds() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		ads = new XiaoMiAdAndroidWrapper(activity);
		// init must come before any request, because the ad views refuse to serve until an app id
		// has been stored.
		ads.init("test-app");
	}

	/**
	 * Builds the list again on each call from the tag's entries in order, so it includes lines
	 * logged since the last read.
	 */
	private static List<String> log() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XiaoMiAdAndroidWrapper")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private ViewGroup splashContainer() {
		// Depends on init adding the splash container before the banner layer.
		return (ViewGroup) content.getChildAt(0);
	}

	private ViewGroup bannerLayer() {
		return (ViewGroup) content.getChildAt(1);
	}

	@Test
	public void initLaysTheSplashContainerAndTheBannerLayerOverTheContent() {
		assertTrue(log().contains("init start"));
		assertEquals(2, content.getChildCount());
		assertTrue(splashContainer() instanceof FrameLayout);
		// The splash container is sized to the full display in pixels rather than matching its
		// parent.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(),
				splashContainer().getLayoutParams().width);
		assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight(),
				splashContainer().getLayoutParams().height);
		assertTrue(bannerLayer() instanceof RelativeLayout);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bannerLayer().getLayoutParams().height);
	}

	@Test
	public void interstitialLoadsOnceShowsAndIsUsedUp() {
		ads.requestInterstitial("interstitial");
		assertTrue(log().contains("ad is ready : true"));
		// A second request while an ad is ready logs that it is cached and does not load again.
		ads.requestInterstitial("interstitial");
		assertTrue(log().contains("ad has been cached"));

		ads.showInterstitial();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(log().contains("ad is not ready!"));
		// Showing uses up the loaded ad, so a second show with no new request logs that it is not
		// ready.
		ads.showInterstitial();
		assertTrue(log().contains("ad is not ready!"));
	}

	@Test
	public void interstitialErrorsAreLogged() {
		ads.requestInterstitial("");
		// The error line is the last entry: the prefix followed by the error's text.
		assertTrue(log().get(log().size() - 1).startsWith("onAdError : "));
	}

	@Test
	public void splashAdShowsInTheSplashContainerOrLogsItsFailure() {
		ads.loadSplashAd("splash");
		assertTrue(log().contains("onAdPresent"));
		assertEquals(1, splashContainer().getChildCount());

		// A tap on the splash ad counts as a click. The ad is removed and then dismissed, which
		// leaves the container empty.
		splashContainer().getChildAt(0).performClick();
		assertTrue(log().contains("onAdClick"));
		assertTrue(log().contains("onAdDismissed"));
		assertEquals(0, splashContainer().getChildCount());

		ads.loadSplashAd("");
		assertTrue(log().get(log().size() - 1).startsWith("onAdFailed, message: "));
		assertEquals(0, splashContainer().getChildCount());
	}

	@Test
	public void bannerShowsInAFrameOfTheBannerLayerUntilHidden() {
		ads.showBanner("banner");
		assertTrue(log().contains("ad has been showed!"));
		assertEquals(1, bannerLayer().getChildCount());
		// Each banner gets its own frame in the banner layer, and the ad view sits inside that
		// frame.
		assertEquals(1, ((ViewGroup) bannerLayer().getChildAt(0)).getChildCount());

		ads.hideBanner();
		// hideBanner removes the whole frame, not just the ad view inside it.
		assertEquals(0, bannerLayer().getChildCount());
	}
}
