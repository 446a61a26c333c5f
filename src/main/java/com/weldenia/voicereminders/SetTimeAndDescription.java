/*
 * Screen for creating or editing a voice reminder: it gathers title, description, date and time,
 * repeat rule and autoplay, plays or shares the recording, then stores the reminder and schedules
 * the next alarm. The type field drives most branches: 0 works on a fresh recording in temp.wav, 1
 * on an existing reminder whose file is named after remindId. The date and time pickers write the
 * shared year, month, date, hour and minute fields and recompute mScheduleTime from all of them.
 * Repeat choices arrive as broadcasts from RepeatLayout and land in repeat, count and
 * repeatDaysValue. The Done button validates, moves the recording, writes database rows, sets the
 * alarm and opens the list; onDestroy cleans up the player, the receiver and possibly temp.wav.
 */
package com.weldenia.voicereminders;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.application.Utils.FunctionsUtil;
import com.weldenia.database.ReminderDBAdapter;
import com.weldenia.receiver.NotificationReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class SetTimeAndDescription extends BaseActivity {

	/**
	 * Fields of the chosen moment; month is zero-based as Calendar.MONTH and DatePicker use it,
	 * and each picker callback rebuilds mScheduleTime from all five.
	 */
	int month;
	int date;
	int year;
	int minute;
	int hour;
	int second;
	/**
	 * Reminder id from the extras; it also names the recording file as remindId.wav.
	 */
	int remindId;
	/**
	 * 0 for a new reminder, 1 when editing; picks the file name, insert versus update, and the
	 * back-navigation target.
	 */
	int type = 0;
	Typeface mSegoeUi;
	Typeface mSegoeUiLight;
	/**
	 * True while idle, so the next tap on the play button starts playback instead of stopping it.
	 */
	boolean isPlay;
	MediaPlayer mPlayer = null;
	/**
	 * Taken from the extras and only written to the database on the insert path.
	 */
	String duration = "";
	TextView tvRepeatValue;
	Button tvOccurrence;
	/**
	 * Epoch milliseconds of the reminder; validate rejects any value earlier than the current
	 * time.
	 */
	long mScheduleTime;
	/**
	 * Stays "-" unless a weekday repeat was picked, in which case it holds comma-separated day
	 * numbers read by getDays.
	 */
	String repeatDaysValue = "-";
	/**
	 * Repeat code decoded by setRepeatText; 0 means once and 99999 marks a weekday repeat set by
	 * the receiver.
	 */
	int repeat = 0;
	/**
	 * Occurrence count shown on tvOccurrence and passed as both count arguments when saving.
	 */
	int count = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.description);

			// Must be loaded before setRepeatText runs, because that method indexes entries 6 to
			// 17 of this array.
			repeattext = getResources().getStringArray(R.array.repeatarray);
			tvRepeatValue = (TextView) findViewById(R.id.btn_repeat);
			tvOccurrence = (Button) findViewById(R.id.btn_count);
			// set on click repeat value
			tvRepeatValue.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Sends the current label along; the chosen values come back through the
					// broadcasts registered below, not as an activity result.
					startActivity(new Intent(SetTimeAndDescription.this,
							RepeatLayout.class).putExtra("repeat",
							tvRepeatValue.getText().toString()));

				}
			});

			// Broadcast receiver to receive the selected days and repeat
			// from the Repeat class
			IntentFilter inf = new IntentFilter();
			inf.addAction(Const.INTENT_ACTION_GET_DAYSDATA);
			inf.addAction(Const.INTENT_ACTION_GET_REPEATDATA);
			// Paired with unregisterReceiver in onDestroy, so both actions stay live for the whole
			// life of this screen.
			registerReceiver(mBroadcastReceiver, inf);

			mSegoeUi = Typeface.createFromAsset(getAssets(), "SEGOEUI.TTF");
			mSegoeUiLight = Typeface.createFromAsset(getAssets(),
					"SEGOEUIL.TTF");
			((TextView) findViewById(R.id.textview_play))
					.setTypeface(mSegoeUiLight);
			((EditText) findViewById(R.id.editext_title))
					.setTypeface(mSegoeUi);
			((EditText) findViewById(R.id.editext_description))
					.setTypeface(mSegoeUi);

			findViewById(R.id.btnshare).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Shares the same file that playback would use: remindId.wav when
							// editing, temp.wav for a new recording.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_SEND_MULTIPLE);
							intent.putExtra(Intent.EXTRA_SUBJECT,
									getResources().getString(R.string.app_name));
							intent.setType("audio/*");
							ArrayList<Uri> files = new ArrayList<Uri>();
							File file = new File(Environment
									.getExternalStorageDirectory()
									+ "/VoiceReminder/" + (type == 1 ? remindId + ".wav" : "temp.wav"));
							Uri uri = Uri.fromFile(file);
							files.add(uri);
							intent.putParcelableArrayListExtra(
									Intent.EXTRA_STREAM, files);
							startActivity(intent);

						}
					});

			// Playback starts idle, so the first tap on the play button plays.
			isPlay = true;

			// Edit mode fills every field from the extras; the autoplay flag is read for both
			// types.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				remindId = extras.getInt("reminderid");
				type = extras.getInt("type");
				duration = extras.getString("duration");
				if (type == 1) {
					((EditText) findViewById(R.id.editext_title)).setText(extras
							.getString("title"));
					((EditText) findViewById(R.id.editext_description))
							.setText(extras.getString("desc"));

					// The schedule time arrives as a string of milliseconds and seeds both the
					// button labels and the pickers below.
					mScheduleTime = Long.parseLong(extras
							.getString("scheduletime"));
					((Button) findViewById(R.id.btn_selectdate))
							.setText(FunctionsUtil
									.convertMillSecondsToOnlyDate(SetTimeAndDescription.this,
											mScheduleTime));
					((Button) findViewById(R.id.btn_selecttime))
							.setText(FunctionsUtil
									.convertMillSecondsToOnlyTime(SetTimeAndDescription.this,
											mScheduleTime));

					// Restores the repeat settings and rebuilds the label, so the screen matches
					// the stored reminder before any change.
					repeat = extras.getInt("repeat");
					repeatDaysValue = extras
							.getString("repeatdays");
					count = extras.getInt("count");
					tvOccurrence.setText(getResources().getString(
							R.string.text_occu)
							+ ": " + count);
					setRepeatText(repeat, repeatDaysValue);
				}
				if (extras.getInt("autoplay") == 1)
					((CheckBox) findViewById(R.id.chk_autoplay)).setChecked(true);

			}
		} catch (Exception e) {
		}
		// The pickers start from the reminder's own time when it is edited.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(type == 1 ? mScheduleTime : System.currentTimeMillis());
		month = cal.get(Calendar.MONTH);
		date = cal.get(Calendar.DAY_OF_MONTH);
		year = cal.get(Calendar.YEAR);
		minute = cal.get(Calendar.MINUTE);
		hour = cal.get(Calendar.HOUR_OF_DAY);

		ImageButton play_rec = (ImageButton) findViewById(R.id.btnPlay);
		// Toggles between playing and stopping; isPlay and the button image always change
		// together.
		play_rec.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isPlay) {
					isPlay = false;
					try {
						((ImageButton) findViewById(R.id.btnPlay))
								.setImageResource(R.drawable.stop);
						// Editing plays the saved file, a new reminder plays the fresh recording.
						if (type == 1)
							startPlay(remindId + ".wav");
						else
							startPlay("temp.wav");
					} catch (Exception e) {
						e.printStackTrace();
						// Nothing plays, so the button goes back to play.
						isPlay = true;
						((ImageButton) findViewById(R.id.btnPlay))
								.setImageResource(R.drawable.play);
					}
				} else {
					try {
						// isPlay is reset only after the stop call returns.
						stopPlay();
						isPlay = true;
						((ImageButton) findViewById(R.id.btnPlay))
								.setImageResource(R.drawable.play);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		((TextView) findViewById(R.id.btn_selectdate))
				.setTypeface(mSegoeUi);
		((TextView) findViewById(R.id.btn_selecttime))
				.setTypeface(mSegoeUi);

		// A new reminder defaults to now; by the time Done is pressed that instant is already
		// past, so validate fails until a picker sets a later time.
		if (type == 0) {
			mScheduleTime = System.currentTimeMillis();

			((Button) findViewById(R.id.btn_selectdate))
					.setText(FunctionsUtil.convertMillSecondsToOnlyDate(SetTimeAndDescription.this,
							mScheduleTime));
			((Button) findViewById(R.id.btn_selecttime))
					.setText(FunctionsUtil.convertMillSecondsToOnlyTime(SetTimeAndDescription.this,
							mScheduleTime));
		}

		((Button) findViewById(R.id.btn_selectdate))
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							// Ids 0 and 1 select the date and time dialogs in onCreateDialog.
							showDialog(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		((Button) findViewById(R.id.btn_selecttime))
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							showDialog(1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		((Button) findViewById(R.id.button_done)).setTypeface(mSegoeUi);

		((Button) findViewById(R.id.button_done))
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						try {
							// Nothing is written unless the title is non-blank and the time is not
							// in the past.
							if (validate()) {
								int autoplay = 0;
								if (((CheckBox) findViewById(R.id.chk_autoplay))
										.isChecked()) {
									autoplay = 1;
								}

								if (type == 0) {
									// A new reminder's recording is moved from temp.wav to
									// remindId.wav; any file already holding that name is deleted
									// first.
									File from = new File(Environment
											.getExternalStorageDirectory()
											+ "/VoiceReminder/", "temp.wav");
									File to = new File(Environment
											.getExternalStorageDirectory()
											+ "/VoiceReminder/", remindId
											+ ".wav");
									if (to.exists()) {
										to.delete();
									}
									// File.renameTo reports failure by returning false rather than
									// throwing, so its result chooses the toast.
									boolean isFileRenamed = from.renameTo(to);
									if (!isFileRenamed)
										Toast.makeText(
												SetTimeAndDescription.this,
												"File write permission on SD card is required to play this recording",Toast.LENGTH_LONG).show();
									else
										Toast.makeText(SetTimeAndDescription.this,
												getString(R.string.success_reminder),
												Toast.LENGTH_LONG).show();

								}

								// The database rows are written whether or not the rename
								// succeeded.
								ReminderDBAdapter objAdapter = new ReminderDBAdapter(SetTimeAndDescription.this);

								objAdapter.open();

								// Edit path updates the rows for remindId; the new path inserts a
								// main, an occurrence and an extra row under the same id.
								if (type == 1) {
									objAdapter
											.snoozeReminder(
													remindId,
													((EditText) findViewById(R.id.editext_title))
															.getText()
															.toString()
															.trim(),
													""
															+ ((EditText) findViewById(R.id.editext_description))
																	.getText()
																	.toString()
																	.trim(),
													mScheduleTime + "",
													FunctionsUtil
															.convertMillSecondsToDate(System
																	.currentTimeMillis()),
													repeat, count);
									objAdapter.updateOccurrence(remindId, count,
											count);

									objAdapter.updateAutoPlay(remindId,
											autoplay, repeatDaysValue);

								} else {

									objAdapter.insertEntry(remindId,
											((EditText) findViewById(R.id.editext_title))
													.getText().toString()
													.trim(),
											""
													+ ((EditText) findViewById(R.id.editext_description))
															.getText()
															.toString()
															.trim(),
											mScheduleTime + "",
											FunctionsUtil
													.convertMillSecondsToDate(System
															.currentTimeMillis()),
											duration, 1, repeat);
									objAdapter.insertOccurrenceEntry(remindId,
											count, count);
									objAdapter.insertExtraEntry(remindId,
											autoplay, repeatDaysValue);
								}

								// The alarm targets the earliest stored reminder time across all
								// entries, not necessarily the one just saved.
								long minTime = objAdapter.getMinRemindTime();
								Cursor cursor = objAdapter.getALLEntryByTime(minTime);
								if (cursor.getCount() > 0) {
									AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
									Intent intent = new Intent(
											NotificationReceiver.ACTION_ALARM);
									// Request code 0 with the same action yields an equal
									// PendingIntent, so AlarmManager.set replaces any previously
									// set alarm of this kind.
									PendingIntent pi = PendingIntent
											.getBroadcast(SetTimeAndDescription.this, 0, intent, 0);
									alarm.set(AlarmManager.RTC_WAKEUP, minTime, pi);
								}
								cursor.close();
								objAdapter.close();
								// Clears the flag onDestroy checks, so finishing from here never
								// deletes temp.wav.
								SharedPreferences.Editor mEditor = getSharedPreferences(
										Const.APP_PREFERENCE_DELETEFILE,Context.MODE_PRIVATE).edit();
								mEditor.putBoolean("delete", false);
								mEditor.commit();
								SetTimeAndDescription.this.finish();
								Intent intentReminderList = new Intent(SetTimeAndDescription.this, ViewReminders.class);
								startActivity(intentReminderList);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	public void onBackPressed() {
		try {
			// A new reminder returns to Home; an edited one returns to ViewReminders with type 1.
			if (type == 0) {
				SetTimeAndDescription.this.finish();
				Intent intent = new Intent(SetTimeAndDescription.this, Home.class);
				startActivity(intent);
			} else {
				SetTimeAndDescription.this.finish();
				startActivity(new Intent(SetTimeAndDescription.this, ViewReminders.class).putExtra("type", 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Checks the title before the time, so only the first problem is reported and focus moves to
	 * the title field.
	 */
	public boolean validate() {
		if (((EditText) findViewById(R.id.editext_title)).getText().toString()
				.trim().length() == 0) {
			((EditText) findViewById(R.id.editext_title)).requestFocus();
			Toast.makeText(SetTimeAndDescription.this,
					R.string.please_enter_title, Toast.LENGTH_LONG).show();
			return false;
		} else if (mScheduleTime < System.currentTimeMillis()) {
			Toast.makeText(SetTimeAndDescription.this,
					R.string.text_future_datealert, Toast.LENGTH_LONG).show();
			return false;
		}

		return true;
	}

	/**
	 * Plays a file from the VoiceReminder folder; if it is missing, a toast shows and the activity
	 * closes.
	 */
	private void startPlay(String fileName) {
		try {
			File fl = new File(Environment.getExternalStorageDirectory()
					+ "/VoiceReminder/" + fileName);
			if (!fl.exists()) {
				Toast.makeText(SetTimeAndDescription.this,
						R.string.play_not_found, Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			// Any earlier player is stopped and released before a new one is created, so only one
			// exists at a time.
			if (mPlayer != null) {
				if (mPlayer.isPlaying())
					mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
			mPlayer = new MediaPlayer();
			// When the recording ends, the button returns to play without a tap.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					try {
						isPlay = true;
						((ImageButton) findViewById(R.id.btnPlay))
								.setImageResource(R.drawable.play);
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});
			mPlayer.setDataSource(Environment.getExternalStorageDirectory()
					+ "/VoiceReminder/" + fileName);

			// Prepares synchronously so start below can follow at once.
			mPlayer.prepare();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mPlayer.start();
	}

	/**
	 * Only stops; the player is released later in startPlay or onDestroy.
	 */
	private void stopPlay() {

		mPlayer.stop();
	}

	/**
	 * Register Time Picker listener.
	 * */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

		// Combines the stored date fields with the new hour and minute and zeroes seconds;
		// milliseconds are not set, so they keep the current instant's value.
		public void onTimeSet(TimePicker view, int selectedHour,
				int selectedMinute) {
			hour = selectedHour;
			minute = selectedMinute;
			// update calendar
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, month);
			c.set(Calendar.DAY_OF_MONTH, date);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minute);
			c.set(Calendar.SECOND, 0);
			mScheduleTime = c.getTimeInMillis();
			((Button) findViewById(R.id.btn_selecttime))
					.setText(FunctionsUtil
							.convertMillSecondsToOnlyTime(SetTimeAndDescription.this,
									c.getTimeInMillis()));
		}
	};

	/**
	 * Register Date Picker listener.
	 * */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// Mirrors the time listener: the new date plus the stored hour and minute give the
		// schedule time.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			year = selectedYear;
			month = selectedMonth;
			date = selectedDay;
			// update calendar
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, month);
			c.set(Calendar.DAY_OF_MONTH, date);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minute);
			c.set(Calendar.SECOND, 0);
			mScheduleTime = c.getTimeInMillis();
			((Button) findViewById(R.id.btn_selectdate))
					.setText(FunctionsUtil
							.convertMillSecondsToOnlyDate(SetTimeAndDescription.this,
									c.getTimeInMillis()));

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			SharedPreferences prefs = getSharedPreferences(
					Const.APP_PREFERENCE_DELETEFILE,
					Context.MODE_PRIVATE);
			// Deletes the unsaved recording only when the flag is set, then clears the flag so it
			// acts once.
			if (prefs.getBoolean("delete", false)) {
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/VoiceReminder/" + "temp.wav");
				file.delete();
				SharedPreferences.Editor mEditor = prefs.edit();
				mEditor.putBoolean("delete", false);
				mEditor.commit();

			}

			// Releases the player so no playback outlives the screen.
			if (mPlayer != null) {
				if (mPlayer.isPlaying())
					mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}

			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both pickers open on the stored fields; the false argument shows the time picker in 12-hour
	 * mode.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 0:

			// date picker opens on the selected date
			dialog = new DatePickerDialog(this, datePickerListener, year,
					month, date);
			break;
		case 1:
			dialog = new TimePickerDialog(this, timePickerListener, hour,
					minute, false);
			break;
		}
		return dialog;
	}

	/**
	 * Applies repeat choices sent back from RepeatLayout and refreshes the label and the
	 * occurrence count.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Interval-style repeat: the code comes from the extras and any weekday selection is
			// dropped to "-".
			if (intent.getAction().equals(Const.INTENT_ACTION_GET_REPEATDATA)) {
				tvRepeatValue.setText(intent.getExtras().getString("desc"));
				repeat = intent.getExtras().getInt("repeat");

				count = intent.getExtras().getInt("count");
				repeatDaysValue = "-";
				tvOccurrence.setText(context.getResources().getString(
						R.string.text_occu)
						+ ": " + count);
			}
			// Weekday repeat: the code is forced to 99999 so setRepeatText later routes it to
			// getDays.
			if (intent.getAction().equals(Const.INTENT_ACTION_GET_DAYSDATA)) {
				tvRepeatValue.setText(intent.getExtras().getString("desc"));
				repeat = 99999;

				count = intent.getExtras().getInt("count");
				repeatDaysValue = intent.getExtras().getString("repeatdays");
				tvOccurrence.setText(context.getResources().getString(
						R.string.text_occu)
						+ ": " + count);
			}

		}

	};

	public String repeattext[];

	/**
	 * Turns day numbers into names, for example "2,4" into the Monday and Wednesday strings joined
	 * by a comma; numbers outside 1 to 7 are skipped, and any piece that is not digits makes
	 * Integer.parseInt throw.
	 */
	private String getDays(String repeatdayvalue) {
		String retDays = "";

		String temDays[] = repeatdayvalue.split(",");

		for (int i = 0; i < temDays.length; i++) {
			switch (Integer.parseInt(temDays[i])) {
			case 1:
				retDays += getResources().getString(R.string.text_sunday) + ",";
				break;
			case 2:
				retDays += getResources().getString(R.string.text_monday) + ",";
				break;
			case 3:
				retDays += getResources().getString(R.string.text_tuesday)
						+ ",";
				break;
			case 4:
				retDays += getResources().getString(R.string.text_wednesday)
						+ ",";
				break;
			case 5:
				retDays += getResources().getString(R.string.text_thrusday)
						+ ",";
				break;
			case 6:
				retDays += getResources().getString(R.string.text_friday) + ",";
				break;
			case 7:
				retDays += getResources().getString(R.string.text_saturday)
						+ ",";
				break;
			}
		}

		// Drops the trailing comma left by the loop; an empty result is returned unchanged.
		if (retDays.length() > 0)
			retDays = retDays.substring(0, retDays.length() - 1);
		return retDays;
	}

	int mRepeatArray[];
	String mRepeatTextArray[];

	/**
	 * Builds the repeat label from the "every" prefix; 0 replaces it entirely with the "once"
	 * text, and an unmatched value shows as a minute count, so 90 gives the prefix plus "90
	 * minute".
	 */
	private void setRepeatText(int val, String repeatday) {
		String nRepeatVal = getResources().getString(R.string.text_every) + " ";

		switch (val) {
		case 0:
			nRepeatVal = getResources().getString(R.string.text_once);
			break;
		case 60:
			// Listed codes map to fixed repeattext entries, for example 60 to entry 6, appended
			// after the prefix.
			nRepeatVal = nRepeatVal + repeattext[6];
			break;
		case 1440:
			nRepeatVal = nRepeatVal + repeattext[7];
			break;
		case 2880:
			nRepeatVal = nRepeatVal + repeattext[8];
			break;
		case 4320:
			nRepeatVal = nRepeatVal + repeattext[9];

			break;
		case 7200:
			nRepeatVal = nRepeatVal + repeattext[10];

			break;
		case 10080:
			nRepeatVal = nRepeatVal + repeattext[11];

			break;
		case 20160:
			nRepeatVal = nRepeatVal + repeattext[12];

			break;
		case 99999:
			// Weekday repeats append the day names built from the stored day list.
			nRepeatVal += getDays(repeatday);
			break;
		case -1:
			nRepeatVal += repeattext[13];
			break;
		case -3:
			nRepeatVal += repeattext[14];
			break;
		case -6:
			nRepeatVal += repeattext[15];
			break;
		case -9:
			nRepeatVal += repeattext[16];
			break;
		case -11:
			nRepeatVal += repeattext[17];
			break;
		default:
			nRepeatVal += val + " minute";

			break;
		}

		tvRepeatValue.setText(nRepeatVal);
	}

}
