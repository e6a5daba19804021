/*
 * Holds one saved text as a plain mutable value with no checks.
 */
package com.main.ptz.sms.mode;

/**
 * One saved text.
 */
public class SmsInfo {

	private String txt;

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
}
