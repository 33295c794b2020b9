/*
 * Owns the SQLite database behind the score records, which has three tables. savegame holds one
 * row per saved game, savescore holds the score rows of saved games linked by savegame_id, and
 * record holds the score rows currently worked on. insertDB adds rows to record one at a time.
 * saveGameDB writes a game row and returns its id, which saveScoreDB uses to copy every record row
 * into savescore, and copyScoreToRocord goes the other way, replacing record with one game's rows.
 * Most methods open the database, do their work and close it again; the two select methods instead
 * return an open cursor.
 */
package cyd.scoreboard.record;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ScoreDbHelper extends SQLiteOpenHelper{

	/**
	 * DBVERSION is passed by callers as the schema version; LEFT and RIGHT choose the team in
	 * getLastScore.
	 */
	static final int DBVERSION = 1;
	static final int LEFT = 1;
	static final int RIGHT = 2;
	Context mContext;
	
	public ScoreDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		
		mContext = context;
	}

	//table create
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order is relied on by the positional INSERTs and getInt indices below.
		// savescore is record with a savegame_id column after _id, so record column n is column
		// n+1 in savescore.
		db.execSQL("CREATE TABLE savegame (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, leftTeamName TEXT, leftTeamTextColor INTEGER, leftTeamBackColor INTEGER, rightTeamName TEXT, rightTeamTextColor INTEGER, " +
				"rightTeamBackColor INTEGER, year INTEGER, month INTEGER, day INTEGER, am_pm INTEGER, hour INTEGER, minute INTEGER, sec INTEGER, victory TEXT);");
		db.execSQL("CREATE TABLE savescore (_id INTEGER PRIMARY KEY AUTOINCREMENT, savegame_id INTEGER, leftScore INTEGER, rightScore INTEGER, leftSetScore INTEGER, rightSetScore INTEGER, setEnd Text, " +
				"am_pm INTEGER, realtimeHour INTEGER, realtimeMinute INTEGER, realtimeSecond INTEGER, gametimeHour INTEGER, gametimeMinute INTEGER, " +
				"gametimeSecond INTEGER);");
		db.execSQL("CREATE TABLE record (_id INTEGER PRIMARY KEY AUTOINCREMENT, leftScore INTEGER, rightScore INTEGER, leftSetScore INTEGER, rightSetScore INTEGER, setEnd Text, " +
				"am_pm INTEGER, realtimeHour INTEGER, realtimeMinute INTEGER, realtimeSecond INTEGER, gametimeHour INTEGER, gametimeMinute INTEGER, " +
				"gametimeSecond INTEGER);");
	}

	/**
	 * Does nothing, so a higher version number leaves the existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	// insert data to db    ,  return savegame id
	public int saveGameDB(int kind, String leftTeamName, int leftTeamTextColor, int leftTeamBackColor, String rightTeamName, int rightTeamTextColor,
			int rightTeamBackColor, String victory) {
		
		// Stamp of the save time. The month is zero-based and the hour is 12-hour with am_pm 0 or
		// 1, so 3:05:09 PM stores am_pm 1, hour 3, minute 5 and sec 9.
		Calendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int am_pm = calendar.get(Calendar.AM_PM);
		int hour = calendar.get(Calendar.HOUR);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		SQLiteDatabase db = getWritableDatabase(); // 데이터를 쓸거니까 쓰기 가능한 DB를 얻어옴
		
		// String.valueOf turns a null team name or victory into the text "null" rather than a SQL
		// NULL.
		db.execSQL("INSERT INTO savegame VALUES (null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
				new Object[] { kind, String.valueOf(leftTeamName), leftTeamTextColor, leftTeamBackColor,
						String.valueOf(rightTeamName), rightTeamTextColor, rightTeamBackColor,
						year, month, day, am_pm, hour, minute, second, String.valueOf(victory) });

		//for searching game id
	    Cursor cursor;
	    // The new row is found again by matching its time stamp columns, and column 0 (_id) of the
	    // first matching row is returned as the game id.
	    cursor = db.rawQuery("SELECT * FROM savegame WHERE year = " + year + " AND month=" + month + " AND day=" + day + " AND am_pm=" + am_pm
	    		+ " AND hour=" + hour + " AND minute=" + minute + " AND sec=" + second, null);
	    cursor.moveToFirst();
	    int gameId = cursor.getInt(0);
	    cursor.close();
	    db.close();  // 다 썼으니까 DB를 닫아줌
  
	    return gameId;
	}
	
	// insert data to save scoredb
	public boolean saveScoreDB(int gameId) {

		
		// Copies every record row, columns 1 to 12, into savescore under gameId. An empty record
		// table adds nothing and still returns true.
		SQLiteDatabase db = getWritableDatabase();
	    Cursor cursor;
	    cursor = db.rawQuery("SELECT * FROM record", null);
	    while(cursor.moveToNext()) {
	    	db.execSQL("INSERT INTO savescore VALUES (null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
	    			new Object[] { gameId, cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
	    					String.valueOf(cursor.getString(5)), cursor.getInt(6), cursor.getInt(7),
	    					cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),
	    					cursor.getInt(11), cursor.getInt(12) });
	    }
	    cursor.close();
	    db.close();
		return true;
	}
	
	
	/**
	 * Returns an open cursor over every saved game. The database is left open, and the caller must
	 * close the cursor.
	 */
	public Cursor selectSaveGameDB() {
		
		SQLiteDatabase db = getReadableDatabase();
	    Cursor cursor;
	    cursor = db.rawQuery("SELECT * FROM savegame", null);		
		return cursor;
	}
	
	/**
	 * Returns an open cursor over every record row, with the same ownership rule as
	 * selectSaveGameDB.
	 */
	public Cursor selectRecordDB() {
		
		SQLiteDatabase db = getReadableDatabase(); 
	    Cursor cursor;
	    cursor = db.rawQuery("SELECT * FROM record", null);
		
		return cursor;
	}
	
	//delete all data
	public boolean deleteAllDB() {

		
		// Clears only the record table; saved games and their score rows stay.
		SQLiteDatabase db = getWritableDatabase(); 
	    
	    db.execSQL("DELETE FROM record");

	    db.close();
  
		return true;
	}	
	
	// delete select data
	public boolean deleteSaveDB(int id) {

		
		SQLiteDatabase db = getWritableDatabase(); 
	    
	    // Removes the game row and every savescore row tied to its id.
	    db.execSQL("DELETE FROM savegame WHERE _id=" + id);
	    db.execSQL("DELETE FROM savescore WHERE savegame_id=" + id);

	    db.close();
  
		return true;
	}	

	/**
	 * Appends one score row to record from a ScoreRecord. setEnd goes through String.valueOf, so a
	 * null becomes the text "null".
	 */
	public boolean insertDB(RecordManager.ScoreRecord addInfo) {

		
		SQLiteDatabase db = getWritableDatabase(); 

		db.execSQL("INSERT INTO record VALUES (null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
				new Object[] { addInfo.leftScore, addInfo.rightScore, addInfo.leftSetScore,
						addInfo.rightSetScore, String.valueOf(addInfo.setEnd), addInfo.AM_PM, addInfo.realtimeHour,
						addInfo.realtimeMinute, addInfo.realtimeSecond, addInfo.gametimeHour, addInfo.gametimeMinute,
						addInfo.gametimeSecond });

	    db.close();  // 다 썼으니까 DB를 닫아줌
  
	    return true;
	}
	
	/**
	 * Replaces the record table with the score rows saved under the given game id, reading
	 * savescore columns 2 to 13 into record columns 1 to 12.
	 */
	public boolean copyScoreToRocord(int id) { 
  
		SQLiteDatabase db = getWritableDatabase(); 
		RecordManager.ScoreRecord addInfo;
	    Cursor cursor;
	    cursor = db.rawQuery("SELECT * FROM savescore WHERE savegame_id = " + id, null);
	    // The query above reads savescore, so clearing record here does not change the rows it
	    // returns.
	    db.execSQL("DELETE FROM record");
	    
	    RecordManager record = new RecordManager();

	    // A single ScoreRecord object is refilled on each pass. insertDB writes its fields right
	    // away, so later passes do not change rows already stored.
	    while(cursor.moveToNext()) {
		    record.recordScore.leftScore = cursor.getInt(2);
	    	record.recordScore.rightScore = cursor.getInt(3);
	    	record.recordScore.leftSetScore = cursor.getInt(4);
	    	record.recordScore.rightSetScore = cursor.getInt(5);
	    	record.recordScore.setEnd = cursor.getString(6);
	    	record.recordScore.AM_PM = cursor.getInt(7);
	    	record.recordScore.realtimeHour = cursor.getInt(8);
	    	record.recordScore.realtimeMinute = cursor.getInt(9);
	    	record.recordScore.realtimeSecond = cursor.getInt(10);
	    	record.recordScore.gametimeHour = cursor.getInt(11);
	    	record.recordScore.gametimeMinute = cursor.getInt(12);
	    	record.recordScore.gametimeSecond = cursor.getInt(13);	    
	    	
	    	addInfo = record.recordScore;
	    	
	    	insertDB(addInfo);
	    }
	    cursor.close();

		db.close();  // 다 썼으니까 DB를 닫아줌
  
		return true;
	}
	
	// score data
	public int getLastScore(int kind, boolean isSetScore) { 

		
		SQLiteDatabase db = getReadableDatabase(); 
	    Cursor cursor;
	    cursor = db.rawQuery("SELECT * FROM record", null);
	    // No row yet means no score was entered, so every score is 0.
	    if(!cursor.moveToLast()) {
	    	cursor.close();
	    	db.close();
	    	return 0;
	    }
	    // The last row of record is taken as the latest score. Columns 1 to 4 are the left score,
	    // right score, left set score and right set score.
	    int leftScore = cursor.getInt(1); 
		int rightScore = cursor.getInt(2);
		int leftSetScore = cursor.getInt(3);
		int rightSetScore = cursor.getInt(4);
  
	    cursor.close();
		db.close();  // 다 썼으니까 DB를 닫아줌
		
		// For example, a last row of 21, 18, 1, 0 gives 18 for RIGHT without set score and 1 for
		// LEFT with set score. Any other kind returns 0.
		switch(kind) {
		case LEFT:
			if(isSetScore)
				return leftSetScore;
			else
				return leftScore;
		case RIGHT:
			if(isSetScore)
				return rightSetScore;
			else
				return rightScore;
		default:
			return 0;
		}
	}	
}
