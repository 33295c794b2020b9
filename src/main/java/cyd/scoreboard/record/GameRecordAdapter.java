/*
 * Feeds a list view with one row per saved game, showing the game kind, the date and time with the
 * weekday, and the result text. getView fills each row from the GameInfo at its position.
 * getdayoftheweek turns the stored date into a weekday name and wraps Sunday and Saturday in font
 * color tags, which Html.fromHtml then renders. A null list shows as an empty list.
 */
package cyd.scoreboard.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cyd.scoreboard.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("DefaultLocale") public class GameRecordAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<RecordManager.GameInfo> arGame;
	LayoutInflater Inflater;
	int layout;
	
	public GameRecordAdapter(Context context, int alayout, ArrayList<RecordManager.GameInfo> aarGame) {
		mContext = context;
		arGame = aarGame;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = alayout;
	}
	
	public int getCount() {
		if(arGame == null)
			return 0;
		else
			return arGame.size();
	}
	
	public Object getItem(int position) {
		// With no list, returns the Integer 0 rather than a GameInfo.
		if(arGame == null)
			return 0;
		else
			return arGame.get(position);
	}

	/**
	 * The row's position doubles as its id.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	// 새롭게 만들어지는 View마다 반복적으로 호출되는 함수
	@SuppressLint("DefaultLocale") public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		
		// Reuses a recycled row when the list passes one and inflates the row layout only
		// otherwise.
		if(convertView == null)
			convertView = Inflater.inflate(layout, parent, false);
		TextView gameKindTextView = (TextView) convertView.findViewById(R.id.gameKind);
		TextView dayTimeTextView = (TextView) convertView.findViewById(R.id.dayTime);
		TextView victoryTextView = (TextView) convertView.findViewById(R.id.victory);
		
		int kind = arGame.get(pos).kind;
		
		// Kinds 1, 2 and 3 map to common, basketball and custom; any other value leaves the text
		// as it is.
		switch(kind) {
		case 1:
			gameKindTextView.setText(R.string.common);
			break;
			
		case 2:
			gameKindTextView.setText(R.string.basketball);
			break;
			
		case 3:
			gameKindTextView.setText(R.string.custom);
			break;
		}
		
		// month is 0-based, so it is shown plus one but passed raw to getdayoftheweek. Minutes
		// below 10 get a leading zero, so minute 5 shows as ":05". am_pm 1 gives PM and any other
		// value AM.
		dayTimeTextView.setText(
				Html.fromHtml(
						arGame.get(pos).year + "." +
						(arGame.get(pos).month + 1) + "." +
						arGame.get(pos).day + "(" +
						getdayoftheweek(arGame.get(pos).year, arGame.get(pos).month, arGame.get(pos).day) +
						")  " +
						((arGame.get(pos).am_pm == 1) ? " PM" : " AM") +
						" " +
						arGame.get(pos).hour + ":" +
						((arGame.get(pos).minute < 10) ? ("0" + arGame.get(pos).minute) : arGame.get(pos).minute)
				)
			);
		
		victoryTextView.setText(arGame.get(pos).victory);
		
		return convertView;
	}
	
	/** 해당 날짜의 요일을 받아오는 함수 */
	public String getdayoftheweek(int year, int month, int dayOfMonth) {
		// The calendar starts at the current time. set replaces only year, month and day, and
		// DAY_OF_WEEK is recomputed from them on get.
		GregorianCalendar c = new GregorianCalendar();
		c.set(year, month, dayOfMonth);
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

		switch(dayOfWeek) {
		case Calendar.SUNDAY:
			return "<font color='#ff0000'>" + mContext.getResources().getString(R.string.sunday) + "</font>";
		
		case Calendar.MONDAY:
			return mContext.getResources().getString(R.string.monday);
			
		case Calendar.TUESDAY:
			return mContext.getResources().getString(R.string.tuseday);
			
		case Calendar.WEDNESDAY:
			return mContext.getResources().getString(R.string.wednesday);
		
		case Calendar.THURSDAY:
			return mContext.getResources().getString(R.string.thursday);
			
		case Calendar.FRIDAY:
			return mContext.getResources().getString(R.string.friday);
			
		case Calendar.SATURDAY:
			return "<font color='#00ffff'>" + mContext.getResources().getString(R.string.saturday) + "</font>";
		}
		
		// Only reached if DAY_OF_WEEK matches no case.
		return "";
	}
}
