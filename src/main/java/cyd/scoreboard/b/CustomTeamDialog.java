/*
 * Edits the name, text color and background color of one team on the custom scoreboard, chosen by
 * customScoreboard.whichBoard (1 left, 2 right). onCreateDialog loads the team into the form and
 * copies its colors into customScoreboard.tmpTextColor and tmpBackColor. OK writes the field text
 * and those tmp colors back to the team, then repaints its teamNameTV. Cancel repaints teamNameTV
 * from the team as stored. The static swatch buttons let setBackgroundBT and setTextColorBT
 * recolor the most recently built form.
 */
package cyd.scoreboard.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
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
import cyd.scoreboard.customScoreboard;

/**
 * 팀 이름, 글자색, 배경색 설정 다이얼로그
 */
public class CustomTeamDialog extends DialogFragment{
    /**
     * Per-instance name field, set in onCreateDialog and read by the OK handler.
     */
    EditText teamNameET;
    /**
     * Static; each onCreateDialog points it at the new form's background swatch, so it always
     * refers to the latest dialog.
     */
    public static Button backgroundBT;
    /**
     * Static text-color swatch of the latest dialog; overwritten by each onCreateDialog.
     */
    public static Button textColorBT;
    
    /**
     * Creates an empty fragment; no arguments are passed because the data is read from
     * customScoreboard at build time.
     */
    public static CustomTeamDialog newInstance(){
        CustomTeamDialog d = new CustomTeamDialog();
        return d;
    }
    
    /**
     * Requires that onCreateDialog has already assigned the static button. It affects that latest
     * swatch no matter which instance calls it.
     */
    public void setBackgroundBT(int color){
        backgroundBT.setBackgroundColor(color);
    }
    /**
     * Shows the text color as the swatch's background so the chosen color is visible as a block.
     */
    public void setTextColorBT(int color){
        textColorBT.setBackgroundColor(color);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        
        // No parent view; the AlertDialog takes the inflated layout through setView.
        View view = View.inflate(getActivity(), R.layout.scoreboard_team, null);
        teamNameET = (EditText)view.findViewById(R.id.teamName);
        textColorBT = (Button)view.findViewById(R.id.teamTextColor);
        backgroundBT = (Button)view.findViewById(R.id.teamBackground);
        
            // whichBoard 1 loads leftTeam and 2 loads rightTeam. The tmp colors start as the team's
            // own colors, so OK without a pick keeps them. Other values leave the form blank and
            // the tmp colors unchanged.
            switch(customScoreboard.whichBoard){
            case 1:
                teamNameET.setText(customScoreboard.leftTeam.teamName);
                textColorBT.setBackgroundColor(customScoreboard.leftTeam.textColor);
                customScoreboard.tmpTextColor = customScoreboard.leftTeam.textColor;
                customScoreboard.tmpBackColor = customScoreboard.leftTeam.backColor;
                
                backgroundBT.setBackgroundColor(customScoreboard.leftTeam.backColor);
                break;
            case 2:
                teamNameET.setText(customScoreboard.rightTeam.teamName);
                textColorBT.setBackgroundColor(customScoreboard.rightTeam.textColor);
                customScoreboard.tmpTextColor = customScoreboard.rightTeam.textColor;
                customScoreboard.tmpBackColor = customScoreboard.rightTeam.backColor;
                
                backgroundBT.setBackgroundColor(customScoreboard.rightTeam.backColor);
                break;
            }
        
        Dialog d = new AlertDialog.Builder(getActivity())
            .setView(view)
                .setTitle(R.string.teamname)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // Reads whichBoard again at click time, so the target team is the one selected
                    // then. The team's name and colors are updated before the label, and the label
                    // is painted from the updated fields. Values other than 1 or 2 fall through
                    // with no change.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(customScoreboard.whichBoard){
                        case 1:
                            customScoreboard.leftTeam.teamName = teamNameET.getText().toString();
                            customScoreboard.leftTeam.textColor = customScoreboard.tmpTextColor;
                            customScoreboard.leftTeam.backColor = customScoreboard.tmpBackColor;
                            customScoreboard.leftTeam.teamNameTV.setText(customScoreboard.leftTeam.teamName);
                            customScoreboard.leftTeam.teamNameTV.setBackgroundColor(customScoreboard.leftTeam.backColor);
                            customScoreboard.leftTeam.teamNameTV.setTextColor(customScoreboard.leftTeam.textColor);
                            break;
                        case 2:
                            customScoreboard.rightTeam.teamName = teamNameET.getText().toString();
                            customScoreboard.rightTeam.textColor = customScoreboard.tmpTextColor;
                            customScoreboard.rightTeam.backColor = customScoreboard.tmpBackColor;
                            customScoreboard.rightTeam.teamNameTV.setText(customScoreboard.rightTeam.teamName);
                            customScoreboard.rightTeam.teamNameTV.setBackgroundColor(customScoreboard.rightTeam.backColor);
                            customScoreboard.rightTeam.teamNameTV.setTextColor(customScoreboard.rightTeam.textColor);
                            break;
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    // Writes nothing to the team or the tmp colors. It only repaints the label
                    // from the stored name and colors, discarding any change shown on the label in
                    // the meantime.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(customScoreboard.whichBoard){
                        case 1:
                            customScoreboard.leftTeam.teamNameTV.setText(customScoreboard.leftTeam.teamName);
                            customScoreboard.leftTeam.teamNameTV.setTextColor(customScoreboard.leftTeam.textColor);
                            customScoreboard.leftTeam.teamNameTV.setBackgroundColor(customScoreboard.leftTeam.backColor);
                            break;
                        case 2:
                            customScoreboard.rightTeam.teamNameTV.setText(customScoreboard.rightTeam.teamName);
                            customScoreboard.rightTeam.teamNameTV.setTextColor(customScoreboard.rightTeam.textColor);
                            customScoreboard.rightTeam.teamNameTV.setBackgroundColor(customScoreboard.rightTeam.backColor);
                            break;
                        }
                    }
                })
                .create();
        // AlertDialog.getButton gives null before the dialog is shown, so the buttons are resized
        // here.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button neutral = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                Button ok = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                // Wrap-content width and height with weight 2.0 on both buttons. Equal weights
                // share the leftover width evenly when the parent is a horizontal LinearLayout.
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

    @Override
    public void onStart(){
        super.onStart();
        AlertDialog dialog = (AlertDialog)getDialog();
    }
    
    /**
     * Shows a separate new instance via the default DialogFragment.show under tag "dialog". A
     * context that is not an Activity makes the cast throw ClassCastException.
     */
    public void showDialog(Context context) {
        CustomTeamDialog myDialog = CustomTeamDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
