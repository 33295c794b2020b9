/*
 * Asks the user to confirm a timer reset and reports the answer to the host activity through
 * TimerResetListener. onCreateDialog casts the activity to the listener. Yes calls
 * timerResetOk(true); No only closes the dialog. Both buttons get equal layout weights once the
 * dialog is shown.
 */
package cyd.scoreboard.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cyd.scoreboard.R;

/**
 * 타이머 리셋 확인 다이얼로그
 */
public class TimerResetDialog extends DialogFragment{
    
    /**
     * The host activity, stored in onCreateDialog and called from the Yes handler.
     */
    private TimerResetListener rtListener;
    
    /**
     * Callback the host activity must implement. From this dialog the argument is always true, and
     * it is only sent on Yes.
     */
    public interface TimerResetListener{
        public void timerResetOk(boolean ifResetTimer);
    }
    
    public static TimerResetDialog newInstance(){
        TimerResetDialog d = new TimerResetDialog();
        return d;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Throws ClassCastException if the hosting activity does not implement TimerResetListener.
        rtListener = (TimerResetListener)getActivity();
        
        Dialog d = new AlertDialog.Builder(getActivity())
        .setMessage(R.string.timerinit)
        .setCancelable(false)
        .setPositiveButton(R.string.ye, new DialogInterface.OnClickListener() {
            // The only path that reaches the activity; No and any other dismissal produce no
            // callback.
            public void onClick(DialogInterface dialog, int id) {
                rtListener.timerResetOk(true);
            }
        })
        .setNegativeButton(R.string.anio, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Do nothing
            }
        })
        .create();
        // getButton returns null before the dialog is shown, so resizing waits until onShow.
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
     * Shows a new instance rather than this one. The context must be an Activity, and that
     * Activity also has to implement TimerResetListener for onCreateDialog to succeed.
     */
    public void showDialog(Context context) {
        TimerResetDialog myDialog = TimerResetDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
