/*
 * Process-wide singleton that shows the consent dialog on the main thread until the user has
 * agreed once, keeping the agreement flag in a private SharedPreferences file.
 */
package com.bytedance.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SplashDialogManager {

	private Context mContext;
	private Handler mHandler;

	private static volatile SplashDialogManager sManager;

	private SplashDialogManager() {
		if (mHandler == null) {
			// Bound to the main looper so posted work runs on the UI thread, whatever thread calls
			// showSplashDialog.
			mHandler = new Handler(Looper.getMainLooper());
		}
	}

	public static SplashDialogManager getManager() {
		if (sManager == null) {
			// Double-checked locking; the volatile field keeps other threads from seeing a partly
			// built instance.
			synchronized (SplashDialogManager.class) {
				if (sManager == null) {
					sManager = new SplashDialogManager();
				}
			}
		}
		return sManager;
	}

	public void showSplashDialog(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences("sp_splash_dialog", Context.MODE_PRIVATE);
		// A missing key reads as 0, so every call shows the dialog until the user agrees. The flag
		// is stored only on agreement.
		if (preferences.getInt("key_first_time", 0) == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// This setConfirmClick replaces the empty confirm listener set inside
					// setPricacyDialog, so confirming both stores the flag and dismisses.
					new SplashDialog(activity).setPricacyDialog().setConfirmClick(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// commit writes synchronously, so the flag is stored before the
							// wrapper dismisses the dialog.
							preferences.edit().putInt("key_first_time", 1).commit();
						}
					});
				}
			});
		}
	}
}
