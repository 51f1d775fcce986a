/*
 * Opens or creates the local SQLite file that holds saved accounts at schema version 1, and
 * creates the User table when the file is first made.
 */
package com.quavizo.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String name = "zq_sdk_database.db";// 数据库名称
	private static final int version = 1;// 数据库版本

	public DatabaseHelper(Context context) {
		super(context, name, null, version);
	}

	/**
	 * The column order here fixes the indexes UserDao.find reads: 1 username, 2 password, 3 time.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
			// 建表
		db.execSQL("CREATE TABLE IF NOT EXISTS User (_id integer primary key autoincrement , username varchar(100) , password varchar(100) , time Long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
