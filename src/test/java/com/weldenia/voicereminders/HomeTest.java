/*
 * Covers Home from the launcher. The tests check the first-run setup, a restart adding a missing
 * extra row, the screen's controls and the timing of the two ads. They also check that a picked
 * ringtone survives a restart and is the sound NotificationService plays for a due reminder.
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.application.Utils.PreferenceSetting;
import com.weldenia.database.ReminderDBAdapter;
import com.weldenia.service.CheckLiecenseService;
import com.weldenia.service.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {

	@Test
	public void launcherOpensHomeAfterTheFirstRun() throws Exception {
		// The application's start-up has already run: a default ringtone is saved, the file in
		// .Downloaads exists and CheckLiecenseService was started.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("myringtone", "").length() > 0);
		assertTrue(new File(Environment.getExternalStorageDirectory(), ".Downloaads/androidos.txt").exists());
		assertEquals(CheckLiecenseService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// An update finds a reminder that an older version stored without its extra row.
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		db.insertEntry(1, "Older", "", "" + (System.currentTimeMillis() + 60000), "", "00:07", 1, 0);
		// Clearing the first-time flag makes the rerun of onCreate take the later-run path; the
		// update below succeeds only if that run gave row 1 its extra row.
		PreferenceSetting.getInstance(app).setAppFirstTime(0);
		app.onCreate();
		db.updateAutoPlay(1, 1, "-");
		assertEquals(1, db.getAutoPlay(1).autoplay);
		db.close();

		Activity home = StartApp.launch();

		assertTrue(home instanceof Home);
		assertEquals("Voice Reminder", text(home, R.id.textview_appname));
		// describe turns the view tree into text, so each control is matched by its type, id and,
		// where it has one, its text.
		String screen = StartApp.describe(home.findViewById(android.R.id.content), "");
		for (String control : new String[] { "Chronometer #chronometer_countplay", "ImageButton #btnRecordVoice",
				"ImageButton #buttonview", "#btn_history \"History\"", "#btnSetting", "#btnAbout", "AdView #adView" }) {
			assertTrue(screen, screen.contains(control));
		}
	}

	@Test
	public void homeLoadsItsBannerAndAfterThirtySecondsItsInterstitial() throws Exception {
		Home home = (Home) StartApp.launch();
		// Banner at 2.5 s, interstitial not yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNotNull(home.mAdView);
		assertFalse(home.mInterstitial.isLoaded());

		// About 30.5 s after launch the interstitial has been loaded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
		assertTrue(home.mInterstitial.isLoaded());

		// A Home closed before its banner's turn loads none.
		Home closed = Robolectric.buildActivity(Home.class).setup().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(closed.mAdView);
	}

	@Test
	public void pickedRingtoneIsKeptAcrossRestartsAndPlaysWhenAReminderIsDue() throws Exception {
		Home home = (Home) StartApp.launch();
		home.findViewById(R.id.btnSetting).performClick();
		Intent picker = shadowOf(app).getNextStartedActivity();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		Uri picked = Uri.parse("content://media/internal/audio/media/42");
		// The picker's result is delivered straight to Home, as if the user had chosen the
		// ringtone at 42.
		shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
		// Leaving for the list while recording still drops the unsaved memo.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home.findViewById(R.id.btnRecordVoice).performClick();
		File temp = recorded("temp.wav");
		home.findViewById(R.id.buttonview).performClick();
		assertFalse(temp.exists());

		// Rerunning onCreate stands for a restart and must keep the saved choice, not reset it to
		// the default.
		app.onCreate();
		assertEquals(picked.toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("myringtone", ""));

		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer the app creates is collected, so the first one is the ringtone.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		store(1, "Dentist", System.currentTimeMillis(), 0, 1, 0, "-");
		// A reminder due now, and creating the service starts the picked ringtone playing.
		Robolectric.buildService(NotificationService.class).create();

		assertEquals(DataSource.toDataSource(app, picked), players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}
}
