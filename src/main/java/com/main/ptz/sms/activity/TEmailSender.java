/*
 * Builds and sends one plain-text mail over authenticated SMTP, keeping the session and message in
 * fields shared by all four methods. The calls must run in order. setProperties creates the
 * session and an empty message, setMessage and setReceiver then fill that message in, and
 * sendEmail connects and sends it. Calling any of the others before setProperties fails on a null
 * field.
 */
package com.main.ptz.sms.activity;

import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail by SMTP with authentication: set the server, the message and the receivers,
 * then send.
 */
public class TEmailSender {

	private Session mSession;
	private MimeMessage mMessage;

	public void setProperties(String host, String port) {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		props.put("mail.smtp.auth", "true");
		mSession = Session.getInstance(props);
		mMessage = new MimeMessage(mSession);
	}

	public void setMessage(String from, String subject, String text)
			throws AddressException, MessagingException {
		mMessage.setFrom(new InternetAddress(from));
		mMessage.setSubject(subject, "UTF-8");
		mMessage.setText(text, "UTF-8");
	}

	public void setReceiver(String[] receivers) throws MessagingException {
		InternetAddress[] addresses = new InternetAddress[receivers.length];
		for (int i = 0; i < receivers.length; i++) {
			addresses[i] = new InternetAddress(receivers[i]);
		}
		mMessage.setRecipients(Message.RecipientType.TO, addresses);
	}

	public void sendEmail(String host, String account, String password)
			throws MessagingException {
		// JavaMail gives null here when no receiver was set, so the check turns that into a
		// SendFailedException before any connection opens.
		Address[] receivers = mMessage.getAllRecipients();
		if (receivers == null) {
			throw new SendFailedException("No receiver");
		}
		Transport transport = mSession.getTransport("smtp");
		try {
			transport.connect(host, account, password);
			transport.sendMessage(mMessage, receivers);
		} finally {
			// Closing in finally releases the connection even when connect or sendMessage throws.
			transport.close();
		}
	}
}
