/*
 * Collects feedback and contact text and, when the send button is tapped, mails them over SMTP
 * through TEmailSender on an AsyncTask thread. sendEmail sets the server properties, builds the
 * message, adds one receiver and sends, in that order. Each step catches and prints its own
 * exception, so the later steps still run after an earlier one fails. No result reaches the
 * screen.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.main.ptz.sms.R;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

/**
 * 意见反馈: sends typed feedback by SMTP mail.
 */
public class YiJianActivity extends Activity {

	private EditText mJianYiEditText;
	private EditText mLianXiEditText;
	private TextView mSendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijian);
		mJianYiEditText = (EditText) findViewById(R.id.message_edittext);
		mLianXiEditText = (EditText) findViewById(R.id.lianxi_edittext);
		mSendButton = (TextView) findViewById(R.id.send_button);
		mSendButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				String msg = mJianYiEditText.getText().toString();
				String lianxi = mLianXiEditText.getText().toString();
				// Empty feedback sends nothing. The contact text, which may be empty, is appended
				// straight after a label: "好" and "123" give "好联系方式:123".
				if(!TextUtils.isEmpty(msg)){
					msg += "联系方式:" + lianxi;
					// Copied into a final local so the anonymous AsyncTask can capture it.
					final String feedback = msg;
					// The network work runs in doInBackground, off the main thread; there is no
					// onPostExecute, so the user is never told the outcome.
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							sendEmail(feedback);
							return null;
						}
					}.execute();
				}
			}
		});
	}
	
	/**
	 * Builds and sends one message on the calling thread, here a background thread.
	 */
	public void sendEmail(String msg){
		String from = "feedback@mail.example";
		String password = "YOUR_PASSWORD";
		String host = "smtp.126.com";
		String port = "25";
		String recipient = "receiver@mail.example";
		String subject = "指乐短信建议";
		TEmailSender msgSender = new TEmailSender();
		msgSender.setProperties(host, port);
		// 初始化邮件消息
		try {
			msgSender.setMessage(from, subject, msg);
		} catch (AddressException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		}
		// 添加邮件接收者
		try {
			msgSender.setReceiver(new String[]{recipient});} 
		catch (MessagingException e) {
			e.printStackTrace();
		}
		
		try {
			// Host, sender and password are passed again here, separately from setProperties.
			msgSender.sendEmail(host, from, password);
		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}

}
