// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only what the project calls.
package com.google.android.gms.ads;

/**
 * A full-screen ad's events; each does nothing until overridden.
 */
public abstract class FullScreenContentCallback {
	public void onAdShowedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdDismissedFullScreenContent() {
	}
}
