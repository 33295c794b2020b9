/*
 * Robolectric tests that drive each board through taps and dialog buttons, then check the drawn
 * views, the Team fields, the statics and the recorded rows. The asserts here show how play's
 * script letters work: L taps the left score, R the right score, S set end and W swap. Rows.of
 * lists each record as left:right followed by its note, which is xxx for a score.
 */
package cyd.scoreboard;

import static cyd.scoreboard.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import cyd.scoreboard.record.Rows;

import java.util.concurrent.TimeUnit;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the boards do, played by tapping their views and the dialogs' buttons. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	/**
	 * Boards in kind order; each loop below repeats the same steps on all three.
	 */
	static final List<Class<? extends Scoreboard>> BOARDS = List.of(commonScoreboard.class, Basketball.class, customScoreboard.class);

	static int background(TextView v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/** Picks the colour at the given place of the colour list that the dialog's button opens. */
	static void pickColor(AlertDialog team, int button, int item) {
		// The button opens the colour list from pickColor, which then becomes the latest
		// AlertDialog. idle lets the pick reach colorPicked.
		team.findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	@Test
	public void teamDialogStoresNameAndColoursOnEachBoard() {
		for (Class<? extends Scoreboard> c : BOARDS) {
			Scoreboard board = open(c);
			tap(board, R.id.rightName);
			AlertDialog team = dialog();
			assertEquals(board.getString(R.string.team2), ((EditText) team.findViewById(R.id.teamName)).getText().toString());
			((EditText) team.findViewById(R.id.teamName)).setText("Tigers");
			// The asserts below expect item 1 of the colour list to be black and item 5 yellow.
			pickColor(team, R.id.teamTextColor, 1);
			pickColor(team, R.id.teamBackground, 5);
			// The picked background shows on the dialog's own button before OK is pressed.
			assertEquals(Color.YELLOW, background((TextView) team.findViewById(R.id.teamBackground)));
			team.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// A closed dialog leaves nothing on the back stack for Back to pop.
			assertEquals(0, board.getFragmentManager().getBackStackEntryCount());

			// OK writes the name and colours to second and redraws the right side with them.
			assertEquals("Tigers", board.second.teamName);
			assertEquals(Color.BLACK, board.second.textColor);
			assertEquals(Color.YELLOW, board.second.backColor);
			TextView right = board.findViewById(R.id.rightName);
			assertEquals("Tigers", right.getText().toString());
			assertEquals(Color.BLACK, right.getCurrentTextColor());
			assertEquals(Color.YELLOW, background(right));
		}
	}

	@Test
	public void cancelKeepsStoredNameAndColours() {
		Basketball board = open(Basketball.class);
		tap(board, R.id.leftName);
		AlertDialog team = dialog();
		((EditText) team.findViewById(R.id.teamName)).setText("Tigers");
		pickColor(team, R.id.teamBackground, 2);
		// Cancel must leave the starting name and blue background even though a colour was picked.
		team.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		assertEquals(board.getString(R.string.team1), Basketball.leftTeam.teamName);
		assertEquals(Color.BLUE, Basketball.leftTeam.backColor);
		assertEquals(Color.BLUE, background((TextView) board.findViewById(R.id.leftName)));
	}

	@Test
	public void tapOnScoreAddsOneAndRecordsItOnEachBoard() {
		for (Class<? extends Scoreboard> c : BOARDS) {
			// R, L, R: the right score ends at 2 and each tap adds one row holding both scores.
			Scoreboard board = play(c, "RLR");
			assertEquals("2", text(board, R.id.rightScore));
			assertEquals(List.of("0:1 xxx", "1:1 xxx", "1:2 xxx"), Rows.of(board));
		}
	}

	@Test
	public void timerCountsSecondsStopsAndResets() {
		customScoreboard board = open(customScoreboard.class);
		tap(board, R.id.timer);
		// Advancing the main looper 65 seconds runs 65 ticks, shown as 01:05.
		ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
		assertEquals(65, customScoreboard.gameTimer.timerTime);
		assertEquals("01:05", text(board, R.id.timer));
		tap(board, R.id.rightScore);
		// The score row stores the clock value at the moment of the tap.
		assertEquals(65, Rows.gameTime(board, 0));

		// The second tap stops the clock, so 10 more seconds change nothing.
		tap(board, R.id.timer);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals("01:05", text(board, R.id.timer));

		tap(board, R.id.timerReset);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(65, customScoreboard.gameTimer.timerTime);
		// Restarts the clock, then confirms the reset. Because reset also stops the clock, 5 more
		// seconds leave it at 0.
		tap(board, R.id.timer);
		tap(board, R.id.timerReset);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("00:00", text(board, R.id.timer));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(0, customScoreboard.gameTimer.timerTime);
	}

	@Test
	public void swapMovesTeamsAndRecordsFollowTheScreen() {
		// Left 2, right 1, then swap: team 2 and its 1 point are now drawn on the left.
		commonScoreboard board = play(commonScoreboard.class, "LLRW");

		assertTrue(commonScoreboard.isChangedLeftRight);
		assertEquals(board.getString(R.string.team2), text(board, R.id.leftName));
		assertEquals("1", text(board, R.id.leftScore));
		assertEquals("2", text(board, R.id.rightScore));
		// redraw rebound the starting-left team to the right-hand name view.
		assertSame(board.findViewById(R.id.rightName), commonScoreboard.leftTeam.teamNameTV);

		// With swapped true the right score belongs to first, which goes to 3. The new row reads
		// 1:3 because rows follow the screen.
		tap(board, R.id.rightScore);
		assertEquals(3, commonScoreboard.leftTeam.Score);
		assertEquals(List.of("1:0 xxx", "2:0 xxx", "2:1 xxx", "1:3 xxx"), Rows.of(board));

		tap(board, R.id.leftName);
		// After a swap, the left name maps to board 2.
		assertEquals(2, commonScoreboard.whichBoard);
		assertEquals(board.getString(R.string.team2), ((EditText) dialog().findViewById(R.id.teamName)).getText().toString());
	}

	@Test
	public void setEndGivesTheHigherSideASetAndATieNone() {
		// 2 to 1 then set end: the left side gets the set and both scores return to 0.
		commonScoreboard board = play(commonScoreboard.class, "LLRS");
		assertEquals("1", text(board, R.id.leftSet));
		assertEquals("0", text(board, R.id.leftScore));
		assertEquals("0", text(board, R.id.rightScore));

		// 1 to 1 then set end is a tie, so the set counts stay 1:0.
		for (int id : new int[] { R.id.rightScore, R.id.leftScore, R.id.setEnd })
			tap(board, id);
		assertEquals("1", text(board, R.id.leftSet));
		assertEquals("0", text(board, R.id.rightSet));
		List<String> rows = Rows.of(board);
		String setEnd = board.getString(R.string.setend);
		// Rows 0 to 2 are scores and row 3 is the first set end; rows 4 and 5 are scores and row 6
		// is the second set end.
		assertEquals("2:1 " + setEnd + "(1:0)", rows.get(3));
		assertEquals("1:1 " + setEnd + "(1:0)", rows.get(6));
	}

	@Test
	public void quarterEndRecordsTheQuarterAndCountsOn() {
		String setEnd = " " + RuntimeEnvironment.getApplication().getString(R.string.setend);
		// Two quarter ends with no points record quarters 1 and 2.
		Basketball basketball = play(Basketball.class, "SS");
		assertEquals(List.of("0:0 1" + setEnd, "0:0 2" + setEnd), Rows.of(basketball));

		customScoreboard custom = play(customScoreboard.class, "LS");
		// One quarter has ended, so the counter is at 2 while the dialog names quarter 1.
		assertEquals(2, customScoreboard.board.currentQuater);
		assertEquals(List.of("1:0 xxx", "1:0 1" + setEnd), Rows.of(custom));
		assertEquals("1" + custom.getString(R.string.quaterenddialog), ((TextView) dialog().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void gameEndRecordsAndTellsOnEachBoard() {
		for (Class<? extends Scoreboard> c : BOARDS) {
			Scoreboard board = play(c, "R");
			// The game-end row repeats the last score, then the dialog shows, and OK must close
			// it.
			tap(board, R.id.gameEnd);
			assertEquals(List.of("0:1 xxx", "0:1 " + board.getString(R.string.gameend)), Rows.of(board));
			assertEquals(board.getString(R.string.gameenddialog), shadowOf(dialog()).getMessage().toString());
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals(0, board.getFragmentManager().getBackStackEntryCount());
		}
	}
}
