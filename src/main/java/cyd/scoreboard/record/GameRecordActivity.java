/*
 * Lists saved games and lets the user open or delete one, while showing one of two ad banners.
 * onCreate stores the activity and list view in static fields, then refreshAdapter loads the games
 * from RecordManager and binds a new GameRecordAdapter to the list. A tap copies that game's saved
 * scores into the record table through ScoreDbHelper, then starts RecordActivity with the game's
 * teams and date. A long press hands the game id to DeleteRecordDialog. Both banners are loaded
 * together, and each one's failure listener hides it and brings the other forward.
 */
package cyd.scoreboard.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.ba.BannerAdView;

import cyd.scoreboard.R;

import java.util.ArrayList;

public class GameRecordActivity extends Activity {

	/**
	 * Static so the static refreshAdapter can reach the list, adapter, loaded games and context;
	 * all four are set during onCreate.
	 */
	static ListView showGameRecordListView;
	static GameRecordAdapter showGameRecordAdapter;
	/**
	 * Replaced on every refreshAdapter call. The click listeners look games up in it by row
	 * position, so it must be the same list the current adapter shows.
	 */
	static ArrayList<RecordManager.GameInfo> arGame;
	static Context context;
	
	private BannerAdView adView = null; // kakao ad
	private AdView adMobView = null; // admob

	private void initAdMob() {   // admob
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
	 * Rebuilds the list from stored games. It needs context and showGameRecordListView from
	 * onCreate, so calling it before onCreate has run fails on a null reference. An empty result
	 * still gets a new adapter, so the list is cleared, and a centered toast says there are no
	 * records.
	 */
	public static void refreshAdapter() {
	    RecordManager record = new RecordManager();
	    arGame = record.getGameDB(context);
	    
	    if(arGame.isEmpty()) {
			Toast toast = Toast.makeText(context, R.string.nogamerecord,
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	    
	    showGameRecordAdapter = new GameRecordAdapter(context,
				R.layout.scoreboard_gamerecord_item, arGame);
		showGameRecordListView.setAdapter(showGameRecordAdapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoreboard_gamerecord);
		
		showGameRecordListView = (ListView) findViewById(R.id.gameRecordListView);
		
		context = this;

		refreshAdapter();
		
		
		showGameRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The record table is cleared and refilled with this game's saved score rows
				// before RecordActivity starts, so it holds only this game's scores when that
				// screen opens.
				ScoreDbHelper helper = new ScoreDbHelper(GameRecordActivity.this, "record.db", null, ScoreDbHelper.DBVERSION);
				
				helper.copyScoreToRocord(arGame.get(position).id);
				
				Intent i = new Intent(GameRecordActivity.this, RecordActivity.class);
				// Kind "record" makes RecordActivity take the header teams, colors and date from
				// these extras instead of from a live scoreboard.
				i.putExtra("kind", "record");
				i.putExtra("leftteamname", arGame.get(position).leftTeamName);
				i.putExtra("leftteamtextcolor", arGame.get(position).leftTeamTextColor);
				i.putExtra("leftteambackcolor", arGame.get(position).leftTeamBackColor);
				i.putExtra("rightteamname", arGame.get(position).rightTeamName);
				i.putExtra("rightteamtextcolor", arGame.get(position).rightTeamTextColor);
				i.putExtra("rightteambackcolor", arGame.get(position).rightTeamBackColor);
				i.putExtra("year", arGame.get(position).year);
				i.putExtra("month", arGame.get(position).month);
				i.putExtra("day", arGame.get(position).day);
				GameRecordActivity.this.startActivity(i);
			}
		});
		
		showGameRecordListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {

				DeleteRecordDialog dialog = new DeleteRecordDialog();
				dialog.showDialog(GameRecordActivity.this, arGame.get(position).id);
				// Returning true consumes the long press, so the item click listener does not also
				// open the game.
				return true;
			}
			
		});
		
		// Both init calls must run before the visibility setup below, which uses both views. AdMob
		// starts in front and Kakao hidden until a failure handler swaps them.
		initAdam();
		initAdMob();
		
		adMobView.setVisibility(View.VISIBLE);
		adMobView.bringToFront();
		adView.setVisibility(View.INVISIBLE);

	}
}
