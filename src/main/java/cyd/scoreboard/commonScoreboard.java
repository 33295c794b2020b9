/*
 * General board. A set end gives one set to the team with more points, records the set, then
 * clears both scores. Its teams, timer and swap flag are mirrored into statics for the dialogs and
 * the save step. Colour picks tint the team dialog's static buttons directly.
 */
package cyd.scoreboard;

import android.os.Bundle;
import android.view.View;

import cyd.scoreboard.b.CommonTeamDialog;
import cyd.scoreboard.record.RecordManager;

/**
 * 일반 점수판: 세트 종료 때 점수가 높은 쪽이 세트 점수 1점을 얻음
 */
public class commonScoreboard extends Scoreboard {
	public static int whichBoard;
	public static int tmpTextColor, tmpBackColor;
	public static boolean isChangedLeftRight;
	public static Team leftTeam, rightTeam;
	public static GameTimer gameTimer;

	public commonScoreboard() {
		super(RecordManager.COMMON);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		new CommonTeamDialog().showDialog(this);
	}

	@Override
	void colorPicked(boolean text, int color) {
		if (text) {
			tmpTextColor = color;
			CommonTeamDialog.textColorBT.setBackgroundColor(color);
		} else {
			tmpBackColor = color;
			CommonTeamDialog.backgroundBT.setBackgroundColor(color);
		}
	}

	@Override
	void recordScore() {
		new RecordManager().insertScore(this);
	}

	@Override
	void recordGameEnd() {
		new RecordManager().insertGameEnd(this);
	}

	public void setEndClick(View v) {
		// leftTeam and rightTeam are the starting teams, so this comparison ignores swaps, and a
		// tie adds no set. Example: 2 to 1 gives the starting-left team a set.
		if (leftTeam.Score > rightTeam.Score)
			leftTeam.setScore++;
		else if (leftTeam.Score < rightTeam.Score)
			rightTeam.setScore++;
		// Recorded before the scores are cleared, so the row keeps the set's final score, such as
		// 2:1 with sets 1:0.
		new RecordManager().insertSetEnd(this);
		leftTeam.Score = 0;
		rightTeam.Score = 0;
		redraw();
	}
}
