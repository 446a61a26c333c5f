/*
 * Starts a licence check whenever connectivity comes up. onReceive asks NetworkUtil for a status
 * string, and on mobile data or Wi-Fi compares the licence value stored in PreferenceSetting with
 * the text_appendpassword resource string. When they differ, any running CheckLiecenseService is
 * stopped and a new one is started. onReceive sets mContext before isServiceRunning reads it, so
 * that helper only works after this assignment.
 */
package com.weldenia.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.Utils.NetworkUtil;
import com.application.Utils.PreferenceSetting;
import com.weldenia.service.CheckLiecenseService;
import com.weldenia.voicereminders.R;

public class NetStartReceiver extends BroadcastReceiver {

	  Context mContext;
	  @Override 
	  public void onReceive(Context context, Intent intent) { 
		 
		 try
		 {
		 	
	    String status = NetworkUtil.getConnectivityStatusString(context); 
	    mContext=context;
	       
	    if(status.equals("Mobile data enabled")|| status.equals("Wifi enabled") ) 
		 {
	    		PreferenceSetting preferenceSetting=PreferenceSetting.getInstance(context); 							    		
	    		if(!preferenceSetting.getLiecensedValue().equals(context.getResources().getString(R.string.text_appendpassword)))
	    		{
	    			if(isServiceRunning())
		    			context.stopService(new Intent(context,CheckLiecenseService.class)); 
	    			context.startService(new Intent(context,CheckLiecenseService.class)); 
	    		}		
		 }
	    
		 }
		 catch (Exception ce) {
				ce.printStackTrace();
			}
	  } 
	  
	  /**
	   * Matches CheckLiecenseService by fully qualified class name against every running service
	   * the ActivityManager lists; Integer.MAX_VALUE puts no practical limit on that list.
	   */
	  private boolean isServiceRunning()
	  {
		    ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		        if (CheckLiecenseService.class.getName().equals(service.service.getClassName())) {
		            return true;
		        }
		    }
		    return false;
		  
	  }
	  
}
