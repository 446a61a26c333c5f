/*
 * Rebuilds reminder scheduling after the device boots. ReminderDBAdapter reschedules and updates
 * the stored reminders, then this receiver reads the earliest schedule time and arms one wake-up
 * alarm that sends ACTION_ALARM to NotificationReceiver.
 */
package com.weldenia.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldenia.database.ReminderDBAdapter;

public class PhoneRestartReceiver extends BroadcastReceiver {

	String[] mMessageArray;
	String[] mBirthDateArray, mEmailArray;
	String[] mReceiptArray;
	String[] mTypeArray;
	String[] mReceiptTextArray;
	int[] mLogIdsArray;
	int[] mRepeatArray;
	long scheduleTime = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
				|| intent.getAction().equals(
						"android.intent.action.QUICKBOOT_POWERON")) {
			
			try {
				ReminderDBAdapter objAdapter = new ReminderDBAdapter(context);
				objAdapter.open();
				objAdapter.rescheduleMessageWhenPhoneRestart();
				objAdapter.updateMessageWhenPhoneRestart();

				long minTime = objAdapter.getMinScheduleTimeWhenPhoneRestart();
				// The 5000 ms margin accepts a minimum time up to five seconds in the past, and
				// the alarm goes off five seconds after it; a minimum 3 s ago gives an alarm 2 s
				// from now, while one 10 s ago arms nothing.
				if (minTime > (System.currentTimeMillis() - 5000)) {
					AlarmManager alarm = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					PendingIntent pi = PendingIntent.getBroadcast(context, 0,
							new Intent(NotificationReceiver.ACTION_ALARM), 0);
					alarm.set(AlarmManager.RTC_WAKEUP, minTime + 5000, pi);
				}
				objAdapter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
