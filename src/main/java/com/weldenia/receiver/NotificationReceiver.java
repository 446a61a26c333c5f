/*
 * Turns the ACTION_ALARM broadcast into a start of NotificationService, which handles the due
 * reminders; FunctionsUtil.isExpired runs first on every broadcast, before the action is checked.
 */
package com.weldenia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.Utils.FunctionsUtil;
import com.weldenia.service.NotificationService;

public class NotificationReceiver extends BroadcastReceiver {

	public static final String ACTION_ALARM = "com.weldenia.reciever.NotificationReceiver.ACTION_ALARM";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			FunctionsUtil.isExpired(context);
			// Any other action starts nothing, and a null action throws here and is caught below.
			if (intent.getAction().equals(ACTION_ALARM)) {
				Intent serviceIntent = new Intent(context,
						NotificationService.class);
				context.startService(serviceIntent);
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}
	}

}
