/*
 * A layout whose one button reuses ExpiredScreen's store-page listener, so both screens send users
 * to the same page.
 */
package com.weldenia.voicereminders;

import android.os.Bundle;

/**
 * Shown by Home when the licence was refused or the expired flag is set; its button opens the
 * store page of the paid version.
 */
public class LiecenceScreen extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liecensescreen);
		ExpiredScreen.openStoreOnClick(this, R.id.btn_dwonload_liecenced);
	}
}
