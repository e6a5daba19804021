// Stand-in for the Youmi ad SDK's recommend wall: there is no ad network here, so it shows nothing.
package net.youmi.android.diy;

import android.content.Context;

public class DiyManager {

	public static void initAdObjects(Context context) {
	}

	public static void showRecommendWall(Context context) {
	}
}
