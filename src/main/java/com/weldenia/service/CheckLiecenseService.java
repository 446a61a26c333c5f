package com.weldenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.application.Utils.PreferenceSetting;
import com.weldenia.voicereminders.R;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class CheckLiecenseService extends Service {

	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";	                      

    // Generate 20 random bytes, and put them here.
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };
	
	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent, startId);
	}
	
	
	 private void handleStart(Intent intent, int startId)
     {
			if (intent != null) {
				try {
					String deviceId =Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);  
					// Each start replaces mChecker and the callback, so onDestroy only tears down
					// the checker from the most recent start.
					mLicenseCheckerCallback = new MyLicenseCheckerCallback();

					// Try to use more data here. ANDROID_ID is a single point of
					// attack.

					// Construct the LicenseChecker with a policy.
					mChecker = new LicenseChecker(this, 
							new ServerManagedPolicy(this,new AESObfuscator(SALT, getPackageName(), deviceId)), BASE64_PUBLIC_KEY);
					mChecker.checkAccess(mLicenseCheckerCallback);
					

				}
				catch (Exception ce) {
					ce.printStackTrace();
				}
			}
     }

	@Override
	public void onDestroy() {
		super.onDestroy();
		try
		{
		// When no start ever built a checker, mChecker is null and the exception is caught here.
		mChecker.onDestroy();
		}
		catch (Exception ce) {
			ce.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent,startId);
		// START_REDELIVER_INTENT makes the system restart a service killed before stopSelf with
		// the same intent, so an interrupted check runs again.
		return Service.START_REDELIVER_INTENT;
		
	}
	
	
	/**
	 * Each outcome writes one of two values: the text_appendpassword string on allow, and "0" on
	 * dontAllow and on most application errors. Every path then stops the service.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

	    public void allow(int policyReason) {
	        
	    	try
	    	{
	    		PreferenceSetting preferenceSetting=PreferenceSetting.getInstance(CheckLiecenseService.this); 							    		
	    		preferenceSetting.setLiecensedValue(getResources().getString(R.string.text_appendpassword));
				CheckLiecenseService.this.stopSelf();  	    		
	    	}
	    	catch (Exception ce) {
				ce.printStackTrace();
			}
	    }

	   

	    public void dontAllow(int policyReason) {

	        
	    	try
	    	{	    		
	    		PreferenceSetting preferenceSetting=PreferenceSetting.getInstance(CheckLiecenseService.this); 							    		
	    		preferenceSetting.setLiecensedValue("0");
	    		CheckLiecenseService.this.stopSelf();  
	    	  	    		
	    	}
	    	catch (Exception ce) {
				ce.printStackTrace();
			}
	    }

	    

	    public void applicationError(int errorCode) {
	        
	    	try
	    	{
	    		// Error codes 101 and 4 keep whatever licence value was stored before; every other
	    		// code overwrites it with "0".
	    		if(errorCode!=101 && errorCode!=4)
	    		{
	    			PreferenceSetting preferenceSetting=PreferenceSetting.getInstance(CheckLiecenseService.this);    							    		
		    		preferenceSetting.setLiecensedValue("0");
	    		}
	    		CheckLiecenseService.this.stopSelf();  
	    	}
	    	catch (Exception ce) {
				ce.printStackTrace();
			}
	    }
	}
}
