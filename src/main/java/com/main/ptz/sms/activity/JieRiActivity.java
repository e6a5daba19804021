/*
 * Shows 26 entries and sends a tap on any of them to SmsActivity, with a fixed type constant and
 * the entry's position. onCreate looks up each entry container by id and hands it to buttonClick
 * with an index from 0 to 25, in the order the ids are listed. buttonClick installs a listener
 * that captures that index. A separate image button calls DiyManager to set up its ad objects and
 * show its recommendation wall.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.main.ptz.sms.R;
import com.main.ptz.sms.constant.MyConstant;

import net.youmi.android.diy.DiyManager;

public class JieRiActivity extends Activity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jieri);

		// Indices run on across the id rows: btn0101-btn0108 get 0-7, btn0201-btn0208 get 8-15 and
		// btn0301-btn0310 get 16-25, so the index sent is a flat position; for example, btn0203
		// sends 10.
		RelativeLayout mBtn101 = (RelativeLayout) this.findViewById(R.id.btn0101);
		buttonClick(mBtn101, 0);
		RelativeLayout mBtn102 = (RelativeLayout) this.findViewById(R.id.btn0102);
		buttonClick(mBtn102, 1);
		RelativeLayout mBtn103 = (RelativeLayout) this.findViewById(R.id.btn0103);
		buttonClick(mBtn103, 2);
		RelativeLayout mBtn104 = (RelativeLayout) this.findViewById(R.id.btn0104);
		buttonClick(mBtn104, 3);
		RelativeLayout mBtn105 = (RelativeLayout) this.findViewById(R.id.btn0105);
		buttonClick(mBtn105, 4);
		RelativeLayout mBtn106 = (RelativeLayout) this.findViewById(R.id.btn0106);
		buttonClick(mBtn106, 5);
		RelativeLayout mBtn107 = (RelativeLayout) this.findViewById(R.id.btn0107);
		buttonClick(mBtn107, 6);
		RelativeLayout mBtn108 = (RelativeLayout) this.findViewById(R.id.btn0108);
		buttonClick(mBtn108, 7);
		RelativeLayout mBtn201 = (RelativeLayout) this.findViewById(R.id.btn0201);
		buttonClick(mBtn201, 8);
		RelativeLayout mBtn202 = (RelativeLayout) this.findViewById(R.id.btn0202);
		buttonClick(mBtn202, 9);
		RelativeLayout mBtn203 = (RelativeLayout) this.findViewById(R.id.btn0203);
		buttonClick(mBtn203, 10);
		RelativeLayout mBtn204 = (RelativeLayout) this.findViewById(R.id.btn0204);
		buttonClick(mBtn204, 11);
		RelativeLayout mBtn205 = (RelativeLayout) this.findViewById(R.id.btn0205);
		buttonClick(mBtn205, 12);
		RelativeLayout mBtn206 = (RelativeLayout) this.findViewById(R.id.btn0206);
		buttonClick(mBtn206, 13);
		RelativeLayout mBtn207 = (RelativeLayout) this.findViewById(R.id.btn0207);
		buttonClick(mBtn207, 14);
		RelativeLayout mBtn208 = (RelativeLayout) this.findViewById(R.id.btn0208);
		buttonClick(mBtn208, 15);
		RelativeLayout mBtn301 = (RelativeLayout) this.findViewById(R.id.btn0301);
		buttonClick(mBtn301, 16);
		RelativeLayout mBtn302 = (RelativeLayout) this.findViewById(R.id.btn0302);
		buttonClick(mBtn302, 17);
		RelativeLayout mBtn303 = (RelativeLayout) this.findViewById(R.id.btn0303);
		buttonClick(mBtn303, 18);
		RelativeLayout mBtn304 = (RelativeLayout) this.findViewById(R.id.btn0304);
		buttonClick(mBtn304, 19);
		RelativeLayout mBtn305 = (RelativeLayout) this.findViewById(R.id.btn0305);
		buttonClick(mBtn305, 20);
		RelativeLayout mBtn306 = (RelativeLayout) this.findViewById(R.id.btn0306);
		buttonClick(mBtn306, 21);
		RelativeLayout mBtn307 = (RelativeLayout) this.findViewById(R.id.btn0307);
		buttonClick(mBtn307, 22);
		RelativeLayout mBtn308 = (RelativeLayout) this.findViewById(R.id.btn0308);
		buttonClick(mBtn308, 23);
		RelativeLayout mBtn309 = (RelativeLayout) this.findViewById(R.id.btn0309);
		buttonClick(mBtn309, 24);
		RelativeLayout mBtn310 = (RelativeLayout) this.findViewById(R.id.btn0310);
		buttonClick(mBtn310, 25);
		// Setup runs again on every tap, right before the wall is shown, and both calls get the
		// application context rather than the activity.
		ImageView moreButton = (ImageView) findViewById(R.id.more_ad_button);
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				DiyManager.initAdObjects(getApplicationContext());
				DiyManager.showRecommendWall(getApplicationContext());
			}
		});
	}
	
	/**
	 * index is final so the anonymous listener can capture it; each call builds a separate
	 * listener, so every container keeps the index it was given.
	 */
	private void buttonClick(RelativeLayout mButton, final int index){
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// No transition override follows here, unlike the tiles in HomeActivity, so the
				// default activity animation is used.
				Intent intent = new Intent(JieRiActivity.this, SmsActivity.class);
				// The type is fixed to ACTIVITY_JIERI, so these 26 entries are told apart only by
				// the GOTOINDEX value.
				intent.putExtra(MyConstant.GOTOTYPE, MyConstant.ACTIVITY_JIERI);
				intent.putExtra(MyConstant.GOTOINDEX, index);
				startActivity(intent);
			}
		});
	}
}
