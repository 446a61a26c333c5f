package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's callback (the library is not served here): the three
 * answers a licence check can give.
 */
public interface LicenseCheckerCallback {

	void allow(int policyReason);

	void dontAllow(int policyReason);

	/**
	 * Lacks the library's ERROR_ code constants.
	 */
	void applicationError(int errorCode);
}
