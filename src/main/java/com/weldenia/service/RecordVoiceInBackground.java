/*
 * Runs one recording for as long as the service lives. Creating it starts the recorder and notes
 * the start time. Destroying it stops the recorder and opens the next screen, which is either
 * LiecenceScreen or the hand-on with the elapsed duration. Nothing binds to it, so only starting
 * and stopping it drives it.
 */
package com.weldenia.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;

import com.application.Utils.FunctionsUtil;
import com.application.Utils.PreferenceSetting;
import com.weldenia.voicereminders.Home;
import com.weldenia.voicereminders.LiecenceScreen;

import java.io.File;

/**
 * Records the widget's memo: started, it records into VoiceReminder/temp.wav as Home does;
 * stopped, it hands the memo on to SetTimeAndDescription as Home does.
 */
public class RecordVoiceInBackground extends Service {

	private MediaRecorder recorder;
	private long mStartTime;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The folder must exist before the recorder writes into it; mkdirs simply returns false
		// when it is already there.
		new File(Environment.getExternalStorageDirectory() + "/VoiceReminder/").mkdirs();
		// The start time is taken before the recorder starts, so the duration handed on includes
		// the recorder's start-up.
		mStartTime = SystemClock.elapsedRealtime();
		try {
			recorder = Home.startRecorder();
		} catch (RuntimeException e) {
			// No microphone: stopping still hands on, as before, with no memo recorded.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// If start failed, recorder is null here and this call throws; the catch swallows
			// that, so the hand-on below still runs.
			recorder.stop();
			recorder.reset();
			recorder.release();
			recorder = null;
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		// As on Home, a refused licence or an ended trial leads to LiecenceScreen instead.
		Intent intent = PreferenceSetting.getInstance(this).getLiecensedValue().equals("0") || FunctionsUtil.isExpired(this)
				? new Intent(this, LiecenceScreen.class)
				: Home.handOnRecording(this,
						FunctionsUtil.convertMillSecondsToChronometer(SystemClock.elapsedRealtime() - mStartTime));
		// A service has no task of its own, so the started screen needs FLAG_ACTIVITY_NEW_TASK to
		// open.
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
