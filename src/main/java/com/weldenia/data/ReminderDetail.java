package com.weldenia.data;

/**
 * Contains the list of variable which are used for inserting DB.
 */
public class ReminderDetail {
	public String repeatDays = "";
	public int repeat=0;
	/**
	 * occurrence and remaining default to 1, which is what getOccurrenceRemaining returns when no log
	 * row exists.
	 */
	public int occurrence=1;
	public int remaining =1;
	public int autoplay =0;
	public String title = "";
	public String desc = "";
	public String scheduleTime = "";
	public String recordTime = "";
	public int reminderId = 0;
	public String duration= "";
}
