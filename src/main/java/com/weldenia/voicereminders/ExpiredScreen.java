/*
 * One tap opens the paid version's store page. The listener is shared through a static helper,
 * which LiecenceScreen reuses for its own button.
 */
package com.weldenia.voicereminders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Shown by Home once the trial has run out; its button opens the store page of the paid version.
 */
public class ExpiredScreen extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expiredscreen);
		openStoreOnClick(this, R.id.btn_buynow);
	}

	/**
	 * A click on the button opens the store page of the paid version.
	 */
	static void openStoreOnClick(final Activity screen, int button) {
		screen.findViewById(button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A view intent built from Const.PRO_VERSION_URL, so the system picks which app
				// shows the page; LicenceTest checks the action and data string.
				screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.PRO_VERSION_URL)));
			}
		});
	}
}
