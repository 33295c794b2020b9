package cyd.scoreboard.record;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Reads the record and the saved games through RecordManager, one line a row, for the tests. */
public class Rows {
	/** "left:right label", the label being "xxx" for a score row. */
	public static List<String> of(Context c) {
		List<String> rows = new ArrayList<>();
		for (RecordManager.ScoreRecord r : new RecordManager().getRecordData(c))
			rows.add(r.leftScore + ":" + r.rightScore + " " + r.setEnd);
		return rows;
	}

	/** The game time of the row at the given place, in seconds. */
	public static int gameTime(Context c, int row) {
		RecordManager.ScoreRecord r = new RecordManager().getRecordData(c).get(row);
		return r.gametimeHour * 3600 + r.gametimeMinute * 60 + r.gametimeSecond;
	}

	/** "kind left:right victory" for each saved game. */
	public static List<String> games(Context c) {
		List<String> games = new ArrayList<>();
		for (RecordManager.GameInfo g : new RecordManager().getGameDB(c))
			games.add(g.kind + " " + g.leftTeamName + ":" + g.rightTeamName + " " + g.victory);
		return games;
	}
}
