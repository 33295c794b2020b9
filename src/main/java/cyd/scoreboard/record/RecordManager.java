/*
 * Records the scoreboard history in the local "record.db" store through ScoreDbHelper and reads it
 * back as lists. Each insert method snapshots the static team scores of one of three scoreboards
 * (common, basketball or custom) into a new ScoreRecord and stores it. Score rows carry setEnd
 * "xxx" plus wall-clock and game-timer times. Set-end and game-end rows carry a text label
 * instead. startRecord clears stored data through the helper, and every method opens its own
 * helper rather than sharing one.
 */
package cyd.scoreboard.record;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import cyd.scoreboard.Basketball;
import cyd.scoreboard.R;
import cyd.scoreboard.commonScoreboard;
import cyd.scoreboard.customScoreboard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class RecordManager {
	public static final int COMMON = 1;
	public static final int BASKETBALL = 2;
	public static final int CUSTOM = 3;
		
	static final int FALSE = 0;
	static final int TRUE = 1;
	/**
	 * These match Calendar.AM and Calendar.PM, which are 0 and 1, so stored AM_PM values compare
	 * directly.
	 */
	static final int AM = 0;
	static final int PM = 1;
		
	public ScoreRecord recordScore;
	
	public RecordManager() {
		recordScore = new ScoreRecord();
	}
	
	/**
	 * One history row. Label rows leave every time field at 0, because the set-end and game-end
	 * inserts never set them. Only the common scoreboard methods fill the set scores; the others
	 * leave them at 0.
	 */
	public class ScoreRecord {
		int leftScore, rightScore;
		int leftSetScore, rightSetScore;
		String setEnd = new String();

		int AM_PM;
		int realtimeHour, realtimeMinute, realtimeSecond;
		int gametimeHour, gametimeMinute, gametimeSecond;		
	}
	
	/**
	 * One saved-game summary as filled by getGameDB, with its team names, integer colours, date
	 * and time fields, and a victory text.
	 */
	public class GameInfo {
		int id;
		int kind;
		String leftTeamName = new String();
		int leftTeamTextColor;
		int leftTeamBackColor; 
		String rightTeamName = new String();
		int rightTeamTextColor;
		int rightTeamBackColor;
		int year, month, day;
		int am_pm;
		int hour, minute, sec;
		String victory = new String();
	}
	
	/**
	 * Builds the list in cursor order from selectRecordDB. Column 0 is not read, and columns 1 to
	 * 12 map to the fields in order, so this order must match the table's layout. The cursor and
	 * the helper are both closed once the loop ends.
	 */
	public ArrayList<ScoreRecord> getRecordData(Context c) {
		ArrayList<ScoreRecord> list = new ArrayList<ScoreRecord>();
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		
		Cursor cursor = db.selectRecordDB();
		while(cursor.moveToNext()) {			
			ScoreRecord r = new ScoreRecord();
			r.leftScore = cursor.getInt(1);
			r.rightScore = cursor.getInt(2);
			r.leftSetScore = cursor.getInt(3);
			r.rightSetScore = cursor.getInt(4);
			r.setEnd = cursor.getString(5);
			r.AM_PM = cursor.getInt(6);
			r.realtimeHour = cursor.getInt(7);
			r.realtimeMinute = cursor.getInt(8);
			r.realtimeSecond = cursor.getInt(9);
			r.gametimeHour = cursor.getInt(10);
			r.gametimeMinute = cursor.getInt(11);
			r.gametimeSecond = cursor.getInt(12);

			list.add(r);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	/**
	 * Column 0 becomes the id and columns 1 to 15 follow the GameInfo fields in order; the cursor
	 * and helper are closed afterwards.
	 */
	public ArrayList<GameInfo> getGameDB(Context c) {
		ArrayList<GameInfo> list = new ArrayList<GameInfo>();
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		
		Cursor cursor = db.selectSaveGameDB();
		while(cursor.moveToNext()) {			
			GameInfo i = new GameInfo();
			i.id = cursor.getInt(0);
			i.kind = cursor.getInt(1);
			i.leftTeamName = cursor.getString(2);
			i.leftTeamTextColor = cursor.getInt(3);
			i.leftTeamBackColor = cursor.getInt(4);
			i.rightTeamName = cursor.getString(5);
			i.rightTeamTextColor = cursor.getInt(6);
			i.rightTeamBackColor = cursor.getInt(7);
			i.year = cursor.getInt(8);
			i.month = cursor.getInt(9);
			i.day = cursor.getInt(10);
			i.am_pm= cursor.getInt(11);
			i.hour = cursor.getInt(12);
			i.minute = cursor.getInt(13);
			i.sec = cursor.getInt(14);
			i.victory = cursor.getString(15);
			
			list.add(i);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	/**
	 * Clears the store through deleteAllDB, so calling this before a game's first insert starts
	 * its history empty.
	 */
	public void startRecord(Context c) {
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.deleteAllDB();
	}
	public void insertScore(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		// When the sides-swapped flag is set, the right team's values go into the left fields and
		// the left team's into the right.
		if (commonScoreboard.isChangedLeftRight == false) {
			r.leftScore = commonScoreboard.leftTeam.Score;
			r.rightScore = commonScoreboard.rightTeam.Score;
			
			r.leftSetScore = commonScoreboard.leftTeam.setScore;
			r.rightSetScore = commonScoreboard.rightTeam.setScore; 
		} else {		
			r.leftScore = commonScoreboard.rightTeam.Score;
			r.rightScore = commonScoreboard.leftTeam.Score;
			
			r.leftSetScore = commonScoreboard.rightTeam.setScore;
			r.rightSetScore = commonScoreboard.leftTeam.setScore; 			
		}
		
		// "xxx" marks a plain score row rather than a set or game end
		r.setEnd = new String("xxx");
				
		// Reads the current wall clock in the default time zone. HOUR is on a 12-hour scale, so
		// AM_PM is stored with it for the adapter to rebuild a 24-hour time.
		Calendar calendar = new GregorianCalendar();		
		r.AM_PM = calendar.get(Calendar.AM_PM);		
		r.realtimeHour = calendar.get(Calendar.HOUR);
		r.realtimeMinute = calendar.get(Calendar.MINUTE);
		r.realtimeSecond = calendar.get(Calendar.SECOND);
		
		// timerTime is split as seconds, so 3725 becomes 1 hour, 2 minutes and 5 seconds.
		int setupTime = commonScoreboard.gameTimer.timerTime;
		r.gametimeHour = setupTime / 60 / 60;
		r.gametimeMinute = (setupTime / 60) % 60;
		r.gametimeSecond = setupTime % 60;

		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * Stores a set-end label made of the setend string followed by the set score, such as "(2:1)".
	 * The Activity cast means c must be an Activity.
	 */
	public void insertSetEnd(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		if (commonScoreboard.isChangedLeftRight == false) {
			r.leftScore = commonScoreboard.leftTeam.Score;
			r.rightScore = commonScoreboard.rightTeam.Score;
			
			r.leftSetScore = commonScoreboard.leftTeam.setScore;
			r.rightSetScore = commonScoreboard.rightTeam.setScore; 
		} else {		
			r.leftScore = commonScoreboard.rightTeam.Score;
			r.rightScore = commonScoreboard.leftTeam.Score;
			
			r.leftSetScore = commonScoreboard.rightTeam.setScore;
			r.rightSetScore = commonScoreboard.leftTeam.setScore; 			
		}
		
		r.setEnd = ((Activity) c).getResources().getString(R.string.setend);
		r.setEnd = r.setEnd + "(" + r.leftSetScore + ":" + r.rightSetScore + ")";
		
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * The game-end row stores the gameend string as its label; the set scores are stored but not
	 * appended to the text.
	 */
	public void insertGameEnd(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		if (commonScoreboard.isChangedLeftRight == false) {
			r.leftScore = commonScoreboard.leftTeam.Score;
			r.rightScore = commonScoreboard.rightTeam.Score;
			
			r.leftSetScore = commonScoreboard.leftTeam.setScore;
			r.rightSetScore = commonScoreboard.rightTeam.setScore; 
		} else {		
			r.leftScore = commonScoreboard.rightTeam.Score;
			r.rightScore = commonScoreboard.leftTeam.Score;
			
			r.leftSetScore = commonScoreboard.rightTeam.setScore;
			r.rightSetScore = commonScoreboard.leftTeam.setScore; 			
		}
		
		r.setEnd = ((Activity) c).getResources().getString(R.string.gameend);			
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * Works like insertScore for the basketball board, but no set scores are copied.
	 */
	public void insertBasketballScore(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		if (Basketball.isChangedLeftRight == false) {
			r.leftScore = Basketball.leftTeam.Score;
			r.rightScore = Basketball.rightTeam.Score;
		} else {		
			r.leftScore = Basketball.rightTeam.Score;
			r.rightScore = Basketball.leftTeam.Score;	
		}
		
		r.setEnd = new String("xxx");
				
		Calendar calendar = new GregorianCalendar();		
		r.AM_PM = calendar.get(Calendar.AM_PM);		
		r.realtimeHour = calendar.get(Calendar.HOUR);
		r.realtimeMinute = calendar.get(Calendar.MINUTE);
		r.realtimeSecond = calendar.get(Calendar.SECOND);
		
		int setupTime = Basketball.gameTimer.timerTime;
		r.gametimeHour = setupTime / 60 / 60;
		r.gametimeMinute = (setupTime / 60) % 60;
		r.gametimeSecond = setupTime % 60;

		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * which comes first in the label, so 3 gives "3 " followed by the setend string. c must be an
	 * Activity.
	 */
	public void insertBasketballSetEnd(Context c, int which) {
		ScoreRecord r = new ScoreRecord();	
		
		if (Basketball.isChangedLeftRight == false) {
			r.leftScore = Basketball.leftTeam.Score;
			r.rightScore = Basketball.rightTeam.Score;
		} else {		
			r.leftScore = Basketball.rightTeam.Score;
			r.rightScore = Basketball.leftTeam.Score;	
		}
		
		r.setEnd = Integer.toString(which) + " " + ((Activity) c).getResources().getString(R.string.setend);
		
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * Stores a basketball game-end row labelled with the gameend string; scores follow the sides
	 * flag.
	 */
	public void insertBasketballGameEnd(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		if (Basketball.isChangedLeftRight == false) {
			r.leftScore = Basketball.leftTeam.Score;
			r.rightScore = Basketball.rightTeam.Score;		
		} else {		
			r.leftScore = Basketball.rightTeam.Score;
			r.rightScore = Basketball.leftTeam.Score;			
		}
		
		r.setEnd = ((Activity) c).getResources().getString(R.string.gameend);			
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * Mirrors insertBasketballScore, reading the custom scoreboard's static teams and timer
	 * instead.
	 */
	public void insertCustomScore(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		if (customScoreboard.isChangedLeftRight == false) {
			r.leftScore = customScoreboard.leftTeam.Score;
			r.rightScore = customScoreboard.rightTeam.Score;
		} else {		
			r.leftScore = customScoreboard.rightTeam.Score;
			r.rightScore = customScoreboard.leftTeam.Score;	
		}
		
		r.setEnd = new String("xxx");
				
		Calendar calendar = new GregorianCalendar();		
		r.AM_PM = calendar.get(Calendar.AM_PM);		
		r.realtimeHour = calendar.get(Calendar.HOUR);
		r.realtimeMinute = calendar.get(Calendar.MINUTE);
		r.realtimeSecond = calendar.get(Calendar.SECOND);
		
		int setupTime = customScoreboard.gameTimer.timerTime;
		r.gametimeHour = setupTime / 60 / 60;
		r.gametimeMinute = (setupTime / 60) % 60;
		r.gametimeSecond = setupTime % 60;

		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * Like insertBasketballSetEnd: a which of 2 gives "2 " followed by the setend string, and c
	 * must be an Activity.
	 */
	public void insertCustomSetEnd(Context c, int which) {
		ScoreRecord r = new ScoreRecord();	
		
		if (customScoreboard.isChangedLeftRight == false) {
			r.leftScore = customScoreboard.leftTeam.Score;
			r.rightScore = customScoreboard.rightTeam.Score;
		} else {		
			r.leftScore = customScoreboard.rightTeam.Score;
			r.rightScore = customScoreboard.leftTeam.Score;	
		}
		
		r.setEnd = Integer.toString(which) + " " + ((Activity) c).getResources().getString(R.string.setend);
		
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
	
	/**
	 * Stores a custom game-end row labelled with the gameend string. Its time fields stay 0, so
	 * the adapter shows only the label.
	 */
	public void insertCustomGameEnd(Context c) {
		ScoreRecord r = new ScoreRecord();	
		
		if (customScoreboard.isChangedLeftRight == false) {
			r.leftScore = customScoreboard.leftTeam.Score;
			r.rightScore = customScoreboard.rightTeam.Score;		
		} else {		
			r.leftScore = customScoreboard.rightTeam.Score;
			r.rightScore = customScoreboard.leftTeam.Score;			
		}
		
		r.setEnd = ((Activity) c).getResources().getString(R.string.gameend);			
		ScoreDbHelper db = new ScoreDbHelper(c, "record.db", null, ScoreDbHelper.DBVERSION);
		db.insertDB(r);
	}
}
