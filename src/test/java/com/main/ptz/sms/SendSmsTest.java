/*
 * Robolectric tests for the SMS screen, which loads the phone's contacts, lists them sorted, and
 * sends the passed text to picked rows or a typed number. A fake contacts provider answers the
 * screen's two kinds of query. A null-proxy SMS binder lets the SMS manager be created, and the
 * shadow SMS manager records what was sent. Background tasks run inline by default, and one test
 * swaps in a paused executor.
 */
package com.main.ptz.sms;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IInterface;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.main.ptz.sms.activity.SendSmsActivity;
import com.main.ptz.sms.db.ContactDBManager;
import com.main.ptz.sms.mode.ContactInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.main.ptz.sms.HomeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a text by SMS to picked contacts or a typed number. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

	/** The phone's contacts: ids, names and numbers, as the contacts provider answers them. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Each row is an id, a display name and a number; one number contains spaces so the tests
		 * can check that the screen strips them.
		 */
		static final String[][] CONTACTS = { { "1", "张伟", "138 0013 8000" },
				{ "2", "Amy", "15900001111" }, { "3", "李娜", "18612345678" } };
		/**
		 * Counts every query so a test can prove that a later screen read the contacts from the
		 * local table instead of the phone.
		 */
		static int queries;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			queries++;
			// Paths under /contacts return the id and name list. Any other path is the
			// phone-number lookup, whose selection names one contact id.
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "display_name" });
				for (String[] contact : CONTACTS) {
					cursor.addRow(new Object[] { contact[0], contact[1] });
				}
				return cursor;
			}
			MatrixCursor cursor = new MatrixCursor(new String[] { "data1" });
			for (String[] contact : CONTACTS) {
				// The selection must be exactly contact_id= followed by the id; any other form
				// returns an empty cursor.
				if (selection.equals("contact_id=" + contact[0])) {
					cursor.addRow(new Object[] { contact[2] });
				}
			}
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUpPhone() throws Exception {
		Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
		// The counter is static, so it is reset here before each test.
		PhoneContacts.queries = 0;
		// Running AsyncTask work inline makes contact loading finish during activity setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		@SuppressWarnings("unchecked")
		Class<IInterface> sms = (Class<IInterface>) Class.forName("com.android.internal.telephony.ISms");
		// Registers a do-nothing SMS binder so SmsManager can be obtained, while the shadow
		// records the sent messages.
		ShadowServiceManager.addBinderService("isms", sms, ReflectionHelpers.createNullProxy(sms));
		TelephonyManager.disableServiceHandleCaching();
	}

	static SendSmsActivity open(String text) {
		SendSmsActivity activity = Robolectric.buildActivity(SendSmsActivity.class,
				new Intent().putExtra("smstxt", text)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static View row(SendSmsActivity activity, int i) {
		ListView list = activity.findViewById(R.id.contact_listview);
		return list.getAdapter().getView(i, null, list);
	}

	static void send(SendSmsActivity activity, String number) {
		((EditText) activity.findViewById(R.id.phone_editText)).setText(number);
		activity.findViewById(R.id.send_button).performClick();
	}

	static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	@Test
	public void contactsComeFromThePhoneOnceSortedAndAreKept() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		SendSmsActivity first = open("你好");
		background.runAll();
		ListView list = first.findViewById(R.id.contact_listview);
		assertEquals(list.getCount(), list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		// Rows sort by initials, so the Latin name comes first, and the third row shows the spaced
		// number with its spaces removed.
		assertEquals("Amy", ((TextView) row(first, 0).findViewById(R.id.name_textview)).getText().toString());
		assertEquals("13800138000", ((TextView) row(first, 2).findViewById(R.id.phone_textview)).getText().toString());
		List<ContactInfo> stored = new ContactDBManager(RuntimeEnvironment.getApplication()).getAllData();
		// The loaded contacts are also stored in the contact table, in the same sorted order.
		assertEquals("李娜", stored.get(1).getName());
		int queries = PhoneContacts.queries;
		SendSmsActivity later = open("你好");
		// A second screen must not query the phone again, yet it still shows all three contacts
		// from the table.
		assertEquals(queries, PhoneContacts.queries);
		assertEquals(3, ((ListView) later.findViewById(R.id.contact_listview)).getAdapter().getCount());
	}

	@Test
	public void pickedContactGetsTheText() {
		SendSmsActivity activity = open("祝你生日快乐！");
		row(activity, 1).performClick();
		// With an empty number field only the picked contact gets the text, and success finishes
		// the screen.
		send(activity, "");
		assertEquals("18612345678", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("祝你生日快乐！", sms().getLastSentTextMessageParams().getText());
		assertEquals("短信发送成功", toast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void typedNumberGetsALongTextInParts() {
		StringBuilder text = new StringBuilder();
		while (text.length() < 150) {
			text.append("新年快乐万事如意");
		}
		// The text grows past 150 characters, more than one message holds, so it is sent in parts;
		// the last recorded part is a proper tail of the text.
		send(open(text.toString()), "15012345678");
		ShadowSmsManager.TextSmsParams last = sms().getLastSentTextMessageParams();
		assertEquals("15012345678", last.getDestinationAddress());
		assertTrue(last.getText().length() < text.length());
		assertTrue(text.toString().endsWith(last.getText()));
	}

	@Test
	public void badNumberGivesTheFailureToast() {
		// A leading plus sign and an 11-digit number the screen rejects both give the failure
		// toast, and nothing is sent.
		for (String number : new String[] { "+8613800138000", "12345678901" }) {
			send(open("你好"), number);
			assertNull(sms().getLastSentTextMessageParams());
			assertEquals("有短信发送失败", toast());
		}
		SendSmsActivity activity = open("你好");
		// With a contact picked and a bad typed number, the contact still gets the text but the
		// failure toast is shown.
		row(activity, 1).performClick();
		send(activity, "12345678901");
		assertEquals("18612345678", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("有短信发送失败", toast());
	}

	@Test
	public void selectAllPicksEveryRow() {
		SendSmsActivity activity = open("你好");
		activity.findViewById(R.id.all_selected_button).performClick();
		for (int i = 0; i < 3; i++) {
			ImageView check = row(activity, i).findViewById(R.id.check_imageview);
			// Checked state is read from the drawable resource each row's check image was created
			// from.
			assertEquals(R.drawable.icon_checked, shadowOf(check.getDrawable()).getCreatedFromResId());
		}
	}
}
