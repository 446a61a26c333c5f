/*
 * Shows the about screen and sets one font, loaded from the app's assets, on its three text views,
 * while the ad banner comes from BaseActivity.
 */
package com.weldenia.voicereminders;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class About extends BaseActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure, such as a missing font asset or a view id absent from the layout, is only
		// logged, and the screen keeps its default fonts.
		try{
			setContentView(R.layout.about);
			Typeface segoeUi = Typeface.createFromAsset(getAssets(), "SEGOEUI.TTF");
			
			TextView abouttext1 = (TextView) findViewById(R.id.abouttext1);
			abouttext1.setTypeface(segoeUi);
			
			TextView abouttext2 = (TextView) findViewById(R.id.abouttext2);
			abouttext2.setTypeface(segoeUi);
			
			
			TextView poweredby = (TextView) findViewById(R.id.poweredby);
			poweredby.setTypeface(segoeUi);
			
				
		}catch(Exception ce){
			ce.printStackTrace();
		}
		
	}
	
	@Override
	public void onDestroy() {
	 super.onDestroy();
	}


}
