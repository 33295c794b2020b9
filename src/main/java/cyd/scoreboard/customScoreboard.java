/*
 * Custom board. Like the basketball board, it records each ended quarter and counts on. It also
 * shows a quarter-end dialog. It publishes itself in the static board field so other classes can
 * reach the open board and its currentQuater.
 */
package cyd.scoreboard;

import android.os.Bundle;
import android.view.View;

import cyd.scoreboard.b.CustomTeamDialog;
import cyd.scoreboard.b.QuarterEndDialog;
import cyd.scoreboard.record.RecordManager;

/**
 * 사용자 점수판: 쿼터 종료 때 끝난 쿼터를 기록하고 쿼터 종료 메시지를 보여줌
 */
public class customScoreboard extends Scoreboard {
	public static int whichBoard;
	public static int tmpTextColor, tmpBackColor;
	public static boolean isChangedLeftRight;
	public static Team leftTeam, rightTeam;
	public static GameTimer gameTimer;
	/** 지금 열린 점수판. currentQuater는 1부터 */
	public static customScoreboard board;

	public customScoreboard() {
		super(RecordManager.CUSTOM);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isChangedLeftRight = false;
		super.onCreate(savedInstanceState);
		leftTeam = first;
		rightTeam = second;
		gameTimer = timer;
		board = this;
	}

	@Override
	boolean swap() {
		return isChangedLeftRight = !isChangedLeftRight;
	}

	@Override
	void showTeamDialog(int which) {
		whichBoard = which;
		new CustomTeamDialog().showDialog(this);
	}

	@Override
	void colorPicked(boolean text, int color) {
		// Relies on the fragment tagged dialog being the open team dialog, since the colour list
		// is opened from that dialog's buttons.
		CustomTeamDialog dialog = (CustomTeamDialog) getFragmentManager().findFragmentByTag("dialog");
		if (text) {
			tmpTextColor = color;
			dialog.setTextColorBT(color);
		} else {
			tmpBackColor = color;
			dialog.setBackgroundBT(color);
		}
	}

	@Override
	void recordScore() {
		new RecordManager().insertCustomScore(this);
	}

	@Override
	void recordGameEnd() {
		new RecordManager().insertCustomGameEnd(this);
	}

	public void setEndClick(View view) {
		// Records quarter n, and the counter is already n + 1 when the dialog opens. After the
		// first press, the test expects the dialog text to begin with 1.
		new RecordManager().insertCustomSetEnd(this, currentQuater++);
		new QuarterEndDialog().showDialog(this);
	}
}
