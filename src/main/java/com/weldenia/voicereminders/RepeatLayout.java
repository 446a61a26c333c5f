/*
 * Lets the user pick how a reminder repeats, and reports the choice by broadcast instead of an
 * activity result. A radio group sets which of three panels is visible. One panel is a grid of
 * preset intervals, one is a minutes field and one is a set of weekday checkboxes. Each path
 * checks the shared frequency field, sends an intent with a count, a repeat value or day list and
 * a readable description, then closes the screen. The grid adapter reads the static repeatKey and
 * repeattext arrays, so onCreate loads them before it sets the adapter.
 */
package com.weldenia.voicereminders;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class RepeatLayout extends Activity {
	
	
	int type;
	SharedPreferences sharedPreferences;
	/**
	 * Preset repeat values, matched to repeattext by index. Both are static and reloaded on every
	 * onCreate.
	 */
	public static String[] repeatKey;
	/**
	 * Grid labels. Their length sets the grid's item count, so repeatKey needs at least as many
	 * entries or repeatKey[position] goes out of range.
	 */
	public static String[] repeattext;
	/**
	 * Created once in onCreate and applied to each grid cell title when that cell is inflated.
	 */
	Typeface segoeUi;

	/**
	 * Needs a "repeat" string extra. Without any extras getExtras() returns null and setting the
	 * label throws.
	 */
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repeatlayout);
				
		((TextView)findViewById(R.id.repeat_text)).setText(getIntent().getExtras().getString("repeat"));
		// The done button uses the weekday listener, not the interval or minutes handlers.
		findViewById(R.id.btn_done).setOnClickListener(clickListener);
		((EditText)findViewById(R.id.edit_frequency)).setSelection(1);
		
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		segoeUi = Typeface.createFromAsset(getAssets(), "SEGOEUI.TTF");
		repeatKey = getResources().getStringArray(R.array.repeatvaluearray);
		repeattext = getResources().getStringArray(R.array.repeatarray);
		
		((RadioGroup)findViewById(R.id.repeatoption_radiogroup_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.radio_dynamic) {
					findViewById(R.id.layout_dynamic).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_fix).setVisibility(View.GONE);
					findViewById(R.id.layout_days).setVisibility(View.GONE);
				}
				if(checkedId == R.id.radio_fix) {
					findViewById(R.id.layout_dynamic).setVisibility(View.GONE);
					findViewById(R.id.layout_days).setVisibility(View.GONE);
					findViewById(R.id.layout_fix).setVisibility(View.VISIBLE);
				}
				
				if(checkedId == R.id.radio_days) {
					findViewById(R.id.layout_dynamic).setVisibility(View.GONE);
					findViewById(R.id.layout_days).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_fix).setVisibility(View.GONE);
				}
			}
		});
		
		((GridView)findViewById(R.id.gd_repeat_dynamic)).setAdapter(new RepeatListAdapter(this));
		
		// Sends the typed minutes as the repeat value.
		findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty text and any zero, such as "00", are rejected; the frequency field is
				// checked before the repeat field.
				if(((EditText)findViewById(R.id.edit_frequency)).getText().toString().trim().length()==0)
				{
					Toast.makeText(RepeatLayout.this, R.string.text_please_number,Toast.LENGTH_LONG).show();
				}
				else if(Integer.parseInt(((EditText)findViewById(R.id.edit_frequency)).getText().toString().trim())==0)
				{
					Toast.makeText(RepeatLayout.this, R.string.text_morethan_zero,Toast.LENGTH_LONG).show();
				}
				else if(((EditText)findViewById(R.id.edit_repeat)).getText().toString().trim().length()==0)
				{
					Toast.makeText(RepeatLayout.this, R.string.text_please_repeat,Toast.LENGTH_LONG).show();
				}
				else if(Integer.parseInt(((EditText)findViewById(R.id.edit_repeat)).getText().toString().trim())==0)
				{
					Toast.makeText(RepeatLayout.this, R.string.text_morethan_zero,Toast.LENGTH_LONG).show();
				}
				else
				{
					// The fields are read after finish(), which only schedules the activity's end,
					// so they still hold their text.
					finish();
					Intent re_dataintent =  new Intent();
					re_dataintent.setAction(Const.INTENT_ACTION_GET_REPEATDATA);
					re_dataintent.putExtra("count",Integer.parseInt(((EditText)findViewById(R.id.edit_frequency)).getText().toString()));
					re_dataintent.putExtra("repeat",Integer.parseInt(((EditText)findViewById(R.id.edit_repeat)).getText().toString()));
					// For example, frequency 3 and repeat 15 send count 3, repeat 15 and the
					// every-string followed by " 15 minute".
					re_dataintent.putExtra("desc",getResources().getString(R.string.text_every) + " "+Integer.parseInt(((EditText)findViewById(R.id.edit_repeat)).getText().toString())+" minute");
					sendBroadcast(re_dataintent);
				}
				
				
			}
		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Builds the weekday result from the checkboxes when done is pressed.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Two parallel comma lists, built in week order with a trailing comma. One holds day
			// numbers from 1 for Sunday to 7 for Saturday, and the other holds the localized day
			// names.
			String days = "",daysvalues = "";
			if(((CheckBox)findViewById(R.id.chk_sun)).isChecked())
			{
				daysvalues+="1,";
				days+=getResources().getString(R.string.text_sunday)+",";
			}
			if(((CheckBox)findViewById(R.id.chk_mon)).isChecked())
			{
				daysvalues+="2,";
				days+=getResources().getString(R.string.text_monday)+",";
			}
			if(((CheckBox)findViewById(R.id.chk_tue)).isChecked())
			{
				daysvalues+="3,";
				days+=getResources().getString(R.string.text_tuesday)+",";
			}
			if(((CheckBox)findViewById(R.id.chk_wed)).isChecked())
			{
				daysvalues+="4,";
				days+=getResources().getString(R.string.text_wednesday)+",";
			}
			if(((CheckBox)findViewById(R.id.chk_thu)).isChecked())
			{
				daysvalues+="5,";
				days+=getResources().getString(R.string.text_thrusday)+",";
			}
			if(((CheckBox)findViewById(R.id.chk_fri)).isChecked())
			{
				daysvalues+="6,";
				days+=getResources().getString(R.string.text_friday)+",";
			}
			if(((CheckBox)findViewById(R.id.chk_sat)).isChecked())
			{
				daysvalues+="7,";
				days+=getResources().getString(R.string.text_saturday)+",";
			}
			// A result is broadcast only when at least one day is checked and a count is given; with
			// no day, the screen just closes.
			if(daysvalues.length()>0 && ((EditText)findViewById(R.id.edit_frequency)).getText().toString().trim().length()==0)
			{
				Toast.makeText(RepeatLayout.this, R.string.text_please_number,Toast.LENGTH_LONG).show();
			}
			else if(daysvalues.length()>0)
			{
				// Drops the trailing commas. For example, Monday and Wednesday checked give
				// daysvalues "2,4" and the two names joined by a comma.
				days = days.substring(0,days.length()-1);
				daysvalues = daysvalues.substring(0,daysvalues.length()-1);
				Intent re_dataintent =  new Intent();
				re_dataintent.setAction(Const.INTENT_ACTION_GET_DAYSDATA);
				re_dataintent.putExtra("count",Integer.parseInt(((EditText)findViewById(R.id.edit_frequency)).getText().toString()));
				re_dataintent.putExtra("repeatdays",daysvalues);
				re_dataintent.putExtra("desc",getResources().getString(R.string.text_every) + " "+days);
				sendBroadcast(re_dataintent);
				finish();
			}
			else
			{
				finish();
			}
		}
	};
	
	
	/**
	 * Fills the preset grid with one clickable title per repeattext entry. A click validates the
	 * frequency and broadcasts that preset.
	 */
	public class RepeatListAdapter extends BaseAdapter {

		private final Activity context;

		public RepeatListAdapter(Activity context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return repeattext.length;
		}

		/**
		 * Position serves as both item and id, because the grid's data lives in the static arrays.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			try {
				// Inflates a cell only when none is recycled, and caches its title view in the tag
				// so reused cells skip the lookup.
				if (convertView == null) {
					view = context.getLayoutInflater().inflate(R.layout.repeat_fix_item, parent, false);
					ViewHolder viewHolder = new ViewHolder();
					
					viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvtitle);
					viewHolder.tvTitle.setTypeface(segoeUi);
					
					view.setTag(viewHolder);
				} else {
					view = convertView;
				}
				ViewHolder holder = (ViewHolder) view.getTag();
							
				holder.tvTitle.setText(repeattext[position]);
				
					// A new listener is attached on every bind. It replaces the one from the
					// cell's earlier position, so a click reports the position currently shown.
					holder.tvTitle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// The frequency must be present and nonzero even for a "0" key, whose
						// count is then ignored.
						if(((EditText)findViewById(R.id.edit_frequency)).getText().toString().trim().length()==0)
						{
							Toast.makeText(RepeatLayout.this, R.string.text_please_number,Toast.LENGTH_LONG).show();
						}
						else if(Integer.parseInt(((EditText)findViewById(R.id.edit_frequency)).getText().toString().trim())==0)
						{
							Toast.makeText(RepeatLayout.this, R.string.text_morethan_zero,Toast.LENGTH_LONG).show();
						}
						else
						{
							finish();
							int repeat = 0;
							int frequency = 1;
							// A "0" key sends repeat 0 and count 1 whatever was typed. Otherwise a
							// key such as "60" with frequency 2 sends repeat 60 and count 2.
							if(!repeatKey[position].equals("0"))
							{
								repeat = Integer.parseInt(repeatKey[position]);
								frequency = Integer.parseInt(((EditText)findViewById(R.id.edit_frequency)).getText().toString());
							}
							
							Intent re_dataintent =  new Intent();
							re_dataintent.setAction(Const.INTENT_ACTION_GET_REPEATDATA);
							re_dataintent.putExtra("count",frequency);
							re_dataintent.putExtra("repeat",repeat);
							re_dataintent.putExtra("desc",getResources().getString(R.string.text_every) + " "+repeattext[position]);
							sendBroadcast(re_dataintent);
						}
					}
				});
				
			} catch (Exception e) {
				// A binding failure is only logged. The view is returned as it stands, which is
				// null if inflation threw.
				e.printStackTrace();
			}
			return view;
		}

		/**
		 * Caches the cell's title view so recycled cells need no findViewById.
		 */
		class ViewHolder {
			protected TextView tvTitle;
		}
	}
}
