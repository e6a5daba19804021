/*
 * Shows text messages through a single Toast held by the application, inflating a custom layout
 * for each message and installing it as that toast's view before showing it.
 */
package com.main.ptz.sms;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MyApplication extends Application {
	
	private Toast toast;

	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
		// Built once here, so every showToast call reuses this one toast instead of creating a new
		// one.
		toast = new Toast(context);
	}
	
	
	public void showToast(String msg){
		Context context = getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new view is inflated on each call, with no parent.
		View view = inflater.inflate(R.layout.base_view_maintoast, null);
		TextView labelText = (TextView)view.findViewById(R.id.my_toast_txt);
		labelText.setText(msg);
		toast.setView(view);
		// below API level 14 the shared toast is cancelled before it is shown again
		if(Build.VERSION.SDK_INT < 14){
			toast.cancel();
		}
		toast.show();
	}
	
}
