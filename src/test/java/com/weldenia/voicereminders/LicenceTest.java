/*
 * Tests the licence and trial gates. A connectivity broadcast starts CheckLiecenseService only
 * when a network is up. A refusal stored as "0" sends both Home and the recording service to
 * LiecenceScreen. A first run more than two months back leads to ExpiredScreen, and an isExpired
 * deadline that has passed sets the expired flag.
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.application.Utils.FunctionsUtil;
import com.application.Utils.PreferenceSetting;
import com.weldenia.service.CheckLiecenseService;
import com.weldenia.service.RecordVoiceInBackground;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

public class LicenceTest extends AppTest {

	private boolean licenceCheckStartsOn(NetworkInfo network) {
		// Sets the active network, clears earlier service starts and broadcasts the change, so
		// only the start this broadcast caused is found.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		return started != null && started.getComponent().getClassName().equals(CheckLiecenseService.class.getName());
	}

	private void opensTheStorePage(int button, BaseActivity screen) {
		screen.findViewById(button).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Const.PRO_VERSION_URL, store.getDataString());
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	@Test
	public void aNetworkStartsTheLicenceCheckWhoseRefusalSendsHomeToLiecenceScreen() throws Exception {
		NetworkInfo mobile = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Robolectric's default active network is mobile.
		assertEquals(ConnectivityManager.TYPE_MOBILE, mobile.getType());
		assertTrue(licenceCheckStartsOn(mobile));
		assertTrue(licenceCheckStartsOn(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
		// With no active network, nothing is started.
		assertFalse(licenceCheckStartsOn(null));

		Robolectric.buildService(CheckLiecenseService.class, new Intent(app, CheckLiecenseService.class)).create()
				.startCommand(0, 1);
		idle();
		assertEquals("0", PreferenceSetting.getInstance(app).getLiecensedValue());

		// Home finishes itself at once and starts LiecenceScreen.
		assertTrue(StartApp.launch().isFinishing());
		opensTheStorePage(R.id.btn_dwonload_liecenced, open(LiecenceScreen.class));

		// Stopping a recording while refused opens LiecenceScreen rather than handing the memo on.
		Robolectric.buildService(RecordVoiceInBackground.class).create().destroy();
		open(LiecenceScreen.class);
	}

	@Test
	public void twoMonthsAfterTheFirstRunHomeOpensExpiredScreen() throws Exception {
		Calendar firstRun = Calendar.getInstance();
		firstRun.add(Calendar.MONTH, -2);
		firstRun.add(Calendar.DAY_OF_MONTH, -1);
		write(new File(Environment.getExternalStorageDirectory(), ".Downloaads/androidos.txt"),
				" " + firstRun.getTimeInMillis() + " ");

		StartApp.launch();
		opensTheStorePage(R.id.btn_buynow, open(ExpiredScreen.class));
	}

	@Test
	public void isExpiredWritesItsDeadlineOnceAndSetsTheFlagOnceItHasPassed() throws Exception {
		File deadline = new File(Environment.getExternalStorageDirectory(), "AndroidOne/android.txt");
		deadline.delete();
		// With no deadline file, the first call writes now plus two months and reports not
		// expired.
		assertFalse(FunctionsUtil.isExpired(app));
		Calendar inTwoMonths = Calendar.getInstance();
		inTwoMonths.add(Calendar.MONTH, 2);
		long written = Long.parseLong(new String(Files.readAllBytes(deadline.toPath())));
		// The written deadline must be within 10 s of two months from now.
		assertTrue(Math.abs(inTwoMonths.getTimeInMillis() - written) < 10000);
		assertFalse(FunctionsUtil.isExpired(app));

		// A deadline one second in the past makes the next call report expired and set the stored
		// flag.
		write(deadline, "" + (System.currentTimeMillis() - 1000));
		assertTrue(FunctionsUtil.isExpired(app));
		assertTrue(PreferenceSetting.getInstance(app).getIsExpired());
		StartApp.launch();
		open(LiecenceScreen.class);
	}
}
