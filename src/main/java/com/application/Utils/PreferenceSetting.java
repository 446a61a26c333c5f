/*
 * Singleton over the default SharedPreferences that offers typed getters and setters for three
 * keys: an expiry flag, a licence string and a first-run integer. Each setter writes at once with
 * commit. The first getInstance call fixes the Context that is used, and later calls ignore their
 * argument.
 */
package com.application.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceSetting {
	private static PreferenceSetting store;
	SharedPreferences pref;

	private String PREF_IS_EXPIRED = "pref_expired";
	private String PREF_IS_LIECENSED = "pref_liecenced";

	private String PREF_IS_APP_FIRSTTIME = "is_app_first_time";

	private PreferenceSetting(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static PreferenceSetting getInstance(Context context) {
		if (store == null)
			store = new PreferenceSetting(context);
		
			
			return store;
		
	}
	
	public int isAppFirstTime()
	{
		// Returns 0 when the value has never been set.
		return pref.getInt(PREF_IS_APP_FIRSTTIME, 0);
	}

	public void setAppFirstTime(int value) {
		pref.edit().putInt(PREF_IS_APP_FIRSTTIME, value).commit();
	}

	public boolean getIsExpired()
	{
		return pref.getBoolean(PREF_IS_EXPIRED, false);
	}
	
	public void setIsExpired(boolean value)
	{
		pref.edit().putBoolean(PREF_IS_EXPIRED, value).commit();
	}

	public void setLiecensedValue(String isliecensed)
	{
		pref.edit().putString(PREF_IS_LIECENSED, isliecensed).commit();
	}
	
	public String getLiecensedValue()
	{
		// Returns "-" when no licence value has been stored.
		return pref.getString(PREF_IS_LIECENSED, "-");
	}
	

}
