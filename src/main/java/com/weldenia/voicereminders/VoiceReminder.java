/*
 * Sets up the application each time its process starts: it resets the licence value, then runs
 * one-time setup when the stored version is below the installed versionCode. That setup saves the
 * screen height, default ringtone and an ID counter to the default preferences, seeds the reminder
 * database and writes a first-run timestamp file. It then checks expiry and starts the licence
 * service when a network is available.
 */
package com.weldenia.voicereminders;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.application.Utils.FunctionsUtil;
import com.application.Utils.PreferenceSetting;
import com.weldenia.database.ReminderDBAdapter;
import com.weldenia.service.CheckLiecenseService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class VoiceReminder extends Application {

	@Override
	public void onCreate() {
		try {
			PreferenceSetting pref=PreferenceSetting.getInstance(this);
			int currentVer;
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			currentVer=pInfo.versionCode;
			// Runs on every start, before the version comparison.
			pref.setLiecensedValue("-");
			// Example: if stored version is 3 and installed versionCode is 4, setup runs; once 4
			// is stored, later starts skip it.
			if(pref.isAppFirstTime()<currentVer)
			{
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

				WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				DisplayMetrics displaymetrics = new DisplayMetrics();
				display.getMetrics(displaymetrics);

				SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor mEditor = mSharedPreferences.edit();
				mEditor.putInt(Const.PREFERENCE_SCREEN_HEIGHT, displaymetrics.heightPixels);
				mEditor.putString("myringtone",uri.toString());
				mEditor.putString(Const.PREFERENCE_IDS,"0");
				// commit writes synchronously, so preferences are saved before database seeding
				// begins.
				mEditor.commit();
				
				ReminderDBAdapter objAdapter=new ReminderDBAdapter(this);
				objAdapter.open();
				objAdapter.makeDefaultExtraEntries();
				objAdapter.insertNewAppOccurrenceNotOnce();
				objAdapter.insertNewAppOccurrenceOnce();
				objAdapter.close();
				setExpire();

				FunctionsUtil.isExpired(this);
				if (FunctionsUtil.CheckNetwork(this)) 
					this.startService(new Intent(this,CheckLiecenseService.class));
				// Recorded only after every step succeeds; an exception jumps to the catch,
				// leaving the old version so setup repeats next launch.
				pref.setAppFirstTime(currentVer);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	// Writes the first-run time into a hidden marker file, only if it does not exist yet
	private void setExpire(){
		BufferedWriter bWriter = null;
		try {
			File localFile=new File(Environment.getExternalStorageDirectory()+"/.Downloaads/" );

			if (!localFile.exists())
				localFile.mkdirs();
			File myFile = new File(localFile,"androidos.txt");
			// An existing file is left untouched, so the earliest recorded time is kept.
			if (myFile.exists()){ 
			}
			else{ 

			myFile.createNewFile();
			bWriter = new BufferedWriter(new FileWriter(myFile));
			// The millisecond timestamp is padded with one space on each side.
			bWriter.write(" "+System.currentTimeMillis()+" ");
			}

		}			
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			try {
				// Any exception from closing is ignored.
				bWriter.close();
			} catch (Exception e) {
			}
		}
	}
}
