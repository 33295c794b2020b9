/*
 * Feeds a list view with stored score history, turning each ScoreRecord into one row of three text
 * views. A row whose setEnd is "xxx" shows the left score, a time and the right score in white.
 * The static RecordActivity.TimeKind picks wall-clock or game-timer time. Any other row hides the
 * side views and shows its setEnd label in yellow in the centre.
 */
package cyd.scoreboard.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cyd.scoreboard.R;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class RecordAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater Inflater;
	/**
	 * Holds the caller's list by reference as passed to the constructor; a null list is reported
	 * as zero rows.
	 */
	ArrayList<RecordManager.ScoreRecord> arDbData;
	int layout;
	
	public RecordAdapter(Context c, int l, ArrayList<RecordManager.ScoreRecord> data) {
		this.mContext = c;
		this.arDbData = data;
		this.Inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layout = l;
	}
	
	public int getCount() {
		// A null list yields an empty view instead of an exception.
		if (this.arDbData == null) return 0;
		return this.arDbData.size();
	}
	
	public Object getItem(int position) {
		if (this.arDbData == null) return 0;
		return this.arDbData.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("DefaultLocale")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row view when one is offered and inflates the layout only when none
		// is.
		if (convertView == null) {
			convertView = Inflater.inflate(this.layout, parent, false);
		}
		TextView l = (TextView)convertView.findViewById(R.id.recordItemLeft);
		TextView c = (TextView)convertView.findViewById(R.id.recordItemCenter);
		TextView r = (TextView)convertView.findViewById(R.id.recordItemRight);
					
		// "xxx" marks a plain score row; anything else is a set or game end label
		if (arDbData.get(position).setEnd.equals("xxx")) {
			// Visibility is reset here because a recycled view may come from a label row, where
			// the side views were set to GONE.
			l.setVisibility(android.view.View.VISIBLE);
			l.setText(Integer.toString(arDbData.get(position).leftScore));
			l.setTextColor(Color.WHITE);
			
			int hour, minute, second;
			String setString;
			
			// Calendar.HOUR stores 0–11 with AM_PM beside it, so PM adds 12 to give a 24-hour
			// clock; PM with 3, 7, 9 gives "15:07:09".
			if (RecordActivity.TimeKind == RecordActivity.REALTIME) {
				int ampm = arDbData.get(position).AM_PM;
				StringBuilder timeformat = new StringBuilder();
				
				int h = 0;
				if (ampm == 1) h = 12;		
			
				hour = arDbData.get(position).realtimeHour + h;
				minute = arDbData.get(position).realtimeMinute;
				second = arDbData.get(position).realtimeSecond;
					
				// Values below ten get a leading zero so every field is two digits.
				timeformat.append((hour >= 10) ? hour : "0" + hour).append(":");
				timeformat.append((minute >= 10) ? minute : "0" + minute).append(":");
				timeformat.append((second >= 10) ? second : "0" + second);
			
				setString = timeformat.toString(); 
			}else {
				hour = arDbData.get(position).gametimeHour;
				minute = arDbData.get(position).gametimeMinute;
				second = arDbData.get(position).gametimeSecond;
			
				StringBuilder timeformat = new StringBuilder();
			
				// With a zero hour only minutes and seconds are shown: 0, 2, 5 gives "02:05". A
				// nonzero hour gives all three fields, so 1, 2, 5 gives "01:02:05".
				if (hour == 0 && minute == 0) 
					timeformat.append((minute >= 10) ? minute : "0" + minute).append(":").append((second >= 10) ? second : 0 + "" + second);				
				else if (hour == 0)
					timeformat.append((minute >= 10) ? minute : "0" + minute).append(":").append((second >= 10) ? second : 0 + "" + second);				
				else 
					timeformat.append((hour >= 10) ? hour : "0" + hour).append(":")
							.append((minute >= 10) ? minute : "0" + minute).append(":")
							.append((second >= 10) ? second : "0" + second);
			
				setString = timeformat.toString();			
			}
			
			c.setText(setString);
			c.setTextColor(Color.WHITE);
			
			r.setVisibility(android.view.View.VISIBLE);
			r.setText(Integer.toString(arDbData.get(position).rightScore));
			r.setTextColor(Color.WHITE);
		} else {
			// GONE removes the side views from the layout, leaving only the centred label.
			l.setVisibility(android.view.View.GONE);
			c.setText(arDbData.get(position).setEnd);
			c.setTextColor(Color.YELLOW);
			r.setVisibility(android.view.View.GONE);
		}
		return convertView;
	}	
}
