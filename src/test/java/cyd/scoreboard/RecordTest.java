/*
 * Drives the scoreboard screens through Robolectric to check three things: the score record view,
 * the save question asked when leaving a board, and the saved-games list with the result each
 * saved game is given. Each test plays a board with Screens.play tap strings, then reads back
 * either the views or the stored rows through Rows. Rows formats a record row as "left:right
 * label" and a game as "kind left:right victory". Dialog answers go through leave and press, which
 * run the main looper first so the dialog a tap posted exists before the latest one is looked up.
 */
package cyd.scoreboard;

import static cyd.scoreboard.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cyd.scoreboard.record.GameRecordActivity;
import cyd.scoreboard.record.RecordActivity;
import cyd.scoreboard.record.Rows;
import cyd.scoreboard.record.ScoreDbHelper;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's record, saving it on leaving a board, and the saved games, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	/** Back on the board, then the given button of the save question. */
	static void leave(Scoreboard board, int button) {
		// A board with any score asks before closing; idle runs what the back press posted so
		// press finds that dialog as the latest one.
		board.onBackPressed();
		idle();
		press(button);
	}

	/** The text of the view with the given id in the list's row at the given place. */
	static String cell(Activity a, int list, int row, int id) {
		ListView rows = a.findViewById(list);
		// The adapter is asked for the row directly, with no view to reuse, so the cell reads what
		// would be bound there whether or not the list has laid the row out.
		View item = rows.getAdapter().getView(row, null, rows);
		// A cell that is not visible reads as "", which is how a set-end row's blank side shows up
		// in recordShowsTodayTeamsAndRows.
		return item.findViewById(id).getVisibility() == View.VISIBLE ? ((TextView) item.findViewById(id)).getText().toString() : "";
	}

	@Test
	public void recordShowsTodayTeamsAndRows() throws Exception {
		// "LRS" gives three rows (left point, right point, set end) and gameEnd adds a fourth, so
		// the list below holds 4.
		commonScoreboard board = play(commonScoreboard.class, "LRS");
		tap(board, R.id.gameEnd);
		tap(board, R.id.record);
		Activity record = next(board);

		LocalDate today = LocalDate.now();
		// The names run Monday first because getDayOfWeek().getValue() is 1 for Monday to 7 for
		// Sunday; Wednesday, 3, picks index 2. Month and day are joined unpadded.
		int[] weekdays = { R.string.monday, R.string.tuseday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday };
		assertEquals(today.getYear() + ". " + today.getMonthValue() + ". " + today.getDayOfMonth() + "(" + board.getString(weekdays[today.getDayOfWeek().getValue() - 1]) + ")",
				text(record, R.id.recordDate));
		assertEquals(board.getString(R.string.team1), text(record, R.id.recordLeft));
		assertEquals(Color.BLUE, ((ColorDrawable) record.findViewById(R.id.recordLeft).getBackground()).getColor());
		assertEquals(board.getString(R.string.team2), text(record, R.id.recordRight));

		assertEquals(4, ((ListView) record.findViewById(R.id.recordListView)).getCount());
		assertEquals("1|00:00|0", cell(record, R.id.recordListView, 0, R.id.recordItemLeft) + "|" + cell(record, R.id.recordListView, 0, R.id.recordItemCenter) + "|" + cell(record, R.id.recordListView, 0, R.id.recordItemRight));
		assertEquals("", cell(record, R.id.recordListView, 2, R.id.recordItemLeft));
		// The bracket after the set-end label holds the set tally, 0:0 here after a 1:1 set,
		// against 1:0 after the 2:0 set in savedGamesListOpenAndDelete.
		assertEquals(board.getString(R.string.setend) + "(0:0)", cell(record, R.id.recordListView, 2, R.id.recordItemCenter));
		assertEquals(board.getString(R.string.gameend), cell(record, R.id.recordListView, 3, R.id.recordItemCenter));

		// Each tap on recordTime flips the centre column between game time and a clock reading of
		// hours, minutes and seconds, and the label names the current mode.
		tap(record, R.id.recordTime);
		assertEquals(board.getString(R.string.realtime), text(record, R.id.recordTime));
		assertTrue(cell(record, R.id.recordListView, 1, R.id.recordItemCenter).matches("\\d\\d:\\d\\d:\\d\\d"));
		tap(record, R.id.recordTime);
		assertEquals(board.getString(R.string.gametime), text(record, R.id.recordTime));
	}

	@Test
	public void recordRules() throws Exception {
		// "W" swaps sides before any point, so team2 heads the left and, with no score rows, the
		// noscorerecord toast appears.
		Basketball board = play(Basketball.class, "W");
		tap(board, R.id.record);
		RecordActivity record = (RecordActivity) next(board);
		assertEquals(board.getString(R.string.team2), text(record, R.id.recordLeft));
		assertEquals(board.getString(R.string.noscorerecord), ShadowToast.getTextOfLatestToast());

		// December 20, 2026 is a Sunday and the 19th a Saturday (months count from 0).
		assertEquals("<font color='#ff0000'>" + board.getString(R.string.sunday) + "</font>", record.getdayoftheweek(2026, 11, 20));
		assertEquals("<font color='#00ffff'>" + board.getString(R.string.saturday) + "</font>", record.getdayoftheweek(2026, 11, 19));
	}

	@Test
	public void leavingABoardAsksToSave() {
		// An untouched board closes straight away with no question.
		Basketball empty = open(Basketball.class);
		empty.onBackPressed();
		assertTrue(empty.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());

		Basketball kept = play(Basketball.class, "LR");
		// Declining closes the board and leaves both the record and the saved games empty.
		leave(kept, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(kept.isFinishing());
		assertEquals(List.of(), Rows.of(kept));
		assertEquals(List.of(), Rows.games(kept));

		Basketball saved = play(Basketball.class, "LLR");
		// Accepting saves one game and clears the record; "LLR" is 2:1 for the left, and
		// Basketball games are stored with kind 2.
		leave(saved, DialogInterface.BUTTON_POSITIVE);
		assertTrue(saved.isFinishing());
		assertEquals(List.of(), Rows.of(saved));
		assertEquals(List.of("2 홈:원정 홈 " + saved.getString(R.string.seung)), Rows.games(saved));

		// Turned while the question shows: the board comes back with an empty record, and the
		// answer closes the board on the screen.
		ActivityController<Basketball> turned = Robolectric.buildActivity(Basketball.class).setup();
		tap(turned.get(), R.id.leftScore);
		turned.get().onBackPressed();
		idle();
		// After recreate, turned.get() returns the rebuilt board, so the finishing check below is
		// made on the new instance.
		turned.recreate();
		idle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(turned.get().isFinishing());
	}

	@Test
	public void victoryFollowsScoresSetsAndScreenSides() {
		// The labels come from the application, as no activity is open yet; won carries a leading
		// space to follow a side name.
		String won = " " + RuntimeEnvironment.getApplication().getString(R.string.seung);
		String draw = RuntimeEnvironment.getApplication().getString(R.string.museungbu);
		// In turn these give left ahead 2:1, right ahead 1:2 and a 1:1 tie.
		for (String taps : new String[] { "LLR", "LRR", "LR" })
			leave(play(Basketball.class, taps), DialogInterface.BUTTON_POSITIVE);
		// Sets 2:0, and the right side leads the last set: 2:1 in sets.
		leave(play(commonScoreboard.class, "LSLSR"), DialogInterface.BUTTON_POSITIVE);
		// Sets 1:0, and the right side leads the last set: 1:1 in sets.
		leave(play(commonScoreboard.class, "LSR"), DialogInterface.BUTTON_POSITIVE);
		// After a swap the saved sides follow the screen.
		customScoreboard custom = play(customScoreboard.class, "LLWL");
		// "LLWL" gives the left team 2, swaps, then gives the other team 1, so the first team wins
		// 2:1 while the names are saved in screen order.
		leave(custom, DialogInterface.BUTTON_POSITIVE);

		// Games come back in saving order, with kinds 2, 1 and 3 for Basketball, commonScoreboard
		// and customScoreboard.
		assertEquals(List.of("2 홈:원정 홈" + won, "2 홈:원정 원정" + won, "2 홈:원정 " + draw,
				"1 홈:원정 홈" + won, "1 홈:원정 " + draw, "3 원정:홈 홈" + won), Rows.games(custom));
	}

	@Test
	public void savedGamesListOpenAndDelete() throws Exception {
		// "LLSR" wins a 2:0 set for the left, then the right leads the unfinished set 0:1, which
		// counts as a set, so sets end 1:1 and the game is a museungbu.
		leave(play(commonScoreboard.class, "LLSR"), DialogInterface.BUTTON_POSITIVE);
		GameRecordActivity games = open(GameRecordActivity.class);
		ListView list = games.findViewById(R.id.gameRecordListView);
		assertEquals(1, list.getCount());
		assertEquals(games.getString(R.string.common), cell(games, R.id.gameRecordListView, 0, R.id.gameKind));
		LocalDate today = LocalDate.now();
		// The pattern escapes the dots and brackets and expects one weekday character, spaces,
		// then AM or PM with hour and minutes.
		assertTrue(cell(games, R.id.gameRecordListView, 0, R.id.dayTime).matches(
				today.getYear() + "\\." + today.getMonthValue() + "\\." + today.getDayOfMonth() + "\\(.\\)\\s+[AP]M \\d+:\\d\\d"));
		assertEquals(games.getString(R.string.museungbu), cell(games, R.id.gameRecordListView, 0, R.id.victory));

		// Clicking the first game opens RecordActivity on its stored rows; the score starts again
		// from 0:0 after the set end, hence "0:1".
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity record = next(games);
		assertEquals(RecordActivity.class, record.getClass());
		assertEquals(games.getString(R.string.team1), text(record, R.id.recordLeft));
		assertEquals(Color.RED, ((ColorDrawable) record.findViewById(R.id.recordRight).getBackground()).getColor());
		assertEquals(List.of("1:0 xxx", "2:0 xxx", "2:0 " + games.getString(R.string.setend) + "(1:0)", "0:1 xxx"), Rows.of(record));
		assertEquals(4, ((ListView) record.findViewById(R.id.recordListView)).getCount());

		// The long click asks before deleting; declining keeps the one game, accepting empties the
		// list and the stored games.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idle();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, list.getCount());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.getCount());
		assertEquals(List.of(), Rows.games(games));
		// Copying game 1's scores into the record afterwards leaves the record empty, so the
		// delete also dropped that game's score rows.
		new ScoreDbHelper(games, "record.db", null, 1).copyScoreToRocord(1);
		assertEquals(List.of(), Rows.of(games));
	}
}
