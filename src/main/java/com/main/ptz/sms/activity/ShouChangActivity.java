/*
 * Shows the saved SMS texts from the app's SMS database, shortest first, each with its length and
 * SMS page count, above a banner ad. Tapping a row opens a QuickMenuView2 dialog for that text.
 * When the dialog closes, the texts are read again from the database and the list is redrawn, so
 * it reflects the stored rows at that moment. mSMSTxtArray is the only data the adapter reads, and
 * each reload replaces it as a whole.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.ptz.sms.R;
import com.main.ptz.sms.db.SmsDBManager;
import com.main.ptz.sms.mode.SmsInfo;
import com.main.ptz.sms.view.MyActionBar;
import com.main.ptz.sms.view.QuickMenuView2;

import java.util.List;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

/**
 * 收藏页面
 *
 */
public class ShouChangActivity extends Activity{

	private Context mContext;
	private ListView mSMSListView;
	private LinearLayout mMainLayout;//根布局
	private MyAdapter mAdapter;
	/**
	 * Adapter positions index straight into this array; a reload replaces it rather than changing
	 * it in place.
	 */
	private String[] mSMSTxtArray;
	private MyActionBar mActionBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouchang);
		mContext=getApplicationContext();
		SmsDBManager smsDB=new SmsDBManager(mContext);
		List<SmsInfo> smsList=smsDB.getAllData();
		mSMSTxtArray=new String[smsList.size()];
		for(int i=0;i<smsList.size();i++){
			mSMSTxtArray[i]=smsList.get(i).getTxt();
		}
		// The database is closed once its rows are copied into the array, so nothing below touches
		// it.
		smsDB.closeDB();
		//按短信长度排序
        for(int i=0;i<mSMSTxtArray.length;i++){
        	for(int j=i+1;j<mSMSTxtArray.length;j++){
        		String s1=mSMSTxtArray[i];
        		String s2=mSMSTxtArray[j];
        		if(s1.length()>s2.length()){
        			mSMSTxtArray[i]=s2;
        			mSMSTxtArray[j]=s1;
        		}
        	}
        }
        mActionBar=(MyActionBar)findViewById(R.id.actionbar_view);
        mActionBar.setTitle("收藏");
        mActionBar.setMoreDis();
		mSMSListView=(ListView)findViewById(R.id.sms_listview);
        mAdapter=new MyAdapter();
        mSMSListView.setAdapter(mAdapter);
        mMainLayout=(LinearLayout)findViewById(R.id.sms_mainlayout);
        LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);
	    // Banner ad sized with FIT_SCREEN and placed in the adLayout container.
	    AdView adView = new AdView(this, AdSize.FIT_SCREEN);
	    adLayout.addView(adView);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 显示短信详情弹框
	 * @param smsTxt
	 */
	private void showDetailDialog(String smsTxt){
		// A new dialog is built on every tap; closing it by touching outside also runs the dismiss
		// listener.
		final Dialog mProgramDlg = new Dialog(this,R.style.program_dialog_style);
		ViewGroup.LayoutParams mParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		QuickMenuView2 quickMenuView = new QuickMenuView2(this);	
		quickMenuView.init(smsTxt, mMainLayout,  mProgramDlg);
		mProgramDlg.addContentView(quickMenuView, mParam);
		mProgramDlg.setCanceledOnTouchOutside(true);
		mProgramDlg.show();
		// Attaching the listener after show() still works because it only runs when the dialog is
		// dismissed.
		mProgramDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				SmsDBManager smsDB=new SmsDBManager(mContext);
				List<SmsInfo> smsList=smsDB.getAllData();
				// This reload copies rows in database order and does not repeat the length sort
				// from onCreate, so the order can differ after a dialog closes.
				mSMSTxtArray=new String[smsList.size()];
				for(int i=0;i<smsList.size();i++){
					mSMSTxtArray[i]=smsList.get(i).getTxt();
				}
				smsDB.closeDB();
	            mAdapter.notifyDataSetChanged();
			}
		});
	}


	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The array is assigned in onCreate before the adapter is created, so it is never null
			// here.
			return mSMSTxtArray.length;
		}

		@Override
		public Object getItem(int position) {
			return mSMSTxtArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewCash mViewCash;
			if (convertView==null){
				convertView=LayoutInflater.from(mContext).inflate(R.layout.item_sms, null);
				mViewCash=new ViewCash();
				mViewCash.layout00=(RelativeLayout) convertView.findViewById(R.id.item00_layout);
				mViewCash.textview00=(TextView) convertView.findViewById(R.id.item00_textview);
				mViewCash.numTextview00=(TextView) convertView.findViewById(R.id.itemnum00_textview);
				convertView.setTag(mViewCash);
			}else{
				mViewCash=(ViewCash)convertView.getTag();
			}
			mViewCash.layout00.setBackgroundResource(R.drawable.item03_bg);
			mViewCash.layout00.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDetailDialog(mSMSTxtArray[position]);
				}
			});
			mViewCash.textview00.setText(mSMSTxtArray[position]);
			int length=mSMSTxtArray[position].length();
			// Pages are counted in steps of 71 characters: 70 characters gives 70/71+1 = 1 page,
			// 71 gives 2, 142 gives 3, and an empty text still shows 1.
			int ye=length/71+1;//70和71的界限
			mViewCash.numTextview00.setText("("+length+"字/"+ye+"页"+")");
		   return convertView;
		}
		class ViewCash{
			RelativeLayout layout00;
			TextView textview00;
			TextView numTextview00;
		}
	}

}
