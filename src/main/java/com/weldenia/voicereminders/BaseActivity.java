/*
 * A base screen that loads a banner ad 2.5 seconds after creation, if the subclass layout holds an
 * adView, and pauses, resumes and destroys it along with the screen.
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

public class BaseActivity extends Activity
{
	/**
	 * Stays null until the delayed task finds a banner, so the lifecycle methods below do nothing
	 * before then.
	 */
	protected AdView mAdView;
	Menu mainMenu;
	SubMenu subMenu1;
	Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
			
			super.onCreate(savedInstanceState);
		try{
			
			handler =new Handler();
			// The delay runs after the subclass's onCreate has called setContentView, because
			// findViewById would find nothing before the layout is set.
			handler.postDelayed(new Runnable(){
			
			public void run(){
			
				try {
					mAdView = (AdView)findViewById(R.id.adView);
					// Screens whose layout has no adView simply show no banner.
					if ( mAdView != null) {
						mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
						mAdView.loadAd(new AdRequest.Builder().build());
					}
						
				} catch (Exception ce) {
					ce.printStackTrace();
				}
			}
			},2500);
		} catch (Exception ce) {
			ce.printStackTrace();
		}

    }
	
	protected void onPause() {
		try {
			// If the screen pauses within the first 2.5 seconds, the banner is still unset and
			// nothing is paused.
			if (mAdView != null) {
				mAdView.pause();
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		try {
			if (mAdView != null) {
				mAdView.resume();
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (mAdView != null) {
				mAdView.destroy();
				// Clearing the field makes a later pause or resume skip the destroyed banner.
				mAdView = null;
			}
			if(handler!=null){
				// The banner and interstitial tasks must not run on a destroyed screen.
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}

	}
	
}
