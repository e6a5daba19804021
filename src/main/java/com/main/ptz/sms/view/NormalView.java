/*
 * Tile inflated from view_normal whose background, icon, title and click action are all supplied
 * later through init. Until init runs, the tile shows nothing it was given and has no click
 * listener. Once set up, a click opens SmsActivity with the given type and index under the
 * MyConstant keys.
 */
package com.main.ptz.sms.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.ptz.sms.R;
import com.main.ptz.sms.activity.SmsActivity;
import com.main.ptz.sms.constant.MyConstant;

public class NormalView extends RelativeLayout {

	private Context mContext;
	private ImageView mIconImageView;
	private TextView mTitleTextView;
	private RelativeLayout mMainLayout;

	public NormalView(Context context) {
		this(context, null);
	}

	public NormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_normal, this, true);
		mMainLayout = (RelativeLayout) findViewById(R.id.item_layout);
		mIconImageView = (ImageView) findViewById(R.id.item_imageview);
		mTitleTextView = (TextView) findViewById(R.id.item_textview);
	}

	/**
	 * Each call replaces the click listener, so only the last gotoType and gotoIndex take effect.
	 */
	public void init(int bgID, int iconRId, String title, final int gotoType, final int gotoIndex) {
		mMainLayout.setBackgroundResource(bgID);
		mIconImageView.setImageResource(iconRId);
		mTitleTextView.setText(title);
		mMainLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SmsActivity.class);
				intent.putExtra(MyConstant.GOTOTYPE, gotoType);
				intent.putExtra(MyConstant.GOTOINDEX, gotoIndex);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
	}
}
