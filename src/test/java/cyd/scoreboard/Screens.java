package cyd.scoreboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Taps and reads for the tests, as a user would see the screens. */
class Screens {
	static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Plays on the board: L and R tap a side's score, S ends the set or quarter, W swaps sides. */
	static <T extends Scoreboard> T play(Class<T> c, String taps) {
		T board = open(c);
		for (char tap : taps.toCharArray())
			tap(board, tap == 'L' ? R.id.leftScore : tap == 'R' ? R.id.rightScore : tap == 'S' ? R.id.setEnd : R.id.swap);
		return board;
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}
}
