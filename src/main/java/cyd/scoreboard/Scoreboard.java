/*
 * Shared screen logic for the three boards. onCreate builds two teams and a timer, starts a fresh
 * record and draws. Taps then change scores, swap sides or end the game, and each subclass
 * supplies the record calls and the team dialog. Which Team object sits on which side depends only
 * on swapped, so every left/right lookup goes through it.
 */
package cyd.scoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cyd.scoreboard.b.GameEndDialog;
import cyd.scoreboard.b.TimerResetDialog;
import cyd.scoreboard.record.RecordActivity;
import cyd.scoreboard.record.RecordManager;
import cyd.scoreboard.record.SaveRecordDialog;

/**
 * 세 점수판이 함께 쓰는 화면과 버튼. first는 왼쪽에서 시작하는 팀, second는 오른쪽에서 시작하는 팀
 */
public abstract class Scoreboard extends Activity implements TimerResetDialog.TimerResetListener {
	/**
	 * Indexed with kind - 1 in recordClick, so kind must lie in 1 to 3.
	 */
	static final String[] KINDS = { "common", "basketball", "custom" };

	final int kind;
	Team first, second;
	GameTimer timer;
	/**
	 * True while second is drawn on the left. It is set only from swap()'s return, which keeps it
	 * in step with the subclass's static flag.
	 */
	boolean swapped;
	public int currentQuater = 1;

	Scoreboard(int kind) {
		this.kind = kind;
	}

	/** isChangedLeftRight를 뒤집고 새 값을 돌려줌 */
	abstract boolean swap();
	/** whichBoard를 정하고 팀 다이얼로그를 띄움 */
	abstract void showTeamDialog(int which);
	/** tmpTextColor나 tmpBackColor를 정하고 다이얼로그의 버튼 색을 바꿈 */
	abstract void colorPicked(boolean text, int color);
	abstract void recordScore();
	abstract void recordGameEnd();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoreboard_board);

		first = new Team(getString(R.string.team1), Color.WHITE, Color.BLUE);
		second = new Team(getString(R.string.team2), Color.WHITE, Color.RED);
		timer = new GameTimer((TextView) findViewById(R.id.timer));
		// Only the common board shows set counts.
		if (kind != RecordManager.COMMON)
			findViewById(R.id.sets).setVisibility(View.GONE);
		new RecordManager().startRecord(this);
		redraw();
	}

	@Override
	protected void onDestroy() {
		// Removes the pending tick so the clock stops posting to the main looper once the screen
		// closes.
		timer.stop();
		super.onDestroy();
	}

	void redraw() {
		draw(swapped ? second : first, R.id.leftName, R.id.leftScore, R.id.leftSet);
		draw(swapped ? first : second, R.id.rightName, R.id.rightScore, R.id.rightSet);
	}

	void draw(Team t, int name, int score, int set) {
		// teamNameTV is rebound on every redraw, so after a swap each team holds the view of the
		// side it now shows on.
		t.teamNameTV = (TextView) findViewById(name);
		t.teamNameTV.setText(t.teamName);
		t.teamNameTV.setTextColor(t.textColor);
		t.teamNameTV.setBackgroundColor(t.backColor);
		((TextView) findViewById(score)).setText(Integer.toString(t.Score));
		((TextView) findViewById(set)).setText(Integer.toString(t.setScore));
	}

	public void teamClick(View v) {
		// Comparing "is left" with swapped maps the tapped side to team 1 or 2. Before a swap the
		// left name gives 1; after a swap it gives 2.
		showTeamDialog((v.getId() == R.id.leftName) != swapped ? 1 : 2);
	}

	public void textColorClick(View v) {
		pickColor(true);
	}

	public void backColorClick(View v) {
		pickColor(false);
	}

	void pickColor(final boolean text) {
		final String[] colors = getResources().getStringArray(R.array.colors);
		new AlertDialog.Builder(this).setItems(colors, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				colorPicked(text, Color.parseColor(colors[which]));
			}
		}).show();
	}

	public void scoreClick(View v) {
		// Same mapping as teamClick: with swapped true, tapping the left score adds to second.
		Team t = (v.getId() == R.id.leftScore) != swapped ? first : second;
		t.Score++;
		redraw();
		// Recorded after the increment, so the record holds the new score.
		recordScore();
	}

	public void timerClick(View v) {
		timer.toggle();
	}

	public void timerResetClick(View v) {
		new TimerResetDialog().showDialog(this);
	}

	@Override
	public void timerResetOk(boolean ifResetTimer) {
		if (ifResetTimer)
			timer.reset();
	}

	public void swapClick(View v) {
		swapped = swap();
		redraw();
	}

	public void gameEndClick(View v) {
		recordGameEnd();
		new GameEndDialog().showDialog(this);
	}

	public void recordClick(View v) {
		startActivity(new Intent(this, RecordActivity.class).putExtra("kind", KINDS[kind - 1]));
	}

	@Override
	public void onBackPressed() {
		// With nothing recorded the board closes at once. Otherwise the save dialog asks first and
		// finishes the board afterwards.
		if (new RecordManager().getRecordData(this).isEmpty())
			finish();
		else
			new SaveRecordDialog().showDialog(this, kind, true);
	}
}
