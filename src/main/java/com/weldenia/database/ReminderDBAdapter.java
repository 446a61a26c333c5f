/*
 * Wraps a SQLite database of three tables that are linked by reminder_id. The reminder table holds
 * title, text, schedule time, active flag and repeat interval. The extra table holds autoplay and
 * repeat weekdays, and the occurrence log counts total and remaining firings. Callers construct
 * the adapter, call open() before any query, and call close() afterward, because every method uses
 * the db field that open() sets. Scheduling runs through the log: insertOccurrenceEntry seeds the
 * counts, updateRemainingCount lowers them, and rescheduleReminder moves a reminder and turns it
 * back on only while checkIsSchedulable still finds firings left. The restart methods turn off
 * reminders that are past due and give repeating ones a next time.
 */
package com.weldenia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldenia.data.ExtraProperty;
import com.weldenia.data.ReminderDetail;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * provides the access to the database.
 */

public class ReminderDBAdapter {


    /**
     * Position of _id in a full-row cursor, because _id is the first column created.
     */
    public static final int COLUMN_ID = 0;
    public static final String KEY_ID = "_id";
    /************
     * Voicereminder Table
     ***********/
    private static final String DATABASE_TABLE = "voicereminder";
    public static final String KEY_REMINDER_ID = "reminder_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_SCHEDULE_TIME = "scheduletime";
    public static final String KEY_RECORD_TIME = "recordtime";
    public static final String KEY_DURATION = "duration";
    /**
     * Stored as 1 while a reminder is scheduled and 0 once it is turned off; the queries here
     * filter on these two values.
     */
    public static final String KEY_ACTIVE = "active";
    /**
     * Repeat interval in minutes, as the restart code multiplies it by 60000. A value of 0 means a
     * one-shot reminder, and 99999 means repeat on listed weekdays.
     */
    public static final String KEY_REPEAT = "repeat";
    /************
     * Extra Table
     ***********/
    private static final String DATABASE_TABLE_EXTRA = "extra";
    /**
     * Holds the comma-separated repeat weekdays of a reminder, written by insertExtraEntry and
     * updateAutoPlay.
     */
    public static final String KEY_EXTRA1 = "extra1";
    public static final String KEY_EXTRA2 = "extra2";
    public static final String KEY_EXTRA3 = "extra3";
    public static final String KEY_AUTOPLAY = "auto_play";
    public static final String KEY_EXTRA5 = "extra5";
    public static final String KEY_EXTRA6 = "extra6";
    /************
     * Ocurrence Table
     ***********/
    private static final String DATABASE_TABLE_OCCURRENCE_LOG = "occurrencelog";
    /**
     * occurrence is the total number of firings allowed and remainning is how many are left;
     * checkIsSchedulable needs 0 < remainning <= occurrence.
     */
    public static final String KEY_OCU_OCCURRENCE = "occurrence";
    public static final String KEY_OCU_REMAINNING = "remainning";
    /************
     * DB CREATE Statement
     ***********/
    private static final String DATABASE_CREATE = "create table if not exists "
            + DATABASE_TABLE
            + " ("
            + KEY_ID
            + " integer primary key autoincrement, "
            + KEY_REMINDER_ID
            + " int, "
            + KEY_TITLE
            + " text, "
            + KEY_DESC
            + " text, "
            + KEY_SCHEDULE_TIME
            + " text, "
            + KEY_RECORD_TIME
            + " text, " + KEY_DURATION + " text," + KEY_ACTIVE + " int," + KEY_REPEAT + " int);";
    private static final String DATABASE_CREATE_EXTRA = "create table if not exists "
            + DATABASE_TABLE_EXTRA
            + " ("
            + KEY_ID
            + " integer primary key autoincrement, "
            + KEY_REMINDER_ID
            + " int, "
            + KEY_EXTRA1
            + " text, "
            + KEY_EXTRA2
            + " text, "
            + KEY_EXTRA3
            + " text, "
            + KEY_AUTOPLAY
            + " integer, " + KEY_EXTRA5 + " integer," + KEY_EXTRA6 + " integer);";
    /**
     * None of the tables makes reminder_id unique, so callers check first with isFrequencyExists
     * or isReminderExists to keep one row per reminder.
     */
    private static final String DATABASE_CREATE_OCCURRENCE_LOG = "create table IF NOT EXISTS "
            + DATABASE_TABLE_OCCURRENCE_LOG
            + " (" + KEY_ID + " integer primary key autoincrement, " + KEY_REMINDER_ID + " integer, "
            + KEY_OCU_OCCURRENCE + " integer, " + KEY_OCU_REMAINNING + " integer);";
    private static final String DATABASE_NAME = "remind_log.db";
    /**
     * Raising this number calls onUpgrade, which only reruns the create statements.
     */
    private static final int DATABASE_VERSION = 3;
    private final Context context;
    private DBHelper dbHelper;
    /**
     * Stays null until open() is called.
     */
    private SQLiteDatabase db;

    public ReminderDBAdapter(Context _context) {
        context = _context;
        dbHelper = new DBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * getWritableDatabase creates the file and, on first use, the tables through
     * DBHelper.onCreate.
     */
    public ReminderDBAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Exceptions here, such as close before open leaving db null, are printed and swallowed.
     */
    public void close() {
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if a log row for the reminder has remainning above 0 and no greater than
     * occurrence. For example, occurrence 20 with remainning 3 passes, and remainning 0 fails. No
     * log row or a query error gives false.
     */
    public boolean checkIsSchedulable(int logid) {
        boolean bolReturn = false;
        try {

            String SQL_STATEMENT = "SELECT * FROM " + DATABASE_TABLE_OCCURRENCE_LOG
                    + " where " + KEY_REMINDER_ID + "=" + logid + " and " + KEY_OCU_OCCURRENCE + " >= "
                    + KEY_OCU_REMAINNING + " and " + KEY_OCU_REMAINNING + " > 0";

            Cursor cursor = db.rawQuery(SQL_STATEMENT, null);
            if (cursor.moveToFirst()) {
                cursor.close();
                bolReturn = true;
            } else {
                cursor.close();
            }
        } catch (Exception ce) {
            ce.printStackTrace();

        }
        return bolReturn;
    }
    
    /**
     * True when at least one occurrence-log row exists for the reminder; errors give false.
     */
    public boolean isFrequencyExists(int logid) {
        boolean bolReturn = false;
        try {
        	
        	String SQL_STATEMENT = "SELECT * FROM " + DATABASE_TABLE_OCCURRENCE_LOG
                    + " where " + KEY_REMINDER_ID + "=" + logid;
		
			Cursor cursor = db.rawQuery(SQL_STATEMENT, null);
            if(cursor.moveToFirst()){
               cursor.close();
               bolReturn=true;
                
            }
            else
            	cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bolReturn;
    }
    
    /**
     * Seeds a log row with 20 total and 20 remaining for each active repeating reminder that lacks
     * one.
     */
    public void insertNewAppOccurrenceNotOnce() {
    	
    	String SQL_STATEMENT = "select " + KEY_REMINDER_ID + " from " + DATABASE_TABLE
                + " where " + KEY_ACTIVE + "=1 and " + KEY_REPEAT + " != 0";
    
           Cursor c = db.rawQuery(SQL_STATEMENT, null);
           if (c.moveToFirst()) {
               do {
                   int logid = c.getInt(0);
                   // Checked here because insertOccurrenceEntry would otherwise overwrite counts
                   // already in use with 20.
                   if (!isFrequencyExists(logid)) {
                       insertOccurrenceEntry(logid, 20, 20);
                   }
               } while (c.moveToNext());
           }
           c.close();
       }
    
    
    /**
     * Overwrites both counts on every log row of the reminder; with no row, nothing changes.
     */
    public void updateOccurrence(int logid,int occu,int remaining) {
    	 String SQL_STATEMENT =
                 "Update " + DATABASE_TABLE_OCCURRENCE_LOG + " set " + "  "
                         + KEY_OCU_OCCURRENCE + "=" + occu + ", " + KEY_OCU_REMAINNING
                         + "=" + remaining + " where " + KEY_REMINDER_ID + "=" + logid;
         db.execSQL(SQL_STATEMENT);
    }


    
    /**
     * One-shot counterpart of insertNewAppOccurrenceNotOnce: active reminders with repeat 0 and no
     * log row get 1 total and 1 remaining.
     */
    public void insertNewAppOccurrenceOnce() {
    	
    	String SQL_STATEMENT = "select " + KEY_REMINDER_ID + " from " + DATABASE_TABLE
                + " where " + KEY_ACTIVE + "=1 and " + KEY_REPEAT + " = 0";
    
           Cursor c = db.rawQuery(SQL_STATEMENT, null);
           if (c.moveToFirst()) {
               do {
                   int logid = c.getInt(0);
                   // Counts that already exist, such as those of a one-shot that has already
                   // fired, are kept.
                   if (!isFrequencyExists(logid)) {
                       insertOccurrenceEntry(logid, 1, 1);
                   }
               } while (c.moveToNext());
           }
           c.close();
       }
    

    /**
     * Works as an upsert: it inserts when the reminder has no log row and otherwise overwrites the
     * counts through updateOccurrence. It returns the new row id after an insert, -1 if db.insert
     * fails, and 0 after an update or a caught exception.
     */
    public long insertOccurrenceEntry(int logid, int occurrence, int remaining) {
        long lngReturn = 0;
        ContentValues contentValues = new ContentValues();
        try {
        	if(!isFrequencyExists(logid))
        	{
            contentValues.put(KEY_REMINDER_ID, logid);
            contentValues.put(KEY_OCU_OCCURRENCE, occurrence);
            contentValues.put(KEY_OCU_REMAINNING, remaining);
            lngReturn = db.insert(DATABASE_TABLE_OCCURRENCE_LOG, null, contentValues);
        	}
        	else
        		updateOccurrence(logid,occurrence,remaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lngReturn;
    }


    /**
     * Copies the counts of the first matching log row into a fresh ReminderDetail; every other
     * field keeps its default.
     */
    public ReminderDetail getOccurrenceRemaining(int logid) {

        ReminderDetail objData = new ReminderDetail();
        try {
        	String SQL = "select " + KEY_OCU_OCCURRENCE + "," + KEY_OCU_REMAINNING + " from "
                    + DATABASE_TABLE_OCCURRENCE_LOG + " where " + KEY_REMINDER_ID + "=" + logid;
            Cursor c = db.rawQuery(SQL, null);
            if (c != null && c.moveToFirst()) {
                objData.occurrence = c.getInt(0);
                objData.remaining = c.getInt(1);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objData;
    }

    
    /**
     * Returns one more than the highest reminder_id in the log, for example 7 when the largest is
     * 6; it stays 1 if the query throws.
     */
    public int getOccurrenceMaxId() {
    	int intReturn =1;
    	try {
    		String SQL = "select max(" + KEY_REMINDER_ID + ") from "
                    + DATABASE_TABLE_OCCURRENCE_LOG ;
            Cursor c = db.rawQuery(SQL, null);
            if (c != null && c.moveToFirst()) {
            	intReturn = (c.getInt(0))+1;
                c.close();
            }
    	}
    	catch (Exception e) {
            e.printStackTrace();
        }
		return intReturn;
    	
    }

    /**
     * There is no lower bound, so repeated calls can push remainning below 0. checkIsSchedulable
     * then treats the reminder as finished.
     */
    public void updateRemainingCount(int logid) {
        // The decrement runs inside SQL, so it applies to every log row of the reminder without
        // reading the count first.
        String SQL_STATEMENT =
                "update " + DATABASE_TABLE_OCCURRENCE_LOG + " set " + KEY_OCU_REMAINNING + "= "
                        + KEY_OCU_REMAINNING + " - 1" + " where " + KEY_REMINDER_ID + "=" + logid;
        db.execSQL(SQL_STATEMENT);
    }

    /**
     * type is matched against the active column of the reminder table: 0 deletes the log rows of
     * every inactive reminder, and 1 those of every active one. Returns true unless execSQL
     * throws.
     */
    public boolean deleteOccurrenceEntryByMSGType(int type) {
        boolean bolReturn=false;
        try {
            String SQL_STATEMENT =
                    "Delete FROM " + DATABASE_TABLE_OCCURRENCE_LOG
                            + " where " + KEY_REMINDER_ID + " in (select " + KEY_REMINDER_ID
                            + " from " + DATABASE_TABLE + " where " + KEY_ACTIVE
                            + " = " + type + ")";
            db.execSQL(SQL_STATEMENT);
            bolReturn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bolReturn;
    }

    
    /**
     * Adds a reminder row without checking for an existing reminder_id. isRepeat is stored as the
     * repeat interval. Returns the new row id, or -1 if the insert fails.
     */
    public long insertEntry(int reminderId, String title, String desc,
            String scheduleTime, String recordTime, String duration,
            int active, int isRepeat) {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(KEY_REMINDER_ID, reminderId);
            contentValues.put(KEY_DESC, desc);
            contentValues.put(KEY_DURATION, duration);
            contentValues.put(KEY_RECORD_TIME, recordTime);
            contentValues.put(KEY_SCHEDULE_TIME, scheduleTime);
            contentValues.put(KEY_TITLE, title);
            contentValues.put(KEY_ACTIVE, active);
            contentValues.put(KEY_REPEAT, isRepeat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db.insert(DATABASE_TABLE, null, contentValues);
    }

    /**
     * Inserts without an existence check; getAutoPlay reads only the first row it finds for the
     * reminder.
     */
    public long insertExtraEntry(int reminderId, int autoPlay, String repeatDays) {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(KEY_REMINDER_ID, reminderId);
            contentValues.put(KEY_AUTOPLAY, autoPlay);
            contentValues.put(KEY_EXTRA1, repeatDays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db.insert(DATABASE_TABLE_EXTRA, null, contentValues);
    }

    /**
     * repeatDays is bound as a parameter, so its text is stored as given. With no extra row for
     * the reminder, nothing changes.
     */
    public void updateAutoPlay(int reminderId, int autoplay, String repeatDays) {

        String SQL = "update " + DATABASE_TABLE_EXTRA + " set " + KEY_AUTOPLAY
                + "=" + autoplay + ", " + KEY_EXTRA1 + "=?"
                + " where  " + KEY_REMINDER_ID + "=" + reminderId;
        db.execSQL(SQL, new Object[] { repeatDays });
    }

    /**
     * One more than the highest reminder_id in the reminder table, for example 6 when the largest
     * is 5; it stays 1 if the query throws.
     */
    public int getMaxReminderId() {
        int intReturn = 1;
        try {
            String SQL = "select  MAX(" + KEY_REMINDER_ID + ")  from "
                    + DATABASE_TABLE;

            Cursor c = db.rawQuery(SQL, null);
            if (c != null && c.moveToFirst()) {
                intReturn = (c.getInt(0)) + 1;
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intReturn;
    }


    /**
     * The caller owns the returned cursor and must close it; null comes back if the query throws.
     */
    public synchronized Cursor getALLEntry() {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE, null);
        } catch (Exception ce) {

        }
        return cursor;
    }
    
    /**
     * Returns active reminders whose stored time equals scheduleTime. The caller closes the
     * cursor, which is null if the query throws.
     */
    public synchronized Cursor getALLEntryByTime(long scheduleTime) {
        Cursor cursor = null;
        try {

            String SQL_STATEMENT =
                    "SELECT * FROM " + DATABASE_TABLE + " where " + KEY_SCHEDULE_TIME + " ="
                            + scheduleTime + " and " + KEY_ACTIVE + "=1";

            cursor = db.rawQuery(SQL_STATEMENT, null);

        } catch (Exception ce) {

        }
        return cursor;
    }

    /**
     * Sets active to 0 on every row with this reminder_id and leaves the occurrence log as it is.
     */
    public void deactivateReminder(int reminderId) {
        try {
            String SQL_STATEMENT = "Update " + DATABASE_TABLE + " set " + KEY_ACTIVE
                    + " = 0 where " + KEY_REMINDER_ID + "=" + reminderId;
            db.execSQL(SQL_STATEMENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Earliest schedule time among active reminders; 0 stays if anything throws.
     */
    public long getMinRemindTime() {

        long minTime = 0;
        try {
 
	         Cursor cursor = db.rawQuery("SELECT MIN(" + KEY_SCHEDULE_TIME + ") FROM " + DATABASE_TABLE+" where "+ KEY_ACTIVE+"=1", null);
	         cursor.moveToFirst();
	         minTime = cursor.getLong(0);
	         cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minTime;
    }


    /**
     * With no extra row, the defaults of autoplay 0 and empty repeat days come back. This method
     * has no try block, so errors reach the caller.
     */
    public ExtraProperty getAutoPlay(int reminderId) {
        ExtraProperty objExtraProperty = new ExtraProperty();
        String sql = "select " + KEY_AUTOPLAY + "," + KEY_EXTRA1 + " from "
                + DATABASE_TABLE_EXTRA + " where " + KEY_REMINDER_ID + "="
                + reminderId;
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            objExtraProperty.autoplay = c.getInt(0);
            objExtraProperty.repeatDays = c.getString(1);
        }
        c.close();
        return objExtraProperty;
    }
   
    /**
     * Earliest schedule time among active reminders that is later than now; 0 stays when no row is
     * read or the query throws.
     */
    public long getMinScheduleTimeWhenPhoneRestart() {

        long minTime = 0;
        try {
        	String SQL_STATEMENT =
                    "SELECT MIN(" + KEY_SCHEDULE_TIME + ") FROM " + DATABASE_TABLE + " where "
                            + KEY_ACTIVE + "=1 and " + KEY_SCHEDULE_TIME + " > "
                            + System.currentTimeMillis();

            Cursor cursor = db.rawQuery(SQL_STATEMENT, null);
            if (cursor.moveToFirst()) {
                minTime = cursor.getLong(0);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minTime;
    }

    /**
     * Active repeating reminders whose time has passed are deactivated first. Minute repeats step
     * on from their old time; weekday repeats take their next listed day. rescheduleReminder
     * turns them back on only while occurrences remain, so spent reminders stay inactive.
     */
    public void rescheduleMessageWhenPhoneRestart() {

        try {
            String SQL_STATEMENT = "select * from " + DATABASE_TABLE + " where "
                            + KEY_ACTIVE + "=1 and " + KEY_REPEAT + " > 0 "
                            + " and " + KEY_SCHEDULE_TIME + " < "
                            + System.currentTimeMillis();
            Cursor c = db.rawQuery(SQL_STATEMENT, null);
            if (c.moveToFirst()) {
                do {
                    int logId = c.getInt(c.getColumnIndex(KEY_REMINDER_ID));
                    // The query requires repeat above 0, which keeps the division below
                    // from hitting zero.
                    int repeat = c.getInt(c.getColumnIndex(KEY_REPEAT));
                    deactivateReminder(logId);
                    long oldtime = c.getLong(c
                            .getColumnIndex(KEY_SCHEDULE_TIME));
                    // Whole minutes since the old time, rounded down by the integer division.
                    long newMin =
                            (System.currentTimeMillis() - oldtime) / (1000 * 60);
                    // Rounds up to the next multiple of the interval. With repeat 15 and 40
                    // minutes elapsed, (40 / 15 + 1) * 15 = 45 minutes, which is 2,700,000 ms past
                    // the old time.
                    long newTime =
                            (((newMin / repeat) + 1) * repeat) * 60000;
                    // Adds 30 s beyond that boundary, so the example becomes the old time plus 45
                    // min 30 s, which is later than now.
                    long scheduleTime = oldtime + newTime + 30 * 1000;
                    if (repeat == 99999) {
                        // 99999 repeats on the listed weekdays (Calendar.DAY_OF_WEEK, as
                        // NotificationService reads them): the first one after now, at the old
                        // time of day.
                        List<String> days = Arrays.asList(getAutoPlay(logId).repeatDays.split(","));
                        Calendar now = Calendar.getInstance();
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(oldtime);
                        // Keeps the old hour, minute and second but moves the date to today.
                        cal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH));
                        // Steps one day at a time until the time is after now and falls on a
                        // listed weekday. It stops after at most 8 steps, so a list with no
                        // matching weekday leaves the time eight days ahead.
                        for (int i = 0; i < 8 && (!cal.after(now) || !days.contains(
                                String.valueOf(cal.get(Calendar.DAY_OF_WEEK)))); i++) {
                            cal.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        scheduleTime = cal.getTimeInMillis();
                    }
                    rescheduleReminder(logId, scheduleTime);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-shot counterpart of rescheduleMessageWhenPhoneRestart: active reminders with repeat 0
     * whose time has passed are only turned off, never moved.
     */
    public void updateMessageWhenPhoneRestart() {

        try {
            String SQL_STATEMENT = "select * from " + DATABASE_TABLE + " where "
                            + KEY_ACTIVE + "=1 and " + KEY_REPEAT + " = 0 "
                            + " and " + KEY_SCHEDULE_TIME + " < "
                            + System.currentTimeMillis();
            Cursor c = db.rawQuery(SQL_STATEMENT, null);
            if (c.moveToFirst()) {
                do {
                    int logId = c.getInt(c.getColumnIndex(KEY_REMINDER_ID));
                    deactivateReminder(logId);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Active reminders come back soonest first and inactive ones latest first. The active column
     * is not among those returned, and the caller closes the cursor.
     */
    public synchronized Cursor getAllReminderEntries(int active) {
    	String[] columns = {
                KEY_ID,
                KEY_REMINDER_ID,
                KEY_TITLE,
                KEY_DESC,
                KEY_SCHEDULE_TIME,
                KEY_RECORD_TIME,
                KEY_DURATION, KEY_REPEAT };
                Cursor cur = null;
                if (active == 0) {
                    cur =
                            db.query(DATABASE_TABLE, columns, KEY_ACTIVE + "=?",
                                    new String[] {
                                        String.valueOf(active)
                                    }, null, null, KEY_SCHEDULE_TIME + " desc");
                } else {
                    cur =
                            db.query(DATABASE_TABLE, columns, KEY_ACTIVE + "=?",
                                    new String[] {
                                        String.valueOf(active)
                                    }, null, null, KEY_SCHEDULE_TIME + " asc");
                }
                return cur;
    }

    /**
     * Gives each active reminder that lacks an extra row a default one with autoplay 0 and no
     * weekdays, so that updateAutoPlay later finds a row to change.
     */
    public void makeDefaultExtraEntries() {
        String SQL_STATEMENT = "select " + KEY_REMINDER_ID + " from " + DATABASE_TABLE
                + " where " + KEY_ACTIVE + "=1";
        Cursor c = db.rawQuery(SQL_STATEMENT, null);
        if (c.moveToFirst()) {
            do {
                int reminderId = c.getInt(0);
                if (!isReminderExists(reminderId)) {
                    insertExtraEntry(reminderId, 0, "");
                }
            } while (c.moveToNext());
        }
        c.close();
    }
   
    
    /**
     * Whether the reminder already has its row in the extra table.
     */
    public boolean isReminderExists(int reminderId)
    {


        boolean bolReturn = false;
        try {
	        String SQL_STATEMENT = "SELECT * FROM " + DATABASE_TABLE_EXTRA
	                        + " where " + KEY_REMINDER_ID + "=" + reminderId;
	        Cursor cursor = db.rawQuery(SQL_STATEMENT, null);
	        if(cursor.moveToFirst()){
	           cursor.close();
	           bolReturn=true;
	            
	        }
	        else
	        	cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    	
        return bolReturn;
    }
   
    
    /**
     * Rewrites the reminder's fields, turns it back on, and then resets both log counts to count;
     * duration is left unchanged. If no log row exists, none is created, so checkIsSchedulable
     * keeps refusing later reschedules. Errors from update or execSQL reach the caller.
     */
    public void snoozeReminder(int reminderId, String title, String desc,
            String scheduleTime, String recordTime, int repeat, int count) {
        ContentValues contentValues = new ContentValues();
        try {

            contentValues.put(KEY_DESC, desc);
            contentValues.put(KEY_RECORD_TIME, recordTime);
            contentValues.put(KEY_SCHEDULE_TIME, scheduleTime);
            contentValues.put(KEY_TITLE, title);
            contentValues.put(KEY_ACTIVE, 1);
            contentValues.put(KEY_REPEAT, repeat);
        } catch (Exception e) {

            e.printStackTrace();
        }
        
        db.update(DATABASE_TABLE, contentValues, KEY_REMINDER_ID + "=?",
                new String[] {
                    String.valueOf(reminderId)
                });
		String SQL_STATEMENT = "Update " + DATABASE_TABLE_OCCURRENCE_LOG + " set " + "  "
                + KEY_OCU_OCCURRENCE + "=" + count + ", " + KEY_OCU_REMAINNING
                + "=" + count + " where " + KEY_REMINDER_ID + "=" + reminderId;
		db.execSQL(SQL_STATEMENT);
        
    }


    /**
     * Writes the time as a quoted text literal and sets active to 1. When checkIsSchedulable
     * fails, the reminder is turned off instead.
     */
    public void rescheduleReminder(int logid, long scheduleTime) {
        try {
            if (checkIsSchedulable(logid)) {
            	
            	db.execSQL("update " + DATABASE_TABLE + " set "
                        + KEY_SCHEDULE_TIME + "= '" + scheduleTime
                        + "', active=1 where " + KEY_REMINDER_ID + "=" + logid);

            } else {
                deactivateReminder(logid);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Deletes only from the reminder table, so the extra and log rows for the id stay. Returns
     * true if at least one row was removed.
     */
    public boolean removeEntry(int remindid) {
        return db.delete(DATABASE_TABLE, KEY_REMINDER_ID + "=" + remindid,
                null) > 0;
    }

    /**
     * Deletes every reminder with the given active flag, for example 0 for finished ones, and
     * returns true when anything was removed.
     */
    public boolean removeAllEntries(int active) {
        return db.delete(DATABASE_TABLE, KEY_ACTIVE + "=?",
                new String[] {
                    String.valueOf(active)
                }) > 0;
    }

    /**
     * Opens remind_log.db and creates the three tables when they are missing.
     */
    private static class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context context,
                String name,
                SQLiteDatabase.CursorFactory factory,
                int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase _db) {
            _db.execSQL(DATABASE_CREATE);
            _db.execSQL(DATABASE_CREATE_EXTRA);
            _db.execSQL(DATABASE_CREATE_OCCURRENCE_LOG);
        }

        @Override
        public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
            // Rerunning onCreate is harmless because every create statement uses IF NOT EXISTS, so
            // existing tables and their data are kept unchanged.
            onCreate(_db);
        }
    }
}
