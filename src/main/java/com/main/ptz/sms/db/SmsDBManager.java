/*
 * Keeps SMS texts in a one-column SQLite table through DBHelper; SmsActivity lists all of them
 * when its type is 6. insertData, getAllData and deleteData each open the database, run one
 * statement and close it again. Texts are matched by exact equality, so duplicates are stored and
 * deleted together.
 */
package com.main.ptz.sms.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.main.ptz.sms.mode.SmsInfo;

import java.util.ArrayList;
import java.util.List;

public class SmsDBManager {

	private DBHelper mDBHelper;
	private static final String TABLE_NAME = "sms_table";// 表名
	/**
	 * The column is named "name"; every statement in this class reaches it through this constant.
	 */
	private static final String TXT = "name";

	public static final String CREATE_TABLE = new StringBuffer()
			.append("create table if not exists ").append(TABLE_NAME)
			.append(" (").append(TXT).append(" text")
			.append(" )").toString();

	public static final String DELETE_TABLE = new StringBuffer()
			.append("drop table ").append(TABLE_NAME).toString();

	public SmsDBManager(Context context) {
		mDBHelper = new DBHelper(context);
		mDBHelper.getWritableDatabase();
	}

	public void insertData(SmsInfo smsInfo) {
		SQLiteDatabase _db = null;
		ContentValues cv = new ContentValues();
		cv.put(TXT, smsInfo.getTxt());
		try {
			_db = mDBHelper.getWritableDatabase();
			_db.beginTransaction();
			// No uniqueness constraint, so saving the same text twice stores two rows and both
			// appear in the list.
			_db.insert(TABLE_NAME, null, cv);
			_db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_db.endTransaction();
			_db.close();
		}
	}

	public List<SmsInfo> getAllData() { 
		List<SmsInfo> smsList = new ArrayList<SmsInfo>();
		SQLiteDatabase _db = null;
		Cursor cursor = null;
		try {
			_db = mDBHelper.getReadableDatabase();
			cursor = _db.query(TABLE_NAME, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				SmsInfo smsInfo = new SmsInfo();
				// Column 0 is the table's only column.
				smsInfo.setTxt(cursor.getString(0));
				smsList.add(smsInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			_db.close();
		}
		return smsList;
	}

	public void closeDB() {
		if (mDBHelper != null) {
			mDBHelper.close();
		}
	}

	public void deleteData(SmsInfo smstxt) {
		SQLiteDatabase _db = null;
		try {
			_db = mDBHelper.getWritableDatabase();
			// The bound argument must equal the stored text exactly, and every matching row is
			// deleted, duplicates included.
			String whereClause = TXT + " = ? ";
			String[] whereArgs = {smstxt.getTxt() };
			_db.delete(TABLE_NAME, whereClause, whereArgs);			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_db.close();
		}
	}

}
