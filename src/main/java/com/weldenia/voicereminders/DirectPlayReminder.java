/*
 * Shows a reminder's saved details and plays its recording as soon as the screen opens. onCreate
 * reads the reminder's fields from the launching intent and fills the text views. It then wires
 * the buttons and calls playReminder, which loads VoiceReminder/<reminderid>.wav from external
 * storage into the screen's one MediaPlayer and starts the seek bar updater. The isPlay flag and
 * the play button's icon are kept in step by the play button and the completion listener. Discard,
 * snooze, view and back each leave for another screen. Discard and snooze release the player
 * first, and onDestroy releases it if it is still held.
 */
package com.weldenia.voicereminders;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.application.Utils.FunctionsUtil;
import com.weldenia.database.ReminderDBAdapter;

import java.io.File;
import java.io.IOException;

/**
 * The <code>DirectPlayReminder</code> Activity provides to view the alarm details 
 * whenever alarm is rised.
 */
public class DirectPlayReminder extends BaseActivity 
{
// Instance Variable Declarations
	private String mFilename="";
	/**
	 * The one player for the screen. Discard, snooze and onDestroy release it and set it to null,
	 * so the handlers test it for null before use.
	 */
	private MediaPlayer mMediaPlayer;
	private ReminderDBAdapter mAdapter;	
	
	/**
	 * Set from getDuration right after start. The progress updater divides by it and the seek
	 * handler scales by it.
	 */
	private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. 
	/**
	 * Kept as parsed from the "scheduletime" extra so that snooze can pass it on unchanged. It
	 * stays 0 when the extra is absent.
	 */
	private long mScheduleTime;
	
// UI Component Declarations
	private SeekBar seekBarProgress;
	private Dialog dialog;
	/**
	 * Created on the UI thread, so the posted progress updates run there and may touch the seek
	 * bar.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * True when a tap on the play button will start playback, false while it is playing. onCreate
	 * sets it false just before the automatic play.
	 */
	boolean isPlay;
	
	/**
	 * Copied from the launching intent and passed back out by snoozeReminder. count starts at 1
	 * but is overwritten whenever extras exist, and Bundle.getInt gives 0 for a missing key.
	 */
	int remindId=0,autoplay=0,count=1,repeat=0;
	String repeatDays = "";
	
/**
 * This function used to initialize the UI Content.
 * 
 */
	@Override	
	public void onCreate(Bundle savedInstanceState) 
	{
	  	 super.onCreate(savedInstanceState);
	  	try
	  	{	
		  	  setContentView(R.layout.playreminder);
		  	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		  	  
		  	  // Both fonts are loaded from the app's assets. If either load throws, the catch
		  	  // below skips the rest of this block.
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

		  	  mAdapter			=	new ReminderDBAdapter(this);
			  mMediaPlayer 		=	new MediaPlayer();
			  
			  seekBarProgress = (SeekBar) findViewById(R.id.playprocess_seekbar);
			  // The progress updater writes whole percentages, where 100 at the very end is held at
			  // this max of 99, and the seek handler reads the progress back as a percentage.
			  seekBarProgress.setMax(99); 
				  	 
			  // The extras name the reminder. Its id decides the audio file name, and the other
			  // values are either shown here or kept for snoozing.
			  Bundle extras = getIntent().getExtras();
			  if (extras != null)  
			  {
					remindId		=	extras.getInt("reminderid");
					count 			= 	extras.getInt("count");
					repeat			=	extras.getInt("repeat");
					repeatDays		=	extras.getString("repeatdays");
					// For reminder id 42 the file is "42.wav" under VoiceReminder on external
					// storage.
					mFilename		=	extras.getInt("reminderid")+".wav";	
	
					autoplay	=	extras.getInt("autoplay");
					if(extras.getString("title")!=null)
						((TextView)findViewById(R.id.textview_title)).setText(extras.getString("title"));
					
					if(extras.getString("recordedtime")!=null)
						((TextView)findViewById(R.id.textview_recordtime)).setText(extras.getString("recordedtime"));
					
					if(extras.getString("scheduletime")!=null)
					{
						((TextView)findViewById(R.id.textview_scheduletime)).setText(FunctionsUtil.convertMillSecondsToDate(Long.parseLong(extras.getString("scheduletime"))));
						mScheduleTime	=	Long.parseLong(extras.getString("scheduletime"));
					}
					
					if(extras.getString("desc")!=null)
						((TextView)findViewById(R.id.textview_description)).setText(extras.getString("desc"));
					
					if(extras.getString("duration")!=null)
						((TextView)findViewById(R.id.textview_duration)).setText(extras.getString("duration"));
			  }					
		}
	  	catch(Exception ce){ce.printStackTrace();}
		
	  	 
	  	//View REminder Button
		((ImageButton) findViewById(R.id.btnView)).setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) 
			{		
				try
				{
					Intent intentReminderList = new Intent(DirectPlayReminder.this, ViewReminders.class);
					
					// Playback is stopped before leaving so the recording does not keep sounding.
					// The player itself is released in onDestroy.
					if(mMediaPlayer!=null && mMediaPlayer.isPlaying())
						mMediaPlayer.stop();
					
					// finish comes before startActivity, so this screen is not left on the back
					// stack beneath the list.
					finish();
					startActivity(intentReminderList);
				}
				catch(Exception ce){ce.printStackTrace();}
			}
		});
		   
		((ImageButton) findViewById(R.id.btnPlay)).setOnClickListener(new OnClickListener() 
		{			
			@SuppressWarnings("deprecation")
			public void onClick(View v) 
			{
				try
				{
					// isPlay true means nothing is playing, so the icon switches to stop and the
					// reminder's file is handed to playReminder.
					if(isPlay)
					{
						isPlay	= false;
						((ImageButton) findViewById(R.id.btnPlay)).setImageResource(R.drawable.ic_play_stop);
						
			    		try {playReminder(mFilename);} catch (IllegalArgumentException e) {e.printStackTrace();} catch (IllegalStateException e) {e.printStackTrace();}
					}
					else
					{
						isPlay	= true;
						((ImageButton) findViewById(R.id.btnPlay)).setImageResource(R.drawable.ic_play_play);
						
			    		// The other branch stops playback and shows the play icon.
			    		if(mMediaPlayer!=null && mMediaPlayer.isPlaying())
			    			mMediaPlayer.stop();				
					}
				}
				catch(Exception ce){ce.printStackTrace();}
			}
		});
		
		//Delete Reminder
		((ImageButton) findViewById(R.id.btnDiscard)).setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) 
			{
				try
				{
					// The player is released before the delete so that it no longer has the
					// recording open.
					if(mMediaPlayer!=null)
					{
			    		if (mMediaPlayer.isPlaying()) 
			    				mMediaPlayer.stop();	    		
			    		mMediaPlayer.release();
			    		mMediaPlayer = null;
					}				
			    	
					File mFile = new File(Environment.getExternalStorageDirectory()+"/VoiceReminder/"+mFilename);
					
					// The database row is removed only when the file delete succeeds. A missing
					// file shows the not-found toast and leaves the row in place.
					if(mFile.delete())
					{
		    			Toast.makeText(DirectPlayReminder.this, R.string.record_file_deleted, Toast.LENGTH_LONG).show();
		    			
		    			try
		    			{
						    mAdapter.open();
						    mAdapter.removeEntry(remindId);
						    mAdapter.close();
		    			}
		    			catch(Exception ce){ce.printStackTrace();}
					}
		    		else
		    			Toast.makeText(DirectPlayReminder.this, R.string.delete_not_found, Toast.LENGTH_LONG).show();
					
					finish();
					startActivity(new Intent(DirectPlayReminder.this, ViewReminders.class));
				}
				catch(Exception ce){ce.printStackTrace();}
			}
		});		
		
		// Resets the button icon and state when playback ends, so the next tap plays again.
		mMediaPlayer.setOnCompletionListener(new OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp) 
			{
				try
				{
				isPlay	= true;
				((ImageButton) findViewById(R.id.btnPlay)).setImageResource(R.drawable.ic_play_play);
				}
				catch(Exception ce){ce.printStackTrace();}
			}
		});
		
		((ImageButton) findViewById(R.id.btnReminderSnooze)).setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				try
				{
					// This is the same release as in discard, so playback ends before
					// snoozeReminder finishes the screen.
					if(mMediaPlayer!=null)
					{
			    		if (mMediaPlayer.isPlaying()) 
			    				mMediaPlayer.stop();	    		
			    		mMediaPlayer.release();
			    		mMediaPlayer = null;
					}				
			    	
					snoozeReminder();
				}
				catch(Exception ce){ce.printStackTrace();}
				
			}
		});	
		
		// A tap or a drag on the bar seeks once the finger lifts.
		seekBarProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		{
			public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {}
			
			public void onStartTrackingTouch(SeekBar v) {}
			
			public void onStopTrackingTouch(SeekBar v) 
			{
				try
				{
			        if(mMediaPlayer.isPlaying()) 
			        {
			            // Integer math: for a 45050 ms recording at progress 30, 45050 / 100 =
			            // 450, and 450 * 30 = 13500 ms. A seek happens only while the recording is
			            // playing.
			            int playPositionInMilliseconds = (mediaFileLengthInMilliseconds / 100) * v.getProgress();
			            mMediaPlayer.seekTo(playPositionInMilliseconds);
			        }
				}
				catch(Exception ce){ce.printStackTrace();}
			}
		});	    		



		// Before the automatic play, the state is set to playing and the icon becomes stop.
		isPlay	=	false;
		((ImageButton) findViewById(R.id.btnPlay)).setImageResource(R.drawable.ic_play_stop);
		
		//Autoplay the Reminder
		    	try {playReminder(mFilename);} catch (IllegalArgumentException e) {e.printStackTrace();} catch (IllegalStateException e) {e.printStackTrace();}
		

	}
	
	
    /**
     * Back always goes to the reminder list, whatever screen came before.
     */
    public void onBackPressed() {
    	
    	finish();
		startActivity(new Intent(DirectPlayReminder.this, ViewReminders.class));
    	
    }
    
    
	
	/**
     * Method which updates the SeekBar primary progress by current song playing position
     */
    private void primarySeekBarProgressUpdater() 
    {
    	try
    	{    	
    		if(mMediaPlayer!=null)
    		{
		    	// Example: at 13500 ms of a 45000 ms recording, 13500 / 45000 = 0.3, and 0.3 * 100
		    	// gives progress 30. The float cast keeps the fraction that int division would
		    	// drop to 0.
		    	seekBarProgress.setProgress((int)(((float)mMediaPlayer.getCurrentPosition()/mediaFileLengthInMilliseconds)*100)); // This math construction give a percentage of "was playing"/"song length"
		        
		    	// The updater reposts itself every 1000 ms while playing. Once playback stops or
		    	// completes, the next call sets the bar once and posts nothing more, which ends
		    	// the loop.
		    	if (mMediaPlayer.isPlaying()) 
		        {
		            Runnable progressUpdate = new Runnable() 
		            {
		                public void run() 
		                {
		                	primarySeekBarProgressUpdater();
		                }
		            };
		            handler.postDelayed(progressUpdate,1000);
		    }
		}
	}
    catch(Exception ce){ce.printStackTrace();}
	}
	

    private void playReminder(String filename)
    {
    	try
    	{
    	    // The path is built from mFilename, the same field the discard button uses to find the
    	    // file it deletes.
    	    File file = new File(Environment.getExternalStorageDirectory()+"/VoiceReminder/"+mFilename);
    	    // A missing file shows a toast and goes back to the list, before setting it as the
    	    // data source would throw.
    	    if(!file.exists()) 
    	    {
    			Toast.makeText(DirectPlayReminder.this, R.string.play_not_found, Toast.LENGTH_LONG).show();
    			finish();
    			startActivity(new Intent(DirectPlayReminder.this, ViewReminders.class));
    			return;
    	    }
    		mMediaPlayer.setDataSource(Environment.getExternalStorageDirectory()+"/VoiceReminder/"+mFilename); 
    	}
    	catch (IllegalArgumentException e1) {e1.printStackTrace();} 
    	catch (IllegalStateException e1) {e1.printStackTrace();} 
    	catch (IOException e1) {e1.printStackTrace();}
    	
    	
    	
    	// prepare is synchronous, so getDuration below reads the length once start has run.
    	try {mMediaPlayer.prepare();} catch (IllegalStateException e) {e.printStackTrace();} catch (IOException e) {e.printStackTrace();}
    	 
    	try
    	{
	    	// The three listeners are attached on every play, before start.
	    	mMediaPlayer.setOnErrorListener(errorListener);
			mMediaPlayer.setOnBufferingUpdateListener(bufferUpdateListener);
			mMediaPlayer.setOnInfoListener(infoListener);
	    	
			mMediaPlayer.start();
			
	        mediaFileLengthInMilliseconds = mMediaPlayer.getDuration(); // gets the recording length in milliseconds
	        
	        primarySeekBarProgressUpdater();
    	}
    	catch(Exception ce){ce.printStackTrace();}
    }
    
    
	/**
	 * Returning false leaves the error unhandled, and MediaPlayer then calls the completion
	 * listener, which resets the play button.
	 */
	private OnErrorListener errorListener = new OnErrorListener() 
	{
        public boolean onError(MediaPlayer player, int arg1, int arg2) 
        {
        	return false;
        }
	};
 
	/**
	 * Returns false for every info event, so none of them is marked as handled.
	 */
	private OnInfoListener infoListener =  new OnInfoListener() 
	{
        public boolean onInfo(MediaPlayer mp, int what, int extra) 
        {
                  
       	 return false;    
        }
	};
	   
	/**
	 * Shows the buffered percentage, 0 to 100, as the bar's secondary progress.
	 */
	private OnBufferingUpdateListener bufferUpdateListener = new OnBufferingUpdateListener() 
	{
        public void onBufferingUpdate(MediaPlayer mp, int percent) 
        {
        	 try
        	 {
        		 seekBarProgress.setSecondaryProgress(percent);
        	 }
        	 catch(Exception ce){ce.printStackTrace();}
        }
	};
	   
//Method Invoked when Snooze is Pressed	 
	public void snoozeReminder()
	{
		// finish is called first, but the views stay readable until the activity is destroyed, so
		// the texts below still come from this screen.
		finish();
		
		Intent intent = new Intent(DirectPlayReminder.this, SetTimeAndDescription.class);
    	intent.putExtra("duration", "");
    	// Passed back as a string, the same form in which onCreate parses the "scheduletime"
    	// extra.
    	intent.putExtra("scheduletime", mScheduleTime+"");
		intent.putExtra("reminderid", remindId);
		intent.putExtra("desc", ((TextView) findViewById(R.id.textview_description)).getText().toString().trim()+"");
		intent.putExtra("title", ((TextView) findViewById(R.id.textview_title)).getText().toString().trim());
		// type is 1 here, where Home.handOnRecording sends 0 for a new recording.
		intent.putExtra("type", 1);
		intent.putExtra("autoplay",autoplay);
		intent.putExtra("repeat", repeat);
		intent.putExtra("repeatdays", repeatDays);
		intent.putExtra("count", count);
		
		startActivity(intent);

	}
	 
	 
	@Override
	protected void onStop() 
	{
		super.onStop();
		
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
    		// Releases the player only if discard or snooze did not already do so. seekBarProgress
    		// is cleared only in this branch.
    		if(mMediaPlayer!=null)
    		{
	    		if (mMediaPlayer.isPlaying()) 
	    				mMediaPlayer.stop();	    		
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    		seekBarProgress=null;
    		}
    		
    		if(mAdapter!=null)
    			mAdapter=null;
    		
    		if(dialog!=null)
    			dialog=null;
    	} 
    	catch (Exception e) {e.printStackTrace();}
	}
}
