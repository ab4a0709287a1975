// Stand-in for the ad SDK's full-screen ad, which is not served here. No ad server is reachable, so
// each load reports a network error to the listener one second later, on the main thread, as the
// SDK does offline. Showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					// the SDK's code for a network error
					adListener.onAdFailedToLoad(2);
				}
			}
		}, 1000);
	}

	public void show() {
	}
}
