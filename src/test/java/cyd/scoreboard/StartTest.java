/*
 * Starts the launcher screen, draws its whole window into a bitmap and writes it to
 * target/launcher.png. It then taps each board button and checks the class started and its opening
 * state. Last it opens the game record list, which must be empty and show the nogamerecord toast.
 */
package cyd.scoreboard;

import static cyd.scoreboard.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import cyd.scoreboard.record.GameRecordActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android does, saves its first screen as target/launcher.png, and follows each button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launcherOpensEachScreen() throws Exception {
		MainActivity main = open(MainActivity.class);
		// Runs anything posted during setup so the drawing below shows the finished screen.
		idle();
		View screen = main.getWindow().getDecorView();
		// The bitmap takes the decor view's own size; Bitmap.createBitmap throws if either side is
		// 0.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// Buttons and board classes pair by index, and the loop bound of 3 matches both arrays.
		int[] buttons = { R.id.common, R.id.basketball, R.id.custom };
		Class<?>[] boards = { commonScoreboard.class, Basketball.class, customScoreboard.class };
		for (int n = 0; n < 3; n++) {
			tap(main, buttons[n]);
			// Each tap leaves main as the caller, so next starts the board from the intent main
			// asked for last.
			Activity board = next(main);
			assertEquals(boards[n], board.getClass());
			assertEquals(main.getString(R.string.team1), text(board, R.id.leftName));
			assertEquals("0", text(board, R.id.leftScore));
			assertEquals("00:00", text(board, R.id.timer));
		}

		tap(main, R.id.gamerecord);
		Activity games = next(main);
		assertEquals(GameRecordActivity.class, games.getClass());
		assertEquals(0, ((ListView) games.findViewById(R.id.gameRecordListView)).getCount());
		assertEquals(main.getString(R.string.nogamerecord), ShadowToast.getTextOfLatestToast());
	}
}
