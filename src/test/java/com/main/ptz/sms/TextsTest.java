/*
 * Robolectric tests for the festival and category screens, the text list, its per-row menu dialog
 * and the favourites screen. openTexts starts the list with type and index extras, and rows reads
 * the adapter's strings. tapRowThenMenu clicks a row and then one button of the dialog it opens,
 * and saved reads the favourites table. Each test starts from an empty database, so any saved text
 * comes from the test itself.
 */
package com.main.ptz.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.main.ptz.sms.activity.JieRiActivity;
import com.main.ptz.sms.activity.NormalActivity;
import com.main.ptz.sms.activity.SendEmailActivity;
import com.main.ptz.sms.activity.SendSmsActivity;
import com.main.ptz.sms.activity.ShouChangActivity;
import com.main.ptz.sms.activity.SmsActivity;
import com.main.ptz.sms.constant.MyConstant;
import com.main.ptz.sms.constant.MyConstant2;
import com.main.ptz.sms.db.SmsDBManager;
import com.main.ptz.sms.mode.SmsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Festivals, categories, the text list, its menu and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class TextsTest {

	static SmsActivity openTexts(int type, int index) {
		Intent intent = new Intent().putExtra(MyConstant.GOTOTYPE, type)
				.putExtra(MyConstant.GOTOINDEX, index);
		return Robolectric.buildActivity(SmsActivity.class, intent).setup().get();
	}

	static List<String> rows(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.sms_listview)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	/** Taps row i and clicks the given button of the menu dialog that opens. */
	static Dialog tapRowThenMenu(Activity activity, int i, int button) {
		ListView list = (ListView) activity.findViewById(R.id.sms_listview);
		// The row is built from the adapter and clicked, and its listener opens the menu dialog.
		list.getAdapter().getView(i, null, list).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		// Idling lets work posted by the menu action, such as reloading the list, finish before
		// the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	static List<String> saved() {
		List<String> texts = new ArrayList<String>();
		for (SmsInfo info : new SmsDBManager(RuntimeEnvironment.getApplication()).getAllData()) {
			texts.add(info.getTxt());
		}
		return texts;
	}

	@Test
	public void festivalButtonOpensItsTexts() {
		JieRiActivity jieri = Robolectric.buildActivity(JieRiActivity.class).setup().get();
		Intent intent = HomeTest.clicked(jieri, R.id.btn0205);
		assertEquals(SmsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra(MyConstant.GOTOTYPE, -1));
		// This festival button opens type 0 with index 12.
		assertEquals(12, intent.getIntExtra(MyConstant.GOTOINDEX, -1));
	}

	@Test
	public void categoryTilesSplitIntoTheirGroupsAndOpenTheirTexts() {
		// Each group holds a category number, its tile count in the first layout and its count in
		// the second. Category 1 has no second-layout children, so its click check is skipped.
		int[][] groups = { { 1, 12, 0 }, { 3, 16, 11 }, { 4, 6, 6 } };
		for (int[] group : groups) {
			Intent intent = new Intent().putExtra(MyConstant.ACTIVITY, group[0]);
			NormalActivity normal = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
			LinearLayout second = normal.findViewById(R.id.type02_layout);
			assertEquals(group[1], ((LinearLayout) normal.findViewById(R.id.type01_layout)).getChildCount());
			assertEquals(group[2], second.getChildCount());
			if (group[2] > 0) {
				// Clicking child 1 of the second layout opens the index one past the first
				// layout's count, so indices run on across both layouts.
				second.getChildAt(1).findViewById(R.id.item_layout).performClick();
				Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				assertEquals(SmsActivity.class.getName(), opened.getComponent().getClassName());
				assertEquals(group[0], opened.getIntExtra(MyConstant.GOTOTYPE, -1));
				assertEquals(group[1] + 1, opened.getIntExtra(MyConstant.GOTOINDEX, -1));
			}
		}
	}

	@Test
	public void textListIsShortestFirstWithCountsAndOpensTheMenu() {
		SmsActivity sms = openTexts(1, 0);
		List<String> expected = new ArrayList<String>(Arrays.asList(new MyConstant2().smsTxts[0]));
		// The list shows the category's texts shortest first; List.sort is stable, so texts of
		// equal length keep their stored order.
		expected.sort((a, b) -> a.length() - b.length());
		assertEquals(expected, rows(sms));
		ListView list = sms.findViewById(R.id.sms_listview);
		for (int i = 0; i < expected.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			int n = expected.get(i).length();
			// Each row shows the length and n/71+1 pages: a 71-character text counts as 2 pages
			// and a 70-character one as 1.
			assertEquals("(" + n + "字/" + (n / 71 + 1) + "页)",
					((TextView) row.findViewById(R.id.itemnum00_textview)).getText().toString());
		}
		// Tapping the menu's text view only confirms that the dialog shows the full text of row 2.
		Dialog menu = tapRowThenMenu(sms, 2, R.id.sms_textview);
		assertEquals(expected.get(2), ((TextView) menu.findViewById(R.id.sms_textview)).getText().toString());
	}

	@Test
	public void menuSavesOnceAndStartsTheSendScreens() {
		SmsActivity sms = openTexts(2, 3);
		String text = rows(sms).get(0);
		tapRowThenMenu(sms, 0, R.id.facebook_view);
		// Saving the same text twice keeps a single copy in favourites.
		tapRowThenMenu(sms, 0, R.id.facebook_view);
		assertEquals(Arrays.asList(text), saved());

		// The SMS and mail buttons each pass the text under their own extra key.
		tapRowThenMenu(sms, 0, R.id.twitter_view);
		Intent send = shadowOf(sms).getNextStartedActivity();
		assertEquals(SendSmsActivity.class.getName(), send.getComponent().getClassName());
		assertEquals(text, send.getStringExtra("smstxt"));
		tapRowThenMenu(sms, 0, R.id.tweet_view);
		Intent mail = shadowOf(sms).getNextStartedActivity();
		assertEquals(SendEmailActivity.class.getName(), mail.getComponent().getClassName());
		assertEquals(text, mail.getStringExtra("emailtxt"));
	}

	@Test
	public void favouritesListShortestFirstAndDeleteReloadsWithoutIt() {
		SmsDBManager db = new SmsDBManager(RuntimeEnvironment.getApplication());
		for (String text : new String[] { "新年快乐，万事如意！", "早安", "晚安，好梦" }) {
			db.insertData(RulesTest.sms(text));
		}
		ShouChangActivity favourites = Robolectric.buildActivity(ShouChangActivity.class).setup().get();
		// Favourites are also listed shortest first, whatever the insertion order.
		assertEquals(Arrays.asList("早安", "晚安，好梦", "新年快乐，万事如意！"), rows(favourites));
		Dialog menu = tapRowThenMenu(favourites, 1, R.id.facebook_view);
		// On the favourites screen the first menu button is relabelled as delete.
		assertEquals("删除", ((TextView) menu.findViewById(R.id.facebook_txt)).getText().toString());
		// Deleting row 1 removes it from the table and reloads the list with the other two texts.
		assertEquals(2, rows(favourites).size());
		assertFalse(rows(favourites).contains("晚安，好梦"));
		assertFalse(saved().contains("晚安，好梦"));
	}
}
