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
     * All static, so each onCreateDialog replaces them with the newest dialog's views. Anything
     * still holding the old ones keeps stale views.
     */
    public static View teamView;
    public static EditText teamNameET;
    public static Button backgroundBT;
    public static Button textColorBT;
    
    public static CommonTeamDialog newInstance(){
        CommonTeamDialog d = new CommonTeamDialog();
        return d;
    }
    
    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction and commits with commitAllowingStateLoss. This
        // way a show after the activity has saved its state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        
        teamView = View.inflate(getActivity(), R.layout.scoreboard_team, null);
        teamNameET = (EditText)teamView.findViewById(R.id.teamName);
        textColorBT = (Button)teamView.findViewById(R.id.teamTextColor);
        backgroundBT = (Button)teamView.findViewById(R.id.teamBackground);
        
        // Each case sets both tmp colors from the selected team (1 is i, 2 is j), so OK without a
        // new pick keeps the current colors. Any other value leaves the tmp colors from the
        // previous use.
        switch(commonScoreboard.whichBoard){
        case 1:
            // The name is taken from the label text, not from i.teamName. If the two differ,
            // Cancel resets the label to i.teamName.
            teamNameET.setText(commonScoreboard.i.teamNameTV.getText());
            textColorBT.setBackgroundColor(commonScoreboard.i.textColor);
            commonScoreboard.tmpTextColor = commonScoreboard.i.textColor;
            
            backgroundBT.setBackgroundColor(commonScoreboard.i.backColor);
            commonScoreboard.tmpBackColor = commonScoreboard.i.backColor;
            break;
        case 2:
            teamNameET.setText(commonScoreboard.j.teamNameTV.getText());
            textColorBT.setBackgroundColor(commonScoreboard.j.textColor);
            commonScoreboard.tmpTextColor = commonScoreboard.j.textColor;
            
            backgroundBT.setBackgroundColor(commonScoreboard.j.backColor);
            commonScoreboard.tmpBackColor = commonScoreboard.j.backColor;
            break;
        }

        Dialog d = new AlertDialog.Builder(getActivity())
            .setView(teamView)
                .setTitle(R.string.teamname)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // whichBoard is read at click time. teamName stores a String copy of the
                    // field, while the label and colors come directly from the edit field and the
                    // tmp colors.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(commonScoreboard.whichBoard){
                        case 1:
                            commonScoreboard.i.teamName = teamNameET.getText().toString();
                            commonScoreboard.i.textColor = commonScoreboard.tmpTextColor;
                            commonScoreboard.i.backColor = commonScoreboard.tmpBackColor;
                            commonScoreboard.i.teamNameTV.setText(teamNameET.getText());
                            commonScoreboard.i.teamNameTV.setBackgroundColor(commonScoreboard.tmpBackColor);
                            commonScoreboard.i.teamNameTV.setTextColor(commonScoreboard.tmpTextColor);
                            break;
                        case 2:
                            commonScoreboard.j.teamName = teamNameET.getText().toString();
                            commonScoreboard.j.textColor = commonScoreboard.tmpTextColor;
                            commonScoreboard.j.backColor = commonScoreboard.tmpBackColor;
                            commonScoreboard.j.teamNameTV.setText(teamNameET.getText());
                            commonScoreboard.j.teamNameTV.setBackgroundColor(commonScoreboard.tmpBackColor);
                            commonScoreboard.j.teamNameTV.setTextColor(commonScoreboard.tmpTextColor);
                            break;
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    // Cancel only redraws the label from the stored name and colors. The tmp
                    // colors are never applied.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(commonScoreboard.whichBoard){
                        case 1:
                            commonScoreboard.i.teamNameTV.setText(commonScoreboard.i.teamName);
                            commonScoreboard.i.teamNameTV.setTextColor(commonScoreboard.i.textColor);
                            commonScoreboard.i.teamNameTV.setBackgroundColor(commonScoreboard.i.backColor);
                            break;
                        case 2:
                            commonScoreboard.j.teamNameTV.setText(commonScoreboard.j.teamName);
                            commonScoreboard.j.teamNameTV.setTextColor(commonScoreboard.j.textColor);
                            commonScoreboard.j.teamNameTV.setBackgroundColor(commonScoreboard.j.backColor);
                            break;
                        }
                    }
                })
                .create();
        // The buttons exist only after show, so both get the same weight-2.0 params here.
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

    
    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public void showDialog(Context context) {
        CommonTeamDialog myDialog = CommonTeamDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
