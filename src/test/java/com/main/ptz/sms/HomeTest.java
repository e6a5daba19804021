/*
 * Robolectric tests that drive the home screen, the text screen's action bar, the settings screen
 * and the application's toast, clicking views and reading the intents each click starts. The mail,
 * SMS and text tests also use the two helpers. clicked taps a view and pops the next started
 * intent, and toast reads the message out of the custom toast view.
 */
package com.main.ptz.sms;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.main.ptz.sms.activity.AboutActivity;
import com.main.ptz.sms.activity.HomeActivity;
import com.main.ptz.sms.activity.JieRiActivity;
import com.main.ptz.sms.activity.NormalActivity;
import com.main.ptz.sms.activity.SettingActivity;
import com.main.ptz.sms.activity.ShouChangActivity;
import com.main.ptz.sms.activity.SmsActivity;
import com.main.ptz.sms.activity.YiJianActivity;
import com.main.ptz.sms.constant.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, the action bar, the settings screen and the app's toast. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static Intent clicked(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Takes the intent off the activity's started queue, so each later call sees only what its
		// own click started. It gives null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The message of the latest MyApplication.showToast. */
	static String toast() {
		// The toast carries its own layout, so the text is read from that layout's text view
		// rather than as plain toast text.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.my_toast_txt))
				.getText().toString();
	}

	@Test
	public void eachTileStartsItsScreen() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(JieRiActivity.class.getName(),
				clicked(home, R.id.jieri_button).getComponent().getClassName());
		int[] tiles = { R.id.changjing_button, R.id.aiqing_button, R.id.riqi_button,
				R.id.duixiang_button, R.id.youmo_button };
		for (int i = 0; i < tiles.length; i++) {
			Intent intent = clicked(home, tiles[i]);
			assertEquals(NormalActivity.class.getName(), intent.getComponent().getClassName());
			// Tiles pass their position as an extra: the first of these five carries 1 and the
			// last carries 5, while the festival tile opens its own screen.
			assertEquals(i + 1, intent.getIntExtra(MyConstant.ACTIVITY, 0));
		}
	}

	@Test
	public void firstBackPressShowsTheExitHint() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// A single back press must not leave the screen; it only shows the exit hint, so finishing
		// stays false.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次后退键退出应用程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}

	@Test
	public void actionBarGoesHomeToSettingsAndToFavourites() {
		// The text screen is opened with type 1 and no index extra, since only its action bar
		// buttons are tapped.
		Intent open = new Intent().putExtra(MyConstant.GOTOTYPE, 1);
		SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, open).setup().get();
		assertEquals(SettingActivity.class.getName(),
				clicked(sms, R.id.setting_button).getComponent().getClassName());
		assertEquals(ShouChangActivity.class.getName(),
				clicked(sms, R.id.more_button).getComponent().getClassName());
		assertEquals(HomeActivity.class.getName(),
				clicked(sms, R.id.back_button).getComponent().getClassName());
		assertTrue(sms.isFinishing());
	}

	@Test
	public void settingsOpenAboutFeedbackAndShare() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Intent about = clicked(setting, R.id.about_button);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		// The started about intent is also launched, which checks that the about layout inflates.
		Robolectric.buildActivity(AboutActivity.class, about).setup();
		assertEquals(YiJianActivity.class.getName(),
				clicked(setting, R.id.setting_yijian_button).getComponent().getClassName());
		Intent chooser = clicked(setting, R.id.setting_share_button);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share goes through a chooser that wraps a plain-text send intent whose text is the app
		// name.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(setting.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void showToastShowsTheMessageInTheAppsView() {
		((MyApplication) RuntimeEnvironment.getApplication()).showToast("已保存");
		assertEquals("已保存", toast());
	}
}
