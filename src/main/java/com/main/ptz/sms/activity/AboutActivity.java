/*
 * Inflates the static about layout; the screen holds no state and handles no input.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.os.Bundle;

import com.main.ptz.sms.R;

/**
 * 关于页面
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
