/*
 * Shows a form for editing one basketball team's name, text color and background color, where the
 * team is picked by the static Basketball.whichBoard (1 left, 2 right). onCreateDialog fills the
 * form from that team and seeds Basketball.tmpTextColor and tmpBackColor. OK copies the name and
 * the tmp colors into the team and repaints its teamNameTV. Cancel repaints the label from the
 * team's saved fields. The color buttons are static, so setBackgroundBT and setTextColorBT recolor
 * the swatches of whichever dialog was built last.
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

import cyd.scoreboard.Basketball;
import cyd.scoreboard.R;

/**
 * 농구 팀 이름, 글자색, 배경색 설정 다이얼로그
 */
public class BasketballTeamDialog extends DialogFragment{
    
    /**
     * Name input of this instance's form. onCreateDialog assigns it, and the OK handler reads it.
     */
    EditText teamNameET;
    /**
     * Static, so it points at the background swatch of the most recently built dialog; each
     * onCreateDialog replaces it.
     */
    public static Button backgroundBT;
    /**
     * Text-color swatch of the latest built dialog, replaced by each onCreateDialog just like
     * backgroundBT.
     */
    public static Button textColorBT;
    
    /**
     * Returns a new fragment with no arguments; everything it shows comes from the static
     * Basketball fields when the dialog is built.
     */
    public static BasketballTeamDialog newInstance(){
        BasketballTeamDialog d = new BasketballTeamDialog();
        return d;
    }
    
    /**
     * Only valid after some onCreateDialog has assigned the static button, and it then recolors
     * that latest dialog's swatch whichever instance makes the call.
     */
    public void setBackgroundBT(int color){
        backgroundBT.setBackgroundColor(color);
    }
    /**
     * The chosen text color is shown as the button's background, not as its text color.
     */
    public void setTextColorBT(int color){
        textColorBT.setBackgroundColor(color);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        
        // Inflated with no parent; setView below attaches it to the AlertDialog.
        View view = View.inflate(getActivity(), R.layout.scoreboard_team, null);
        teamNameET = (EditText)view.findViewById(R.id.teamName);
        textColorBT = (Button)view.findViewById(R.id.teamTextColor);
        backgroundBT = (Button)view.findViewById(R.id.teamBackground);
        
        // Loads the selected team into the form: whichBoard 1 reads leftTeam, 2 reads rightTeam.
        // The team's colors are copied into the tmp fields, so OK without a new pick keeps them
        // unchanged. Any other whichBoard value leaves the fields blank and the tmp colors as they
        // were.
        switch(Basketball.whichBoard){
        case 1:
            teamNameET.setText(Basketball.leftTeam.teamName);
            textColorBT.setBackgroundColor(Basketball.leftTeam.textColor);
            Basketball.tmpTextColor = Basketball.leftTeam.textColor;
            Basketball.tmpBackColor = Basketball.leftTeam.backColor;
            
            backgroundBT.setBackgroundColor(Basketball.leftTeam.backColor);
            break;
        case 2:
            teamNameET.setText(Basketball.rightTeam.teamName);
            textColorBT.setBackgroundColor(Basketball.rightTeam.textColor);
            Basketball.tmpTextColor = Basketball.rightTeam.textColor;
            Basketball.tmpBackColor = Basketball.rightTeam.backColor;
            
            backgroundBT.setBackgroundColor(Basketball.rightTeam.backColor);
            break;
        }
        
        Dialog d = new AlertDialog.Builder(getActivity())
            .setView(view)
                .setTitle(R.string.teamname)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // Commits to the team that whichBoard names when OK is pressed. The name comes
                    // from the field, and the colors come from whatever the tmp fields hold at
                    // that moment. The team's fields are written first and the label is then
                    // painted from them, so label and team end up equal. Any other whichBoard
                    // changes nothing.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(Basketball.whichBoard){
                        case 1:
                            Basketball.leftTeam.teamName = teamNameET.getText().toString();
                            Basketball.leftTeam.textColor = Basketball.tmpTextColor;
                            Basketball.leftTeam.backColor = Basketball.tmpBackColor;
                            Basketball.leftTeam.teamNameTV.setText(Basketball.leftTeam.teamName);
                            Basketball.leftTeam.teamNameTV.setBackgroundColor(Basketball.leftTeam.backColor);
                            Basketball.leftTeam.teamNameTV.setTextColor(Basketball.leftTeam.textColor);
                            break;
                        case 2:
                            Basketball.rightTeam.teamName = teamNameET.getText().toString();
                            Basketball.rightTeam.textColor = Basketball.tmpTextColor;
                            Basketball.rightTeam.backColor = Basketball.tmpBackColor;
                            Basketball.rightTeam.teamNameTV.setText(Basketball.rightTeam.teamName);
                            Basketball.rightTeam.teamNameTV.setBackgroundColor(Basketball.rightTeam.backColor);
                            Basketball.rightTeam.teamNameTV.setTextColor(Basketball.rightTeam.textColor);
                            break;
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    // Leaves the team and the tmp colors untouched and repaints the label from the
                    // stored name and colors, so any change made to the label while the dialog was
                    // open is undone.
                    public void onClick(DialogInterface dialog, int paramInt) {
                        switch(Basketball.whichBoard){
                        case 1:
                            Basketball.leftTeam.teamNameTV.setText(Basketball.leftTeam.teamName);
                            Basketball.leftTeam.teamNameTV.setTextColor(Basketball.leftTeam.textColor);
                            Basketball.leftTeam.teamNameTV.setBackgroundColor(Basketball.leftTeam.backColor);
                            break;
                        case 2:
                            Basketball.rightTeam.teamNameTV.setText(Basketball.rightTeam.teamName);
                            Basketball.rightTeam.teamNameTV.setTextColor(Basketball.rightTeam.textColor);
                            Basketball.rightTeam.teamNameTV.setBackgroundColor(Basketball.rightTeam.backColor);
                            break;
                        }
                    }
                })
                .create();
        // Done in onShow because AlertDialog.getButton returns null until the dialog has been
        // shown.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button neutral = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                Button ok = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                // Both buttons share one params object: wrap content with weight 2.0 each. In a
                // horizontal LinearLayout, equal weights split the spare width evenly.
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
     * Creates and shows a fresh instance rather than this one, using the default
     * DialogFragment.show with tag "dialog". The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public void showDialog(Context context) {
        BasketballTeamDialog myDialog = BasketballTeamDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
