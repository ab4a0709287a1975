// Stand-in for the ad SDK's entry point, which is not served here. Initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String appId) {
	}
}
