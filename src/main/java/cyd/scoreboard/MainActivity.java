/*
 * Start screen that opens the activity matching the tapped button.
 */
package cyd.scoreboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cyd.scoreboard.record.GameRecordActivity;

/**
 * 시작 화면: 세 점수판과 저장된 경기 목록으로 가는 버튼
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void open(View v) {
		Class<?> next = GameRecordActivity.class;
		// Any view other than the three board buttons keeps the default set above,
		// GameRecordActivity.
		if (v.getId() == R.id.common)
			next = commonScoreboard.class;
		else if (v.getId() == R.id.basketball)
			next = Basketball.class;
		else if (v.getId() == R.id.custom)
			next = customScoreboard.class;
		startActivity(new Intent(this, next));
	}
}
