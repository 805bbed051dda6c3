/*
 * Builds and at once shows an alert dialog from an inflated layout with a title, a description and
 * cancel and confirm text views, then lets callers restyle it through chained setters that each
 * return the same instance. setPricacyDialog fills it as a consent prompt whose description links
 * open PrivacyDialog pages. Its cancel button ends the process, and its confirm button only
 * dismisses unless a caller installs another confirm listener afterwards.
 */
package com.bytedance.android;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.pangolin.R;

public class SplashDialog {

	/**
	 * Holds this same instance so every setter can return it for chaining.
	 */
	SplashDialog commonDialog;
	TextView tvTitle, tvDes, tvCancel, tvConfirm;
	AlertDialog mDialog;
	Context mActivity;

	public SplashDialog(Context context) {
		commonDialog = this;
		mActivity = context;
		View content = View.inflate(context, R.layout.splash_dialog, null);
		tvTitle = content.findViewById(R.id.tv_title);
		tvConfirm = content.findViewById(R.id.tv_confirm);
		tvCancel = content.findViewById(R.id.tv_cancel);
		tvDes = content.findViewById(R.id.tv_des);

		//创建一个dialog
		mDialog = new AlertDialog.Builder(context).create();
		// A transparent window background leaves only the inflated layout's own drawing visible.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setView(content);
		mDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown at construction, so every setter below changes an already visible
		// dialog and needs no separate show call.
		mDialog.show();
		mDialog.getWindow().setAttributes(mDialog.getWindow().getAttributes());
	}

	//标题
	public SplashDialog title(String string) {
		tvTitle.setText(string);
		return commonDialog;
	}

	public SplashDialog titleBackground(int color) {
		tvTitle.setBackgroundColor(color);
		return commonDialog;
	}

	public SplashDialog content(String content) {
		tvDes.setText(content);
		return commonDialog;
	}

	//取消按钮
	public SplashDialog setCancel(String string) {
		tvCancel.setText(string);
		return commonDialog;
	}

	//取消按钮
	public SplashDialog cancelColor(int color) {
		tvCancel.setTextColor(color);
		return commonDialog;
	}

	public SplashDialog cancelBgColor(int color) {
		tvCancel.setBackgroundColor(color);
		return commonDialog;
	}

	//确定按钮
	public SplashDialog setConfirm(String string) {
		tvConfirm.setText(string);
		return commonDialog;
	}

	public SplashDialog confirmColor(int color) {
		tvConfirm.setTextColor(color);
		return commonDialog;
	}

	public SplashDialog confirmBgColor(int color) {
		tvConfirm.setBackgroundColor(color);
		return commonDialog;
	}

	/**
	 * Wraps the caller's listener, which may be null, so that listener runs first and the dialog
	 * is dismissed after it; a later call replaces this wrapper because a view holds one click
	 * listener.
	 */
	public SplashDialog setCancelClick(final View.OnClickListener onClickListener) {
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) { //用户操作点击事件
					onClickListener.onClick(v);
				}
				mDialog.dismiss();
			}
		});

		return commonDialog;
	}

	public SplashDialog setConfirmClick(final View.OnClickListener onClickListener) {
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) { //用户操作点击事件
					onClickListener.onClick(v);
				}
				mDialog.dismiss();
			}
		});

		return commonDialog;
	}

	public SplashDialog setPricacyDialog() {
		final String message = "感谢您选择" + mActivity.getString(R.string.app_name)
				+ "!\n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容。同意并接受全部条款后开始使用我们的产品和服务。\n若选择不同意并退出，将无法使用我们的产品和服务，并会退出应用。";
		tvTitle.getPaint().setFakeBoldText(true);
		tvDes.setTextColor(Color.parseColor("#545454"));
		// Without a link movement method the text view would not pass taps to the clickable spans
		// below.
		tvDes.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableString spannableString = new SpannableString(message);
		// Span bounds come from indexOf because the app name before them shifts their positions.
		// Each marker is six characters including its brackets, so a marker starting at 40 spans
		// 40 to 46. If a marker were absent, indexOf would give -1 and setSpan would throw.
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// A new PrivacyDialog is created for each tap; show runs first so its onCreate has
				// bound the views that showUserAgree uses.
				PrivacyDialog privacyDialog = new PrivacyDialog(mActivity);
				privacyDialog.show();
				privacyDialog.showUserAgree();
			}
		}, message.indexOf("《用户协议》"), message.indexOf("《用户协议》") + "《用户协议》".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Colors the same range as the clickable span so the link text stands out.
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#499ceb")), message.indexOf("《用户协议》"),
				message.indexOf("《用户协议》") + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				PrivacyDialog privacyDialog = new PrivacyDialog(mActivity);
				privacyDialog.show();
				privacyDialog.showPrivacyAgree();
			}
		}, message.indexOf("《隐私政策》"), message.indexOf("《隐私政策》") + "《隐私政策》".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#499ceb")), message.indexOf("《隐私政策》"),
				message.indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvDes.setText(spannableString);
		// Chains on the same instance; the cancel wrapper runs killProcess before its dismiss, so
		// declining ends the app's process.
		title("用户协议与隐私政策").setCancel("不同意并退出").cancelColor(mActivity.getResources().getColor(R.color.disagree_grey))
				.setConfirm("同意并继续").setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Process.killProcess(Process.myPid());
			}
		});
		// Installs a confirm listener that adds nothing to the wrapper's dismiss; a later
		// setConfirmClick replaces it.
		setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return commonDialog;
	}
}
