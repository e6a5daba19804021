/*
 * Stores name and phone pairs in a two-column SQLite table through DBHelper and reads them back as
 * ContactInfo objects. The constructor opens the writable database once. insertData builds every
 * ContentValues first and then inserts them in one transaction. getAllData reads the columns by
 * position. Each method closes the database it opened when it finishes.
 */
package com.main.ptz.sms.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.main.ptz.sms.mode.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactDBManager {

	private DBHelper mDBHelper;
	private static final String TABLE_NAME = "city_table";// 表名
	private static final String NAME = "name";
	private static final String PHONE = "phone";

	/**
	 * No key or uniqueness constraint, so inserting the same contact twice stores two rows; the
	 * column order here fixes the indexes used in getAllData.
	 */
	public static final String CREATE_TABLE = new StringBuffer()
			.append("create table if not exists ").append(TABLE_NAME)
			.append(" (").append(NAME).append(" text,").append(PHONE)
			.append(" text").append(" )").toString();

	public static final String DELETE_TABLE = new StringBuffer()
			.append("drop table ").append(TABLE_NAME).toString();

	public ContactDBManager(Context context) {
		mDBHelper = new DBHelper(context);
		// The returned handle is not kept; each method fetches its own.
		mDBHelper.getWritableDatabase();
	}

	public void insertData(List<ContactInfo> contactList) {
		SQLiteDatabase _db = null;
		List<ContentValues> cvList = new ArrayList<ContentValues>();
		for (ContactInfo contact : contactList) {
			ContentValues cv = new ContentValues();
			cv.put(NAME, contact.getName());
			cv.put(PHONE, contact.getPhoneNumber());
			cvList.add(cv);
		}
		try {
			_db = mDBHelper.getWritableDatabase();
			// An exception inside the loop skips setTransactionSuccessful, so endTransaction rolls
			// back every row inserted so far in this batch.
			_db.beginTransaction();
			for (ContentValues cv : cvList) {
				_db.insert(TABLE_NAME, null, cv);
			}
			_db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_db.endTransaction();
			_db.close();
		}
	}

	public List<ContactInfo> getAllData() { 
		List<ContactInfo> contactList = new ArrayList<ContactInfo>();
		SQLiteDatabase _db = null;
		Cursor cursor = null;
		try {
			_db = mDBHelper.getReadableDatabase();
			cursor = _db.query(TABLE_NAME, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				ContactInfo contact = new ContactInfo();
				// Index 0 is the name column and index 1 the phone column, following CREATE_TABLE.
				contact.setName(cursor.getString(0));
				contact.setPhoneNumber(cursor.getString(1));
				contactList.add(contact);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			_db.close();
		}
		return contactList;
	}

	public void closeDB() {
		if (mDBHelper != null) {
			mDBHelper.close();
		}
	}

}
