/*
 * Fires every reminder row the adapter returns for its earliest remind time, then schedules what
 * comes next. onCreate starts PerformNotificationTask, whose background thread runs
 * performNotificationAction. That pass reschedules or deactivates each due reminder, opens
 * DirectPlayReminder for autoplay reminders or posts a notification for the rest, and may play a
 * ringtone. Finally it arms one ACTION_ALARM alarm for the next earliest schedule time, so
 * NotificationReceiver starts the service again. The pass, the ringtone callbacks and onDestroy
 * share mTimer, mMediaPlayer and wakeLock.
 */
package com.weldenia.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.application.Utils.BasicResponse;
import com.weldenia.data.ExtraProperty;
import com.weldenia.data.ReminderDetail;
import com.weldenia.database.ReminderDBAdapter;
import com.weldenia.receiver.NotificationReceiver;
import com.weldenia.voicereminders.DirectPlayReminder;
import com.weldenia.voicereminders.R;
import com.weldenia.voicereminders.ViewReminders;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {

	/**
	 * Non-null only once playReminder has started a sound; the pass checks it to decide whether to
	 * stop the service right away.
	 */
	Timer mTimer;
	PerformNotificationTask objTask;

	MediaPlayer mMediaPlayer;
	/**
	 * Set when any due reminder autoplays; it suppresses the ringtone for the rest of that pass.
	 */
	boolean isPlayRingtone;
	PowerManager.WakeLock wakeLock;
	/**
	 * Both listeners return false, which leaves MediaPlayer's default handling in place; after an
	 * unhandled error that default calls the completion listener, which stops the service.
	 */
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			return false;
		}
	};

	private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			return false;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		
		isPlayRingtone = false;
		mMediaPlayer = new MediaPlayer();
		// The pass runs on the AsyncTask's background thread; since only onCreate starts it, a
		// start request that reaches an instance already running triggers no new pass.
		objTask = new PerformNotificationTask();
		objTask.execute();

	}
	
	/**
	 * The wake lock is held for the whole pass and released at its end, or in
	 * PerformNotificationTask when the pass fails.
	 */
	private void performNotificationAction()
	{

		// ringerType records the ringer mode as 0 normal, 1 vibrate and 2 silent; only 0 lets the
		// ringtone play later.
		int ringerType = 0;
		AudioManager am = (AudioManager) getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE); // get the current
															// value
		switch (am.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			ringerType = 2;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			ringerType = 1;
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			ringerType = 0;
			break;
		}

		long scheduleTime = 0;
		PowerManager pm = (PowerManager) getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP with a dim screen lock turns the screen on while the reminders are
		// handled.
		wakeLock = pm.newWakeLock((PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.SCREEN_DIM_WAKE_LOCK),
				"MyWakeLock");
		wakeLock.acquire();
		ReminderDBAdapter objDbadapter = new ReminderDBAdapter(
				getApplicationContext());
		objDbadapter.open();
		// Every row at the earliest remind time is handled in this loop, so reminders sharing that
		// time fire together.
		long minTime = objDbadapter.getMinRemindTime();
		Cursor cursor = objDbadapter.getALLEntryByTime(minTime);
		if (cursor.moveToFirst()) {
			do {

				int repeat = cursor.getInt(cursor
						.getColumnIndex("repeat"));

				int reminderId = cursor.getInt(cursor
						.getColumnIndex("reminder_id"));

				
				
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
			// The prefixed title feeds the notification's ticker and text; the activity extras
			// below read the raw title column again.
			title="Title: "+title+"\n";
			
			ExtraProperty  extraProperty=objDbadapter.getAutoPlay(reminderId);
				// Read before updateRemainingCount, so its occurrence value reflects the count
				// before this firing; objOccurrence below is read after the update.
				ReminderDetail objData=objDbadapter.getOccurrenceRemaining(reminderId);
				// repeat selects the next time: 0 deactivates the reminder without computing one;
				// -1, -3, -6 and -9 add that many months and -11 adds one year from now; 99999
				// picks the next listed weekday; any other value counts minutes.
				if (repeat == 0) {
					objDbadapter.deactivateReminder(reminderId);
				} else if (repeat == -1) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					// Calendar.add clamps the day of month, so one month after 31 January lands on
					// the last day of February.
					c.add(Calendar.MONTH, 1);
					scheduleTime = c.getTimeInMillis();
				} else if (repeat == -3) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					c.add(Calendar.MONTH, 3);
					scheduleTime = c.getTimeInMillis();
				} else if (repeat == -6) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					c.add(Calendar.MONTH, 6);
					scheduleTime = c.getTimeInMillis();
				} else if (repeat == -9) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					c.add(Calendar.MONTH, 9);
					scheduleTime = c.getTimeInMillis();
				} else if (repeat == -11) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					c.add(Calendar.YEAR, 1);
					scheduleTime = c.getTimeInMillis();
				} else if (repeat == 99999) {
						ExtraProperty objProperty=objDbadapter.getAutoPlay(reminderId);				
						 // Each entry is parsed as an int and compared with weekDay, Calendar's 1
						 // (Sunday) to 7 (Saturday); a non-numeric entry makes parseInt throw,
						 // which fails the whole pass.
						 String[] days=objProperty.repeatDays.split(",");				
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());				
						int weekDay=cal.get(Calendar.DAY_OF_WEEK);	
						
						
						int[] realDays=new int[days.length];
						
						for(int i=0;i<days.length;i++ )
						{
							realDays[i]=Integer.parseInt(days[i]);
						}			
						
						// days until the next selected weekday later this week
						int myDay=0;
						boolean isBig=false;
						// The first entry in list order that lies after today wins: on Tuesday (3)
						// with days 2,5 this gives 5 - 3 = 2 days, so Thursday.
						for(int j=0;j<realDays.length;j++)
						{
							if(realDays[j]>weekDay)
							{
								myDay=realDays[j]-weekDay;
								isBig=true;
								break;
							}
						}
						
						boolean isToday=true;	//Its today
						// With no later day this week, the first listed earlier day wraps into
						// next week: on Tuesday (3) with days 1,2 the match is 1, giving 7 - 3 + 1
						// = 5 days to Sunday; when today's day is the only one listed, the jump is
						// a full 7 days.
						if(isBig==false)
						{
							for(int j=0;j<realDays.length;j++)
							{
								if(realDays[j]<weekDay)
								{
									myDay=realDays[j];
									isToday=false;
									break;
								}
							}
							int dif=0;
							if(isToday==false)
							{
								dif=7-weekDay+myDay;			
							}
							else
							{
								dif=7;		
							}				
							myDay=dif;
						}			
						
						// The result keeps today's clock time moved whole days ahead; myDay is at
						// most 7, so the int product stays at most 604,800,000 ms.
						scheduleTime=System.currentTimeMillis()
								+ myDay*24*60*60* 1000;
				}

				else {

					// With minutes, repeat 30 gives 30 * 60 * 1000 = 1,800,000 ms after now.
					scheduleTime = System.currentTimeMillis()
							+ repeat * 60 * 1000;
				}
				
				objDbadapter.updateRemainingCount(reminderId);
				
				
				
				Log.e("scheduletie","" +scheduleTime );
				
				// The new time is stored before the next-alarm query at the end of the pass, so
				// this reminder's next time counts when that alarm is chosen.
				objDbadapter.rescheduleReminder(reminderId, scheduleTime);
			
				ReminderDetail objOccurrence=objDbadapter.getOccurrenceRemaining(reminderId);
				
				// Autoplay reminders open DirectPlayReminder in a new task with the stored row
				// details and the count from before this firing; they post no notification and
				// block the ringtone.
				if(objDbadapter.getAutoPlay(reminderId).autoplay==1)
				{
					isPlayRingtone=true;
					startActivity(new Intent(NotificationService.this,DirectPlayReminder.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK)
							.putExtra("reminderid",reminderId)
							.putExtra("count",objData.occurrence)
							.putExtra("repeat", repeat)
							.putExtra("repeatdays",extraProperty.repeatDays)
							.putExtra("autoplay", extraProperty.autoplay)
							.putExtra("recordedtime", cursor.getString(cursor
									.getColumnIndex("recordtime")))
									.putExtra("scheduletime", cursor.getString(cursor
											.getColumnIndex("scheduletime")))
											.putExtra("desc", cursor.getString(cursor
													.getColumnIndex("desc")))
													.putExtra("duration", cursor.getString(cursor
															.getColumnIndex("duration")))
															.putExtra("title", cursor.getString(cursor
																	.getColumnIndex("title"))));
				}
				else
				{


					Intent intent=null;
					
					// ViewReminders gets type 0 when no occurrences remain after this firing and
					// type 1 otherwise, along with the remaining count.
					if(objOccurrence.remaining==0  )
					{
						intent = new Intent(this, ViewReminders.class).putExtra("count", objOccurrence.remaining).putExtra("type",0);
					}
					else
					{
						intent = new Intent(this, ViewReminders.class).putExtra("type",1).putExtra("count", objOccurrence.remaining);

					}
					
					 
					 NotificationManager mgr = (NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
					
			        Notification note=new Notification(R.drawable.appicon,
			                                            title,
			                                            System.currentTimeMillis());

			        // The reminder id is both the PendingIntent request code and the notification
			        // id, so each reminder keeps its own notification and tap target, and a later
			        // firing of the same reminder replaces it.
			        PendingIntent contentintent=PendingIntent.getActivity(this, reminderId,
			                                                             intent,
			                                                             PendingIntent.FLAG_ONE_SHOT);

			        note.setLatestEventInfo(getApplicationContext(),
			                                        getResources().getString(R.string.app_name),
			                                        title,
			                                        contentintent);
					
					// Vibration pattern in milliseconds: wait 500, vibrate 200, wait 200, vibrate
					// 500.
					note.vibrate = new long[] { 500, 200, 200,500};
					note.flags |= Notification.FLAG_AUTO_CANCEL;
					note.defaults |= note.flags;
					mgr.notify(reminderId, note);
				}
			} while (cursor.moveToNext());

			// The ringtone plays only in normal ringer mode when no reminder autoplayed; the
			// service then stops when the sound completes or when the 20 s timer fires, and at
			// the end of the pass when no ringtone started.
			if (ringerType == 0 && isPlayRingtone==false) { // phon in normal mode
			
				playReminder();
			}
		}
		cursor.close();

		// The earliest schedule time is read after this pass's reschedules; request code 0 and the
		// bare action match the PendingIntent that PhoneRestartReceiver and onPostExecute build,
		// so setting it replaces any alarm still pending.
		minTime = objDbadapter.getMinScheduleTimeWhenPhoneRestart();
		cursor = objDbadapter.getALLEntryByTime(minTime);
		// When no row exists at that time, this pass arms no alarm.
		if (cursor.getCount() > 0) {
			AlarmManager alarm = (AlarmManager) getApplicationContext()
					.getSystemService(Context.ALARM_SERVICE);
			Intent i = new Intent(NotificationReceiver.ACTION_ALARM);
			PendingIntent pi = PendingIntent.getBroadcast(
					getApplicationContext(), 0, i, 0);
			alarm.set(AlarmManager.RTC_WAKEUP, minTime, pi);
		}
		cursor.close();

		objDbadapter.close();

		wakeLock.release();
		// Only a ringtone that started keeps the service on, until it ends or its timer fires.
		if (mTimer == null)
			stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Stopping and releasing the player here also ends a ringtone still playing when the
		// service stops, including a stop from the 20-second MyTimer.
		super.onDestroy();
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying())
				mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mTimer != null)
			mTimer.cancel();
		mTimer = null;
	}

	/**
	 * Reads the ringtone URI saved under "myringtone", where the "0" default means none is saved;
	 * in that case it falls back to the default ringtone, then to the default notification sound.
	 * It plays the sound once and schedules MyTimer to stop the service after 20 seconds, so
	 * completion or the timer, whichever comes first, ends the service. An exception before the
	 * timer is created leaves mTimer null, so the pass stops the service itself.
	 */
	private void playReminder() {
		try {

			Uri alarmSound = Uri.parse(PreferenceManager
					.getDefaultSharedPreferences(NotificationService.this)
					.getString("myringtone", "0"));

			if (alarmSound.toString().equals("0")) {
				// no ringtone saved, using backup
				alarmSound = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

				if (alarmSound == null) {
					// alert backup is null, using 2nd backup
					alarmSound = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				}
			}

			mMediaPlayer.setDataSource(getApplicationContext(), alarmSound);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setLooping(false);
			mTimer = new Timer();
			mTimer.schedule(new MyTimer(), 20 * 1000);
			mMediaPlayer.setOnErrorListener(errorListener);
			mMediaPlayer.setOnInfoListener(infoListener);
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					try {
						NotificationService.this.stopSelf();
					} catch (Exception ce) {
						ce.printStackTrace();
					}
				}
			});

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		catch (Exception ce) {
			ce.printStackTrace();
		}
	}

	/**
	 * Runs on the Timer's own thread 20 s after playback starts.
	 */
	private class MyTimer extends TimerTask {

		public void run() {
			NotificationService.this.stopSelf();
		}

	}
	
	
	private class PerformNotificationTask extends AsyncTask<Void, Void, BasicResponse> {

		/**
		 * Returns code 1 when the pass ran to its end and 0 when it threw.
		 */
		protected BasicResponse doInBackground(Void... params) {
			BasicResponse bResp=new BasicResponse();
			bResp.setCode(0);
			try {
				performNotificationAction();
				bResp.setCode(1);
			} catch (Exception ce) {
				bResp.setCode(0);
				// A failed pass never reached its own release.
				if (wakeLock != null && wakeLock.isHeld())
					wakeLock.release();
				ce.printStackTrace();
			}
			return bResp;
		}

		@Override
		protected void onPostExecute(BasicResponse result) {
			try {	
				// After a failed pass this re-arms the next alarm the way the pass does at its end
				// and then stops the service; a successful pass has already armed its alarm and
				// decided when to stop.
				if(result.getCode()==0)
				{
					ReminderDBAdapter objDbadapter = new ReminderDBAdapter(NotificationService.this);
					objDbadapter.open();
					long minTime = objDbadapter.getMinScheduleTimeWhenPhoneRestart();
					Cursor cursor = objDbadapter.getALLEntryByTime(minTime);
					if (cursor.getCount() > 0) {
						AlarmManager alarm = (AlarmManager) getApplicationContext()
								.getSystemService(Context.ALARM_SERVICE);
						Intent i = new Intent(NotificationReceiver.ACTION_ALARM);
						PendingIntent pi = PendingIntent.getBroadcast(
								getApplicationContext(), 0, i, 0);
						alarm.set(AlarmManager.RTC_WAKEUP, minTime, pi);
					}
					cursor.close();

					objDbadapter.close();
					
					NotificationService.this.stopSelf();		
					
				}
				
				objTask=null;
				
			} catch (Exception ce) {
				ce.printStackTrace();
			}
		}

	}
}
