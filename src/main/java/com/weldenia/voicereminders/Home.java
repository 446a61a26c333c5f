/*
 * Start screen that records a voice memo and leads to the other screens. The record button toggles
 * on isRecord. The first tap checks storage and starts a MediaRecorder writing
 * VoiceReminder/temp.wav. The second tap stops it and passes the file to SetTimeAndDescription
 * through handOnRecording. A "delete" flag in the delete-file preferences records whether temp.wav
 * was handed on: onCreate writes false, handOnRecording writes true, and the list buttons delete
 * temp.wav while it is false. onCreate also checks an expiry time and a licence, and either can
 * send the user straight to another screen.
 */
package com.weldenia.voicereminders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.application.Utils.PreferenceSetting;
import com.weldenia.database.ReminderDBAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

/**
 * The <code>Home</code> Activity provides the different choice to Record Reminder
 * and View the Reminders
 */
@SuppressLint("ParserError")
public class Home extends BaseActivityWithPopUpAds 
{
// Instance Variable Declarations
	long mScheduleTime;
	/**
	 * Points at the delete-file preferences from onCreate; the settings button reads the default
	 * preferences instead.
	 */
	SharedPreferences mSharedPreferences;
	/**
	 * True while the record button will start a recording, false while one is running. onCreate
	 * sets it true.
	 */
	boolean isRecord;
	/**
	 * Non-null from startRecording until stopRecording, a list button or onDestroy stops and
	 * releases it.
	 */
	private MediaRecorder recorder;
	 
	String mNewFileName = "";
	
// UI Component Declarations
	Chronometer mChronometer;
	EditText mDescriptionEditText;
	Typeface mSegoeUiLight;
	ImageView mImageViewFirst,mImageViewSecond;
	private ImageButton mRecordVoiceButton;
	private ImageButton mViewButton;
	
	/**
	 * Handles the record and view buttons.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			// Both buttons share this listener and are told apart by reference.
			if(v==mRecordVoiceButton)
			{
				try
				{
					// isRecord false means a recording is running, so this tap stops it.
					if(!isRecord)
						stopRecording();
					else
					{
						// Recording needs mounted external storage, because the output file is
						// written there.
						String state = Environment.getExternalStorageState();
						if(!Environment.MEDIA_MOUNTED.equals(state))
						{
							Toast.makeText(Home.this, R.string.sdcard_notmount, Toast.LENGTH_LONG).show();
							return;
						}
						
						startRecording();
						mRecordVoiceButton.setImageResource(R.drawable.ic_stoprecording);
						isRecord	=	false;
					}
				}
				catch(Exception ce){ce.printStackTrace(); Toast.makeText(Home.this, R.string.error_try_again, Toast.LENGTH_LONG).show();}
			}
			
			if(v==mViewButton)
			{
				try
				{
					// This button sends type 1 to the list, while the history button sends type 0.
					Intent intentReminderList = new Intent(Home.this, ViewReminders.class).putExtra("type", 1);
					// A recording still in progress is stopped and released before leaving.
					if(recorder!=null)
					{
						recorder.stop();
						recorder.release();
						recorder	=	null;
					}
					
					// "delete" false means handOnRecording did not take temp.wav, so the leftover
					// file is removed.
					if(!mSharedPreferences.getBoolean("delete", true))
					{
						File file = new File(Environment.getExternalStorageDirectory()+"/VoiceReminder/temp.wav");
						file.delete();
					}
					
					finish();
					startActivity(intentReminderList);
				}
				catch(Exception ce){ce.printStackTrace();}
			}
		}
	};
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		try
		{
			setContentView(R.layout.homelayout);
			
			try {
			    // Reads a stored start time, in epoch milliseconds, from a file on external
			    // storage. If the file is missing or unreadable, the exception is caught and the
			    // check is skipped.
			    BufferedReader br = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory()+"/.Downloaads/androidos.txt"));
			   
			    StringBuilder sb = new StringBuilder();
			    String line = br.readLine();
			    while (line != null) 
			    {
			        sb.append(line);
			        line = br.readLine();
			    }
			    br.close();
			    
			   if(sb.toString().length()>0)
			   {
				    Calendar c =	Calendar.getInstance();
				    c.setTimeInMillis(Long.parseLong(sb.toString().trim()));
				    // If the stored time plus two months is already past, the user is sent to
				    // ExpiredScreen. Calendar.add clamps the day, so a start on day 31 lands on
				    // the last day of the target month.
				    c.add(Calendar.MONTH, 2);
				    
				    if(c.getTimeInMillis()<System.currentTimeMillis())
				    {
				    	// finish and startActivity do not return from onCreate, so the rest of the
				    	// setup still runs afterwards.
				    	finish();
				    	startActivity(new Intent(Home.this, ExpiredScreen.class));
				    }
			    }
			} catch(Exception ce){	ce.printStackTrace();}
			
			mSegoeUiLight = Typeface.createFromAsset(getAssets(),"SEGOEUIL.TTF");
			mRecordVoiceButton = (ImageButton)findViewById(R.id.btnRecordVoice);	
			
			mChronometer		=	(Chronometer)	findViewById(R.id.chronometer_countplay);
			mChronometer.setTypeface(mSegoeUiLight);

		 	isRecord 			= 	true;
		 	mRecordVoiceButton.setOnClickListener(mOnClickListener);
			
		 	mViewButton=(ImageButton)findViewById(R.id.buttonview); 
		 	mViewButton.setOnClickListener(mOnClickListener);
		 	
		 	findViewById(R.id.btn_history).setOnClickListener(new OnClickListener() 
		 	{
				public void onClick(View v) 
				{
					try
					{
						Intent intentReminderList = new Intent(Home.this, ViewReminders.class).putExtra("type", 0);
						if(recorder!=null)
						{
							recorder.stop();
							recorder.release();
							recorder	=	null;
						}
							
						if(!mSharedPreferences.getBoolean("delete", true))
						{
							File file = new File(Environment.getExternalStorageDirectory()+"/VoiceReminder/temp.wav");
							file.delete();
						}
						
						finish();
						startActivity(intentReminderList);
					}
					catch(Exception ce){ce.printStackTrace();}
				}
			});
		 	((TextView) findViewById(R.id.textview_appname)).setTypeface(mSegoeUiLight);
			
			findViewById(R.id.btnAbout).setOnClickListener(new OnClickListener() 
			{
				
				public void onClick(View arg0) 
				{
					startActivity(new Intent(Home.this, About.class));
				}
			});
		 	
			findViewById(R.id.btnSetting).setOnClickListener(new OnClickListener() 
			{
				
				public void onClick(View arg0) 
				{
					try
					{
						
						// The current choice is read back from "myringtone" in the default
						// preferences. The value is "0" when none has been saved.
						SharedPreferences defaultPreferences 	= PreferenceManager.getDefaultSharedPreferences(Home.this);
						Uri mURI = Uri.parse(defaultPreferences.getString("myringtone", "0"));
						
						Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select RingTone for Reminders");
				        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);	
				        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);	
				        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,mURI);
				        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
						// Request code 123 is the value onActivityResult matches.
						startActivityForResult(intent, 123);
					}
					catch(Exception ce){ce.printStackTrace();}
				}
			});
			
			// Each launch resets "delete" to false, meaning no recording has been handed on yet.
			mSharedPreferences = getSharedPreferences(Const.APP_PREFERENCE_DELETEFILE, MODE_PRIVATE);
			SharedPreferences.Editor	mEditor	=	mSharedPreferences.edit();
			mEditor.putBoolean("delete", false);
			mEditor.commit();
			
			File recordingDirectory = new File(Environment.getExternalStorageDirectory()+"/VoiceReminder/");
			// Creates VoiceReminder on external storage if it is absent, since the recorder writes
			// into it.
			recordingDirectory.mkdirs();
			
			File file = new File(Environment.getExternalStorageDirectory()+"/VoiceReminder/temp.wav");
			// Any temp.wav left from an earlier session is removed before a new recording starts.
			if(file.exists()) file.delete();
			
			PreferenceSetting preferenceSetting		=	PreferenceSetting.getInstance(this);
			// A licence value of "0" or a set expired flag sends the user to LiecenceScreen.
			if(preferenceSetting.getLiecensedValue().equals("0") || preferenceSetting.getIsExpired())
			{
				finish();
				startActivity(new Intent(Home.this, LiecenceScreen.class));
			}
		}
		catch(Exception ce){	ce.printStackTrace();}
	}
	
	/**
	 * This function used to Setup the Voice Recorder.
	 */
	private void startRecording() 
	{
        // If prepare or start fails, startRecorder throws before the chronometer starts, and the
        // caller leaves the screen ready to record.
        recorder = startRecorder();
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
    }

	/**
	 * Records from the microphone into VoiceReminder/temp.wav. RecordVoiceInBackground records the
	 * widget's memo the same way.
	 */
	public static MediaRecorder startRecorder() 
	{
        // MediaRecorder needs source, output format, encoder and output file set in this order
        // before prepare, and prepare before start.
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The output is AMR narrowband, even though the file name ends in .wav.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(Environment.getExternalStorageDirectory()+"/VoiceReminder/temp.wav");
        try 
        {
		    	recorder.prepare();
		        recorder.start();   
        } 
        catch (IllegalStateException | IOException e) 
        {
        	// Nothing records, so the microphone is freed and the caller told.
        	recorder.release();
        	throw new RuntimeException(e);
        }
     	// The caller owns the running recorder and must stop and release it.
     	return recorder;
    }
 
	/**
	 * Error listener for the recorder; errors are ignored.
	 */
	private MediaRecorder.OnErrorListener errorListener=new MediaRecorder.OnErrorListener() 
	{
		public void onError(MediaRecorder mr, int what, int extra) {}
	};
 
	/**
	 * Info listener for the recorder; info events are ignored.
	 */
	private MediaRecorder.OnInfoListener infoListener=new MediaRecorder.OnInfoListener() 
	{
		public void onInfo(MediaRecorder mr, int what, int extra) 	{}
	};
 
	/**
	 * This function used to stop recording and goto SetTimeAndDescription Screen
	 */
	private void stopRecording() 
	{
		// recorder is null when no recording was started.
		if(recorder!=null)
		{
			// stop, reset, then release is the order MediaRecorder expects before the object is
			// dropped. stop throws when nothing was recorded yet; the recorder is still freed.
			try { recorder.stop(); } catch (RuntimeException e) { e.printStackTrace(); }
	        recorder.reset();
	        recorder.release();
	        recorder = null;
		}
        
        mChronometer.stop();
        
        // Re-reads the delete-file preferences, the same file in which handOnRecording below sets
        // "delete" to true.
        mSharedPreferences = getSharedPreferences(Const.APP_PREFERENCE_DELETEFILE, MODE_PRIVATE);
        // The chronometer's visible text, for example "01:23", becomes the duration extra.
        Intent intent = handOnRecording(this, mChronometer.getText().toString().trim());
        finish();
		startActivity(intent);
    }

	/**
	 * Marks temp.wav as handed on and gives the intent that opens SetTimeAndDescription for it.
	 * RecordVoiceInBackground hands the widget's memo on the same way.
	 */
	public static Intent handOnRecording(Context context, String duration) 
	{
        // commit writes synchronously, so the flag is stored before the next screen starts.
        SharedPreferences.Editor	mEditor	=	context.getSharedPreferences(Const.APP_PREFERENCE_DELETEFILE, MODE_PRIVATE).edit();
        mEditor.putBoolean("delete", true);
        mEditor.commit();
        
        ReminderDBAdapter objAdapter			= 	new ReminderDBAdapter(context);
		objAdapter.open();
		// The value getMaxReminderId returns is passed on as the reminder id for the new
		// recording.
		int remindId					= 	objAdapter.getMaxReminderId();
		objAdapter.close();
        
        Intent intent = new Intent(context, SetTimeAndDescription.class);
    	intent.putExtra("duration", duration);
		intent.putExtra("reminderid", remindId);
		intent.putExtra("type", 0);
		return intent;
    }
	 
 
	protected void onActivityResult(final int requestCode,
            final int resultCode,
            final Intent data) 
    {
        // A cancelled picker or any other result is ignored.
        if (resultCode == RESULT_OK) 
        {
             if (requestCode == 123)
            {
            	 // The picked URI may be null. Only a non-null choice is saved.
            	 final Uri ringtoneURI =	data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            	
            	if (ringtoneURI != null) 
    			{
            		
    				try {RingtoneManager.getRingtone(this, ringtoneURI).toString(); }catch(Exception ce){}
    				SharedPreferences.Editor mEdit   = 	PreferenceManager.getDefaultSharedPreferences(this).edit();
    				// Saved into the default preference file that the settings button read
    				// "myringtone" from.
    				mEdit.putString("myringtone", ringtoneURI.toString());
    				mEdit.commit();
    			} 
            	
            }
            }
       
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
		mChronometer=null;
			
			// A recording still running when the screen is destroyed is stopped and released,
			// which frees the microphone.
			if(recorder!=null)
			{
				recorder.stop();
			recorder.reset();
			recorder.release();
			recorder = null;
			}
		}
		catch(Exception ce){ce.printStackTrace();}
	}
	
}
