/*
 * Stores and reads saved accounts in the User table through one database handle opened in the
 * constructor. Every query uses bound arguments. closeDB ends use of the handle, so it must be the
 * last call on an instance. find returns accounts newest first by the time column, which insert
 * takes from the bean and update resets to the current clock.
 */
package com.quavizo.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

	private SQLiteDatabase db = null;
	private static final String TABLE_NAME = "User";

	/**
	 * 构造方法
	 *
	 */
	public UserDao(Context mContext) {
		// The application context keeps the helper from holding the caller's Activity or other
		// short-lived context.
		DatabaseHelper helper = new DatabaseHelper(mContext.getApplicationContext());
		db = helper.getWritableDatabase();// 创建或打开数据库
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		db.close();
	}

	public void insert(UserBean userBean){
		//拼接sql语句
		String sql = "INSERT INTO " + TABLE_NAME + " (username,password,time) VALUES(?,?,?)";
		//绑定占位符参数
		Object[] args = {userBean.getUsername(), userBean.getPassword(),
				userBean.getAddTime()};

		// No duplicate check happens here; check_same reports whether the username already has a
		// row.
		db.execSQL(sql, args);
	}

	public void delete(String username){
		//拼接sql语句
		String sql = "DELETE FROM " + TABLE_NAME + " WHERE username=?";
		//绑定占位符参数
		Object[] args = {username};

		db.execSQL(sql, args);
	}

	public List<UserBean> find() {
		List<UserBean> all = new ArrayList<>();
		//拼接sql语句
		String sql = "SELECT * FROM " + TABLE_NAME + " order by time desc";
		//执行sql语句
		Cursor result = db.rawQuery(sql, null);
		//解析结果集
		result.moveToFirst();
		// An empty result puts the cursor after the last row at once, giving an empty list;
		// indexes 1 to 3 skip the _id column.
		while (!result.isAfterLast()) {
			UserBean userBean = new UserBean(result.getString(1),
					result.getString(2), result.getLong(3));
			all.add(userBean);
			result.moveToNext();
		}
		result.close();
		return all;
	}

	public boolean check_same(String username) {
		boolean result_b = false;
		String sql = "SELECT * from " + TABLE_NAME + " where username = ?";
		String[] args = {String.valueOf(username)};
		//执行sql语句
		Cursor result = db.rawQuery(sql, args);
		Log.e("database","the sql has been excuate");
		Log.e("database","the hang count" + String.valueOf(result.getCount()));

		// One or more matching rows give true.
		if (result.getCount() == 0) {
			result_b = false;
			Log.e("database","return false and not exist the same result" + String.valueOf(result.getCount()));
		}else{
			result_b = true;
			Log.e("database","return true and exist the same result" + String.valueOf(result.getCount()));
		}
		result.close();
		return result_b;
	}

	public void update(String username , String password) {
		String sql = "UPDATE "+TABLE_NAME+" SET time=? , password = ? WHERE username=?";
		// Refreshing time moves the account to the front of find's ordering; an unknown username
		// changes no row.
		long time = System.currentTimeMillis();
		Object[] args = {time, password, username};
		db.execSQL(sql, args);
	}


}
