package com.bytedance.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Lazily created singleton; the double-checked locking in getManager needs sManager to be
 * volatile.
 */
public class SplashDialogManager {

	private Context mContext;
	private Handler mHandler;

	private static volatile SplashDialogManager sManager;

	private SplashDialogManager() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
	}

	public static SplashDialogManager getManager() {
		if (sManager == null) {
			synchronized (SplashDialogManager.class) {
				if (sManager == null) {
					sManager = new SplashDialogManager();
				}
			}
		}
		return sManager;
	}

	public void showSplashDialog(final Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences("sp_splash_dialog", Context.MODE_PRIVATE);
		// A missing key reads as 0, so only the first call ever shows the dialog. The flag is
		// stored before the dialog appears.
		boolean res = preferences.getInt("key_first_time", 0) == 0;
		if (res) {
			preferences.edit().putInt("key_first_time", 1).commit();
			// The dialog is built and shown on the main thread.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					new SplashDialog(activity).setPricacyDialog();
				}
			});
		}
	}
}
