/*
 * A home-screen widget whose button starts and stops background voice recording. onUpdate attaches
 * a tap broadcast to every instance of the widget. onReceive sends that broadcast to switchToggle,
 * which reads the "IS_RECORDING" preference and starts or stops RecordVoiceInBackground. It then
 * swaps the button icon, resets the chronometer, pushes the new views to all instances and stores
 * the flipped flag. The recording state lives only in that preference, so it is kept from one tap
 * to the next.
 */
package com.weldenia.voicereminders;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Chronometer;
import android.widget.RemoteViews;

import com.weldenia.service.RecordVoiceInBackground;

public class AndroidWidget extends AppWidgetProvider {
	 /**
	  * The same string builds the tap intent and is matched in onReceive, so both uses must stay
	  * equal.
	  */
	 private static final String SHOW_RECORDING_ACTION = "recording_action";
	 public boolean beastmodeOn;
	 Chronometer mChronometer;
	 private MediaRecorder recorder;
	 @Override
	 public void onUpdate(Context context, AppWidgetManager appWidgetManager,
	  int[] appWidgetIds) {
		 
		 //this will get all the widget on the user's home screen
		 ComponentName thisWidget = new ComponentName(context, AndroidWidget.class);  
		 // The ids passed in are ignored, and every instance of this provider placed by the user
		 // is refreshed.
		 int[] allWidgetInstancesIds  = appWidgetManager.getAppWidgetIds(thisWidget); 
         //for loop is needed if the user uses multiple widgets
		 for (int appWidgetId : allWidgetInstancesIds) {
		  
		  //create the remote views for the widget layout
		  RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
		   R.layout.widget_layout);
		  
		  //register an on click listener that toggles recording
		  Intent i = new Intent(context, AndroidWidget.class);
		  i.setAction(SHOW_RECORDING_ACTION);
		  // Request code 0 and identical intents give all instances one shared PendingIntent, so a
		  // tap on any widget triggers the same toggle.
		  PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		  remoteViews.setOnClickPendingIntent(R.id.myText, pi);
		  
		  appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		 }
		 super.onUpdate(context, appWidgetManager, appWidgetIds);
		 
	 }
	 
	  public void onReceive(Context context, Intent intent){
	   
	   //intent will receive events from all widget instance
		 if (intent.getAction().equals(SHOW_RECORDING_ACTION)) {
	            switchToggle(context, intent);
	        }
		
		// Widget system broadcasts such as updates reach onUpdate only through this call, so it
		// runs for taps too.
		super.onReceive(context, intent);
		
	    }
	 
	 RemoteViews remoteViews;
	 boolean isRecord;
     private void switchToggle(Context context,Intent intent) {
    	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
         // The flag defaults to false, so the first tap starts recording: the service is started,
         // the stop icon is shown, the chronometer runs from zero, and true is stored.
         boolean isRecording = prefs.getBoolean("IS_RECORDING", false);

         //update image
         RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
         // These views replace the widget's whole views, so they carry the tap as onUpdate's do.
         remoteViews.setOnClickPendingIntent(R.id.myText, PendingIntent.getBroadcast(context, 0,
                 new Intent(context, AndroidWidget.class).setAction(SHOW_RECORDING_ACTION), PendingIntent.FLAG_UPDATE_CURRENT));
         if (isRecording) {
            remoteViews.setImageViewResource(R.id.myText, R.drawable.ic_startrecording);
        	 // Setting the base to now and stopping the chronometer leaves it showing zero.
        	 remoteViews.setChronometer(R.id.chronometer_countplay, SystemClock.elapsedRealtime(), "%s", false);
        	 context.stopService(new Intent(context, RecordVoiceInBackground.class));
        	
         } else {
        	 // Setting the base to the current elapsed time makes the count start at zero when
        	 // recording begins.
        	 remoteViews.setChronometer(R.id.chronometer_countplay, SystemClock.elapsedRealtime(), "%s", true);
            remoteViews.setImageViewResource(R.id.myText, R.drawable.ic_stoprecording);
            context.startService(new Intent(context, RecordVoiceInBackground.class));
            
         }
         
         ComponentName componentName = new ComponentName(context, AndroidWidget.class);
       
         AppWidgetManager appWMgr = AppWidgetManager.getInstance(context);
         // Updating by component replaces the views on every instance at once, so all widgets show
         // the same state.
         appWMgr.updateAppWidget(componentName, remoteViews);

         SharedPreferences.Editor editor = prefs.edit();

         editor.putBoolean("IS_RECORDING", !isRecording);
         // commit writes synchronously, so the next tap reads the flipped value.
         editor.commit();
     }


}
