// Stand-in for the Baidu ad SDK's icon ad: there is no ad network here, so loading shows nothing.
package com.baidu.mobads;

import android.app.Activity;

public class IconsAd {

	public IconsAd(Activity activity) {
	}

	public void loadAd(Activity activity) {
	}
}
