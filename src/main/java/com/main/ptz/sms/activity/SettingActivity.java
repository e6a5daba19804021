/*
 * Settings screen whose rows each start one action: leaving the app, the about page, the Youmi
 * recommendation wall, the feedback page (YiJianActivity) and a share chooser.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.ptz.sms.R;

import net.youmi.android.diy.DiyManager;

/**
 * 设置页面
 * 
 *
 */
public class SettingActivity extends Activity{

	private TextView mOutButton;//退出按钮
	private RelativeLayout mAboutButton;//关于按钮
	private RelativeLayout mMoreButton;//更多按钮
	private RelativeLayout mYiJianButton;//意见按钮
	private RelativeLayout mShareButton;//分享按钮

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.activity_setting);
		mOutButton=(TextView)findViewById(R.id.out_button);
		mOutButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Starting the home screen as a new task first moves the app out of view;
				// System.exit(0) then ends the whole process, not only this activity.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				SettingActivity.this.startActivity(startMain);
				System.exit(0);
			}
		});
		mAboutButton=(RelativeLayout)findViewById(R.id.about_button);
		mAboutButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),AboutActivity.class);
				startActivity(intent);
			}
		});
		mMoreButton=(RelativeLayout)findViewById(R.id.setting_more_button);
		mMoreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// DiyManager is initialised with the application context on every tap, right
				// before the wall is shown.
				DiyManager.initAdObjects(getApplicationContext());
				DiyManager.showRecommendWall(getApplicationContext());	
			}
		});
		mYiJianButton=(RelativeLayout)findViewById(R.id.setting_yijian_button);
		mYiJianButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),YiJianActivity.class);
				startActivity(intent);
			}
		});
		mShareButton=(RelativeLayout)findViewById(R.id.setting_share_button);
		mShareButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares only the app name as plain text. createChooser makes the system list the
				// matching apps on each tap instead of using a default app.
				Intent intent=new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
				startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
			}
		});
	}
}
