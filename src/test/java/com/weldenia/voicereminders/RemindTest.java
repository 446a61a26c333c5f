/*
 * Fires the alarm broadcast and runs the NotificationService pass it starts. The tests check how
 * each reminder ends, moves on or gets rescheduled, which notification or play screen follows,
 * which sound plays and when the next alarm is armed. A boot broadcast must likewise catch up past
 * reminders and arm the alarm.
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import com.weldenia.database.ReminderDBAdapter;
import com.weldenia.receiver.NotificationReceiver;
import com.weldenia.service.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class RemindTest extends AppTest {

	/**
	 * Both in milliseconds: MINUTE is 60000 and DAY is 86400000.
	 */
	private static final long MINUTE = 60 * 1000, DAY = 24 * 60 * MINUTE;

	/** The alarm's broadcast, as SetTimeAndDescription arms it, and the service it starts. */
	private NotificationService alarmGoesOff() {
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(NotificationReceiver.ACTION_ALARM));
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		// The service is built from the intent the receiver sent, and create() runs the pass;
		// idle() lets the posted work finish.
		NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();
		idle();
		return service;
	}

	/** The schedule time of an active reminder, or 0 when it is inactive. */
	private long activeAt(int id) {
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		Cursor active = db.getAllReminderEntries(1);
		long time = 0;
		while (active.moveToNext()) {
			if (active.getInt(active.getColumnIndex("reminder_id")) == id) {
				time = active.getLong(active.getColumnIndex("scheduletime"));
			}
		}
		active.close();
		db.close();
		return time;
	}

	private int remaining(int id) {
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		int remaining = db.getOccurrenceRemaining(id).remaining;
		db.close();
		return remaining;
	}

	private static void assertNear(long expected, long actual) {
		// Ten seconds of slack cover the time between the test's now and the service's own clock.
		assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 10000);
	}

	private Intent opensOnTap(int id) {
		NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each notification is posted under its reminder's id, and its tap intent is read back
		// from the PendingIntent.
		return shadowOf(shadowOf(notes).getNotification(id).contentIntent).getSavedIntent();
	}

	private long nextAlarm() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
	}

	@Test
	public void alarmDeactivatesOneTimeRemindersReschedulesRepeatingOnesAndArmsTheNext() throws Exception {
		long now = System.currentTimeMillis();
		store(1, "Dentist", now - 1000, 0, 1, 0, "-");
		store(2, "Pills", now - 1000, 15, 3, 0, "-");
		// Reminder 1 is once and overdue, reminder 2 repeats every 15 minutes with 3 left, and
		// reminder 3 is due in two hours.
		store(3, "Later", now + 120 * MINUTE, 0, 1, 0, "-");
		// With no ringtone saved, the phone's default one plays.
		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("myringtone").commit();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		NotificationService service = alarmGoesOff();
		assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
				players.get(0).getDataSource());
		// The ringtone is still playing, so the service keeps running.
		assertFalse(shadowOf(service).isStoppedBySelf());

		assertEquals(0, activeAt(1));
		assertNear(now + 15 * MINUTE, activeAt(2));
		// The repeat used one occurrence, leaving 3 - 1 = 2.
		assertEquals(2, remaining(2));
		assertEquals(now + 120 * MINUTE, activeAt(3));
		assertEquals(ViewReminders.class.getName(), opensOnTap(1).getComponent().getClassName());
		// The tap intent's type is 0 for an ended reminder and 1 for one that still repeats.
		assertEquals(0, opensOnTap(1).getIntExtra("type", -1));
		assertEquals(1, opensOnTap(2).getIntExtra("type", -1));
		// The soonest active reminder, number 2 at now + 15 min, wins over number 3 at now + 120
		// min.
		assertEquals(activeAt(2), nextAlarm());
		assertNull(shadowOf(app).getNextStartedActivity());

		// A weekday reminder stored without its days fails the pass, which still lets the phone sleep.
		store(8, "Older weekday", now, 99999, 5, 0, "");
		alarmGoesOff();
		// The wake lock is released even though the pass failed.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void autoplayOpensDirectPlayReminderWhichPlaysTheMemoAtOnce() throws Exception {
		store(1, "Pills", System.currentTimeMillis(), 0, 1, 1, "-");
		String path = recorded("1.wav").getPath();
		// No ringtone plays beside the memo, so the service ends with its pass.
		assertTrue(shadowOf(alarmGoesOff()).isStoppedBySelf());
		NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// No notification is posted for an autoplayed reminder.
		assertEquals(0, shadowOf(notes).size());

		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		DirectPlayReminder play = open(DirectPlayReminder.class);
		assertEquals(1, play.getIntent().getIntExtra("autoplay", 0));
		assertEquals("Pills", text(play, R.id.textview_title));
		assertEquals(DataSource.toDataSource(path), players.get(0).getDataSource());
		assertTrue(players.get(0).isReallyPlaying());
		dragThenPlayAgain(play, players.get(0));
		play.findViewById(R.id.btnReminderSnooze).performClick();
		// Snoozing releases the memo's player.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void repeatRulesGiveEachReminderItsNextTime() throws Exception {
		long now = System.currentTimeMillis();
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 to 7. For Saturday (7), tomorrow is 7 % 7 + 1 = 1; for Sunday
		// (1), yesterday is (1 + 5) % 7 + 1 = 7.
		int tomorrow = today % 7 + 1, yesterday = (today + 5) % 7 + 1;
		store(1, "Monthly", now, -1, 5, 0, "-");
		// -11 moves a reminder 12 months ahead, which is why the check adds 11 more months to the
		// monthly date.
		store(2, "Yearly", now, -11, 5, 0, "-");
		store(3, "The weekdays around today", now, 99999, 5, 0, Math.min(tomorrow, yesterday) + "," + Math.max(tomorrow, yesterday));
		store(4, "The weekday before today", now, 99999, 5, 0, yesterday + "");
		store(6, "Today only", now, 99999, 5, 0, today + "");
		store(7, "Last time", now, 30, 1, 0, "-");
		alarmGoesOff();

		Calendar month = Calendar.getInstance();
		month.setTimeInMillis(now);
		month.add(Calendar.MONTH, 1);
		assertNear(month.getTimeInMillis(), activeAt(1));
		month.add(Calendar.MONTH, 11);
		assertNear(month.getTimeInMillis(), activeAt(2));
		// Tomorrow is the nearest listed day, one day on.
		assertNear(now + DAY, activeAt(3));
		// Yesterday's weekday comes round again in 6 days, and today's alone in 7.
		assertNear(now + 6 * DAY, activeAt(4));
		assertNear(now + 7 * DAY, activeAt(6));
		// With its last occurrence used, the repeating reminder ends, and its notification carries
		// type 0.
		assertEquals(0, activeAt(7));
		assertEquals(0, opensOnTap(7).getIntExtra("type", -1));
		// The monthly reminder counted down from 5 to 4.
		assertEquals(4, remaining(1));
	}

	@Test
	public void afterARestartPastRemindersAreRescheduledOrEndedAndTheAlarmIsArmed() throws Exception {
		long now = System.currentTimeMillis();
		store(1, "Hourly", now - 90 * MINUTE, 60, 5, 0, "-");
		store(2, "Once", now - 10 * MINUTE, 0, 1, 0, "-");
		store(3, "Soon", now + 10 * MINUTE, 0, 1, 0, "-");
		store(4, "Gym", now - 26 * 60 * MINUTE, 99999, 5, 0, "2,4");

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();

		// An hourly reminder 90 min overdue moves to its first slot after now, original time + 120
		// min, plus 30 s; a boot does not use up an occurrence.
		assertEquals(now - 90 * MINUTE + 120 * MINUTE + 30 * 1000, activeAt(1));
		assertEquals(5, remaining(1));
		assertEquals(0, activeAt(2));
		// The alarm is armed 5000 ms after the soonest reminder, now + 10 min.
		assertEquals(now + 10 * MINUTE + 5000, nextAlarm());
		assertFalse(activeAt(3) == 0);
		long gym = activeAt(4);
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(gym);
		assertTrue(gym > now && gym < now + 8 * DAY);
		assertTrue(Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY).contains(next.get(Calendar.DAY_OF_WEEK)));
		// The weekday reminder moves to a Monday or Wednesday within the week and keeps its time
		// of day to the second.
		assertEquals(String.format("%tT", now - 26 * 60 * MINUTE), String.format("%tT", gym));
	}
}
