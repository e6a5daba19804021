// Stand-in for the Baidu ad SDK's interstitial ad: there is no ad network here, so every load
// reports failure to the listener and no ad is ever ready or shown.
package com.baidu.mobads;

import android.app.Activity;

public class InterstitialAd {

	private InterstitialAdListener mListener;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		mListener.onAdFailed("no ad network");
	}

	public void showAd(Activity activity) {
	}
}
