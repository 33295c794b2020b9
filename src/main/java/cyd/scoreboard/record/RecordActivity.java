/*
 * Shows a score log under a header with the date and the two teams, built either from a live
 * scoreboard or from a saved game. The intent's "kind" extra picks the source. "common",
 * "basketball" and "custom" read today's date and the static team fields of the matching
 * scoreboard class, while "record" reads everything from extras set by GameRecordActivity. The
 * rows come from RecordManager.getRecordData and are bound through RecordAdapter. The time button
 * flips the static TimeKind between game time and real time and rebinds the adapter, and the two
 * ad banners swap in for each other on failure.
 */
package cyd.scoreboard.record;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.ba.BannerAdView;

import cyd.scoreboard.Basketball;
import cyd.scoreboard.R;
import cyd.scoreboard.commonScoreboard;
import cyd.scoreboard.customScoreboard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class RecordActivity extends Activity {
	
	/**
	 * Values for TimeKind. TimeKind is public and static, so it is shared across instances and
	 * readable from other classes; onCreate resets it to GAMETIME.
	 */
	public static final int REALTIME = 1;
	public static final int GAMETIME = 2;
	public static int TimeKind;
	
	ListView showRecordListView;
	RecordAdapter showRecordAdapter;
	Button timeBtn;
	
	private BannerAdView adView = null;   // kakao ad
	private AdView adMobView = null;    // admob
	
	private void initAdMob() {
		adMobView = (AdView) findViewById(R.id.adMobView);
		
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load adMobView.
		adMobView.loadAd(adRequest);
		

		// Set Ad Listener to use the callbacks below.
		adMobView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}

			// If the AdMob banner fails, the Kakao banner is shown and raised in its place. The
			// null checks guard against either view being unset.
			@Override
			public void onAdFailedToLoad(int errorCode) {
				if(adView != null) {
					adView.setVisibility(View.VISIBLE);
					adView.bringToFront();
				}
				if(adMobView != null) adMobView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
			}

		});
	}
	
	private void initAdam() {  // kakao ad
		adView = (BannerAdView) findViewById(R.id.adview);
		adView.setClientId("YOUR_ADFIT_CLIENT_ID");
		adView.loadAd();
		adView.setAdListener(new com.kakao.adfit.ads.AdListener() {

			@Override
			public void onAdClicked() {

			}

			// Mirror of the AdMob failure handler: when the Kakao banner fails, the AdMob view
			// takes its place.
			@Override
			public void onAdFailed(int errorCode) {
				if(adMobView != null) {
					adMobView.setVisibility(View.VISIBLE);
					adMobView.bringToFront();
				}
				if(adView != null) adView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAdLoaded() {

			}
		});
	}
	
	/**
	 * Returns the localized weekday name for a date. Sunday and Saturday are wrapped in a colored
	 * font tag, so the result must go through Html.fromHtml before display. month is zero-based as
	 * in Calendar.MONTH, so month 0 is January.
	 */
	public String getdayoftheweek(int year, int month, int day) {
		String t = "";
		Calendar cal;
			
		cal = new GregorianCalendar();
		// set changes only the date fields and keeps the current time of day. DAY_OF_WEEK then
		// runs from 1 for Sunday to 7 for Saturday, and the cases below map those values in order.
		cal.set(year, month, day);
		switch(cal.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			t = "<font color='#ff0000'>" + getResources().getString(R.string.sunday) + "</font>";
			return t;
		case 2:
			return getResources().getString(R.string.monday);
		case 3:
			return getResources().getString(R.string.tuseday);
		case 4:
			return getResources().getString(R.string.wednesday);
		case 5:
			return getResources().getString(R.string.thursday);			
		case 6:
			return getResources().getString(R.string.friday);			
		case 7:
			t = "<font color='#00ffff'>" + getResources().getString(R.string.saturday) + "</font>";
			return t;			
		}
		// Not reached for real DAY_OF_WEEK values, which Calendar keeps between 1 and 7.
		return "";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoreboard_record);
		
        TextView headerDate = (TextView) findViewById(R.id.recordDate);
		TextView headerLeft = (TextView) findViewById(R.id.recordLeft);
		timeBtn = (Button) findViewById(R.id.recordTime);
		TextView headerRight = (TextView) findViewById(R.id.recordRight);

		// Reset on every creation so the state matches the game time label set on the button
		// further down.
		TimeKind = GAMETIME;
		
		Calendar calendar = new GregorianCalendar();
		Bundle extraBundle = getIntent().getExtras();
		// With no extras, the header views keep their layout text. When extras exist, they must
		// carry a "kind" string, since it is dereferenced directly.
		if (extraBundle != null) {
			
			
			String kind = extraBundle.getString("kind");
			int year, month, day;
			
			if(kind.equals("common")) {
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DATE);
				// The month is shown one-based, so a Calendar.MONTH of 2 prints as 3. fromHtml is
				// needed because the weekday part may carry a font tag.
				headerDate.setText(Html.fromHtml(year + ". " + (month+1) + ". " + day + "(" + getdayoftheweek(year, month, day) + ")"));
				// If the scoreboard reports its sides as swapped, its right team goes in the left
				// column and its left team in the right; otherwise each team stays on its own
				// side.
				if(!commonScoreboard.isChangedLeftRight) {      
					headerLeft.setText(commonScoreboard.leftTeam.teamName);
					headerLeft.setTextColor(commonScoreboard.leftTeam.textColor);
					headerLeft.setBackgroundColor(commonScoreboard.leftTeam.backColor);
					headerRight.setText(commonScoreboard.rightTeam.teamName);
					headerRight.setTextColor(commonScoreboard.rightTeam.textColor);
					headerRight.setBackgroundColor(commonScoreboard.rightTeam.backColor);
				}
				else{
					headerLeft.setText(commonScoreboard.rightTeam.teamName);
					headerLeft.setTextColor(commonScoreboard.rightTeam.textColor);
					headerLeft.setBackgroundColor(commonScoreboard.rightTeam.backColor);
					headerRight.setText(commonScoreboard.leftTeam.teamName);
					headerRight.setTextColor(commonScoreboard.leftTeam.textColor);
					headerRight.setBackgroundColor(commonScoreboard.leftTeam.backColor);
				}
			}
			else if(kind.equals("basketball")) {
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DATE);
				headerDate.setText(Html.fromHtml(year + ". " + (month+1) + ". " + day  + "(" + getdayoftheweek(year, month, day) + ")"));
				if(!Basketball.isChangedLeftRight) {      
					headerLeft.setText(Basketball.leftTeam.teamName);
					headerLeft.setTextColor(Basketball.leftTeam.textColor);
					headerLeft.setBackgroundColor(Basketball.leftTeam.backColor);
					headerRight.setText(Basketball.rightTeam.teamName);
					headerRight.setTextColor(Basketball.rightTeam.textColor);
					headerRight.setBackgroundColor(Basketball.rightTeam.backColor);
				}
				else{
					headerLeft.setText(Basketball.rightTeam.teamName);
					headerLeft.setTextColor(Basketball.rightTeam.textColor);
					headerLeft.setBackgroundColor(Basketball.rightTeam.backColor);
					headerRight.setText(Basketball.leftTeam.teamName);
					headerRight.setTextColor(Basketball.leftTeam.textColor);
					headerRight.setBackgroundColor(Basketball.leftTeam.backColor);
				}
			}
			else if(kind.equals("custom")) {
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				// DAY_OF_MONTH is a Calendar synonym of the DATE field used in the other branches,
				// so the day is the same.
				day = calendar.get(Calendar.DAY_OF_MONTH);
				headerDate.setText(Html.fromHtml(year + ". " + (month+1) + ". " +  day + "(" + getdayoftheweek(year, month, day) + ")"));
				if(!customScoreboard.isChangedLeftRight) {      
					headerLeft.setText(customScoreboard.leftTeam.teamName);
					headerLeft.setTextColor(customScoreboard.leftTeam.textColor);
					headerLeft.setBackgroundColor(customScoreboard.leftTeam.backColor);
					headerRight.setText(customScoreboard.rightTeam.teamName);
					headerRight.setTextColor(customScoreboard.rightTeam.textColor);
					headerRight.setBackgroundColor(customScoreboard.rightTeam.backColor);
				}
				else{
					headerLeft.setText(customScoreboard.rightTeam.teamName);
					headerLeft.setTextColor(customScoreboard.rightTeam.textColor);
					headerLeft.setBackgroundColor(customScoreboard.rightTeam.backColor);
					headerRight.setText(customScoreboard.leftTeam.teamName);
					headerRight.setTextColor(customScoreboard.leftTeam.textColor);
					headerRight.setBackgroundColor(customScoreboard.leftTeam.backColor);
				}
			}
			else if(kind.equals("record")) {
				// The year, month and day are the ones saved with the game, with the month again
				// zero-based. A missing int extra reads as 0 from the Bundle, which for a color
				// means fully transparent.
				year = extraBundle.getInt("year");
				month = extraBundle.getInt("month");
				day = extraBundle.getInt("day");
				headerDate.setText(Html.fromHtml(year + ". " + (month+1) + ". " + day + "(" + getdayoftheweek(year, month, day) + ")"));
				headerLeft.setText(extraBundle.getString("leftteamname"));
				headerLeft.setTextColor(extraBundle.getInt("leftteamtextcolor"));
				headerLeft.setBackgroundColor(extraBundle.getInt("leftteambackcolor"));
				headerRight.setText(extraBundle.getString("rightteamname"));
				headerRight.setTextColor(extraBundle.getInt("rightteamtextcolor"));
				headerRight.setBackgroundColor(extraBundle.getInt("rightteambackcolor"));
			}
		}
		// Set after the header so the label starts as game time, matching the TimeKind reset
		// above.
		timeBtn.setText(R.string.gametime);
		
		showRecordListView = (ListView) findViewById(R.id.recordListView);
		

		
	    // A fresh RecordManager loads the rows. An empty list is still bound to the view, and a
	    // centered toast reports that there are no scores.
	    RecordManager record = new RecordManager();
	    ArrayList<RecordManager.ScoreRecord> arList = record.getRecordData(this);
	    
	    if(arList.isEmpty()) {
			Toast toast = Toast.makeText(this, R.string.noscorerecord,
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	    
	    showRecordAdapter = new RecordAdapter(this,
				R.layout.scoreboard_record_item, arList);
		showRecordListView.setAdapter(showRecordAdapter);
		
	    // Both init calls must run before the visibility setup below, which uses both views. AdMob
	    // starts in front and Kakao hidden until a failure handler swaps them.
	    initAdam();
	    initAdMob();
	    
		adMobView.setVisibility(View.VISIBLE);
		adMobView.bringToFront();
		adView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Click handler for the time button. It flips TimeKind and the button label, then sets the
	 * same adapter again so the ListView rebuilds its rows after the change.
	 */
	public void recordTimeClick(View v) {
		
		if(TimeKind == REALTIME) {
			TimeKind = GAMETIME;
			timeBtn.setText(R.string.gametime);
		}
		else {
			TimeKind = REALTIME;
			timeBtn.setText(R.string.realtime);
		}
		
		showRecordListView.setAdapter(showRecordAdapter);
		
	}
}
