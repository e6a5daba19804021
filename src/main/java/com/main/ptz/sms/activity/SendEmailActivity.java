/*
 * Lets the user edit a message, prefilled from the "emailtxt" extra, and mail it over SMTP. On
 * send, the fields are read on the UI thread. TEmailSender builds and sends the mail inside an
 * AsyncTask, and the activity finishes at once without waiting. When the background work ends, a
 * toast through MyApplication reports success or failure. Cancel only finishes.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.main.ptz.sms.MyApplication;
import com.main.ptz.sms.R;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

public class SendEmailActivity extends Activity{
	
	private String mEmailTxt;
	private TextView mSendButton;
	private TextView mCancelButton;
	
	private EditText mEditText;
	private EditText mTitle;
	private EditText mShouEmail;
	private EditText mFaEmail;
	private EditText mFaPassWord;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendemail);
		
		Intent intent = getIntent();
		// null when the intent carries no such extra.
		mEmailTxt = intent.getStringExtra("emailtxt");
		
		mEditText = (EditText)findViewById(R.id.email_editText);
		mEditText.setText(mEmailTxt);
		mTitle = (EditText)findViewById(R.id.title_editText);
		mFaEmail = (EditText)findViewById(R.id.fa_address_editText);
		mFaPassWord = (EditText)findViewById(R.id.fa_password_editText);
		mShouEmail = (EditText)findViewById(R.id.shou_address_editText);

		mCancelButton = (TextView)findViewById(R.id.cancel_button);
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SendEmailActivity.this.finish();
			}
		});
		mSendButton = (TextView)findViewById(R.id.send_button);
		mSendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Field values are copied into final locals on the UI thread, so the background
				// task works on plain strings and never touches the views.
				final String title = mTitle.getText().toString();
				final String msg = mEditText.getText().toString();
				final String faEmail = mFaEmail.getText().toString();
				final String faPassword = mFaPassWord.getText().toString();
				final String shouEmail = mShouEmail.getText().toString();
				// The mail goes out off the main thread, which may not do network I/O.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						sendEmail(title, msg, faEmail, faPassword, shouEmail);
						return null;
					}
				}.execute();
				// Finishing does not cancel the task; the send and the later toast still happen
				// after this screen has closed.
				SendEmailActivity.this.finish();
			}
		});
	}
	
	/**
	 * Runs on the background thread. Each of the three steps sits in its own try, so a failure in
	 * one does not stop the later ones, and isOk stays true only if none threw. Example: a
	 * malformed sender address makes setMessage throw, isOk becomes false, and setReceiver and
	 * sendEmail are still attempted.
	 */
	public void sendEmail(String title, String msg, String faEmail, String faPassword, String shouEmail){
		boolean isOk = true;
		TEmailSender tEmailSender = new TEmailSender();
		// Host and port are fixed here; sendEmail is given the same host again along with the
		// sender's address and password.
		tEmailSender.setProperties("smtp.126.com", "25");
		try {
			tEmailSender.setMessage(faEmail, title, msg);
		} catch (AddressException e) {
			e.printStackTrace();
			isOk = false;
		} catch (MessagingException e) {
			e.printStackTrace();
			isOk = false;
		}
	try {
		tEmailSender.setReceiver(new String [] {shouEmail});
		} catch (MessagingException e1) {
			e1.printStackTrace();
			isOk = false;
		}
		try {
			tEmailSender.sendEmail("smtp.126.com", faEmail, faPassword);
		} catch (MessagingException e) {
			e.printStackTrace();
			isOk = false;

		}
		// isOk is reassigned above, so it cannot be captured by the Runnable; this final copy can.
		final boolean isSent = isOk;
		// Toasts must be shown on the UI thread, so the result is posted there from the background
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(isSent){
					((MyApplication)getApplication()).showToast("发送成功！");
				}else{
					((MyApplication)getApplication()).showToast("发送失败！");
				}
			}
		});
	}

}
