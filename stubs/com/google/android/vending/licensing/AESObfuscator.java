package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's obfuscator (the library is not served here): the licence
 * server stand-in stores no answer, so there is nothing to obfuscate.
 */
public class AESObfuscator {

	/**
	 * Ignores all three arguments; the library's derives its key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
