/*
 * Serves as the home screen: six tiles each open a screen with a fade transition, five of them
 * passing a category constant to NormalActivity under MyConstant.ACTIVITY and one opening
 * JieRiActivity directly. onCreate wires the tiles, then creates an icon ad and an interstitial ad
 * whose listener shows it as soon as it is ready. Back-key presses go through a two-press exit.
 * The first press sets the shared static flag and schedules a reset two seconds later on the
 * shared timer. A second press before that reset finishes the activity and ends the process.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobads.IconsAd;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.main.ptz.sms.R;
import com.main.ptz.sms.constant.MyConstant;

import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends Activity {

	/**
	 * Tile containers looked up in onCreate; each gets its own click listener that starts one
	 * screen.
	 */
	private LinearLayout mJieRiButton;
	private LinearLayout mChangJingButton;
	private LinearLayout mAiQingButton;
	private LinearLayout mRiQiButton;
	private LinearLayout mDuiXiangButton;
	private LinearLayout mYouMoButton;
	
    private IconsAd mBDGunLunAd;
    /**
     * Interstitial ad; the listener reads this field to show the ad, so it is assigned before
     * setListener and loadAd run.
     */
    private InterstitialAd interAd;
    
    /**
     * Static, so the double-press state is shared by every HomeActivity instance in the process;
     * it is written from the timer thread and read on the UI thread.
     */
    private static Boolean isExit = false;
    // One timer thread for every instance, like the flag it resets.
    static Timer tExit = new Timer();
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; every other key falls straight through to the false
        // return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=0 sets the flag and schedules the reset for t=2000 ms; a
            // second press at t=1500 ms finds it true and exits, while one at t=2500 ms finds it
            // reset and shows the hint again.
            if (isExit == false) {
                isExit = true;
                Toast.makeText(this, "再按一次后退键退出应用程序", Toast.LENGTH_SHORT).show();
                // A TimerTask runs once, so each first press schedules its own reset.
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer's own thread, not the UI thread.
                        isExit = false;
                    }
                }, 2000);
            } else {
                // finish() alone would leave the process alive; System.exit(0) then ends it, so
                // pending timer tasks and later callbacks do not run.
                finish();
                System.exit(0);
            }
        }
        // false is returned for every key, including back, and the superclass handler is never
        // called.
        return false;
    }

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// Each tile's listener starts its screen and then replaces the transition with the
		// platform fade animations; the override has to follow startActivity to apply to that
		// transition.
		mJieRiButton = (LinearLayout)findViewById(R.id.jieri_button);
		mJieRiButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(HomeActivity.this, JieRiActivity.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		// The remaining five tiles all open NormalActivity and differ only in the category
		// constant, which NormalActivity switches on to pick its title and item arrays.
		mChangJingButton = (LinearLayout)findViewById(R.id.changjing_button);
		mChangJingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(HomeActivity.this, NormalActivity.class);
					intent.putExtra(MyConstant.ACTIVITY, MyConstant.ACTIVITY_CHANGJING);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		mAiQingButton = (LinearLayout)findViewById(R.id.aiqing_button);
		mAiQingButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
							Intent intent = new Intent(HomeActivity.this, NormalActivity.class);
							intent.putExtra(MyConstant.ACTIVITY, MyConstant.ACTIVITY_AIQING);
							startActivity(intent);
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
		});
		mRiQiButton = (LinearLayout)findViewById(R.id.riqi_button);
		mRiQiButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(HomeActivity.this, NormalActivity.class);
					intent.putExtra(MyConstant.ACTIVITY, MyConstant.ACTIVITY_RIQI);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		mDuiXiangButton = (LinearLayout)findViewById(R.id.duixiang_button);
		mDuiXiangButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(HomeActivity.this, NormalActivity.class);
					intent.putExtra(MyConstant.ACTIVITY, MyConstant.ACTIVITY_DUIXIANG);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		mYouMoButton = (LinearLayout)findViewById(R.id.youmo_button);
		mYouMoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(HomeActivity.this, NormalActivity.class);
					intent.putExtra(MyConstant.ACTIVITY, MyConstant.ACTIVITY_YOUMO);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		
		mBDGunLunAd = new IconsAd(this);
		mBDGunLunAd.loadAd(this);
		
        interAd = new InterstitialAd(this);
        // The listener is attached before loadAd so onAdReady can show the ad; the other callbacks
        // are empty, so a failed load or a dismissal has no effect here.
        interAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                // 请在此处调用插屏广告展示接口
                interAd.showAd(HomeActivity.this);
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(String arg0) {

            }
        });
        // 请求广告
        interAd.loadAd();
	}

}
