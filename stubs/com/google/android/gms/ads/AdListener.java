// Stand-in for the ad SDK's ad callbacks, which are not served here. The stand-in full-screen ad
// reports its failed loads through onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClicked() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClosed() {
	}
}
