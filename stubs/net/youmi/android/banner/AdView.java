// Stand-in for the Youmi ad SDK's banner: there is no ad network here, so it is an empty view
// that takes no room.
package net.youmi.android.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AdSize size) {
		super(context);
	}
}
