package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request (the SDK is not served here): it carries nothing.
 */
public class AdRequest {

	private AdRequest() {
	}

	/**
	 * Has only build(); the SDK's builder also takes keywords and test devices.
	 */
	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
