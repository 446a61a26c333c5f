package com.weldenia.data;

/**
 * Holds the detail of the other application.
 *
 */
public class Applications {
	
	 /**
	  * The constructor stores values as passed, without any checks.
	  */
	 public String name;
	 public String url;
	 public int drawable;
	 
	public Applications(String mName, String mUrl, int mDrawable)
	{
		name = mName;
		url = mUrl;
		drawable = mDrawable;
	}

}
