/*
 * Robolectric tests that drive the reminder list, history, play, snooze-edit and About screens by
 * clicking, as a user would, and then check both the views and the database. Each test first
 * stores reminder rows and memo files through AppTest's helpers. It then opens screens from Home,
 * which StartApp.launch starts. Rows are checked as text from StartApp.describe, and stored state
 * through ReminderDBAdapter. After a screen closes, open(ViewReminders.class) checks that the app
 * went back to the list.
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.weldenia.database.ReminderDBAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderListTest extends AppTest {

	/**
	 * One hour in milliseconds (3,600,000), used to place reminders before or after now.
	 */
	private static final long hour = 3600 * 1000;

	/** Opens the list as Home's list (type 1) or history (type 0) button does. */
	private ViewReminders list(int button) throws Exception {
		StartApp.launch().findViewById(button).performClick();
		ViewReminders list = open(ViewReminders.class);
		// Idles after the list opens so that work the screen posted has run before callers count
		// or read its rows.
		idle();
		return list;
	}

	/**
	 * Builds the row afresh (no recycled view) and flattens it into describe's text, where each
	 * TextView's text is quoted, so callers can match whole texts such as "\"Gym\"".
	 */
	private static String row(ListView rows, int position) {
		return StartApp.describe(rows.getAdapter().getView(position, null, rows), "");
	}

	/**
	 * Scans every stored row for the id and ORs the matches together, so an empty table gives
	 * false; the cursor and database are closed before returning.
	 */
	private boolean exists(int id) {
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		Cursor rows = db.getALLEntry();
		boolean exists = false;
		while (rows.moveToNext()) {
			exists |= rows.getInt(rows.getColumnIndex("reminder_id")) == id;
		}
		rows.close();
		db.close();
		return exists;
	}

	@Test
	public void listShowsActiveRemindersAndHistoryTheSpentOnes() throws Exception {
		long now = System.currentTimeMillis();
		store(1, "Pills", now + 2 * hour, 60, 5, 0, "-");
		store(2, "Gym", now + hour, 99999, 3, 0, "2,4");
		store(3, "Dentist", now - hour, 0, 1, 0, "-");
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		// Only the deactivated reminder belongs to history, so the active list below counts 2:
		// Pills and Gym.
		db.deactivateReminder(3);
		db.close();

		ListView rows = (ListView) list(R.id.buttonview).findViewById(R.id.reminders_listview);
		assertEquals(2, rows.getAdapter().getCount());
		// Row 0 is Gym because the list is ordered by time, and Gym is at now+1h while Pills is at
		// now+2h.
		String gym = row(rows, 0);
		// Repeat days "2,4" render as Monday and Wednesday, the numbering of java.util.Calendar,
		// where 1 is Sunday.
		assertTrue(gym, gym.contains("\"Gym\"") && gym.contains("\"Every Monday,Wednesday\"")
				&& gym.contains("\"Occurrences : 3\"") && gym.contains("\"Remaining : 3\""));
		// Pills, stored with repeat 60, renders as hourly; Dentist below, with repeat 0, renders
		// as "Once".
		assertTrue(row(rows, 1).contains("\"Every hour\""));

		ViewReminders history = list(R.id.btn_history);
		assertEquals("History", text(history, R.id.textview_title));
		rows = (ListView) history.findViewById(R.id.reminders_listview);
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(row(rows, 0).contains("\"Dentist\"") && row(rows, 0).contains("\"Once\""));
	}

	@Test
	public void deleteOneThenDeleteAllAfterTheConfirmation() throws Exception {
		long now = System.currentTimeMillis();
		for (int id = 1; id <= 3; id++) {
			store(id, "Reminder " + id, now + id * hour, 0, 1, 0, "-");
			recorded(id + ".wav");
		}
		ViewReminders list = list(R.id.buttonview);
		ListView rows = (ListView) list.findViewById(R.id.reminders_listview);
		// Row 0 is Reminder 1, the soonest; its delete button removes both the memo file and the
		// row at once, with no dialog.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_delete).performClick();
		assertFalse(memo("1.wav").exists());
		assertFalse(exists(1));
		assertEquals(2, rows.getAdapter().getCount());

		list.findViewById(R.id.reminders_delete_all).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Nothing is gone while the dialog is still open: delete-all waits for the positive
		// button.
		assertTrue(exists(2));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(memo("2.wav").exists() || memo("3.wav").exists());
		assertFalse(exists(2) || exists(3));
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void aRowOpensPlayReminderWhichPlaysAndDiscards() throws Exception {
		long time = System.currentTimeMillis() + hour;
		store(1, "Pills", time, 60, 5, 0, "-");
		recorded("1.wav");
		ListView rows = (ListView) list(R.id.buttonview).findViewById(R.id.reminders_listview);
		// The click only starts PlayReminder; open() below builds it, so the listener registered
		// next catches the player its play button makes.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		PlayReminder play = open(PlayReminder.class);
		assertEquals("Pills", text(play, R.id.textview_title));
		assertEquals("note 1", text(play, R.id.textview_description));
		assertEquals("00:07", text(play, R.id.textview_duration));

		play.findViewById(R.id.btnPlay).performClick();
		// The player is fed the reminder's own memo, whose name is the id plus ".wav".
		assertEquals(DataSource.toDataSource(memo("1.wav").getPath()), players.get(0).getDataSource());
		assertTrue(players.get(0).isReallyPlaying());
		dragThenPlayAgain(play, players.get(0));

		play.findViewById(R.id.btnDiscard).performClick();
		// State END means the player was released before the memo and row were deleted.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertFalse(memo("1.wav").exists());
		assertFalse(exists(1));
		open(ViewReminders.class);
	}

	@Test
	public void eachPlayButtonFindsAMissingMemoAndGoesBackToTheList() throws Exception {
		store(1, "Pills", System.currentTimeMillis() + hour, 0, 1, 0, "-");
		// As on a device, a file that is not there cannot be set as a data source.
		ShadowMediaPlayer.addException(DataSource.toDataSource(memo("1.wav").getPath()), new IOException("not found"));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ListView rows = (ListView) list(R.id.buttonview).findViewById(R.id.reminders_listview);
		View row = rows.getAdapter().getView(0, null, rows);
		// Minimal extras with scheduletime "0" are enough to start either play screen for reminder
		// 1.
		Intent extras = new Intent().putExtra("reminderid", 1).putExtra("title", "Pills").putExtra("desc", "")
				.putExtra("recordedtime", "").putExtra("duration", "").putExtra("scheduletime", "0");

		// Three entry points: the row's play button, PlayReminder's play button, and
		// DirectPlayReminder, which plays as it starts; each must toast play_not_found and go back
		// to the list.
		for (Runnable play : new Runnable[] {
				() -> row.findViewById(R.id.btn_play).performClick(),
				() -> Robolectric.buildActivity(PlayReminder.class, extras).setup().get().findViewById(R.id.btnPlay).performClick(),
				() -> Robolectric.buildActivity(DirectPlayReminder.class, extras).setup() }) {
			play.run();
			assertEquals(app.getString(R.string.play_not_found), ShadowToast.getTextOfLatestToast());
			open(ViewReminders.class);
			// Clearing the toast keeps one entry point's message from passing the check for the
			// next.
			ShadowToast.reset();
		}
		// The list's first player was released when its play button made a new one.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void snoozeEditsTheReminderThroughSetTimeAndDescription() throws Exception {
		long time = System.currentTimeMillis() - hour;
		store(1, "Mum's gym", time, 99999, 5, 0, "2,4");
		PlayReminder play = (PlayReminder) Robolectric.buildActivity(PlayReminder.class,
				new Intent().putExtra("reminderid", 1).putExtra("title", "Mum's gym").putExtra("desc", "note 1")
						.putExtra("recordedtime", "then").putExtra("duration", "00:07").putExtra("scheduletime", "" + time)
						.putExtra("repeat", 99999).putExtra("repeatdays", "2,4").putExtra("count", 3)).setup().get();
		play.findViewById(R.id.btnReminderSnooze).performClick();

		SetTimeAndDescription edit = open(SetTimeAndDescription.class);
		assertEquals("Mum's gym", text(edit, R.id.editext_title));
		assertEquals("Every Monday,Wednesday", text(edit, R.id.btn_repeat));
		edit.findViewById(R.id.btnshare).performClick();
		assertEquals(Uri.fromFile(memo("1.wav")),
				shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
		edit.findViewById(R.id.btn_selectdate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January, so the date becomes 5 January 2099.
		date.updateDate(2099, 0, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((CheckBox) edit.findViewById(R.id.chk_autoplay)).setChecked(true);
		edit.findViewById(R.id.button_done).performClick();

		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		Calendar snoozed = Calendar.getInstance();
		// With reminder 1 the only row, the earliest remind time is its new time.
		snoozed.setTimeInMillis(db.getMinRemindTime());
		assertEquals(2099, snoozed.get(Calendar.YEAR));
		Cursor row = db.getALLEntryByTime(db.getMinRemindTime());
		row.moveToFirst();
		// The title read back keeps its apostrophe through the update.
		assertEquals("Mum's gym", row.getString(row.getColumnIndex("title")));
		row.close();
		assertEquals(1, db.getAutoPlay(1).autoplay);
		assertEquals("2,4", db.getAutoPlay(1).repeatDays);
		// Remaining is 3, the intent's count, and not the 5 that was stored.
		assertEquals(3, db.getOccurrenceRemaining(1).remaining);
		db.close();
		open(ViewReminders.class);

		// Edited again, only its time changes: it stays on its day.
		edit = Robolectric.buildActivity(SetTimeAndDescription.class, new Intent().putExtra("reminderid", 1)
				.putExtra("type", 1).putExtra("title", "Mum's gym").putExtra("scheduletime", "" + snoozed.getTimeInMillis())).setup().get();
		edit.findViewById(R.id.btn_selecttime).performClick();
		TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Only the hour and minute change, to 10:30; the 2099 day set before must stay.
		clock.updateTime(10, 30);
		clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		edit.findViewById(R.id.button_done).performClick();
		db = new ReminderDBAdapter(app).open();
		Calendar moved = Calendar.getInstance();
		moved.setTimeInMillis(db.getMinRemindTime());
		db.close();
		assertEquals(snoozed.get(Calendar.DAY_OF_YEAR), moved.get(Calendar.DAY_OF_YEAR));
		assertEquals(10, moved.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void aboutOpensFromHomeWithItsTextsAndBanner() throws Exception {
		StartApp.launch().findViewById(R.id.btnAbout).performClick();
		About about = open(About.class);
		assertEquals(app.getString(R.string.text_about1),
				text(about, R.id.abouttext1));
		assertEquals(View.VISIBLE, about.findViewById(R.id.poweredby).getVisibility());
		// The banner loads after a delay; 2.5 s of main-looper time is enough for it to appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNotNull(about.mAdView);

		// A screen closed before its banner's turn loads none.
		About closed = Robolectric.buildActivity(About.class).setup().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(closed.mAdView);
	}
}
