/*
 * Runs the plug-in once in the order a host game would: the consent first, then ad init and each
 * ad kind, then an idle of the main looper. After that it draws the consent window into a bitmap
 * under native graphics, which is what gives real pixels.
 */
package com.ixrelor.pangolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bytedance.android.SplashDialogManager;
import com.ixrelor.xiaomiad.XiaoMiAdAndroidWrapper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the host game's part: starts an activity and calls the plug-in as a game does, prints the
 * plug-in's log and saves the consent dialog as it shows to target/example.png. Run it with
 * {@code mvn -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

	@Test
	public void run() throws Exception {
		// Sends android.util.Log output to standard output, so the plug-in's log lines print as
		// the test runs.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		SplashDialogManager.getManager().showSplashDialog(activity);

		XiaoMiAdAndroidWrapper ads = new XiaoMiAdAndroidWrapper(activity);
		ads.init(activity.getString(R.string.app_id));
		ads.loadSplashAd("splash-1");
		ads.showBanner("banner-1");
		ads.requestInterstitial("interstitial-1");
		ads.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();

		// ShadowAlertDialog tracks only AlertDialogs, so the plain Dialog the interstitial opens
		// is not picked up here.
		View window = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		// createBitmap throws when the width or height is 0, so the window must already be laid
		// out by the idle above.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target directory has to exist; Maven creates it before tests run.
		try (FileOutputStream out = new FileOutputStream("target/example.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
