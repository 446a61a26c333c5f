/*
 * Shared string keys: the name of the preference file and its entries, intent action names, and
 * intent extra keys that carry reminder details between screens, plus the store address of the pro
 * edition.
 */
package com.weldenia.voicereminders;

public class Const 
{
	 public static final String APPLICATION_PREFERENCE = "app_preference";
	 public static final String PREFERENCE_SCREEN_HEIGHT="screenheight";
	 public static final String PREFERENCE_IDS="ids";
	 /**
	  * Action names let receivers tell which data an incoming intent asks for.
	  */
	 public static final String INTENT_ACTION_GET_DAYSDATA="getdaysdata";
	 public static final String INTENT_ACTION_GET_REPEATDATA="getrepeatdata";
	 public static final String INTENT_EXTRA_REPEAT_DAYS="repeatdays";
	 public static final String INTENT_EXTRA_REPEAT="repeat";
	 public static final String INTENT_EXTRA_COUNT="count";
	 /**
	  * These extra keys must be the same in the code that puts the values and the code that reads
	  * them, so the constants are used on both sides.
	  */
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_TITLE="title";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_SCHEDULETIME="scheduletime";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_RECORDTIME="recordedtime";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_DECSRIPTION="desc";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_DUARATION="duration";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_REMINDERID="reminderid";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_AUTOPLAY="autoplay";
	 public static final String INTENT_EXTRA_VIEWREMINDER_KEY_TYPE="type";
	 /**
	  * This field is not final, so any code can reassign it, and that changes the key for every
	  * later read.
	  */
	 public static String APP_PREFERENCE_DELETEFILE = "deletefile";
	 public static final String PRO_VERSION_URL = "https://play.google.com/store/apps/details?id=com.weldenia.voicereminderspro";
	
}
