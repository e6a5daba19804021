/*
 * Robolectric tests that send mail from the send-mail and feedback screens to a GreenMail SMTP
 * server, started before each test and stopped after it. The app's background work is held in a
 * paused executor. send can therefore check that nothing arrived yet, then run that work, then
 * idle the main looper so the result toast and any finish take effect. Accounts for the sender and
 * for the feedback address are registered with the server so that authentication succeeds.
 */
package com.main.ptz.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.main.ptz.sms.activity.SendEmailActivity;
import com.main.ptz.sms.activity.YiJianActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import javax.mail.internet.MimeMessage;

import static com.main.ptz.sms.HomeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a text by e-mail and sending feedback, through an SMTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

	private GreenMail server;
	private PausedExecutorService background;

	@Before
	public void startServer() {
		background = new PausedExecutorService();
		// Routing AsyncTask work to this paused executor keeps each mail send from running until
		// runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The server listens for SMTP on port 25 of the loopback address, so the app's sends are
		// received only if they reach that host and port.
		server = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		server.setUser("sender@mail.example", "secret");
		server.setUser("feedback@mail.example", "YOUR_PASSWORD");
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps send: the mail goes out off the main thread, so none arrives before the background runs. */
	void send(Activity activity) {
		activity.findViewById(R.id.send_button).performClick();
		assertEquals(0, server.getReceivedMessages().length);
		background.runAll();
		// Idling the main looper delivers the task's result, which shows the toast and may finish
		// the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	SendEmailActivity sendEmail(String sender, String receiver) {
		SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class,
				new Intent().putExtra("emailtxt", "中秋快乐，月圆人团圆！")).setup().get();
		type(activity, R.id.title_editText, "中秋祝福");
		type(activity, R.id.fa_address_editText, sender);
		type(activity, R.id.fa_password_editText, "secret");
		type(activity, R.id.shou_address_editText, receiver);
		send(activity);
		return activity;
	}

	@Test
	public void emailReachesTheServer() throws Exception {
		assertTrue(sendEmail("sender@mail.example", "friend@mail.example").isFinishing());
		MimeMessage message = server.getReceivedMessages()[0];
		assertEquals("中秋祝福", message.getSubject());
		assertEquals("中秋快乐，月圆人团圆！", message.getContent());
		assertEquals("sender@mail.example", message.getFrom()[0].toString());
		assertEquals("friend@mail.example", message.getAllRecipients()[0].toString());
		assertEquals("发送成功！", toast());
	}

	@Test
	public void badAddressesGiveTheFailureToast() {
		// A malformed sender address gives the failure toast. An empty receiver also fails, yet
		// the screen still finishes.
		sendEmail("sender@@mail.example", "friend@mail.example");
		assertEquals("发送失败！", toast());
		assertTrue(sendEmail("sender@mail.example", "").isFinishing());
		assertEquals("发送失败！", toast());
		// Neither attempt may reach the server.
		assertEquals(0, server.getReceivedMessages().length);
	}

	@Test
	public void cancelFinishes() {
		SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class).setup().get();
		activity.findViewById(R.id.cancel_button).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(0, server.getReceivedMessages().length);
	}

	@Test
	public void feedbackWithContactReachesTheReceiver() throws Exception {
		YiJianActivity activity = Robolectric.buildActivity(YiJianActivity.class).setup().get();
		// Sending feedback while the message and contact fields are still empty sends nothing.
		send(activity);
		assertEquals(0, server.getReceivedMessages().length);
		type(activity, R.id.message_edittext, "希望多加一些生日祝福");
		type(activity, R.id.lianxi_edittext, "13800138000");
		send(activity);
		MimeMessage message = server.getReceivedMessages()[0];
		assertEquals("receiver@mail.example", message.getAllRecipients()[0].toString());
		// The body is the message followed directly by a contact label and the typed contact, with
		// no separator.
		assertEquals("希望多加一些生日祝福联系方式:13800138000", message.getContent());
	}
}
