/*
 * Edits the name and colors of one team on the common scoreboard, chosen by
 * commonScoreboard.whichBoard (1 left, 2 right). onCreateDialog builds the form into static
 * fields, fills it from the team's label and colors, and seeds commonScoreboard.tmpTextColor and
 * tmpBackColor. OK writes the field text and the tmp colors to both the team and its teamNameTV;
 * Cancel repaints teamNameTV from the team's stored values. show is overridden to commit with
 * state loss allowed, and showDialog goes through that path.
 */
package cyd.scoreboard.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyd.scoreboard.R;
import cyd.scoreboard.commonScoreboard;

/**
 * 팀 이름, 글자색, 배경색 설정 다이얼로그
 */
public class CommonTeamDialog extends DialogFragment{
    /**
     * The form view and its widgets are static, so they always refer to the dialog built most
     * recently; each onCreateDialog overwrites all four.
     */
    public static View teamView;
    public static EditText teamNameET;
    public static Button backgroundBT;
    public static Button textColorBT;
    
    /**
     * Plain factory with no arguments; the team data is read from commonScoreboard when the dialog
     * is built.
     */
    public static CommonTeamDialog newInstance(){
        CommonTeamDialog d = new CommonTeamDialog();
        return d;
    }
    
    /**
     * Adds the fragment with commitAllowingStateLoss instead of commit. It can then be shown after
     * the activity has saved its state without an IllegalStateException, at the cost that this
     * transaction may be lost on restore.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        
        // Inflated without a parent and handed to the builder with setView; teamNameET and the two
        // buttons must be looked up from this same view.
        teamView = View.inflate(getActivity(), R.layout.scoreboard_team, null);
        teamNameET = (EditText)teamView.findViewById(R.id.teamName);
        textColorBT = (Button)teamView.findViewById(R.id.teamTextColor);
        backgroundBT = (Button)teamView.findViewById(R.id.teamBackground);
        
        // Each case sets both tmp colors from the selected team (1 is leftTeam, 2 is rightTeam), so
        // OK without a new pick keeps the current colors. Any other value leaves the tmp colors
        // from the previous use.
        switch(commonScoreboard.whichBoard){
        case 1:
            // The name is taken from the label text, not from leftTeam.teamName. If the two
            // differ, Cancel resets the label to leftTeam.teamName.
            teamNameET.setText(commonScoreboard.leftTeam.teamNameTV.getText());
            textColorBT.setBackgroundColor(commonScoreboard.leftTeam.textColor);
            commonScoreboard.tmpTextColor = commonScoreboard.leftTeam.textColor;
            
            backgroundBT.setBackgroundColor(commonScoreboard.leftTeam.backColor);
            commonScoreboard.tmpBackColor = commonScoreboard.leftTeam.backColor;
            break;
        case 2:
            teamNameET.setText(commonScoreboard.rightTeam.teamNameTV.getText());
            textColorBT.setBackgroundColor(commonScoreboard.rightTeam.textColor);
            commonScoreboard.tmpTextColor = commonScoreboard.rightTeam.textColor;
            
            backgroundBT.setBackgroundColor(commonScoreboard.rightTeam.backColor);
            commonScoreboard.tmpBackColor = commonScoreboard.rightTeam.backColor;
            break;
        }

        Dialog d = new AlertDialog.Builder(getActivity())
            .setView(teamView)
                .setTitle(R.string.teamname)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // Uses whichBoard as it is at click time, not as it was at creation. The label
                    // is set straight from the field and the tmp colors rather than from the team
                    // fields, but both receive the same values. A whichBoard other than 1 or 2
                    // leaves everything unchanged.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(commonScoreboard.whichBoard){
                        case 1:
                            commonScoreboard.leftTeam.teamName = teamNameET.getText().toString();
                            commonScoreboard.leftTeam.textColor = commonScoreboard.tmpTextColor;
                            commonScoreboard.leftTeam.backColor = commonScoreboard.tmpBackColor;
                            // setText receives the Editable itself; TextView copies the text, so
                            // later edits to the field do not follow into the label.
                            commonScoreboard.leftTeam.teamNameTV.setText(teamNameET.getText());
                            commonScoreboard.leftTeam.teamNameTV.setBackgroundColor(commonScoreboard.tmpBackColor);
                            commonScoreboard.leftTeam.teamNameTV.setTextColor(commonScoreboard.tmpTextColor);
                            break;
                        case 2:
                            commonScoreboard.rightTeam.teamName = teamNameET.getText().toString();
                            commonScoreboard.rightTeam.textColor = commonScoreboard.tmpTextColor;
                            commonScoreboard.rightTeam.backColor = commonScoreboard.tmpBackColor;
                            commonScoreboard.rightTeam.teamNameTV.setText(teamNameET.getText());
                            commonScoreboard.rightTeam.teamNameTV.setBackgroundColor(commonScoreboard.tmpBackColor);
                            commonScoreboard.rightTeam.teamNameTV.setTextColor(commonScoreboard.tmpTextColor);
                            break;
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    // Restores the label from the team's stored name and colors. This also
                    // replaces a label text that differed from teamName when the form was filled.
                    // The tmp colors are not reset.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(commonScoreboard.whichBoard){
                        case 1:
                            commonScoreboard.leftTeam.teamNameTV.setText(commonScoreboard.leftTeam.teamName);
                            commonScoreboard.leftTeam.teamNameTV.setTextColor(commonScoreboard.leftTeam.textColor);
                            commonScoreboard.leftTeam.teamNameTV.setBackgroundColor(commonScoreboard.leftTeam.backColor);
                            break;
                        case 2:
                            commonScoreboard.rightTeam.teamNameTV.setText(commonScoreboard.rightTeam.teamName);
                            commonScoreboard.rightTeam.teamNameTV.setTextColor(commonScoreboard.rightTeam.textColor);
                            commonScoreboard.rightTeam.teamNameTV.setBackgroundColor(commonScoreboard.rightTeam.backColor);
                            break;
                        }
                    }
                })
                .create();
        // getButton returns null before the dialog is shown, so the layout change waits for
        // onShow.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button neutral = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                Button ok = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                // A single params object with weight 2.0 for both buttons; in a horizontal
                // LinearLayout, equal weights give each half of the spare width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        2.0f);
                neutral.setLayoutParams(layoutParams);
                ok.setLayoutParams(layoutParams);
                neutral.invalidate();
                ok.invalidate();
            }
        });
        return d;
    }

    
    /**
     * Shows a new instance through the overridden show, so this path also tolerates state loss.
     * The context has to be an Activity for the cast to succeed.
     */
    public void showDialog(Context context) {
        CommonTeamDialog myDialog = CommonTeamDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
