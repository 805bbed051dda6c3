/*
 * Shows a styled dialog with a web view and two buttons, and loads either the user agreement or
 * the privacy page into the web view. The views are bound in onCreate, which runs on the first
 * show(), so the show methods work only after the dialog has been shown. The two agree variants
 * hide the decline button and relabel the accept button before loading their page.
 */
package com.bytedance.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ixrelor.pangolin.R;

public class PrivacyDialog extends Dialog {

	Context mContext;
	WebView webView;
	Button noAgree, agree;

	public PrivacyDialog(Context context) {
		super(context, R.style.dialog_splash);
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		
		webView = findViewById(R.id.wv);
		noAgree = findViewById(R.id.tv_no_agree);
		noAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}

		});
		agree = findViewById(R.id.tv_agree);
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}

		});
	}

	public void showUser() {
		webView.loadUrl("https://www.policy-host.example/usr.html");
	}

	public void showPrivacy() {
		webView.loadUrl("https://policy-host.example/privacy.html");
	}

	public void showUserAgree() {
		// Both buttons only dismiss, so hiding one leaves a single button that closes the page.
		noAgree.setVisibility(View.GONE);
		agree.setText("我知道了");
		showUser();
	}

	public void showPrivacyAgree() {
		noAgree.setVisibility(View.GONE);
		agree.setText("我知道了");
		showPrivacy();
	}
}
