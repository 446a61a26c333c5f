/*
 * A base screen that loads a full-screen interstitial ad 30 seconds after creation and shows it as
 * soon as it is ready. It also loads a banner ad after 2.5 seconds, as BaseActivity does. Both
 * delayed tasks run on one Handler, and onDestroy clears it so neither runs afterward. The
 * interstitial field is the shared state: the load task and the load callback both check it for
 * null. Clearing it at destroy stops a late load from showing.
 */
package com.weldenia.voicereminders;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.SubMenu;

import com.application.Utils.ToastAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivityWithPopUpAds extends Activity{

	protected InterstitialAd mInterstitial;
	protected AdView mAdView;
	Menu mainMenu;
	SubMenu subMenu1; 
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
		   // The ad unit is read from the string resources, so each build can point to its own
		   // unit.
		   mInterstitial  = new InterstitialAd(this);
		   mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		   mInterstitial.setAdListener(new ToastAdListener(this){
			   
			    // The ad is shown the moment it loads, with no user action: about 30 seconds after
			    // creation plus the load time.
			    public void onAdLoaded() {
				super.onAdLoaded();
				try {
					  if(mInterstitial != null)
					  {
							if(mInterstitial.isLoaded())
							{
								mInterstitial.show();	
							}
					  }
					
				} catch (Exception ce) {
					ce.printStackTrace();
				}
				
		    }
			  
			    @Override
			      public void onAdFailedToLoad(int errorCode) {
				  super.onAdFailedToLoad(errorCode);
			      
			      }
		       });	
		   
		   
		   handler = new Handler();
		   handler.postDelayed(new Runnable(){
		     public void run() {
					 if(mInterstitial != null)
					 {
			      // The isLoaded check keeps a load that already finished from being requested
			      // again.
			      if(!mInterstitial.isLoaded())
			      {
			    	  mInterstitial.loadAd(new AdRequest.Builder().build());
			   }
					 }
				 }
			   
			       },30000);
		   
		   // The banner setup matches BaseActivity: it waits 2.5 seconds so the subclass layout is
		   // in place.
		   handler.postDelayed(new Runnable(){
		    
			public void run() {
				try {
					mAdView = (AdView)findViewById(R.id.adView);
					if ( mAdView != null) {
						mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
						mAdView.loadAd(new AdRequest.Builder().build());
					}
						
				}catch (Exception ce) {
					ce.printStackTrace();
				}
			}
			},2500);
		   
		}catch (Exception ce) {
		  ce.printStackTrace();
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
			try {
				
			if (mAdView != null) {
		       mAdView.destroy();
		       mAdView = null;
		     }
			if(handler!=null){
				// The banner and interstitial tasks must not run on a destroyed screen.
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
			if(mInterstitial !=null)
			{
			 // A load callback that comes after destroy sees null here and does not show the ad.
			 mInterstitial = null;
			}
			}catch (Exception ce) {
				ce.printStackTrace();
			}
	
		}
	
}
