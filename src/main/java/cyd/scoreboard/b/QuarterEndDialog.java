/*
 * Shows a quarter-end message built from customScoreboard.board.currentQuater and a string
 * resource, with one OK button that only closes the dialog. The text is fixed when onCreateDialog
 * runs, so it reflects the quarter value at that moment. The OK button's layout is set after the
 * dialog appears.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cyd.scoreboard.R;
import cyd.scoreboard.customScoreboard;

/**
 * 쿼터 종료 메시지 다이얼로그
 */
public class QuarterEndDialog extends DialogFragment{
    
    /**
     * Creates the fragment without arguments; the quarter number is read from the static board
     * when the dialog is built.
     */
    public static QuarterEndDialog newInstance(){
        QuarterEndDialog d = new QuarterEndDialog();
        return d;
    }

    // show alert
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Uses a custom message layout instead of setMessage, so the text goes into its
        // R.id.message view.
        View view = View.inflate(getActivity(), R.layout.scoreboard_message, null);
        TextView message = (TextView)view.findViewById(R.id.message);
        // The number shown is one less than customScoreboard.board.currentQuater, followed by the
        // resource text. For example, currentQuater 3 displays "2" and then the message.
        message.setText(Integer.toString(customScoreboard.board.currentQuater-1) + getResources().getString(R.string.quaterenddialog));
        Dialog d = new AlertDialog.Builder(getActivity())
            .setView(view)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // No action needed: AlertDialog dismisses itself when the button is pressed.
                    public void onClick(DialogInterface dialog, int paramInt) {
                    }
                })
                .create();
        // Buttons do not exist until the dialog is shown, so the layout change happens in onShow.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button ok = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        2.0f);
                ok.setLayoutParams(layoutParams);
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
     * Shows a new instance under tag "dialog" with the default DialogFragment.show. The context
     * has to be an Activity for the cast to succeed.
     */
    public void showDialog(Context context) {
        QuarterEndDialog myDialog = QuarterEndDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
