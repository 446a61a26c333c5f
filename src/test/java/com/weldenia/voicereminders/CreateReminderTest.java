/*
 * Walks through creating reminders screen by screen: recording on Home, filling in
 * SetTimeAndDescription, choosing a repeat on RepeatLayout and saving. It then checks the stored
 * rows, the renamed memo and the armed alarm. The other tests check each refusal message and that
 * refused input stores nothing and opens no screen.
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.weldenia.database.ReminderDBAdapter;
import com.weldenia.receiver.NotificationReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class CreateReminderTest extends AppTest {

	/** Picks a date and a time through SetTimeAndDescription's own pickers. */
	private static void pick(SetTimeAndDescription screen, Calendar when) {
		screen.findViewById(R.id.btn_selectdate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Both the picker and Calendar count months from 0, so the value passes straight through.
		date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A dialog button's click reaches its listener through a main-looper message, so idle()
		// must run before the screen shows the new date.
		idle();
		screen.findViewById(R.id.btn_selecttime).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private RepeatLayout repeatFrom(SetTimeAndDescription screen) {
		screen.findViewById(R.id.btn_repeat).performClick();
		// The repeat button must have started RepeatLayout; open() fails on any other screen.
		return open(RepeatLayout.class);
	}

	@Test
	public void recordOnHomeThenSetTitleTimeAndRepeatAndSave() throws Exception {
		Home home = (Home) StartApp.launch();
		home.findViewById(R.id.btnRecordVoice).performClick();
		// External storage is not mounted yet, so the first tap only shows this toast and does not
		// record.
		assertEquals(app.getString(R.string.sdcard_notmount), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home.findViewById(R.id.btnRecordVoice).performClick();
		recorded("temp.wav");
		// Mount, tap to record, write temp.wav as the recorder would, then tap to stop, which
		// starts SetTimeAndDescription.
		home.findViewById(R.id.btnRecordVoice).performClick();

		SetTimeAndDescription screen = open(SetTimeAndDescription.class);
		// The table is empty, so the first reminder gets id 1.
		assertEquals(1, screen.getIntent().getIntExtra("reminderid", 0));
		assertTrue(screen.getIntent().getStringExtra("duration").matches("\\d\\d:\\d\\d"));
		((EditText) screen.findViewById(R.id.editext_title)).setText("Call mum");
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 2);
		// The pickers set only the hour and minute, so seconds and milliseconds are zeroed here to
		// match what gets stored.
		when.set(Calendar.SECOND, 0);
		when.set(Calendar.MILLISECOND, 0);
		pick(screen, when);

		RepeatLayout repeat = repeatFrom(screen);
		((EditText) repeat.findViewById(R.id.edit_frequency)).setText("3");
		GridView intervals = (GridView) repeat.findViewById(R.id.gd_repeat_dynamic);
		// Grid position 6 is the hourly interval; the screen shows "Every hour" and the row stores
		// 60, checked below.
		intervals.getAdapter().getView(6, null, intervals).performClick();
		// RepeatLayout's choice reaches SetTimeAndDescription only after the main looper runs.
		idle();
		assertEquals("Every hour", text(screen, R.id.btn_repeat));
		assertEquals("Occurrences: 3", text(screen, R.id.btn_count));

		screen.findViewById(R.id.button_done).performClick();

		assertFalse(memo("temp.wav").exists());
		// Saving renames temp.wav to the reminder's id, here 1.wav.
		assertTrue(memo("1.wav").exists());
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		Cursor stored = db.getAllReminderEntries(1);
		assertTrue(stored.moveToFirst());
		assertEquals("Call mum", stored.getString(stored.getColumnIndex("title")));
		long time = stored.getLong(stored.getColumnIndex("scheduletime"));
		// Comparing whole seconds ignores any milliseconds the screen adds.
		assertEquals(when.getTimeInMillis() / 1000, time / 1000);
		assertEquals(60, stored.getInt(stored.getColumnIndex("repeat")));
		assertEquals(3, db.getOccurrenceRemaining(1).remaining);
		assertEquals("-", db.getAutoPlay(1).repeatDays);
		db.close();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The armed alarm fires exactly at the stored time and sends
		// NotificationReceiver.ACTION_ALARM.
		assertEquals(time, alarm.triggerAtTime);
		assertEquals(NotificationReceiver.ACTION_ALARM, shadowOf(alarm.operation).getSavedIntent().getAction());
		// After saving, the app moves on to the reminder list.
		open(ViewReminders.class);
	}

	@Test
	public void doneRefusesAnEmptyTitleAndAPastTime() throws Exception {
		SetTimeAndDescription screen = Robolectric.buildActivity(SetTimeAndDescription.class,
				new Intent().putExtra("reminderid", 1).putExtra("type", 0).putExtra("duration", "00:04")).setup().get();
		screen.findViewById(R.id.button_done).performClick();
		// The title is checked first, so no date is needed to get this refusal.
		assertEquals(app.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.editext_title)).setText("Late");
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		pick(screen, yesterday);
		screen.findViewById(R.id.button_done).performClick();
		// A time in the past is refused even when the title is filled in.
		assertEquals(app.getString(R.string.text_future_datealert), ShadowToast.getTextOfLatestToast());

		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		assertFalse(db.isReminderExists(1));
		db.close();
		// Neither refusal stored a row or started a screen.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void repeatLayoutRefusesMissingCountsAndHandsOnEachKindOfRepeat() throws Exception {
		SetTimeAndDescription screen = Robolectric.buildActivity(SetTimeAndDescription.class,
				new Intent().putExtra("reminderid", 1).putExtra("type", 0).putExtra("duration", "00:04")).setup().get();

		RepeatLayout repeat = repeatFrom(screen);
		EditText count = (EditText) repeat.findViewById(R.id.edit_frequency);
		GridView intervals = (GridView) repeat.findViewById(R.id.gd_repeat_dynamic);
		count.setText("");
		// Position 13 is the monthly interval; an empty count and then 0 are refused, and only a
		// positive count hands on.
		intervals.getAdapter().getView(13, null, intervals).performClick();
		assertEquals(app.getString(R.string.text_please_number), ShadowToast.getTextOfLatestToast());
		count.setText("0");
		intervals.getAdapter().getView(13, null, intervals).performClick();
		assertEquals(app.getString(R.string.text_morethan_zero), ShadowToast.getTextOfLatestToast());
		count.setText("2");
		intervals.getAdapter().getView(13, null, intervals).performClick();
		idle();
		assertEquals("Every month", text(screen, R.id.btn_repeat));
		assertEquals("Occurrences: 2", text(screen, R.id.btn_count));

		repeat = repeatFrom(screen);
		// The custom option shows the minute field and hides the fixed grid.
		repeat.findViewById(R.id.radio_dynamic).performClick();
		assertEquals(View.VISIBLE, repeat.findViewById(R.id.layout_dynamic).getVisibility());
		assertEquals(View.GONE, repeat.findViewById(R.id.layout_fix).getVisibility());
		repeat.findViewById(R.id.btn_set).performClick();
		// An empty minute field is refused before its value is read.
		assertEquals(app.getString(R.string.text_please_repeat), ShadowToast.getTextOfLatestToast());
		((EditText) repeat.findViewById(R.id.edit_repeat)).setText("0");
		repeat.findViewById(R.id.btn_set).performClick();
		assertEquals(app.getString(R.string.text_morethan_zero), ShadowToast.getTextOfLatestToast());
		((EditText) repeat.findViewById(R.id.edit_repeat)).setText("45");
		repeat.findViewById(R.id.btn_set).performClick();
		idle();
		// A custom interval reads as "Every 45 minute", and the count shows 1.
		assertEquals("Every 45 minute", text(screen, R.id.btn_repeat));
		assertEquals("Occurrences: 1", text(screen, R.id.btn_count));

		repeat = repeatFrom(screen);
		// The weekday option shows the day checkboxes; an empty count is still refused there.
		repeat.findViewById(R.id.radio_days).performClick();
		assertEquals(View.VISIBLE, repeat.findViewById(R.id.layout_days).getVisibility());
		((EditText) repeat.findViewById(R.id.edit_frequency)).setText("");
		repeat.findViewById(R.id.chk_mon).performClick();
		repeat.findViewById(R.id.chk_wed).performClick();
		repeat.findViewById(R.id.btn_done).performClick();
		assertEquals(app.getString(R.string.text_please_number), ShadowToast.getTextOfLatestToast());
		((EditText) repeat.findViewById(R.id.edit_frequency)).setText("4");
		repeat.findViewById(R.id.btn_done).performClick();
		idle();
		assertEquals("Every Monday,Wednesday", text(screen, R.id.btn_repeat));
		assertEquals("Occurrences: 4", text(screen, R.id.btn_count));

		((EditText) screen.findViewById(R.id.editext_title)).setText("Gym");
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 1);
		pick(screen, when);
		screen.findViewById(R.id.button_done).performClick();
		ReminderDBAdapter db = new ReminderDBAdapter(app).open();
		// Monday and Wednesday are stored as Calendar.MONDAY and Calendar.WEDNESDAY, that is 2 and
		// 4.
		assertEquals("2,4", db.getAutoPlay(1).repeatDays);
		assertEquals(4, db.getOccurrenceRemaining(1).occurrence);
		db.close();
	}
}
