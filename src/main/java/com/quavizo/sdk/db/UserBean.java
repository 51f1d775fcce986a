/*
 * Holds one saved account as UserDao stores and returns it: username, password and the time it was
 * added, all set only through the constructor.
 */
package com.quavizo.sdk.db;

public class UserBean {

	private String username;
	private String password;
	private long addTime;

	public UserBean(String username, String password, long addTime) {
		this.username = username;
		this.password = password;
		this.addTime = addTime;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public long getAddTime() {
		return addTime;
	}
}
