/*
 * Base for the Robolectric tests. Before each test it takes the new application, makes AsyncTask
 * work run synchronously and gives every sound a three-second length. After each test it clears
 * PreferenceSetting's static store through reflection. Subclasses then drive screens with the
 * helpers: idle the main looper, read texts, write memo files, insert reminder rows and open the
 * activity that was started last.
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.application.Utils.PreferenceSetting;
import com.weldenia.database.ReminderDBAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * What the tests share: the application that Robolectric started through the manifest, the
 * memo folder, and the reminder table as the app fills it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Application app;

	@Before
	public void runTasksInPlace() {
		app = RuntimeEnvironment.getApplication();
		// An AsyncTask's background part runs at once; its result still waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The device's part: every sound the app names can be played, for three seconds.
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	/** PreferenceSetting keeps the first context it is given; each test starts a new application. */
	@After
	public void forgetPreferenceSetting() throws Exception {
		// This works only while the private static field is named "store"; renaming it makes every
		// test fail at teardown with NoSuchFieldException.
		Field store = PreferenceSetting.class.getDeclaredField("store");
		store.setAccessible(true);
		store.set(null, null);
	}

	protected static void idle() {
		// This runs every main-looper message already due without moving the clock; delayed
		// messages need idleFor instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text that a screen's view shows. */
	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static File memo(String name) {
		// The same folder that RecordVoiceInBackground creates, so tests see the files the app
		// writes.
		return new File(Environment.getExternalStorageDirectory() + "/VoiceReminder/" + name);
	}

	/** Writes a memo file, as the device's recorder would. */
	protected static File recorded(String name) throws Exception {
		File file = memo(name);
		file.getParentFile().mkdirs();
		// An empty file is enough for the app to find and rename it; an existing file is left as
		// it is.
		file.createNewFile();
		return file;
	}

	/** Stores a reminder with its extra and occurrence rows, as SetTimeAndDescription does. */
	protected void store(int id, String title, long time, int repeat, int count, int autoplay, String days) {
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		// In the tests, repeat 0 means once, a positive number means that many minutes, -1
		// monthly, -11 yearly and 99999 the listed weekdays.
		db.insertEntry(id, title, "note " + id, "" + time, "Wed, 16 Dec 2026 09:00:00 AM", "00:07", 1, repeat);
		// count serves as both the total occurrences and the remaining ones, so a fresh reminder
		// starts with its full count.
		db.insertOccurrenceEntry(id, count, count);
		// days is "-" for no weekday list, or Calendar.DAY_OF_WEEK numbers joined by commas, for
		// example "2,4" for Monday and Wednesday.
		db.insertExtraEntry(id, autoplay, days);
		db.close();
	}

	/**
	 * On a play screen whose memo plays: a drag on the seek bar moves playback there, and once
	 * the memo has played to its end one tap on play starts it again.
	 */
	protected static void dragThenPlayAgain(Activity screen, ShadowMediaPlayer player) {
		SeekBar bar = screen.findViewById(R.id.playprocess_seekbar);
		long time = SystemClock.uptimeMillis();
		// Touching the middle of the bar moves the progress away from 0.
		float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
		// A down, a one-pixel move and an up make one complete drag that the bar hands on to its
		// listener.
		bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x + 1, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x + 1, y, 0));
		idle();
		assertTrue(bar.getProgress() > 0);
		// Each bar step stands for 30 ms of the 3000 ms memo, so progress 50 must seek to 1500 ms.
		assertEquals(30 * bar.getProgress(), player.getCurrentPositionRaw());

		// Three seconds is more than any position left in a 3000 ms memo, so playback has
		// completed by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(player.isReallyPlaying());
		screen.findViewById(R.id.btnPlay).performClick();
		assertTrue(player.isReallyPlaying());
	}

	/** Starts the activity that the given one asked for last, with its intent. */
	protected <T extends Activity> T open(Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each started activity can
		// be opened only once.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views are ready to
		// click.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
