/*
 * Panel for one SMS text, meant to sit in a Dialog. It pads itself to the screen width, inflates
 * the quick menu layout and offers three actions: send the text by SMS, send it by e-mail, or save
 * it through SmsDBManager. init must be called with the text and the Dialog before any button is
 * pressed, since every handler reads mSmsTxt and dismisses mDialog. showDownLoadProgress
 * separately opens a full-screen progress Dialog.
 */
package com.main.ptz.sms.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.ptz.sms.R;
import com.main.ptz.sms.activity.SendEmailActivity;
import com.main.ptz.sms.activity.SendSmsActivity;
import com.main.ptz.sms.db.SmsDBManager;
import com.main.ptz.sms.mode.SmsInfo;

import java.util.List;

public class QuickMenuView extends LinearLayout {

	private Context mContext;
	private RelativeLayout mSendSmsButton, mSendEmailButton, mSaveButton,
			mShareButton;
	private Dialog mDialog;
	private String mSmsTxt;
	private Dialog mProgressDialog;
	private LinearLayout mParentLayout;
	private TextView mSmsTextView;

	public QuickMenuView(Context context) {

		super(context);
		mContext = context;

		setOrientation(LinearLayout.VERTICAL);

		int padding = mContext.getResources().getDimensionPixelSize(
				R.dimen.quick_menu_view_padding);

		// The cast requires an Activity context to reach the window manager and the display width.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		int w = display.getWidth();
		// Spreads the remainder of width minus both paddings and 2 over the padding so the rest
		// divides evenly by 4; for a width of 1080 and padding = 10, d = 2, giving left and right 11.
		int d = (w - padding * 2 - 2) % 4;
		switch (d) {
		case 0:
			setPadding(padding, padding, padding, padding);
			break;
		case 1:
			setPadding(padding, padding, padding + 1, padding);
			break;
		case 2:
			setPadding(padding + 1, padding, padding + 1, padding);
			break;
		case 3:
			setPadding(padding + 1, padding, padding + 2, padding);
			break;
		}

		LayoutInflater.from(context).inflate(
				R.layout.program_guide_quickmenu_view, this, true);

		// initView must follow the inflate, because it looks up the inflated child views.
		initView();
	}

	private void initView() {

		mSendSmsButton = (RelativeLayout) findViewById(R.id.twitter_view);
		mSendSmsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				Intent intent = new Intent(mContext, SendSmsActivity.class);
				// The text travels under the extra key smstxt, while the e-mail action below uses
				// emailtxt.
				intent.putExtra("smstxt", mSmsTxt);
				mContext.startActivity(intent);
			}
		});

		mSendEmailButton = (RelativeLayout) findViewById(R.id.tweet_view);
		mSendEmailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				Intent intent = new Intent(mContext, SendEmailActivity.class);
				intent.putExtra("emailtxt", mSmsTxt);
				mContext.startActivity(intent);
			}
		});

		mSaveButton = (RelativeLayout) findViewById(R.id.facebook_view);
		mSaveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new SmsDBManager is opened on each click and closed only after the lookup and
				// any insert.
				SmsDBManager db = new SmsDBManager(mContext);
				List<SmsInfo> smsInfos = db.getAllData();

				// Only save the text if it is not stored yet
				boolean isHave = false;
				for (SmsInfo savedInfo : smsInfos) {
					// The match is exact and case-sensitive, and each stored row must have a
					// non-null text for equals to be called on it.
					if (savedInfo.getTxt().equals(mSmsTxt)) {
						isHave = true;
						break;
					}
				}
				if (!isHave) {
					SmsInfo smsInfo = new SmsInfo();
					smsInfo.setTxt(mSmsTxt);
					db.insertData(smsInfo);
				}
				db.closeDB();
				// The dialog closes whether or not a new row was inserted.
				mDialog.dismiss();
			}
		});

		mSmsTextView = (TextView) findViewById(R.id.sms_textview);
	}

	/**
	 * Sets the text shown and sent by the buttons and the Dialog they dismiss; calling it again
	 * replaces both.
	 */
	public void init(String txt, LinearLayout parentLayout, Dialog dialog) {
		mSmsTxt = txt;
		mSmsTextView.setText(txt);
		mParentLayout = parentLayout;
		mDialog = dialog;
	}

	/**
	 * 显示下载ProgressDialog
	 */
	public void showDownLoadProgress(String msg) {
		Activity a = (Activity) mContext;
		// Nothing is shown once the Activity is finishing.
		if (!a.isFinishing()) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.view_myprogressdialog, null);
			// The translucent, title-less full-screen theme lets the inflated layout fill the
			// screen at MATCH_PARENT.
			mProgressDialog = new Dialog(mContext,
					android.R.style.Theme_Translucent_NoTitleBar);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			mProgressDialog.addContentView(view, params);
			mProgressDialog.setCanceledOnTouchOutside(false);
			TextView tv = (TextView) view.findViewById(R.id.message);
			tv.setText(msg);
			// With both cancel options off, neither the back key nor a touch outside closes this
			// dialog.
			mProgressDialog.setCancelable(false);
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}
	}
}
