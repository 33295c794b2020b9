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
    EditText teamNameET;
    /**
     * These are static and refer to the buttons of the most recently created dialog. They are null
     * until onCreateDialog runs.
     */
    public static Button backgroundBT;
    public static Button textColorBT;
    
    public static CustomTeamDialog newInstance(){
        CustomTeamDialog d = new CustomTeamDialog();
        return d;
    }
    
    /**
     * Recolors only the button and does not touch customScoreboard.tmpBackColor. It requires
     * onCreateDialog to have run.
     */
    public void setBackgroundBT(int color){
        backgroundBT.setBackgroundColor(color);
    }
    public void setTextColorBT(int color){
        textColorBT.setBackgroundColor(color);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        
        View view = View.inflate(getActivity(), R.layout.scoreboard_team, null);
        teamNameET = (EditText)view.findViewById(R.id.teamName);
        textColorBT = (Button)view.findViewById(R.id.teamTextColor);
        backgroundBT = (Button)view.findViewById(R.id.teamBackground);
        
            // whichBoard 1 loads v and 2 loads w. The tmp colors start as the team's own colors,
            // so OK without a pick keeps them. Other values leave the form blank and the tmp
            // colors unchanged.
            switch(customScoreboard.whichBoard){
            case 1:
                teamNameET.setText(customScoreboard.v.teamName);
                textColorBT.setBackgroundColor(customScoreboard.v.textColor);
                customScoreboard.tmpTextColor = customScoreboard.v.textColor;
                customScoreboard.tmpBackColor = customScoreboard.v.backColor;
                
                backgroundBT.setBackgroundColor(customScoreboard.v.backColor);
                break;
            case 2:
                teamNameET.setText(customScoreboard.w.teamName);
                textColorBT.setBackgroundColor(customScoreboard.w.textColor);
                customScoreboard.tmpTextColor = customScoreboard.w.textColor;
                customScoreboard.tmpBackColor = customScoreboard.w.backColor;
                
                backgroundBT.setBackgroundColor(customScoreboard.w.backColor);
                break;
            }
        
        Dialog d = new AlertDialog.Builder(getActivity())
            .setView(view)
                .setTitle(R.string.teamname)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // whichBoard is read when OK is clicked, so the team written is the one
                    // selected at that moment. The name, the tmp text color and the tmp back color
                    // are stored, and then teamNameTV is redrawn from them.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(customScoreboard.whichBoard){
                        case 1:
                            customScoreboard.v.teamName = teamNameET.getText().toString();
                            customScoreboard.v.textColor = customScoreboard.tmpTextColor;
                            customScoreboard.v.backColor = customScoreboard.tmpBackColor;
                            customScoreboard.v.teamNameTV.setText(customScoreboard.v.teamName);
                            customScoreboard.v.teamNameTV.setBackgroundColor(customScoreboard.v.backColor);
                            customScoreboard.v.teamNameTV.setTextColor(customScoreboard.v.textColor);
                            break;
                        case 2:
                            customScoreboard.w.teamName = teamNameET.getText().toString();
                            customScoreboard.w.textColor = customScoreboard.tmpTextColor;
                            customScoreboard.w.backColor = customScoreboard.tmpBackColor;
                            customScoreboard.w.teamNameTV.setText(customScoreboard.w.teamName);
                            customScoreboard.w.teamNameTV.setBackgroundColor(customScoreboard.w.backColor);
                            customScoreboard.w.teamNameTV.setTextColor(customScoreboard.w.textColor);
                            break;
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    // Nothing is stored, so any picked tmp colors are discarded. teamNameTV is
                    // redrawn from the saved name and colors.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(customScoreboard.whichBoard){
                        case 1:
                            customScoreboard.v.teamNameTV.setText(customScoreboard.v.teamName);
                            customScoreboard.v.teamNameTV.setTextColor(customScoreboard.v.textColor);
                            customScoreboard.v.teamNameTV.setBackgroundColor(customScoreboard.v.backColor);
                            break;
                        case 2:
                            customScoreboard.w.teamNameTV.setText(customScoreboard.w.teamName);
                            customScoreboard.w.teamNameTV.setTextColor(customScoreboard.w.textColor);
                            customScoreboard.w.teamNameTV.setBackgroundColor(customScoreboard.w.backColor);
                            break;
                        }
                    }
                })
                .create();
        // getButton returns null before show, so both buttons receive the shared weight-2.0 params
        // here.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button neutral = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                Button ok = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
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
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public void showDialog(Context context) {
        CustomTeamDialog myDialog = CustomTeamDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
