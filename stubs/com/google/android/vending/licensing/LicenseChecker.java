package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licensing library and the licence server behind it (neither is served here):
 * every check is refused. As with the server, the answer arrives later on the main thread.
 */
public class LicenseChecker {

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Ignores its arguments; the library's decodes the key and throws IllegalArgumentException
	 * when it is invalid.
	 */
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		mHandler.post(new Runnable() {
			public void run() {
				callback.dontAllow(0);
			}
		});
	}

	public void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
