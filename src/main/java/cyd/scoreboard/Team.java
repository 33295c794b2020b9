package cyd.scoreboard;

import android.widget.TextView;

/**
 * 한 팀의 이름, 색, 점수. teamNameTV는 지금 이 팀의 이름이 보이는 쪽의 뷰
 */
public class Team {
	public String teamName;
	public int textColor, backColor;
	public TextView teamNameTV;
	public int Score, setScore;

	Team(String teamName, int textColor, int backColor) {
		this.teamName = teamName;
		this.textColor = textColor;
		this.backColor = backColor;
	}
}
