package com.daldevia.data.bean;

/**
 * The phone number on record for the user: data is the number, or null when none is saved.
 */
public class UserTel extends BaseBean<String> {

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
