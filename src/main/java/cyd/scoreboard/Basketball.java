/*
 * Basketball board. It plugs the basketball record calls and the team dialog into the shared
 * Scoreboard flow. It mirrors its teams, timer and swap flag into static fields, which
 * SaveRecordDialog reads to name the saved game's left and right teams. Each quarter end records
 * the quarter that just finished and counts on.
 */
package cyd.scoreboard;

import android.os.Bundle;
import android.view.View;

import cyd.scoreboard.b.BasketballTeamDialog;
import cyd.scoreboard.record.RecordManager;

/**
 * 농구 점수판: 쿼터 종료 때 끝난 쿼터를 기록하고 다음 쿼터로 넘어감
 */
public class Basketball extends Scoreboard {
	public static int whichBoard;
	public static int tmpTextColor, tmpBackColor;
	public static boolean isChangedLeftRight;
	public static Team leftTeam, rightTeam;
	public static GameTimer gameTimer;

	public Basketball() {
		super(RecordManager.BASKETBALL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate so the static flag starts false, like the inherited
		// swapped field that swap() keeps in step with it.
		isChangedLeftRight = false;
		super.onCreate(savedInstanceState);
		leftTeam = first;
		rightTeam = second;
		gameTimer = timer;
	}

	@Override
	boolean swap() {
		return isChangedLeftRight = !isChangedLeftRight;
	}

	@Override
	void showTeamDialog(int which) {
		whichBoard = which;
		new BasketballTeamDialog().showDialog(this);
	}

	@Override
	void colorPicked(boolean text, int color) {
		BasketballTeamDialog dialog = (BasketballTeamDialog) getFragmentManager().findFragmentByTag("dialog");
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
		new RecordManager().insertBasketballScore(this);
	}

	@Override
	void recordGameEnd() {
		new RecordManager().insertBasketballGameEnd(this);
	}

	public void setEndClick(View v) {
		// Post-increment: the first press records quarter 1 and leaves currentQuater at 2.
		new RecordManager().insertBasketballSetEnd(this, currentQuater++);
	}
}
