/*
 * Maps the device's active network to one of three fixed texts, for Wi-Fi, mobile data or no
 * connection. A missing active network, or any other network type, gets the last text.
 */
package com.application.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells which kind of network is active, in the texts that NetStartReceiver compares.
 */
public class NetworkUtil {

	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active; both checks below then fail
		// and the method falls through.
		NetworkInfo netinfo = connectivity.getActiveNetworkInfo();
		if (netinfo != null && netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return "Wifi enabled";
		}
		if (netinfo != null && netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "Mobile data enabled";
		}
		return "Not connected to Internet";
	}
}
