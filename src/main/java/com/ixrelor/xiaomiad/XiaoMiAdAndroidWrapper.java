/*
 * Wraps an ad SDK for one host activity and runs all ad work on that activity's UI thread. init
 * must come first: it initializes the SDK, overlays a full-screen frame used as the splash
 * container with a banner layer above it, and creates the single interstitial that
 * requestInterstitial caches and showInterstitial plays. The activity reference and the
 * interstitial and banner ads are static, so a newer instance replaces what an older one set,
 * while the two containers belong to each instance.
 */
package com.ixrelor.xiaomiad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.SplashAdListener;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.adView.InterstitialAd;
import com.xiaomi.ad.adView.SplashAd;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

import java.lang.ref.WeakReference;

public class XiaoMiAdAndroidWrapper {
  private static final String TAG = "XiaoMiAdAndroidWrapper";
  /**
   * Weak so the wrapper does not keep a finished activity in memory; each constructor call
   * replaces it.
   */
  private static WeakReference<Activity> mActivity = null;
  private static InterstitialAd mInterstitialAd = null;
  private static BannerAd mBannerAd;

  /**
   * Full-screen frame that hosts splash ads; set only by init.
   */
  private ViewGroup mContainer;
  /**
   * Layer that collects one frame per showBanner call; set only by init.
   */
  private ViewGroup mBannerContainer;

  public XiaoMiAdAndroidWrapper(Activity act) {
    mActivity = new WeakReference<Activity>(act);
    Log.d(TAG, "XiaoMiAdAndroidWrapper");
  }

  /**
   * True when no activity was given or it has been garbage collected.
   */
  private boolean checkActivityDead() {
    if (mActivity == null || mActivity.get() == null) {
      return true;
    } else {
      return false;
    }
  }

  public void init(final String appId) {
    if (checkActivityDead()) {
      return;
    }
    // runOnUiThread runs inline when already on the UI thread and otherwise queues, so later calls
    // made the same way from the same thread run after this setup.
    mActivity.get().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.d(TAG, "init start");
        AdSdk.initialize(mActivity.get().getApplication(), appId);

        // Sized in pixels to the full default display, read once at init time.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mActivity.get().getWindowManager().getDefaultDisplay().getWidth(), mActivity.get().getWindowManager().getDefaultDisplay().getHeight());
        final FrameLayout frameLayout = new FrameLayout(mActivity.get());

        mActivity.get().addContentView(frameLayout, lp);
        mContainer = frameLayout;

        final LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(mActivity.get());
        // Added after the splash frame, so the banner layer is drawn above it.
        mActivity.get().addContentView(relativeLayout, mlp);
        mBannerContainer = relativeLayout;

        // Created once here; every later request and show uses this same object.
        mInterstitialAd = new InterstitialAd(mActivity.get().getApplicationContext(), mActivity.get());
      }
    });

  }

  public void requestInterstitial(final String posId) {
    mActivity.get().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // A cached ad is kept rather than requested again, so repeated calls do nothing until it
          // is shown.
          if (mInterstitialAd.isReady()) {
            Log.e(TAG, "ad has been cached");
          } else {

            mInterstitialAd.requestAd(posId, new AdListener() {
              @Override
              public void onAdError(AdError error) {
                Log.e(TAG, "onAdError : " + error.toString());
              }

              @Override
              public void onAdEvent(AdEvent event) {
                try {
                  // 1 = click, 2 = skip
                  switch (event.mType) {
                    case 1:
                      Log.e(TAG, "ad click!");
                      break;
                    case 2:
                      Log.e(TAG, "ad skip!");
                      break;
                    default:
                      break;
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onAdLoaded() {
                // Only logs readiness; showing is left to showInterstitial.
                Log.e(TAG, "ad is ready : " + mInterstitialAd.isReady());
              }

              @Override
              public void onViewCreated(View view) {

              }
            });
          }
        } catch (Exception e) {
          Log.e(TAG, e.toString());
        }
      }
    });
  }

  public void showInterstitial() {
    mActivity.get().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // Showing is skipped with a log line when nothing is cached, and any SDK exception is
          // logged rather than thrown.
          if (!mInterstitialAd.isReady()) {
            Log.e(TAG, "ad is not ready!");
          } else {
            mInterstitialAd.show();
          }
        } catch (Exception e) {
          Log.e(TAG, e.toString());
        }
      }
    });
  }


  public void loadSplashAd(final String posId) {
    mActivity.get().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A new splash ad is created on each call and placed in the container from init; its
        // listener only logs, so nothing else reacts when the splash closes.
        SplashAd splashAd = new SplashAd(mActivity.get(), mContainer, android.R.drawable.btn_default, new SplashAdListener() {
          @Override
          public void onAdPresent() {
            Log.d(TAG, "onAdPresent");
          }

          @Override
          public void onAdClick() {
            Log.d(TAG, "onAdClick");
          }

          @Override
          public void onAdDismissed() {
            Log.d(TAG, "onAdDismissed");
          }

          @Override
          public void onAdFailed(String s) {
            Log.d(TAG, "onAdFailed, message: " + s);
          }
        });

        splashAd.requestAd(posId);
      }
    });
  }

  /**
   * Each call adds a new frame to the banner layer and recycles the previous ad before replacing
   * mBannerAd. hideBanner recycles the latest ad and removes every frame.
   */
  public void showBanner(final String posId) {
    mActivity.get().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Full width and content height; with no rules in the RelativeLayout, each new frame sits
        // at its top-left over earlier ones.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout frameLayout = new FrameLayout(mActivity.get());
        mBannerContainer.addView(frameLayout, lp);

        if (mBannerAd != null) {
          mBannerAd.recycle();
        }
        mBannerAd = new BannerAd(mActivity.get().getApplicationContext(), frameLayout, new BannerAd.BannerListener() {
          @Override
          public void onAdEvent(AdEvent adEvent) {
            // 1 = click, 2 = close button, 0 = shown
            if (adEvent.mType == 1) {
              Log.d(TAG, "ad has been clicked!");
            } else if (adEvent.mType == 2) {
              Log.d(TAG, "x button has been clicked!");
            } else if (adEvent.mType == 0) {
              Log.d(TAG, "ad has been showed!");
            }
          }
        });

        mBannerAd.show(posId);
      }
    });

  }

  public void hideBanner() {
    mActivity.get().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The ad is released before the frames are removed from the layer.
        mBannerAd.recycle();
        mBannerContainer.removeAllViews();
      }
    });
  }

  private int dip2px(float dpValue){
    final float scale = mActivity.get().getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5
    // + 0.5 = 138.
    return (int) (dpValue * scale + 0.5f);
  }
}
