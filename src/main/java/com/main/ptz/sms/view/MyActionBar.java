/*
 * Title bar that inflates view_actionbar into itself and wires three buttons. Back opens
 * HomeActivity and finishes the current screen. Settings opens SettingActivity. More opens
 * ShouChangActivity with type 0 and index 6. Styled MyActionBar attributes set the title and can
 * mark the bar as the home bar, which hides and disables back, or as the settings bar, which hides
 * the settings button. setTitle and setMoreDis change the bar after construction.
 */
package com.main.ptz.sms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.ptz.sms.R;
import com.main.ptz.sms.activity.HomeActivity;
import com.main.ptz.sms.activity.SettingActivity;
import com.main.ptz.sms.activity.ShouChangActivity;
import com.main.ptz.sms.constant.MyConstant;

public class MyActionBar extends LinearLayout {

	private Context mContext;
	private RelativeLayout mBackButton, mSettingButton, mMoreButton;
	private ImageView mBackImageView;
	private TextView mTitleTextView;

	public MyActionBar(Context context) {
		this(context, null);
	}

	/**
	 * context must be an Activity, because the back and settings handlers cast it to call finish
	 * and overridePendingTransition.
	 */
	public MyActionBar(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_actionbar, this,
				true);

		mBackButton = (RelativeLayout) findViewById(R.id.back_button);
		mBackButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HomeActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).finish();
				((Activity) mContext).overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);

			}
		});

		mBackImageView = (ImageView) findViewById(R.id.back_imageview);

		// Attributes are read by position: index 0 is the title, 1 is the home flag and 2 is the
		// settings flag.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyActionBar);
		// The default of false keeps the back arrow when the attribute is absent.
		boolean isHome = a.getBoolean(1, false);
		if (isHome) {
			mBackImageView.setVisibility(View.GONE);
			mBackButton.setEnabled(false);
		}

		mTitleTextView = (TextView) findViewById(R.id.title_textview);
		// getString returns null when no title attribute is set.
		String title = a.getString(0);
		mTitleTextView.setText(title);

		mSettingButton = (RelativeLayout) findViewById(R.id.setting_button);
		mSettingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SettingActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});

		boolean isSetting = a.getBoolean(2, false);
		// The recycle comes after the last read at index 2, so any new attribute read must stay
		// above it.
		a.recycle();
		if (isSetting) {
			mSettingButton.setVisibility(View.GONE);
		}

		mMoreButton = (RelativeLayout) findViewById(R.id.more_button);
		mMoreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShouChangActivity.class);
				intent.putExtra(MyConstant.GOTOTYPE, 0);
				intent.putExtra(MyConstant.GOTOINDEX, 6);
				mContext.startActivity(intent);
			}
		});
	}

	public void setTitle(String title) {
		mTitleTextView.setText(title);
	}
	
	public void setMoreDis(){
		// INVISIBLE keeps the button's space in the row, unlike the GONE used for the other
		// buttons.
		mMoreButton.setVisibility(View.INVISIBLE);
	}
}
