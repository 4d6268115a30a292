// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only what the project calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(String message) {
		super(message);
	}
}
