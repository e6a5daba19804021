/*
 * Tests the contact order and round trips through the two database tables, using Robolectric's
 * application context so each test starts from a fresh database. The helpers build contacts and
 * texts and flatten contacts to name/number strings, so whole lists compare in one assert.
 */
package com.main.ptz.sms;

import com.main.ptz.sms.db.ContactDBManager;
import com.main.ptz.sms.db.SmsDBManager;
import com.main.ptz.sms.mode.ComparatorOfContact;
import com.main.ptz.sms.mode.ContactInfo;
import com.main.ptz.sms.mode.SmsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The contact order and the two tables the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	static ContactInfo contact(String name, String phone) {
		ContactInfo contact = new ContactInfo();
		contact.setName(name);
		contact.setPhoneNumber(phone);
		return contact;
	}

	static List<String> names(List<ContactInfo> contacts) {
		List<String> names = new ArrayList<String>();
		for (ContactInfo contact : contacts) {
			names.add(contact.getName() + "/" + contact.getPhoneNumber());
		}
		return names;
	}

	static SmsInfo sms(String text) {
		SmsInfo info = new SmsInfo();
		info.setTxt(text);
		return info;
	}

	@Test
	public void contactsSortByPinyinInitialsIgnoringCase() {
		List<ContactInfo> contacts = new ArrayList<ContactInfo>(Arrays.asList(contact("张三", "1"),
				contact("李四", "2"), contact("Bob", "3"), contact("Li明", "4"), contact("amy", "5")));
		Collections.sort(contacts, new ComparatorOfContact());
		// Latin and Chinese names interleave by their initials with case ignored, so a lower-case
		// Latin name can sort first.
		assertEquals(Arrays.asList("amy/5", "Bob/3", "Li明/4", "李四/2", "张三/1"), names(contacts));
		// Latin letters stay as they are, and each Chinese character becomes its pinyin initial in
		// lower case.
		assertEquals("Lim", ComparatorOfContact.getAllFirstLetter("Li明"));
	}

	@Test
	public void contactTableRoundTrips() {
		List<ContactInfo> contacts = Arrays.asList(contact("王芳", "13900000000"), contact("Tom", "15000000000"));
		ContactDBManager db = new ContactDBManager(RuntimeEnvironment.getApplication());
		db.insertData(contacts);
		// Contacts come back in insertion order with both fields intact.
		assertEquals(names(contacts), names(db.getAllData()));
	}

	@Test
	public void deleteRemovesEveryCopyOfAText() {
		SmsDBManager db = new SmsDBManager(RuntimeEnvironment.getApplication());
		db.insertData(sms("早安"));
		db.insertData(sms("晚安"));
		db.insertData(sms("早安"));
		// Deleting matches by text, so both copies of the duplicated text go and only the other
		// text stays.
		db.deleteData(sms("早安"));
		List<SmsInfo> left = db.getAllData();
		assertEquals(1, left.size());
		assertEquals("晚安", left.get(0).getTxt());
	}
}
