/*
 * Shows one saved voice reminder's details and plays its WAV recording from external storage, with
 * a play/stop toggle, a seek bar, delete, snooze and a return to the reminder list. onCreate
 * copies the intent extras into fields, builds the file name from the reminder id and wires every
 * listener. playReminder feeds the file to the single MediaPlayer, starts it and begins a
 * one-second progress loop. The isPlay flag is flipped by both the play button and the completion
 * listener. Discard, snooze and onDestroy release mMediaPlayer and set it to null, so other code
 * checks for null before using it.
 */
package com.weldenia.voicereminders;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.application.Utils.FunctionsUtil;
import com.weldenia.database.ReminderDBAdapter;

import java.io.File;
import java.io.IOException;

public class PlayReminder extends BaseActivity {

	private Dialog dialog;
	private ReminderDBAdapter mAdapter;
	/**
	 * Created once in onCreate and reused for playback; after discard, snooze or onDestroy it is
	 * null.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * Built as "<reminderid>.wav" and resolved under the VoiceReminder folder of external storage
	 * by both playback and delete.
	 */
	private String mFilename = "";
	private final Handler handler = new Handler();
	private SeekBar seekBarProgress;
	/**
	 * Read only after playback starts; the seek bar's 0–99 progress is mapped against it in both
	 * directions.
	 */
	private int mediaFileLengthInMilliseconds;
	int remindId = 0;
	/**
	 * True means the button shows the play icon and the next tap starts playback; false means a
	 * tap stops it.
	 */
	boolean isPlay;
	/**
	 * autoplay, count and repeat are not used on this screen; they are only handed on by
	 * snoozeReminder.
	 */
	int autoplay = 0, count = 1, repeat = 0;
	String repeatDays = "";
	/**
	 * Schedule time in milliseconds, parsed from the string extra and passed back as a string when
	 * snoozing.
	 */
	private long mScheduleTime;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views and extras are handled in one try block, so an exception skips the rest of it. The
		// listener wiring after the catch still runs.
		try {
			setContentView(R.layout.playreminder);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			isPlay=true;
			Typeface segoeUiLight = Typeface.createFromAsset(getAssets(),"SEGOEUIL.TTF");
			Typeface segoeUi = Typeface.createFromAsset(getAssets(),"SEGOEUI.TTF");

			((TextView) findViewById(R.id.textview_title)).setTypeface(segoeUiLight);
			((TextView) findViewById(R.id.textview_description)).setTypeface(segoeUi);
			((TextView) findViewById(R.id.textview_recordtime)).setTypeface(segoeUi);
			((TextView) findViewById(R.id.textview_scheduletime)).setTypeface(segoeUi);
			((TextView) findViewById(R.id.textview_duration)).setTypeface(segoeUi);
			((TextView) findViewById(R.id.textview_header_description)).setTypeface(segoeUiLight);
			((TextView) findViewById(R.id.textview_header_recordtime)).setTypeface(segoeUiLight);
			((TextView) findViewById(R.id.textview_header_scheduletime)).setTypeface(segoeUiLight);
			((TextView) findViewById(R.id.textview_header_duration)).setTypeface(segoeUiLight);
			
			((ImageButton) findViewById(R.id.btnPlay)).setImageResource(R.drawable.ic_play_play);
			mAdapter = new ReminderDBAdapter(PlayReminder.this);
			mMediaPlayer = new MediaPlayer();
			seekBarProgress = (SeekBar) findViewById(R.id.playprocess_seekbar);
			seekBarProgress.setMax(99); // It means 100% .0-99
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				remindId = extras.getInt("reminderid");
				Log.e("remind_id",remindId+"");
				count = extras.getInt("count");
				repeat = extras.getInt("repeat");
				repeatDays = extras.getString("repeatdays");
				
				
				// The file name comes straight from the id extra, so an id of 12 gives "12.wav".
				mFilename = extras.getInt("reminderid") + ".wav";

				autoplay = extras.getInt("autoplay");

				if (!extras.getString("title").equals(null)) {
					((TextView) findViewById(R.id.textview_title))
							.setText(extras.getString("title"));
				}
				if (!extras.getString("recordedtime").equals(null)) {
					((TextView) findViewById(R.id.textview_recordtime))
							.setText(extras.getString("recordedtime"));
				}
				((TextView) findViewById(R.id.textview_scheduletime))
						.setText(FunctionsUtil.convertMillSecondsToDate(Long.parseLong(extras.getString("scheduletime"))));
				// The same string is parsed again here; a non-numeric value throws
				// NumberFormatException, which the catch below logs, and the description and
				// duration are then not set.
				mScheduleTime=Long.parseLong(extras.getString("scheduletime"));
				if (!extras.getString("desc").equals(null)) {
					((TextView) findViewById(R.id.textview_description))
							.setText(extras.getString("desc"));
				}
				if (!extras.getString("duration").equals(null)) {
					((TextView) findViewById(R.id.textview_duration))
							.setText(extras.getString("duration"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		((ImageButton) findViewById(R.id.btnView))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intentReminderList = new Intent(PlayReminder.this,ViewReminders.class);
							if (mMediaPlayer != null) {
								if (mMediaPlayer.isPlaying())
									mMediaPlayer.stop();
							}
							// The list activity is started from this context right after finish,
							// so the list replaces this screen.
							finish();
							startActivity(intentReminderList);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		//btnPlay 
		((ImageButton) findViewById(R.id.btnPlay))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (isPlay) {
								isPlay = false;
								((ImageButton) findViewById(R.id.btnPlay))
								.setImageResource(R.drawable.ic_play_stop);
								try {
									playReminder(mFilename);
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (IllegalStateException e) {
									e.printStackTrace();
								}
							} else {
								isPlay = true;
								((ImageButton) findViewById(R.id.btnPlay))
								.setImageResource(R.drawable.ic_play_play);
								if (mMediaPlayer != null) {
									if (mMediaPlayer.isPlaying())
										mMediaPlayer.stop();
								}	
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});

		//btnDiscard  
		((ImageButton) findViewById(R.id.btnDiscard))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (mMediaPlayer != null) {
								if (mMediaPlayer.isPlaying())
									mMediaPlayer.stop();
								// Released after stopping so onDestroy finds nothing left to stop.
								mMediaPlayer.release();
								mMediaPlayer = null;
							}
							File file = new File(
									Environment
											.getExternalStorageDirectory()
											+ "/VoiceReminder/"
											+ mFilename);
							// The database row is removed only when the file was actually deleted.
							// If the file is missing, the row stays and a not-found toast is
							// shown. Either way the screen returns to the list.
							boolean delete = file.delete();
							if (delete) {
								Toast.makeText(PlayReminder.this,
										R.string.record_file_deleted,
										Toast.LENGTH_LONG).show();
								try {
									// The adapter is opened and closed around the single removal.
									// A failure is only logged, after the success toast has
									// already shown.
									mAdapter.open();
									mAdapter.removeEntry(remindId);
									mAdapter.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(PlayReminder.this,
										R.string.delete_not_found,
										Toast.LENGTH_LONG).show();
							}
							finish();
							startActivity(new Intent(PlayReminder.this,
									ViewReminders.class));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		// Resets the flag and icon when the recording ends, so the next tap on play starts
		// playback again.
		mMediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						try {
							isPlay = true;
							((ImageButton) findViewById(R.id.btnPlay))
							.setImageResource(R.drawable.ic_play_play);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		((ImageButton) findViewById(R.id.btnReminderSnooze)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if(mMediaPlayer!=null)
					{
						if(mMediaPlayer.isPlaying())
							mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer=null;
					}
					snoozeReminder();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
		});

		// A tap or a drag on the bar seeks once the finger lifts.
		seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
			}

			public void onStartTrackingTouch(SeekBar view) {
			}

			// Seeking happens only while playing. The target is (length / 100) * progress with
			// integer division: a 9,950 ms file at progress 50 gives 99 * 50 = 4,950 ms.
			public void onStopTrackingTouch(SeekBar view) {
				try {
					if (mMediaPlayer.isPlaying()) {

						int playPositionInMilliseconds = (mediaFileLengthInMilliseconds / 100)
								* view.getProgress();
						mMediaPlayer.seekTo(playPositionInMilliseconds);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returning false reports the error as unhandled, which per MediaPlayer's contract leads to
	 * the completion listener being called.
	 */
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			return false;
		}
	};

	/**
	 * Returning false marks each info event as not handled; nothing else reacts to it.
	 */
	private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			return false;
		}
	};

	/**
	 * The buffered percent goes into the secondary progress of the same 0–99 bar.
	 */
	private MediaPlayer.OnBufferingUpdateListener bufferUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			try {

				seekBarProgress.setSecondaryProgress(percent);
			} catch (Exception e) {

				e.printStackTrace();

			}
		}
	};

	@Override
	public void onBackPressed() {
		// Back always goes to a fresh reminder list instead of the previous screen.
		finish();
		startActivity(new Intent(PlayReminder.this, ViewReminders.class));
	}

	/**
	 * Sets progress to position / length * 100, computed in float: 3,000 ms of 12,000 ms gives 25.
	 * While playing, it posts itself to the handler again after 1,000 ms, and the loop ends on the
	 * first pass that finds the player not playing.
	 */
	private void primarySeekBarProgressUpdater() {
		try {
			if (mMediaPlayer != null) {
				seekBarProgress
						.setProgress((int) (((float) mMediaPlayer
								.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
				if (mMediaPlayer.isPlaying()) {
					Runnable progressUpdate = new Runnable() {

						public void run() {
							primarySeekBarProgressUpdater();
						}
					};
					handler.postDelayed(progressUpdate, 1000);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	/**
	 * Checks the file, sets it as the data source, prepares synchronously, then starts. Each stage
	 * catches and logs its own exceptions, so a failed earlier stage does not stop the later ones
	 * from being tried.
	 */
	private void playReminder(String filename) {
		try {
			// A missing file is checked first, as setting it as the data source would throw.
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/VoiceReminder/" + mFilename);
			// When the file is missing, the user gets a toast and is sent back to the list,
			// returning before the player is touched.
			if (!file.exists()) {
				Toast.makeText(PlayReminder.this, R.string.play_not_found,
						Toast.LENGTH_LONG).show();
				finish();
				startActivity(new Intent(PlayReminder.this, ViewReminders.class));
				return;
			}
			mMediaPlayer.setDataSource(Environment
					.getExternalStorageDirectory()
					+ "/VoiceReminder/" + mFilename);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mMediaPlayer.prepare();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer.setOnErrorListener(errorListener);
			mMediaPlayer.setOnBufferingUpdateListener(bufferUpdateListener);

			mMediaPlayer.setOnInfoListener(infoListener);

			mMediaPlayer.start();
			// The duration is taken after start so the first progress update below has a length to
			// divide by.
			mediaFileLengthInMilliseconds = mMediaPlayer.getDuration();
			primarySeekBarProgressUpdater();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes this screen and reopens the scheduling screen with the reminder's current details,
	 * type 1 and an empty duration. The title and description are read from the text views, so
	 * whatever they show is what gets sent.
	 */
	public void snoozeReminder() {
		finish();
		Intent intentSetReminderAgain = new Intent(PlayReminder.this,SetTimeAndDescription.class);
		intentSetReminderAgain.putExtra("duration", "");
		intentSetReminderAgain.putExtra("scheduletime", mScheduleTime + "");
		intentSetReminderAgain.putExtra("reminderid", remindId);
		// Appending "" turns the trimmed text into the same string; the title on the next line is
		// sent without it.
		intentSetReminderAgain.putExtra("desc", ((TextView) findViewById(R.id.textview_description)).getText().toString().trim() + "");
		intentSetReminderAgain.putExtra("title", ((TextView) findViewById(R.id.textview_title)).getText().toString().trim());
		intentSetReminderAgain.putExtra("type", 1);
		intentSetReminderAgain.putExtra("autoplay", autoplay);
		intentSetReminderAgain.putExtra("repeat", repeat);
		intentSetReminderAgain.putExtra("repeatdays", repeatDays);
		intentSetReminderAgain.putExtra("count", count);
		startActivity(intentSetReminderAgain);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying())
					mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
				seekBarProgress = null;
			}
			if (mAdapter != null)
				mAdapter = null;
			if (dialog != null)
				dialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
