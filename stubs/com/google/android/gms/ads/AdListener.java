// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only what the project calls.
package com.google.android.gms.ads;

/**
 * A banner's events; each does nothing until overridden.
 */
public abstract class AdListener {
	public void onAdClicked() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(LoadAdError adError) {
	}

	public void onAdImpression() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdSwipeGestureClicked() {
	}
}
