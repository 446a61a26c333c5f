package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licensing library's policy (the library is not served here): the licence
 * server stand-in refuses every check, so there is no answer to keep.
 */
public class ServerManagedPolicy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
