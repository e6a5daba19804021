/*
 * Lets the user send one SMS text, prefilled from the "smstxt" intent extra, to a typed number and
 * to contacts ticked in a list. Contacts come from the app's own contact database. When that
 * database is empty, a background task reads the device address book, stores it there and swaps it
 * into the list. mContactList and mIsImportArray are parallel by index and are shared by the
 * adapter, the select-all button and the send button. Sending passes each number through sendSMS,
 * which validates it and records the outcome in mIsSucessSend; the activity then shows a toast and
 * finishes.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.main.ptz.sms.MyApplication;
import com.main.ptz.sms.R;
import com.main.ptz.sms.db.ContactDBManager;
import com.main.ptz.sms.mode.ComparatorOfContact;
import com.main.ptz.sms.mode.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发送短信页面
 *
 */
public class SendSmsActivity extends Activity{

	//短信ListView
	private ListView mContactListView;
	private SendSmsAdapter mContactAdapter;
	private List<ContactInfo> mContactList;
	private EditText mEditText;//短信EditText
	private EditText mPhoneEditText;//手动输入号码
	/**
	 * Tick state for each contact row: entry i belongs to mContactList.get(i), so its length must
	 * match the list size whenever the list is replaced.
	 */
	private boolean[] mIsImportArray;
	private TextView mSelectAllButton;//全选
	private TextView mSendButton;//发送
	private Context mContext;
	private ContactDBManager mContactDB;//联系人数据库
	private String mSmsTxt;
	private Dialog mProgressDialog = null;//联系人读取进度条
	/**
	 * Written by every sendSMS call; true only means the number passed validation and the text was
	 * handed to SmsManager, not that it was delivered.
	 */
	private boolean mIsSucessSend;//判断是否成功

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendsms);
		mSmsTxt=getIntent().getStringExtra("smstxt");
		mContext=getApplicationContext();
		mEditText=(EditText)findViewById(R.id.sms_editText);
		mEditText.setText(mSmsTxt);
		mPhoneEditText=(EditText)findViewById(R.id.phone_editText);
		mContactListView=(ListView)findViewById(R.id.contact_listview);
		mContactDB=new ContactDBManager(mContext);
		mContactList=mContactDB.getAllData();
		mContactDB.closeDB();
		// Sized right after the database read, so every loaded contact starts unticked.
		mIsImportArray=new boolean[mContactList.size()];
		mContactAdapter=new SendSmsAdapter();
		mContactListView.setAdapter(mContactAdapter);
		mSelectAllButton=(TextView)findViewById(R.id.all_selected_button);
		mSelectAllButton.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Only sets flags to true, so pressing it again does not clear the selection.
				for(int i=0;i<mIsImportArray.length;i++){
					mIsImportArray[i]=true;
					mContactAdapter.notifyDataSetChanged();
				}
			}
		});
		mSendButton=(TextView)findViewById(R.id.send_button);
		mSendButton.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				String smsTxt=mEditText.getText().toString();
				String phoneStr=mPhoneEditText.getText().toString();
				boolean isFailed=false;
				// The typed number is sent first and on its own; it is not compared with the
				// ticked contacts, so a number that is both typed and ticked receives the text
				// twice.
				if(!TextUtils.isEmpty(phoneStr)){
					sendSMS(phoneStr,smsTxt);
					isFailed|=!mIsSucessSend;
				}
				// Iterates by index so that mIsImportArray[i] lines up with mContactList.get(i).
				for(int i=0;i<mContactList.size();i++){
					if(mIsImportArray[i]){
						ContactInfo contact=mContactList.get(i);
						sendSMS(contact.getPhoneNumber(),smsTxt);
						isFailed|=!mIsSucessSend;
					}
				}
				MyApplication app=(MyApplication)getApplication();
				// sendSMS overwrites this flag on every call, so it holds the outcome of the most
				// recent send only; isFailed keeps any earlier failure.
				if(mIsSucessSend&&!isFailed){
					app.showToast("短信发送成功");
				}else{
					app.showToast("有短信发送失败");
				}
				// The activity closes after every press, whether or not any number was valid or
				// any contact was ticked.
				SendSmsActivity.this.finish();
			}
		});
		
		// The device address book is read only when the app's contact database returned no rows;
		// later launches reuse the stored copy.
		if(mContactList.size()<=0){
			//获取本机联系人
			AsyncTask<Void, Void, List<ContactInfo>> task = new AsyncTask<Void, Void, List<ContactInfo>>() {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// The dialog is modal and cannot be cancelled by the user, so it stays until
					// onPostExecute dismisses it.
					showDownLoadProgress("联系人读取中，请稍候");
				}			
				protected List<ContactInfo> doInBackground(Void... params) {
					// This runs off the UI thread, so the list the adapter shows is replaced only
					// in onPostExecute.
					List<ContactInfo> contactList=getContactList();
					mContactDB.insertData(contactList);
					mContactDB.closeDB();
					return contactList;
				}
				@Override
				protected void onPostExecute(List<ContactInfo> result) {
					super.onPostExecute(result);
					// The list and flag array are replaced together so their indices stay in step.
					mContactList=result;
					mIsImportArray=new boolean[mContactList.size()];
					if (mProgressDialog!=null) {
						mProgressDialog.dismiss();
						mProgressDialog=null;
					}	
					mContactAdapter.notifyDataSetChanged();
				}
			};
			task.execute();
		}
		
		
	}
	/**
	 * 显示进度条
	 */
	public void showDownLoadProgress(String msg) {
		// Nothing is shown while the activity is finishing; mProgressDialog then stays null and
		// onPostExecute skips the dismiss.
		if(!isFinishing()){
			View view= LayoutInflater.from(mContext).inflate(R.layout.view_myprogressdialog, null);
			mProgressDialog =new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
			LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mProgressDialog.addContentView(view, params);
			mProgressDialog.setCanceledOnTouchOutside(false);
			TextView textview=(TextView)view.findViewById(R.id.message);
			textview.setText(msg);
			mProgressDialog.setCancelable(false);
			if(!mProgressDialog.isShowing()){
				mProgressDialog.show();
			}

		}		
	}
	/**
	 * 获取通讯录信息
	 */
	public List<ContactInfo> getContactList(){
		// Builds one entry per phone number, not per contact, so a contact with two numbers yields
		// two rows with the same name.
		List<ContactInfo> contactList=new ArrayList<ContactInfo>();
         // 得到ContentResolver对象
         ContentResolver cr = mContext.getContentResolver();
         // 取得联系人列表的光标
         Cursor cursor = cr.query(Contacts.CONTENT_URI, null, null,null, null);
         // 向下移动光标
         while (cursor.moveToNext()) {
             // 取得联系人名字
             int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
             String contactName = cursor.getString(nameFieldColumnIndex);         
             // 取得联系人ID
             String contactId = cursor.getString(cursor
             .getColumnIndex(BaseColumns._ID));
             // A second query per contact fetches that contact's phone rows by CONTACT_ID, so the
             // work grows with the number of contacts.
             Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID+ "="+ contactId, null, null);
             // 取得联系人的电话号码，每个号码各添加一条
             while (phone.moveToNext()) {
                 ContactInfo contact=new ContactInfo();
                 contact.setName(contactName);
                 // Spaces are stripped, so a number stored as "138 1234 5678" becomes the 11-digit
                 // "13812345678" that sendSMS accepts.
                 String phoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER)).replaceAll(" ", "");
				 contact.setPhoneNumber(phoneNumber);
				 contactList.add(contact);
             }
             phone.close();
         }
         cursor.close();
         //排序
        ComparatorOfContact comparator=new ComparatorOfContact();
 		// The list is sorted before it is returned, so both the stored copy and the displayed list
 		// follow ComparatorOfContact's order.
 		Collections.sort(contactList, comparator);
         return contactList;
	}
	/**
	 * 发送短信
	 * @param phoneNumber
	 * @param message
	 */
    private void sendSMS(String phoneNumber,String message){
		try{
			// Only 11-character numbers starting with 13, 15 or 18 are sent. "13812345678" passes,
			// "+8613812345678" fails the length check and "17012345678" fails the pattern. A null
			// number throws on length() and lands in the catch, which also counts it as a failure.
			if(phoneNumber.length()!=11){
				mIsSucessSend=false;
				return;
			}
			String phonecode="^(13|15|18)\\d{9}$";
			if(!phoneNumber.matches(phonecode)){
				mIsSucessSend=false;
				return;
			}
		}catch(Exception e){
			mIsSucessSend=false;
			return;
		}
		SmsManager sms=SmsManager.getDefault();
		// Passed as the sent intent of each sendTextMessage call, so when a part is sent
		// SmsManager fires it and SmsActivity is started.
		PendingIntent pi=PendingIntent.getActivity(mContext, 0, new Intent(mContext,SmsActivity.class), 0);
		// Above 70 characters, divideMessage splits the text into parts that each fit one SMS, and
		// every part is sent as its own message with the same PendingIntent.
		if(message.length()>70){
			ArrayList<String> msgs = sms.divideMessage(message);
			for(String msg:msgs){
				sms.sendTextMessage(phoneNumber, null, msg, pi, null);
			}
		}else{
			sms.sendTextMessage(phoneNumber, null, message, pi, null);
		}
		mIsSucessSend=true;
	}


	class SendSmsAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The count follows mContactList, which onPostExecute may replace, so the adapter
			// always reads the current list.
			return mContactList!=null?mContactList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mContactList!=null?mContactList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}
		/**
		 * Returning false keeps ListView from treating rows as selectable; taps are handled
		 * instead by the row layout's own listener in getView.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewCash vc;
			if (convertView==null){
				convertView= LayoutInflater.from(mContext).inflate(R.layout.item_importcontact, null);
				vc=new ViewCash();
				vc.mainLayout=(LinearLayout)convertView.findViewById(R.id.main_layout);
				vc.nameTextView=(TextView)convertView.findViewById(R.id.name_textview);
				vc.phoneTextView=(TextView)convertView.findViewById(R.id.phone_textview);
				vc.checkImageView=(ImageView)convertView.findViewById(R.id.check_imageview);
				convertView.setTag(vc);
			}else{
				vc=(ViewCash)convertView.getTag();				
			}
			// The listener is rebound on every call because a recycled row may now show a
			// different position; toggling the flag and notifying redraws the check icon.
			vc.mainLayout.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					mIsImportArray[position]=!mIsImportArray[position];
					notifyDataSetChanged();
				}
			});
			vc.nameTextView.setText(mContactList.get(position).getName());
			vc.phoneTextView.setText(mContactList.get(position).getPhoneNumber());
			// The icon is set in both branches so a recycled row never keeps the previous
			// position's tick state.
			if(mIsImportArray[position]){
				vc.checkImageView.setImageResource(R.drawable.icon_checked);
			}else{
				vc.checkImageView.setImageResource(R.drawable.icon_checked_no);
			}

			return convertView;
		}

		/**
		 * Holds the row's child views in the row tag, so findViewById runs only when a row is
		 * first inflated.
		 */
		class ViewCash{
			LinearLayout mainLayout;
			TextView nameTextView;
			TextView phoneTextView;
			ImageView checkImageView;
		}
	}




}
