/*
 * Game clock on the main-thread Handler. toggle posts this runnable one second ahead, and each run
 * adds a second, redraws and posts itself again until stop removes it. reset stops the clock
 * before zeroing it.
 */
package cyd.scoreboard;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

/**
 * 경기 타이머. 돌아가는 동안 1초마다 timerTime을 1씩 올리고 분:초로 보여줌
 */
public class GameTimer implements Runnable {
	public int timerTime;
	boolean running;
	final Handler handler = new Handler(Looper.getMainLooper());
	final TextView view;

	GameTimer(TextView view) {
		this.view = view;
		show();
	}

	public void toggle() {
		if (running) {
			stop();
		} else {
			running = true;
			handler.postDelayed(this, 1000);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void reset() {
		stop();
		timerTime = 0;
		show();
	}

	@Override
	public void run() {
		timerTime++;
		show();
		handler.postDelayed(this, 1000);
	}

	void show() {
		// Minutes and seconds from the second count, for example 65 shows as 01:05.
		view.setText(String.format(Locale.US, "%02d:%02d", timerTime / 60, timerTime % 60));
	}
}
