/*
 * Robolectric test of the home-screen widget: the first tap starts background recording, and the
 * second stops it and hands the memo on to the edit screen. WidgetHost sends a provider-wide
 * widget update to every widget of that provider, so the hosted view shows each update
 * AndroidWidget makes. The test reads back the widget's icon and chronometer and the service's
 * MediaRecorder. It advances the clock 65 s and checks the recording is handed on as reminder 1
 * with "01:05".
 */
package com.weldenia.voicereminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.weldenia.service.RecordVoiceInBackground;

import org.junit.Test;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest extends AppTest {

	/** The home screen's part that Robolectric leaves out: an update by provider reaches its widgets. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {

		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// getAppWidgetIds lists every widget made for this provider, so each gets the new
			// views; with none made, nothing is updated.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void widgetTapsRecordInTheBackgroundAndHandTheMemoOn() throws Exception {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int widget = widgets.createWidget(AndroidWidget.class, R.layout.widget_layout);
		// As some home screens do, each update builds the widget's views anew.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		View view = widgets.getViewFor(widget);
		// Clears earlier starts so that getNextStartedService below returns what the tap started.
		shadowOf(app).clearStartedServices();

		view.findViewById(R.id.myText).performClick();
		idle();
		// Views are rebuilt on every update, so the old reference is stale and has to be fetched
		// again after each tap.
		view = widgets.getViewFor(widget);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(RecordVoiceInBackground.class.getName(), started.getComponent().getClassName());
		assertEquals(R.drawable.ic_stoprecording,
				shadowOf(((ImageView) view.findViewById(R.id.myText)).getDrawable()).getCreatedFromResId());
		// The chronometer's private mStarted flag is true while it counts.
		assertTrue(ReflectionHelpers.<Boolean>getField(view.findViewById(R.id.chronometer_countplay), "mStarted"));
		// Builds the service from the very intent the tap sent and runs only onCreate; the
		// recorder is already recording after that.
		ServiceController<RecordVoiceInBackground> recording = Robolectric.buildService(RecordVoiceInBackground.class, started).create();
		ShadowMediaRecorder recorder = shadowOf(ReflectionHelpers.<MediaRecorder>getField(recording.get(), "recorder"));
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(memo("temp.wav").getPath(), recorder.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// Advancing 65 s of clock gives the recording's length, which comes back below as "01:05"
		// (1 min 5 s).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));

		view.findViewById(R.id.myText).performClick();
		idle();
		view = widgets.getViewFor(widget);
		assertEquals(RecordVoiceInBackground.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.ic_startrecording,
				shadowOf(((ImageView) view.findViewById(R.id.myText)).getDrawable()).getCreatedFromResId());
		assertFalse(ReflectionHelpers.<Boolean>getField(view.findViewById(R.id.chronometer_countplay), "mStarted"));
		recording.destroy();
		// The edit screen is looked for after the service is destroyed; it must carry reminder 1
		// and the 65 s length.
		SetTimeAndDescription screen = open(SetTimeAndDescription.class);
		assertEquals(1, screen.getIntent().getIntExtra("reminderid", 0));
		assertEquals("01:05", screen.getIntent().getStringExtra("duration"));
		// NEW_TASK is required when an activity is started from a context that is not an activity.
		assertTrue((screen.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
