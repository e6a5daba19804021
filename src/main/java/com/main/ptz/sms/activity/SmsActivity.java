/*
 * Shows a list of SMS texts picked by two intent extras: a category code selects one of six
 * constant holder classes, and an index selects a title and text array from it. When the code is
 * 6, the list instead holds every text stored through SmsDBManager. onCreate loads a Baidu
 * interstitial on every fifth creation and adds a Youmi banner. It then sorts the texts by length
 * and binds them through MyAdapter. Tapping a row opens showDetailDialog, which wraps the text in
 * a QuickMenuView.
 */
package com.main.ptz.sms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.main.ptz.sms.R;
import com.main.ptz.sms.constant.MyConstant;
import com.main.ptz.sms.constant.MyConstant1;
import com.main.ptz.sms.constant.MyConstant2;
import com.main.ptz.sms.constant.MyConstant3;
import com.main.ptz.sms.constant.MyConstant4;
import com.main.ptz.sms.constant.MyConstant5;
import com.main.ptz.sms.constant.MyConstant6;
import com.main.ptz.sms.db.SmsDBManager;
import com.main.ptz.sms.mode.SmsInfo;
import com.main.ptz.sms.view.MyActionBar;
import com.main.ptz.sms.view.QuickMenuView;

import java.util.List;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

/**
 * 短信界面: shows SMS texts for one category (mType) and entry (mIndex), or the saved favourites
 * when mType is 6, sorted by length.
 */
public class SmsActivity extends Activity {
	private ListView mSMSListView;
	private int mIndex;
	private int mType;
	private Context mContext;
	private String[] mSMSTxtArray;
	private MyAdapter mAdapter;
	private MyActionBar mActionBar;// 标题栏
	private LinearLayout mMainLayout;
	/** 全屏广告 */
	private InterstitialAd interAd;
	/**
	 * Static, so the count carries across SmsActivity instances in the process; starting at 0, the
	 * 1st, 6th, 11th… creations request an interstitial.
	 */
	public static int mAdCount = 0;
	/**
	 * Set once an ad has been shown; from then on, dismissing an ad does not request another for
	 * this activity.
	 */
	private boolean mIsShowAd = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms);
		mContext = getApplicationContext();
		//百度广告
		interAd = new InterstitialAd(this);
		interAd.setListener(new InterstitialAdListener(){

			@Override
			public void onAdClick(InterstitialAd arg0) {
			}

			@Override
			public void onAdDismissed() {
				// Reloads only when no ad has been shown yet, so each activity shows at most one
				// interstitial through this listener.
				if(!mIsShowAd){
					interAd.loadAd();
				}
			}

			@Override
			public void onAdFailed(String arg0) {
			}

			@Override
			public void onAdPresent() {
			}

			@Override
			public void onAdReady() {
				interAd.showAd(SmsActivity.this);
				mIsShowAd = true;
			}
			
		});
		// Checked before the increment, so counts 0, 5 and 10 load an ad, while counts 1 to 4 do
		// not.
		if (mAdCount % 5 == 0) {
			interAd.loadAd();
		}
		mAdCount++;
		
		//有米广告
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this, AdSize.FIT_SCREEN);
		adLayout.addView(adView);
		//获取数据
		Intent intent = this.getIntent();
		// Both extras default to 0, so a missing extra opens the first category's first entry.
		mType = intent.getIntExtra(MyConstant.GOTOTYPE, 0);
		mIndex = intent.getIntExtra(MyConstant.GOTOINDEX, 0);
		String title = "";
		// Each branch reads titles and smsTxts at the same mIndex, so the two arrays must line up;
		// an index outside either array throws.
		if (mType == MyConstant.ACTIVITY_JIERI) {
			MyConstant1 mc = new MyConstant1();
			title = mc.titles[mIndex];
			mSMSTxtArray = mc.smsTxts[mIndex];
		} else if (mType == MyConstant.ACTIVITY_CHANGJING) {
			MyConstant2 mc = new MyConstant2();
			title = mc.titles[mIndex];
			mSMSTxtArray = mc.smsTxts[mIndex];
		} else if (mType == MyConstant.ACTIVITY_AIQING) {
			MyConstant3 mc = new MyConstant3();
			title = mc.titles[mIndex];
			mSMSTxtArray = mc.smsTxts[mIndex];
		} else if (mType == MyConstant.ACTIVITY_RIQI) {
			MyConstant4 mc = new MyConstant4();
			title = mc.titles[mIndex];
			mSMSTxtArray = mc.smsTxts[mIndex];
		} else if (mType == MyConstant.ACTIVITY_DUIXIANG) {
			MyConstant5 mc = new MyConstant5();
			title = mc.titles[mIndex];
			mSMSTxtArray = mc.smsTxts[mIndex];
		} else if (mType == MyConstant.ACTIVITY_YOUMO) {
			MyConstant6 mc = new MyConstant6();
			title = mc.titles[mIndex];
			mSMSTxtArray = mc.smsTxts[mIndex];
		}else if(mType == 6){
			title = "收藏";
			SmsDBManager smsDB = new SmsDBManager(mContext);
			List<SmsInfo> smsList = smsDB.getAllData();
			mSMSTxtArray = new String[smsList.size()];
			for(int i = 0; i < smsList.size(); i++){
				mSMSTxtArray[i] = smsList.get(i).getTxt();
			}
		}
		//按长度从短到长排序
		for (int i = 0; i < mSMSTxtArray.length; i++) {
			for (int j = i+1; j < mSMSTxtArray.length; j++) {
				// Both slots are re-read on every inner step because a swap has just replaced
				// mSMSTxtArray[i].
				String itemi = mSMSTxtArray[i];
				String itemj = mSMSTxtArray[j];
				if(itemi.length() > itemj.length()){
					mSMSTxtArray[i] = itemj;
					mSMSTxtArray[j] = itemi;
				}
			}
		}
		//标题栏
		mActionBar = (MyActionBar) findViewById(R.id.actionbar_view);
		mActionBar.setTitle(title);
		mSMSListView = (ListView) findViewById(R.id.sms_listview);
		mAdapter = new MyAdapter();
		mSMSListView.setAdapter(mAdapter);
		// Kept for showDetailDialog, which passes it to each QuickMenuView.
		mMainLayout = (LinearLayout) findViewById(R.id.sms_mainlayout);
	}

	/**
	 * Builds a new dialog on each tap and gives the QuickMenuView the text, the main layout and
	 * the dialog itself. Touching outside the dialog closes it.
	 */
	private void showDetailDialog(String txt) {
		Dialog mProgramDlg = new Dialog(this, R.style.program_dialog_style);
		ViewGroup.LayoutParams mWinLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		QuickMenuView quickMenuView = new QuickMenuView(this);
		quickMenuView.init(txt, mMainLayout, mProgramDlg);
		mProgramDlg.addContentView(quickMenuView, mWinLP);
		mProgramDlg.setCanceledOnTouchOutside(true);
		mProgramDlg.show();
	}

	/**
	 * Reads straight from the sorted mSMSTxtArray; a position is the array index and also serves
	 * as the item id.
	 */
	class MyAdapter extends BaseAdapter {
		public int getCount() {
			return mSMSTxtArray.length;
		}

		public Object getItem(int position) {
			return mSMSTxtArray[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewCash vc = null;
			// Only newly inflated rows look up their three child views and store them as a
			// ViewCash tag; recycled rows get them back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_sms, null);
				vc = new ViewCash();
				vc.layout00 = (RelativeLayout) convertView
						.findViewById(R.id.item00_layout);	
				vc.textview00 = (TextView) convertView
						.findViewById(R.id.item00_textview);
				vc.numTextview00 = (TextView) convertView
						.findViewById(R.id.itemnum00_textview);
				convertView.setTag(vc);
			} else {
				vc = (ViewCash) convertView.getTag();
			}
			//背景色
			if(mType == MyConstant.ACTIVITY_JIERI){
				vc.layout00.setBackgroundResource(R.drawable.item01_bg);	
			}else if(mType == MyConstant.ACTIVITY_AIQING){
				vc.layout00.setBackgroundResource(R.drawable.item02_bg);	
			}else if(mType == MyConstant.ACTIVITY_RIQI && mIndex < 16){
				vc.layout00.setBackgroundResource(R.drawable.item02_bg);	
			}else{
				vc.layout00.setBackgroundResource(R.drawable.item03_bg);	
			}
			//点击事件
			vc.layout00.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {
					showDetailDialog(mSMSTxtArray[position]);
				}
			});
			//赋值
			vc.textview00.setText(mSMSTxtArray[position]);
			int smsNum = mSMSTxtArray[position].length();
			// Integer division at 71 characters per page: 70 characters gives 1 page, 71 gives 2,
			// and 142 gives 3.
			int yeNum = smsNum / 71 + 1;
			vc.numTextview00.setText("(" + smsNum + "字/"
					+ yeNum + "页)");
			return convertView;
		}

		/**
		 * Holds a row's child views so findViewById runs once per inflated row.
		 */
		class ViewCash {
			RelativeLayout layout00;
			TextView textview00;
			TextView numTextview00;
		}
	}

}
