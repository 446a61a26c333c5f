/*
 * Test helper and runnable entry point. launch starts the app's launcher screen as a home screen
 * would, and describe turns a view tree into indented text. Other tests use describe to search row
 * contents for quoted texts. start prints the first screen that way.
 */
package com.weldenia.voicereminders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher does, and prints what its first screen shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Resolves the manifest's launcher activity and starts it; Robolectric has created the
	 * application class first.
	 */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Finds the activity in the app's own package that answers MAIN/LAUNCHER; if none does,
		// resolveActivity gives null and the next line throws NullPointerException.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(context, launcher.activityInfo.name);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are laid out and clickable.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Every shown view of the screen, one a line: its type, id and text or label.
	 */
	public static String describe(View view, String indent) {
		// A hidden or gone view gives an empty string, and so do all its children, since they are
		// never visited.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		String line = indent + view.getClass().getSimpleName();
		// Only positive ids are looked up by resource name; View.NO_ID is -1.
		if (view.getId() > 0) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		// Buttons and EditTexts are TextViews too, so their labels are quoted; other views show
		// their content description in brackets instead.
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		} else if (view.getContentDescription() != null) {
			line += " [" + view.getContentDescription() + "]";
		}
		StringBuilder out = new StringBuilder(line).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level adds two spaces: the content view is at column 0, its children at 2,
				// their children at 4.
				out.append(describe(((ViewGroup) view).getChildAt(i), indent + "  "));
			}
		}
		return out.toString();
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.print(describe(screen.findViewById(android.R.id.content), ""));
	}
}
