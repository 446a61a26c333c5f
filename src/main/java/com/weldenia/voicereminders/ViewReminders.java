/*
 * Shows the stored voice reminders of one kind as a list, read through ReminderDBAdapter and
 * matched to WAV recordings in the VoiceReminder folder of external storage. onCreate chooses the
 * kind (type), wires the buttons and starts LoadReminders, whose background step calls setData to
 * fill mReminderList; onPostExecute then attaches an EfficientAdapter that draws that list. The
 * play, share and delete handlers on each row and the delete-all dialog all read mReminderList by
 * position, so after every deletion setData runs again and a new adapter replaces the old one. A
 * single MediaPlayer field and the isPlay flag handle playback for all rows, and onDestroy
 * releases the player.
 */
package com.weldenia.voicereminders;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.application.Utils.BasicResponse;
import com.application.Utils.FunctionsUtil;
import com.weldenia.data.ExtraProperty;
import com.weldenia.data.ReminderDetail;
import com.weldenia.database.ReminderDBAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose type field selects which reminder rows are loaded, listed and bulk-deleted; type
 * 0 also switches the title to the history text.
 */
public class ViewReminders extends BaseActivity {
	ListView mReminderListView;
	MediaPlayer mMediaPlayer;
	Button mDeleteALL;

	Typeface mSegoeUiLight, mSegoeUi;
	/**
	 * Passed to getAllReminderEntries and removeAllEntries. It is 1 when no extras are given, the
	 * "type" extra's value when present, and then forced to 0 or 1 by a "count" extra.
	 */
	int type;
	private ReminderDBAdapter mReminderAdapter;
	Cursor mReminderDataCursor;
	private ArrayList<ReminderDetail> mReminderList;
	/**
	 * True when the next tap on a row's play button should start playback. All rows share this one
	 * flag, so if row A is playing, tapping row B takes the stop branch: it stops A's audio and
	 * shows the play icon on B.
	 */
	boolean isPlay;
	String mFileName;
	String[] idArray;
	LoadReminders mLoadReminders;
	List<String> idsList;
	/**
	 * Static copy of R.array.repeatarray, filled in onCreate before any row is drawn.
	 * setRepeatText reads indexes 6 to 17, so the array needs at least 18 entries.
	 */
	public static String repeattext[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.reminderlist);
			// Without a "type" extra the screen lists type 1 reminders.
			if (getIntent().hasExtra("type")) {
				type = getIntent().getExtras().getInt("type");
			} else {
				type = 1;
			}
			// A "count" extra overrides "type". For example, type 1 with count 0 becomes type 0
			// and shows the history title, while count 5 gives type 1 whatever "type" said.
			if (getIntent().hasExtra("count")) {
				int remaining = getIntent().getExtras().getInt("count");
				if (remaining == 0) {
					type = 0;
				} else {
					type = 1;
				}
			}
			if (type == 0) {
				TextView title = (TextView) findViewById(R.id.textview_title);
				title.setText(getResources().getString(R.string.text_history));
			}
			// The back button finishes this screen and opens Home, so this screen is not left on
			// the back stack.
			View backlayout = findViewById(R.id.btn_home);
			backlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					finish();
					Intent back = new Intent(ViewReminders.this, Home.class);
					startActivity(back);
				}
			});
			SharedPreferences mSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			// When the "delete" preference is true, the leftover temp.wav recording is removed and
			// the flag is written back as false, so later launches skip this step.
			boolean isdeleted = mSharedPreferences.getBoolean("delete", false);
			if (isdeleted) {
				File directory = new File(Environment
						.getExternalStorageDirectory()
						+ "/VoiceReminder/"
						+ "temp.wav");
				directory.delete();
				SharedPreferences.Editor mEditor = mSharedPreferences.edit();
				mEditor.putBoolean("delete", false);
				mEditor.commit();
			}
			// Loaded before LoadReminders runs, because each row's repeat label calls
			// setRepeatText, which indexes this array.
			repeattext = getResources().getStringArray(R.array.repeatarray);
			mReminderListView = (ListView) findViewById(R.id.reminders_listview);
			mSegoeUiLight = Typeface.createFromAsset(getAssets(),
					"SEGOEUIL.TTF");
			mSegoeUi = Typeface.createFromAsset(getAssets(), "SEGOEUI.TTF");
			// isPlay starts true, meaning nothing is playing, so the first tap on a play button
			// starts audio.
			isPlay = true;
			mMediaPlayer = new MediaPlayer();
			mReminderListView.setOnItemClickListener(mOnItemClickListener);

			mDeleteALL = (Button) findViewById(R.id.reminders_delete_all);
			mDeleteALL.setTypeface(mSegoeUi);
			TextView tvtitle = (TextView) findViewById(R.id.textview_title);
			tvtitle.setTypeface(mSegoeUiLight);
			// The adapter field is opened and closed around each use by setData and the delete-all
			// dialog, not kept open for the screen's lifetime.
			mReminderAdapter = new ReminderDBAdapter(this);
			View rate = findViewById(R.id.btnrating);
			rate.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						Intent i = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(Const.PRO_VERSION_URL));
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			View mNew = findViewById(R.id.reminders_new);
			mNew.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						finish();
						Intent mNewReminder = new Intent(ViewReminders.this,
								Home.class);
						startActivity(mNewReminder);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// The list has no adapter until LoadReminders.onPostExecute sets one after setData has
			// filled mReminderList.
			mLoadReminders = new LoadReminders();
			mLoadReminders.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Delete-all asks for confirmation first; only the positive button deletes files and rows,
		// and the negative button just dismisses the dialog.
		mDeleteALL.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							ViewReminders.this);
					dialog.setMessage(ViewReminders.this.getResources()
							.getString(R.string.delete_alert));
					dialog.setPositiveButton(ViewReminders.this.getResources()
							.getString(android.R.string.yes),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									try {

										File directory = new File(Environment
												.getExternalStorageDirectory()
												+ "/VoiceReminder/");
										// The WAV file names come from the listed rows, so they
										// are read and deleted while the cursor still returns
										// those rows, before removeAllEntries drops them.
										mReminderAdapter.open();
										Cursor c = mReminderAdapter
												.getAllReminderEntries(type);
										if (c.moveToFirst()) {
											do {
												// column 1 holds the reminder id used as the recording's file name
												File mFile = new File(directory,
														c.getInt(1) + ".wav");
												mFile.delete();

											} while (c.moveToNext());
										}
										c.close();
										mReminderAdapter
												.removeAllEntries(type);
										mReminderAdapter.close();
										// Rows read mReminderList by position, so the list is
										// rebuilt and a new adapter is set rather than editing the
										// old one.
										setData();
										mReminderListView
												.setAdapter(new EfficientAdapter(
														ViewReminders.this));
										Toast.makeText(ViewReminders.this,
												R.string.reminder_deleted,
												Toast.LENGTH_LONG).show();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

					dialog.setNegativeButton(ViewReminders.this.getResources()
							.getString(android.R.string.no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * This screen finishes before PlayReminder starts. The "duration" extra carries the duration
	 * that setData reads from the duration column.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				Intent intentPlay = new Intent(ViewReminders.this,
						PlayReminder.class);
				ViewReminders.this.finish();
				// Each extra comes from the ReminderDetail at the clicked position, which the
				// adapter draws at the same index, so the list order decides which reminder opens.
				intentPlay.putExtra("recordedtime", mReminderList
						.get(position).recordTime);
				intentPlay.putExtra("scheduletime", mReminderList
						.get(position).scheduleTime);
				intentPlay.putExtra("title", mReminderList.get(position).title);
				intentPlay.putExtra("desc", mReminderList.get(position).desc);
				intentPlay.putExtra("reminderid",
						mReminderList.get(position).reminderId);
				intentPlay.putExtra("autoplay",
						mReminderList.get(position).autoplay);
				intentPlay.putExtra("duration",
						mReminderList.get(position).duration);
				intentPlay.putExtra("repeatdays",
						mReminderList.get(position).repeatDays);
				intentPlay.putExtra("repeat",
						mReminderList.get(position).repeat);
				intentPlay.putExtra("count",
						mReminderList.get(position).occurrence);
				ViewReminders.this.startActivity(intentPlay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Draws mReminderList directly, not a copy, which is why callers set a new adapter after
	 * setData replaces the list. getItem and getItemId both just return the position.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mReminderList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int itemid) {
			return itemid;
		}

		/**
		 * Holds a row's child views so a recycled row skips findViewById; it is stored as the row
		 * view's tag.
		 */
		class ViewHolder {
			private TextView mScheduleTextView;
			private TextView mTvOcc, mTvRepeat, mTvRema;
			private TextView mTitleView;
			private ImageButton btnPlay, btnDelete, btnShare;
		}

		public View getView(final int index, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated only when no recycled view is passed in; otherwise the holder
			// is taken from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.reminderlistcontent,
						null);
				holder = new ViewHolder();
				holder.mScheduleTextView = (TextView) convertView
						.findViewById(R.id.tvTime);
				holder.mTvOcc = (TextView) convertView.findViewById(R.id.tvocc);
				holder.mTvRepeat = (TextView) convertView
						.findViewById(R.id.tvRepeat);
				holder.mTvRema = (TextView) convertView
						.findViewById(R.id.tvremain);
				holder.mTitleView = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder.btnShare = (ImageButton) convertView
						.findViewById(R.id.btn_share);
				holder.mTitleView.setTypeface(mSegoeUiLight);
				holder.mScheduleTextView.setTypeface(mSegoeUi);
				holder.btnPlay = (ImageButton) convertView
						.findViewById(R.id.btn_play);
				holder.btnDelete = (ImageButton) convertView
						.findViewById(R.id.btn_delete);
				// Play and delete are made non-focusable so that a tap elsewhere on the row still
				// reaches mOnItemClickListener.
				holder.btnDelete.setFocusable(false);
				holder.btnDelete.setFocusableInTouchMode(false);
				holder.btnPlay.setFocusable(false);
				holder.btnPlay.setFocusableInTouchMode(false);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// scheduleTime is kept as a string of milliseconds; parseLong throws
			// NumberFormatException on a non-numeric value, and the exception is not caught here.
			long time = Long.parseLong(mReminderList.get(index).scheduleTime);
			holder.mScheduleTextView.setText(FunctionsUtil
					.convertMillSecondsToDate(time));
			holder.mTitleView.setText(mReminderList.get(index).title);
			// Listeners are set again on every getView call so that recycled rows capture the
			// current index and holder instead of those of an earlier row.
			holder.btnShare.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT,
							getResources().getString(R.string.app_name));
					shareIntent.setType("audio/*");
					ArrayList<Uri> files = new ArrayList<Uri>();
					File file = new File(Environment
							.getExternalStorageDirectory()
							+ "/VoiceReminder/"
							+ mReminderList.get(index).reminderId
							+ ".wav");
					Uri uri = Uri.fromFile(file);

					files.add(uri);
					shareIntent.putParcelableArrayListExtra(
							Intent.EXTRA_STREAM, files);
					startActivity(shareIntent);
				}
			});
			holder.btnPlay.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						// Starting playback switches this row's icon to stop before playReminder
						// runs, so the icon changes even if the file turns out to be missing.
						if (isPlay) {
							holder.btnPlay
									.setImageResource(R.drawable.ic_list_stop);
							isPlay = false;
							try {
								playReminder(mReminderList.get(index).reminderId
										+ ".wav", v);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						} else {
							isPlay = true;
							holder.btnPlay
									.setImageResource(R.drawable.ic_list_play);
							// The player can be null here after onDestroy has run, hence the check
							// before isPlaying.
							if (mMediaPlayer != null) {
								if (mMediaPlayer.isPlaying()) {
									mMediaPlayer.stop();
								}
							}
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			holder.btnDelete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						ReminderDBAdapter mDbAdapter = new ReminderDBAdapter(
								ViewReminders.this);
						// Deletes the recording first, then the database row, then reloads the
						// list and sets a new adapter, which redraws every row.
						File mFile = new File(Environment
								.getExternalStorageDirectory()
								+ "/VoiceReminder/"
								+ mReminderList.get(index).reminderId
								+ ".wav");
						mFile.delete();
						mDbAdapter.open();
						mDbAdapter
								.removeEntry(mReminderList.get(index).reminderId);
						mDbAdapter.close();
						setData();
						mReminderListView
								.setAdapter(new EfficientAdapter(
										ViewReminders.this));
					} catch (Exception ce) {
						ce.printStackTrace();
					}
				}
			});
			// occurrence and remaining come from getOccurrenceRemaining during setData, not from
			// the cursor.
			holder.mTvOcc.setText(ViewReminders.this.getResources().getString(
					R.string.text_occu)
					+ " : " + mReminderList.get(index).occurrence);
			holder.mTvRema.setText(ViewReminders.this.getResources().getString(
					R.string.text_remaining)
					+ " : " + mReminderList.get(index).remaining);
			// Uses the numeric repeat code and the weekday string to build the label.
			holder.mTvRepeat.setText(setRepeatText(
					mReminderList.get(index).repeat,
					mReminderList.get(index).repeatDays));
			return convertView;
		}
	}

	/**
	 * Replaces mReminderList with a new list on every call. Each row also needs two lookups,
	 * getAutoPlay and getOccurrenceRemaining, while the adapter is open. Errors are logged and
	 * rethrown, so the loader reports them.
	 */
	private void setData() {
		try {
			// A new list is assigned before the query, so a reload never adds to the old rows.
			this.mReminderList = new ArrayList<ReminderDetail>();
			mReminderAdapter.open();
			mReminderDataCursor = this.mReminderAdapter
					.getAllReminderEntries(type);
			ReminderDetail objData;
			// An empty cursor leaves mReminderList empty, and the adapter then shows no rows.
			if (mReminderDataCursor.moveToFirst()) {
				do {
					ReminderDetail objReminder = new ReminderDetail();
					objReminder.desc = this.mReminderDataCursor
							.getString(this.mReminderDataCursor
									.getColumnIndex("desc"));
					objReminder.title = this.mReminderDataCursor
							.getString(this.mReminderDataCursor
									.getColumnIndex("title"));
					objReminder.reminderId = this.mReminderDataCursor
							.getInt(this.mReminderDataCursor
									.getColumnIndex("reminder_id"));
					// This lookup and getOccurrenceRemaining both run while the cursor is open,
					// one pair for each row.
					ExtraProperty objExtraProperty = this.mReminderAdapter
							.getAutoPlay(objReminder.reminderId);
					objReminder.autoplay = objExtraProperty.autoplay;
					objReminder.repeatDays = objExtraProperty.repeatDays;
					objReminder.scheduleTime = this.mReminderDataCursor
							.getString(this.mReminderDataCursor
									.getColumnIndex("scheduletime"));
					objReminder.recordTime = this.mReminderDataCursor
							.getString(this.mReminderDataCursor
									.getColumnIndex("recordtime"));
					objReminder.duration = this.mReminderDataCursor
							.getString(this.mReminderDataCursor
									.getColumnIndex("duration"));
					objData = mReminderAdapter
							.getOccurrenceRemaining(objReminder.reminderId);
					objReminder.occurrence = objData.occurrence;
					objReminder.remaining = objData.remaining;
					objReminder.repeat = this.mReminderDataCursor
							.getInt(this.mReminderDataCursor
									.getColumnIndex("repeat"));
					this.mReminderList.add(objReminder);
				} while (this.mReminderDataCursor.moveToNext());
			}
			// The cursor is closed before the adapter so that no open cursor outlives its database
			// connection.
			this.mReminderDataCursor.close();
			mReminderAdapter.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Any earlier player is stopped, released and replaced with a new instance. This ensures setDataSource
	 * is always called on an idle MediaPlayer, because calling it on a used instance throws
	 * IllegalStateException.
	 */
	private void playReminder(String filename, View v) {
		try {

			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
				mMediaPlayer.release();
				mMediaPlayer = new MediaPlayer();
			}
			// The path is the reminder id plus ".wav" inside the VoiceReminder folder, the same
			// path that share and delete build.
			File mFile = new File(Environment.getExternalStorageDirectory()
					+ "/VoiceReminder/" + filename);
			// A missing file shows a toast and restarts this screen, with nothing to play.
			if (!mFile.exists()) {
				Toast.makeText(this, R.string.play_not_found,
						Toast.LENGTH_LONG).show();
				finish();
				Intent mReminders = new Intent(ViewReminders.this,
						ViewReminders.class);
				startActivity(mReminders);
				return;
			}
			mMediaPlayer.setDataSource(Environment
					.getExternalStorageDirectory()
					+ "/VoiceReminder/"
					+ filename);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// prepare runs even if setDataSource failed; each stage has its own try, so a failure is
		// only printed. prepare is synchronous, so start can follow right after it.
		try {
			mMediaPlayer.prepare();
			Log.e("set", "prepare");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer.setOnErrorListener(errorListener);
			mMediaPlayer.setOnInfoListener(infoListener);
			mMediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returning false leaves the error unhandled, so MediaPlayer goes on to its completion
	 * callback if one is set.
	 */
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		public boolean onError(MediaPlayer mp, int what, int extra) {

			return false;
		}
	};

	/**
	 * Returning false means info events are ignored.
	 */
	private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

		public boolean onInfo(MediaPlayer mp, int what, int extra) {

			return false;
		}
	};

	/**
	 * Playback is stopped and the player released when the screen is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
				mMediaPlayer.release();
				// Setting the field to null lets the play button's stop branch skip the released
				// player.
				mMediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, runs setData off the UI thread, and turns success into code 1 and
	 * any exception from setData into code 0.
	 */
	private class LoadReminders extends AsyncTask<Void, Void, BasicResponse> {
		private ProgressDialog dialog = new ProgressDialog(ViewReminders.this);

		protected void onPreExecute() {
			try {
				dialog.setMessage(getResources().getString(R.string.please_wait));
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected BasicResponse doInBackground(Void... params) {
			BasicResponse bResp = new BasicResponse();
			try {
				// setData rethrows as RuntimeException, which the catch below turns into code 0.
				setData();
				bResp.setCode(1);
			} catch (Exception e) {
				bResp.setCode(0);
			}
			return bResp;
		}

		@Override
		protected void onPostExecute(BasicResponse result) {
			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Code 1 attaches the adapter to the list. Code 0 leaves the list empty and shows
				// a retry toast.
				if (result.getCode() == 1) {
					mReminderListView
							.setAdapter(new EfficientAdapter(
									ViewReminders.this));
				}
				if (result.getCode() == 0) {
					Toast.makeText(getBaseContext(), R.string.error_try_again,
							Toast.LENGTH_LONG).show();
				}
				// The task reference is cleared once loading finishes.
				mLoadReminders = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the repeat label. Code 0 gives the once text alone. Codes -1, -3, -6, -9 and -11 use
	 * repeattext entries 13 to 17, and codes 60 to 20160 use entries 6 to 12. Code 99999 lists
	 * weekdays through getDays. Any other code prints the number and " minute". Every case except
	 * 0 is prefixed with the every text; for example, code 90 gives the every text followed by "90
	 * minute".
	 */
	private String setRepeatText(int repeat, String days) {
		String repeatText = getResources().getString(R.string.text_every) + " ";
		switch (repeat) {
		case 0:
			repeatText = getResources().getString(R.string.text_once);
			break;
		case -1:
			repeatText += ViewReminders.repeattext[13];
			break;
		case -3:
			repeatText += ViewReminders.repeattext[14];
			break;
		case -6:
			repeatText += ViewReminders.repeattext[15];
			break;
		case -9:
			repeatText += ViewReminders.repeattext[16];
			break;
		case -11:
			repeatText += ViewReminders.repeattext[17];
			break;
		case 60:
			repeatText += ViewReminders.repeattext[6];
			break;
		case 1440:
			repeatText += ViewReminders.repeattext[7];
			break;
		case 2880:
			repeatText += ViewReminders.repeattext[8];
			break;
		case 4320:
			repeatText += ViewReminders.repeattext[9];
			break;
		case 7200:
			repeatText += ViewReminders.repeattext[10];
			break;
		case 10080:
			repeatText += ViewReminders.repeattext[11];
			break;
		case 20160:
			repeatText += ViewReminders.repeattext[12];
			break;
		case 99999:
			repeatText += getDays(days);
			break;
		default:
			repeatText += repeat + " minute";
			break;
		}
		return repeatText;
	}

	/**
	 * days is a comma-separated list of numbers from 1 to 7, each mapped to a weekday string. For
	 * example, "2,4" gives the Monday and Wednesday strings joined by a comma. Numbers outside 1
	 * to 7 are skipped, and a non-numeric entry makes parseInt throw.
	 */
	private String getDays(String days) {
		String retDays = "";
		String temDays[] = days.split(",");
		for (int i = 0; i < temDays.length; i++) {
			switch (Integer.parseInt(temDays[i])) {
			case 1:
				// Sunday
				retDays += getResources().getString(R.string.text_sunday) + ",";
				break;
			case 2:
				// Monday
				retDays += getResources().getString(R.string.text_monday) + ",";
				break;
			case 3:
				// Tuesday
				retDays += getResources().getString(R.string.text_tuesday) + ",";
				break;
			case 4:
				// Wednesday
				retDays += getResources().getString(R.string.text_wednesday)
						+ ",";
				break;
			case 5:
				// Thursday
				retDays += getResources().getString(R.string.text_thrusday)
						+ ",";
				break;
			case 6:
				// Friday
				retDays += getResources().getString(R.string.text_friday) + ",";
				break;
			case 7:
				// Saturday
				retDays += getResources().getString(R.string.text_saturday)
						+ ",";
				break;
			}
		}
		// Removes the trailing comma added after the last day; an empty result is returned
		// unchanged.
		if (retDays.length() > 0) {
			retDays = retDays.substring(0, retDays.length() - 1);
		}
		return retDays;
	}
}
