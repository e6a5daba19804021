// Stand-in for the Youmi ad SDK's banner: there is no ad network here, so it is an empty view.
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AdSize size) {
		super(context);
	}
}
