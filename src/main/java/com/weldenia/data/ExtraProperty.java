/*
 * Holds the autoplay flag and the comma-separated repeat weekdays read from one extra-table row.
 */
package com.weldenia.data;

public class ExtraProperty {
	public int autoplay=0;
	public String repeatDays="";
}
