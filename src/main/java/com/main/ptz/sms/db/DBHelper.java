/*
 * Opens the app's one SQLite file and creates both tables with the SQL their managers own. Any
 * version change drops both tables and recreates them empty.
 */
package com.main.ptz.sms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One database file holding the contact table and the favourite text table.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "sms.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ContactDBManager.CREATE_TABLE);
		db.execSQL(SmsDBManager.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(ContactDBManager.DELETE_TABLE);
		db.execSQL(SmsDBManager.DELETE_TABLE);
		onCreate(db);
	}
}
