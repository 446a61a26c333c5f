/*
 * Static helpers that turn millisecond timestamps and durations into text, report whether the
 * device has a connected network, and run a trial-expiry check. The expiry check keeps a deadline,
 * two months after first run, as epoch milliseconds in a text file on external storage. It records
 * a positive result in PreferenceSetting, so once expired it stays expired even if the file is
 * later removed or rewritten. The helpers hold no state of their own, and each formatter builds a
 * new SimpleDateFormat on every call.
 */
package com.application.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FunctionsUtil {

	public static final String ID1 = "349402376";
	public static final String ID2 = "383006164";
	public static final String ID3 = "539857966";
	public static final String ID4 = "678241641";

	/**
	 * Uses the default locale and time zone with a 12-hour clock and an AM/PM marker; the
	 * placeholder text comes back only if formatting throws.
	 */
	public static String convertMillSecondsToDate(long millisecond) {
		String date = "0000-00-00 00:00:00";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"EEE, d MMM yyyy hh:mm:ss aaa");
			java.sql.Date resultDate = new java.sql.Date(millisecond);
			date = sdf.format(resultDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Keeps only minutes and seconds and drops whole hours: 3,725,000 ms is 3725 s, so seconds are
	 * 3725 % 60 = 5 and minutes are 62 % 60 = 2, giving 02:05.
	 */
	public static String convertMillSecondsToChronometer(long duration) {
		String date = "00:00";

		try {

			int seconds = (int) ((duration / 1000) % 60);
			int minutes = (int) ((duration / (1000 * 60)) % 60);

			String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
			String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

			date = minuteText + ":" + secondText;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Gives weekday, day, abbreviated month and year in the default locale and time zone.
	 */
	public static String convertMillSecondsToOnlyDate(Context context,
			long millisecond) {
		String format = "EEE ,d MMM yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		java.sql.Date resultDate = new java.sql.Date(millisecond);
		String strDate = sdf.format(resultDate);
		return strDate;
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; with no active
	 * network the info is null and the result is false.
	 */
	public static boolean CheckNetwork(Context mContext) {
		ConnectivityManager connectivity = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netinfo = connectivity.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isConnected()) {

			return true;
		} else {

			return false;
		}

	}

	/**
	 * Gives the time of day only, as hour 01 to 12, minutes and an AM/PM marker, in the default
	 * time zone.
	 */
	public static String convertMillSecondsToOnlyTime(Context context,
			long millisecond) {
		String format = "hh:mm aaa";
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		java.sql.Date resultDate = new java.sql.Date(millisecond);
		String strDate = sdf.format(resultDate);
		return strDate;
	}

	/**
	 * Returns true when the stored flag is already set or the deadline in the file has passed. On
	 * first run, when the file is missing, it creates the folder and the file, writes now plus two
	 * calendar months, and returns false. Any exception, including file content that does not
	 * parse as a long, is printed, and the method then returns false.
	 */
	public static boolean isExpired(Context context) {
		try {
			File fd = new File(Environment.getExternalStorageDirectory()+"/AndroidOne/android.txt");
			PreferenceSetting preferenceSetting = PreferenceSetting.getInstance(context);

			// This is checked before the file, so an expiry that was recorded once still holds if
			// the file is deleted and a fresh deadline is written.
			if (preferenceSetting.getIsExpired()) {
				return true;
			}

			if (fd.exists()) {
				Log.e("coming", "yaa");
				FileInputStream fis = new FileInputStream(fd);
				InputStreamReader isr = new InputStreamReader(fis);
				int l;
				char[] inputBuffer = new char[2048];
				StringBuilder sb = new StringBuilder();
				// Reads the whole file in chunks of 2048 chars. The content must be a bare decimal
				// long, because any extra character makes parseLong throw, and the catch then
				// returns false.
				while ((l = isr.read(inputBuffer)) != -1) {
					sb.append(inputBuffer, 0, l);
				}
				fis.close();
				if (Long.parseLong(sb.toString()) < System.currentTimeMillis()) {
					preferenceSetting.setIsExpired(true);
					return true;
				} else {
					return false;
				}
			} else {
				File dir = new File(Environment.getExternalStorageDirectory()+"/AndroidOne/");
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File file = new File(dir, "android.txt");

				if (!file.exists()) {

					file.createNewFile();

					FileWriter fw = new FileWriter(file.getAbsoluteFile());
					BufferedWriter bw = new BufferedWriter(fw);
					long newTime;
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					// Calendar adds two months and keeps the day of month, or clamps it to the
					// last day of a shorter month.
					c.add(Calendar.MONTH, 2);
					newTime = c.getTimeInMillis();

					bw.write(String.valueOf(newTime));
					// Clears the stored flag so the new deadline starts out unexpired.
					preferenceSetting.setIsExpired(false);
					bw.close();
				}
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}

		// Reached after the file is first created, when the file is missing but the create step is
		// skipped, and after any caught exception.
		return false;
	}

}
