/*
 * When the battery screen's interstitial ad is closed, asks the activity to load the next one.
 */
package com.lorvono.boost.security2018.Activity;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	final BatteryActivity activity;

	InterstitialListener(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitial();

	}
}
