package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (the SDK is not served here): the events an ad reports,
 * each ignored unless a subclass overrides it.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
