/*
 * Builds a category screen from the constant passed under MyConstant.ACTIVITY. A switch picks the
 * action-bar title from MyConstant.TITLEARRAY and the icon and title arrays from one of the
 * MyConstant2-6 holders. For three categories it also sets the headings of two groups. One
 * NormalView is then made per item, given a background by its place in its group (first, last or
 * middle) plus the category and item index, and added to the first or second container. An image
 * button opens the DiyManager recommendation wall.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.ptz.sms.R;
import com.main.ptz.sms.constant.MyConstant;
import com.main.ptz.sms.constant.MyConstant2;
import com.main.ptz.sms.constant.MyConstant3;
import com.main.ptz.sms.constant.MyConstant4;
import com.main.ptz.sms.constant.MyConstant5;
import com.main.ptz.sms.constant.MyConstant6;
import com.main.ptz.sms.view.MyActionBar;
import com.main.ptz.sms.view.NormalView;

import net.youmi.android.diy.DiyManager;

public class NormalActivity extends Activity {

	/**
	 * 0 when the extra is absent; a value matching no case leaves the title and arrays null, no
	 * layout branch below matches, and no items are added.
	 */
	private int mActivityType;

	private MyActionBar mActionBar;
	private String mActivityTitle;
	/**
	 * Parallel arrays: icon i pairs with title i, so both must reach the highest index the loops
	 * below read.
	 */
	private int[] mIcon01Array;
	private String[] mTitle01Array;
	
	/**
	 * Application context, used to build each NormalView.
	 */
	private Context mContext;
	private TextView mTextView01;
	private TextView mTextView02;
	private LinearLayout mLayout01;
	private LinearLayout mLayout02;
	
	/**
	 * Set to the matched category in every case and passed unchanged to every NormalView.
	 */
	private int mGotoType = 0;
	/**
	 * Reassigned to the loop index just before each view is built.
	 */
	private int mGotoIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal);

		mContext = getApplicationContext();
		mTextView01 = (TextView) findViewById(R.id.type01_textview);
		mTextView02 = (TextView) findViewById(R.id.type02_textview);
		mLayout01 = (LinearLayout) findViewById(R.id.type01_layout);
		mLayout02 = (LinearLayout) findViewById(R.id.type02_layout);

		Intent intent = getIntent();
		mActivityType = intent.getIntExtra(MyConstant.ACTIVITY, 0);

		switch (mActivityType) {
		case MyConstant.ACTIVITY_CHANGJING:
			mActivityTitle = MyConstant.TITLEARRAY[MyConstant.ACTIVITY_CHANGJING];
			MyConstant2 myConstant2 = new MyConstant2();
			mIcon01Array = myConstant2.icons;
			mTitle01Array = myConstant2.titles;

			mGotoType = MyConstant.ACTIVITY_CHANGJING;
			break;
		case MyConstant.ACTIVITY_AIQING:
			mActivityTitle = MyConstant.TITLEARRAY[MyConstant.ACTIVITY_AIQING];
			MyConstant3 myConstant3 = new MyConstant3();
			mIcon01Array = myConstant3.icons;
			mTitle01Array = myConstant3.titles;

			mGotoType = MyConstant.ACTIVITY_AIQING;
			break;
		case MyConstant.ACTIVITY_RIQI:
			mActivityTitle = MyConstant.TITLEARRAY[MyConstant.ACTIVITY_RIQI];
			mGotoType = MyConstant.ACTIVITY_RIQI;
			// Only the two-group categories relabel the headings; CHANGJING and AIQING keep the
			// layout's headings and fill only the first container.
			mTextView01.setText("爱情类");
			mTextView02.setText("祝福类");
			MyConstant4 myConstant4 = new MyConstant4();
			mIcon01Array = myConstant4.icons;
			mTitle01Array = myConstant4.titles;
			break;
		case MyConstant.ACTIVITY_DUIXIANG:
			mActivityTitle = MyConstant.TITLEARRAY[MyConstant.ACTIVITY_DUIXIANG];
			mGotoType = MyConstant.ACTIVITY_DUIXIANG;
			mTextView01.setText("亲属类");
			mTextView02.setText("社交类 ");
			MyConstant5 myConstant5 = new MyConstant5();
			mIcon01Array = myConstant5.icons;
			mTitle01Array = myConstant5.titles;
			break;
		case MyConstant.ACTIVITY_YOUMO:
			mActivityTitle = MyConstant.TITLEARRAY[MyConstant.ACTIVITY_YOUMO];
			mGotoType = MyConstant.ACTIVITY_YOUMO;
			mTextView01.setText("娱乐幽默");
			mTextView02.setText("益智励志 ");
			MyConstant6 myConstant6 = new MyConstant6();
			mIcon01Array = myConstant6.icons;
			mTitle01Array = myConstant6.titles;
			break;

		default:
			break;
		}

		mActionBar = (MyActionBar) findViewById(R.id.actionbar);
		mActionBar.setTitle(mActivityTitle);

		// Single-group categories size the list from the title array, so any length works; with
		// one item it gets btn_head only, because i == 0 is tested first.
		if (mActivityType == MyConstant.ACTIVITY_CHANGJING || mActivityType == MyConstant.ACTIVITY_AIQING) {
			for (int i = 0; i < mTitle01Array.length; i++) {
				int bgId = 0;
				if (i == 0) {
					bgId = R.drawable.btn_head;
				} else if (i == mTitle01Array.length - 1) {
					bgId = R.drawable.btn_foot;
				} else {
					bgId = R.drawable.btn_body;
				}
				mGotoIndex = i;
				NormalView mView = new NormalView(mContext);
				mView.init(bgId, mIcon01Array[i], mTitle01Array[i],
						mGotoType, mGotoIndex);
				mLayout01.addView(mView);
			}
		} else if (mActivityType == MyConstant.ACTIVITY_RIQI) {
			// first group: items 0-15, second group: items 16-26
			for (int i = 0; i < 16; i++) {
				int bgId = 0;
				if (i == 0) {
					bgId = R.drawable.btn_head;
				} else if (i == 15) {
					bgId = R.drawable.btn_foot;
				} else {
					bgId = R.drawable.btn_body;
				}
				mGotoIndex = i;
				NormalView mView = new NormalView(mContext);
				mView.init(bgId, mIcon01Array[i], mTitle01Array[i],
						mGotoType, mGotoIndex);
				mLayout01.addView(mView);
			}
			// The second group restarts the head/foot pattern on the same arrays: 16 gets
			// btn_head, 26 gets btn_foot and 17-25 get btn_body, so both arrays need at least 27
			// entries.
			for (int i = 16; i < 27; i++) {
				int bgId = 0;
				if (i == 16) {
					bgId = R.drawable.btn_head;
				} else if (i == 26) {
					bgId = R.drawable.btn_foot;
				} else {
					bgId = R.drawable.btn_body;
				}
				mGotoIndex = i;
				NormalView mView = new NormalView(mContext);
				mView.init(bgId, mIcon01Array[i], mTitle01Array[i],
						mGotoType, mGotoIndex);
				mLayout02.addView(mView);
			}
		} else if (mActivityType == MyConstant.ACTIVITY_DUIXIANG || mActivityType == MyConstant.ACTIVITY_YOUMO) {
			// first group: items 0-5, second group: items 6-11
			for (int i = 0; i < 6; i++) {
				int bgId = 0;
				if (i == 0) {
					bgId = R.drawable.btn_head;
				} else if (i == 5) {
					bgId = R.drawable.btn_foot;
				} else {
					bgId = R.drawable.btn_body;
				}
				mGotoIndex = i;
				NormalView mView = new NormalView(mContext);
				mView.init(bgId, mIcon01Array[i], mTitle01Array[i],
						mGotoType, mGotoIndex);
				mLayout01.addView(mView);
			}
			for (int i = 6; i < 12; i++) {
				int bgId = 0;
				if (i == 6) {
					bgId = R.drawable.btn_head;
				} else if (i == 11) {
					bgId = R.drawable.btn_foot;
				} else {
					bgId = R.drawable.btn_body;
				}
				mGotoIndex = i;
				NormalView mView = new NormalView(mContext);
				mView.init(bgId, mIcon01Array[i], mTitle01Array[i],
						mGotoType, mGotoIndex);
				mLayout02.addView(mView);
			}
		}
		ImageView moreButton = (ImageView) findViewById(R.id.more_ad_button);
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same handling as JieRiActivity: set up the ad objects, then show the wall, both
				// with the application context.
				DiyManager.initAdObjects(getApplicationContext());
				DiyManager.showRecommendWall(getApplicationContext());
			}
		});
	}

}
