/*
 * Drives the consent flow through SplashDialogManager under Robolectric and checks the dialogs it
 * builds: their texts and colours, which button dismisses, whether the process is killed, and
 * whether the consent comes back on a later call. Each test gets a fresh activity. showConsent is
 * the one way in: it idles the main looper and then reads the latest shown dialog. The link test
 * follows the clickable spans in the description to PrivacyDialog pages, and the last test drives
 * SplashDialog's builder methods directly.
 */
package com.bytedance.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelor.pangolin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Replaced before every test, and once more inside the first test so a second consent has its
	 * own activity.
	 */
	private Activity activity;

	@Before
	public void startActivity() {
		// setup() takes the activity through create, start, resume and visible, so dialogs attach
		// to a live window.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Dialog showConsent() {
		SplashDialogManager.getManager().showSplashDialog(activity);
		// Runs anything the manager posted to the main thread, so a show done later rather than at
		// once is seen before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		// This is the latest dialog shown so far, not necessarily a new one: when a call shows
		// nothing, the earlier dialog comes back.
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Casts without checking; an id the dialog lacks gives null here and a NullPointerException.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void consentShowsOnEachCallUntilTheUserAgrees() {
		Dialog consent = showConsent();
		assertTrue(consent.isShowing());
		assertEquals("用户协议与隐私政策", text(consent, R.id.tv_title));
		assertTrue(text(consent, R.id.tv_des).contains("感谢您选择" + activity.getString(R.string.app_name)));
		assertEquals("不同意并退出", text(consent, R.id.tv_cancel));
		assertEquals(activity.getColor(R.color.disagree_grey),
				((TextView) consent.findViewById(R.id.tv_cancel)).getCurrentTextColor());
		assertEquals("同意并继续", text(consent, R.id.tv_confirm));

		// The first consent is still open and not agreed to, so this call on a new activity shows
		// a second one: two dialogs in the record.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		showConsent().findViewById(R.id.tv_confirm).performClick();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// Once the user has agreed, a further call adds no dialog and the count stays at 2.
		showConsent();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void agreeingClosesTheConsentAndKeepsTheApp() {
		Dialog consent = showConsent();
		consent.findViewById(R.id.tv_confirm).performClick();
		assertFalse(consent.isShowing());
		// ShadowProcess records Process.killProcess instead of ending the test JVM, so the kill
		// can be asserted.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void disagreeingClosesTheConsentAndKillsTheApp() {
		Dialog consent = showConsent();
		consent.findViewById(R.id.tv_cancel).performClick();
		assertFalse(consent.isShowing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Declining records no agreement, so the next call asks again.
		assertTrue(showConsent().isShowing());
	}

	@Test
	public void consentLinksOpenTheirPolicyPages() {
		TextView des = showConsent().findViewById(R.id.tv_des);
		Spanned message = (Spanned) des.getText();
		// Each pair holds the marker text in the description and the path suffix its page must
		// load.
		String[][] links = {{"《用户协议》", "/usr.html"}, {"《隐私政策》", "/privacy.html"}};
		for (String[] link : links) {
			// A one-character range at the marker's first character picks up the spans that cover
			// the marker.
			int at = message.toString().indexOf(link[0]);
			assertEquals(Color.parseColor("#499ceb"),
					message.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
			// Calls the span's onClick as a tap on the link would.
			message.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(des);

			Dialog page = ShadowDialog.getLatestDialog();
			assertTrue(page instanceof PrivacyDialog);
			assertTrue(shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl().endsWith(link[1]));
			// A page opened from a link has no decline button, and its other button carries the
			// expected dismiss label.
			assertEquals(View.GONE, page.findViewById(R.id.tv_no_agree).getVisibility());
			assertEquals("我知道了", text(page, R.id.tv_agree));
			// Closing each page makes the next link's page the latest dialog on the next pass.
			page.findViewById(R.id.tv_agree).performClick();
			assertFalse(page.isShowing());
		}
	}

	@Test
	public void privacyDialogLoadsThePageAskedForAndEitherButtonClosesIt() {
		PrivacyDialog user = new PrivacyDialog(activity);
		// show() runs the dialog's onCreate before showUser is called, the order this test keeps.
		user.show();
		user.showUser();
		assertTrue(shadowOf((WebView) user.findViewById(R.id.wv)).getLastLoadedUrl().endsWith("/usr.html"));
		// The decline button closes this page, and the agree button closes the second one below.
		user.findViewById(R.id.tv_no_agree).performClick();
		assertFalse(user.isShowing());

		PrivacyDialog privacy = new PrivacyDialog(activity);
		privacy.show();
		privacy.showPrivacy();
		assertTrue(shadowOf((WebView) privacy.findViewById(R.id.wv)).getLastLoadedUrl().endsWith("/privacy.html"));
		privacy.findViewById(R.id.tv_agree).performClick();
		assertFalse(privacy.isShowing());
	}

	@Test
	public void splashDialogBuilderChangesTheShownDialogAndClicksClose() {
		// A one-element array lets the anonymous listener change a value the test can read
		// afterwards.
		final boolean[] clicked = {false};
		// No show() is called here: the test expects the builder chain itself to leave the dialog
		// showing.
		new SplashDialog(activity).title("标题").content("内容").setCancel("否").cancelColor(Color.RED)
				.setConfirm("是").confirmColor(Color.GREEN)
				.setConfirmClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clicked[0] = true;
					}
				});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("标题", text(dialog, R.id.tv_title));
		assertEquals("内容", text(dialog, R.id.tv_des));
		assertEquals("否", text(dialog, R.id.tv_cancel));
		assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.tv_cancel)).getCurrentTextColor());
		assertEquals("是", text(dialog, R.id.tv_confirm));
		assertEquals(Color.GREEN, ((TextView) dialog.findViewById(R.id.tv_confirm)).getCurrentTextColor());

		// The confirm button both runs the given listener and dismisses the dialog.
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertTrue(clicked[0]);
		assertFalse(dialog.isShowing());

		// Even with a null cancel listener, the cancel button must still close the dialog.
		new SplashDialog(activity).setCancelClick(null);
		Dialog other = ShadowDialog.getLatestDialog();
		other.findViewById(R.id.tv_cancel).performClick();
		assertFalse(other.isShowing());
	}
}
