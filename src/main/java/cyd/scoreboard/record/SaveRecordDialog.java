/*
 * Asks whether to store the game just played and, if confirmed, writes the game's teams, colors
 * and result to the "record.db" database. showDialog puts the game kind, a finish flag and the
 * caller's context in static fields before showing a new fragment, and onCreateDialog and the
 * button listeners read them later. Both buttons then call startRecord on a fresh RecordManager
 * and, when the finish flag is set, close the activity. saveRecordToDB reads the team state from
 * the static fields of the scoreboard class that matches the kind, builds the result text, saves
 * the game row, and then saves its scores under the returned game id.
 */
package cyd.scoreboard.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cyd.scoreboard.Basketball;
import cyd.scoreboard.R;
import cyd.scoreboard.commonScoreboard;
import cyd.scoreboard.customScoreboard;

public class SaveRecordDialog extends DialogFragment {
	/**
	 * Static so showDialog's values reach the instance made by newInstance. Kind picks the branch
	 * in saveRecordToDB (1 common, 2 basketball, 3 custom), and Finish decides whether the
	 * activity is closed after either button.
	 */
	static Context mContext = null;
	static int Kind;
	static boolean Finish = false;
	
    public static SaveRecordDialog newInstance() {
    	SaveRecordDialog frag = new SaveRecordDialog();
        return frag;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// A dialog made again after the screen turns belongs to the new activity.
    	mContext = getActivity();
    	View view = View.inflate(getActivity(), R.layout.scoreboard_asksaverecord, null);
    	
    	AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getActivity());

		final AlertDialog dialog = alert_confirm.setView(view)
			.setPositiveButton(
				R.string.ye,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Saving runs before startRecord and before any finish; the negative
						// button skips only this step.
						saveRecordToDB();
						
						new RecordManager().startRecord(getActivity());
						
						// mContext is the activity set in onCreateDialog, so the cast also holds
						// for an activity re-created after rotation.
						if(Finish)
							((Activity)mContext).finish();
					}
				}
			).setNegativeButton(
				R.string.anio,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new RecordManager().startRecord(getActivity());
						
						if(Finish)
							((Activity)mContext).finish();
					}
				}
			).create();
		
		// Buttons exist only once the dialog is shown, so their layout params are set here; both
		// get the same weight and so an equal share of spare width.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				AlertDialog dlg = (AlertDialog) dialogInterface;
				Button nbtn = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button pbtn = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
				
				pbtn.setLayoutParams(lparam);
				nbtn.setLayoutParams(lparam);
				pbtn.invalidate();
				nbtn.invalidate();
			}
		});
		
		return dialog;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        AlertDialog d = (AlertDialog) getDialog();
    }
    
    /**
     * Builds one game row from the scoreboard picked by Kind and then stores its scores. The
     * result text compares two numbers read with getLastScore and names the team on the screen's
     * left or right as winner, or uses the draw string when they are equal. Team names and colors
     * are stored by screen side, using the same swap rule as the result. If Kind is not 1, 2 or 3,
     * no game row is saved and saveScoreDB receives -1.
     */
    public void saveRecordToDB() {
		ScoreDbHelper helper = new ScoreDbHelper(mContext, "record.db", null, ScoreDbHelper.DBVERSION);
		String victory = new String();
		int game_id = -1;
		int len_box1;
    	int len_box2;
    	
		switch(Kind) {

		case 1://common
			// Common games compare the values read with true, after adding one to the side that
			// leads in the values read with false; a tie there adds to neither. For example, true
			// values 2 and 1 with false values 10 and 12 become 2 and 2, which is a draw.
			len_box1 = helper.getLastScore(1, true);
	    	len_box2 = helper.getLastScore(2, true);
	    	
			if(helper.getLastScore(1, false) > helper.getLastScore(2, false))
				len_box1++;
			else if(helper.getLastScore(1, false) == helper.getLastScore(2, false))
				;
			else
				len_box2++;
			
			String leftTeamName;
			int leftTeamTextColor;
			int leftTeamBgColor;
			String rightTeamName;
			int rightTeamTextColor;
			int rightTeamBgColor;
			
			// After a side swap, rightTeam is shown on the left, so left and right follow the
			// screen rather than the field names.
			if(commonScoreboard.isChangedLeftRight == false) {
				leftTeamName = commonScoreboard.leftTeam.teamName;
				rightTeamName = commonScoreboard.rightTeam.teamName;
			} else {
				leftTeamName = commonScoreboard.rightTeam.teamName;
				rightTeamName = commonScoreboard.leftTeam.teamName;
			}
			
			if(len_box1 > len_box2)
				victory = leftTeamName + " " + getResources().getString(R.string.seung);
			else if(len_box1 == len_box2)
				victory = getResources().getString(R.string.museungbu);
			else
				victory = rightTeamName + " " + getResources().getString(R.string.seung);
			
			// Read again, this time with colors, so the stored left and right columns match the
			// sides used for the result text.
			if(commonScoreboard.isChangedLeftRight == false) {
				leftTeamName = commonScoreboard.leftTeam.teamName;
				leftTeamTextColor = commonScoreboard.leftTeam.textColor;
				leftTeamBgColor = commonScoreboard.leftTeam.backColor;
				rightTeamName = commonScoreboard.rightTeam.teamName;
				rightTeamTextColor = commonScoreboard.rightTeam.textColor;
				rightTeamBgColor = commonScoreboard.rightTeam.backColor;
			} else {
				leftTeamName = commonScoreboard.rightTeam.teamName;
				leftTeamTextColor = commonScoreboard.rightTeam.textColor;
				leftTeamBgColor = commonScoreboard.rightTeam.backColor;
				rightTeamName = commonScoreboard.leftTeam.teamName;
				rightTeamTextColor = commonScoreboard.leftTeam.textColor;
				rightTeamBgColor = commonScoreboard.leftTeam.backColor;
			}
			
			game_id = helper.saveGameDB(1, leftTeamName, leftTeamTextColor, leftTeamBgColor, rightTeamName, rightTeamTextColor, rightTeamBgColor, victory);
			
			break;

		case 2://basketball
			// Basketball compares only the values read with false, with no adjustment.
			len_box1 = helper.getLastScore(1, false);
			len_box2 = helper.getLastScore(2, false);
			
			String leftTeamName1;
			int leftTeamTextColor1;
			int leftTeamBgColor1;
			String rightTeamName1;
			int rightTeamTextColor1;
			int rightTeamBgColor1;
			
			// Applies the same swap rule as the common scoreboard, to Basketball's fields.
			if(Basketball.isChangedLeftRight == false) {
				leftTeamName1 = Basketball.leftTeam.teamName;
				rightTeamName1 = Basketball.rightTeam.teamName;
			} else {
				leftTeamName1 = Basketball.rightTeam.teamName;
				rightTeamName1 = Basketball.leftTeam.teamName;
			}
			
			if(len_box1 > len_box2)
				victory = leftTeamName1 + " " + getResources().getString(R.string.seung);
			else if(len_box1 == len_box2)
				victory = getResources().getString(R.string.museungbu);
			else
				victory = rightTeamName1 + " " + getResources().getString(R.string.seung);
			
			if(Basketball.isChangedLeftRight == false) {
				leftTeamName1 = Basketball.leftTeam.teamName;
				leftTeamTextColor1 = Basketball.leftTeam.textColor;
				leftTeamBgColor1 = Basketball.leftTeam.backColor;
				rightTeamName1 = Basketball.rightTeam.teamName;
				rightTeamTextColor1 = Basketball.rightTeam.textColor;
				rightTeamBgColor1 = Basketball.rightTeam.backColor;
			} else {
				leftTeamName1 = Basketball.rightTeam.teamName;
				leftTeamTextColor1 = Basketball.rightTeam.textColor;
				leftTeamBgColor1 = Basketball.rightTeam.backColor;
				rightTeamName1 = Basketball.leftTeam.teamName;
				rightTeamTextColor1 = Basketball.leftTeam.textColor;
				rightTeamBgColor1 = Basketball.leftTeam.backColor;
			}

			game_id = helper.saveGameDB(2, leftTeamName1, leftTeamTextColor1, leftTeamBgColor1, rightTeamName1, rightTeamTextColor1, rightTeamBgColor1, victory);
			
			break;

		case 3://custom
			// Custom games compare the values read with false directly, like basketball.
			len_box1 = helper.getLastScore(1, false);
	    	len_box2 = helper.getLastScore(2, false);
	    	
			String leftTeamName2;
			int leftTeamTextColor2;
			int leftTeamBgColor2;
			String rightTeamName2;
			int rightTeamTextColor2;
			int rightTeamBgColor2;
			
			if(customScoreboard.isChangedLeftRight == false) {
				leftTeamName2 = customScoreboard.leftTeam.teamName;
				rightTeamName2 = customScoreboard.rightTeam.teamName;
			} else {
				leftTeamName2 = customScoreboard.rightTeam.teamName;
				rightTeamName2 = customScoreboard.leftTeam.teamName;
			}
			
			if(len_box1 > len_box2)
				victory = leftTeamName2 + " " + getResources().getString(R.string.seung);
			else if(len_box1 == len_box2)
				victory = getResources().getString(R.string.museungbu);
			else
				victory = rightTeamName2 + " " + getResources().getString(R.string.seung);
			
			if(customScoreboard.isChangedLeftRight == false) {
				leftTeamName2 = customScoreboard.leftTeam.teamName;
				leftTeamTextColor2 = customScoreboard.leftTeam.textColor;
				leftTeamBgColor2 = customScoreboard.leftTeam.backColor;
				rightTeamName2 = customScoreboard.rightTeam.teamName;
				rightTeamTextColor2 = customScoreboard.rightTeam.textColor;
				rightTeamBgColor2 = customScoreboard.rightTeam.backColor;
			} else {
				leftTeamName2 = customScoreboard.rightTeam.teamName;
				leftTeamTextColor2 = customScoreboard.rightTeam.textColor;
				leftTeamBgColor2 = customScoreboard.rightTeam.backColor;
				rightTeamName2 = customScoreboard.leftTeam.teamName;
				rightTeamTextColor2 = customScoreboard.leftTeam.textColor;
				rightTeamBgColor2 = customScoreboard.leftTeam.backColor;
			}
			
			game_id = helper.saveGameDB(3, leftTeamName2, leftTeamTextColor2, leftTeamBgColor2, rightTeamName2, rightTeamTextColor2, rightTeamBgColor2, victory);
			
			break;
		}
		
		// Called after the switch, so every kind's scores are stored under the id that saveGameDB
		// returned.
		helper.saveScoreDB(game_id);
    }
    
    /**
     * The context is cast to Activity for its fragment manager, so callers must pass an Activity;
     * the statics are set first so the new dialog sees them.
     */
    public void showDialog(Context context, int kind, boolean finish) {
    	Kind = kind;
    	Finish = finish;
    	mContext = context;
    	newInstance().show(((Activity)context).getFragmentManager(), "dialog");
    }
}
