package com.main.ptz.sms.mode;

/**
 * One phone number of a contact, with the contact's name.
 */
public class ContactInfo {

	/**
	 * Plain holder with no checks; both fields stay null until set.
	 */
	private String name;
	private String phoneNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
