/*
 * Shows a fixed game-end message with a single OK button that only dismisses it. The positive
 * button is re-laid out once the dialog is shown. show is overridden to commit with state loss
 * allowed, so the message can appear even after the host activity has saved its state.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cyd.scoreboard.R;

/**
 * 경기 종료 메시지를 보여주고 확인 버튼을 누르면 아무 일도 안 함
 */
public class GameEndDialog extends DialogFragment{
    
    /**
     * No arguments are needed; the text comes from a string resource.
     */
    public static GameEndDialog newInstance(){
        GameEndDialog d = new GameEndDialog();
        return d;
    }

    // show alert
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // A message-only dialog with no custom view, so the message and OK button are the whole
        // dialog.
        Dialog d = new AlertDialog.Builder(getActivity())
            .setMessage(R.string.gameenddialog)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    // Empty on purpose: the click only closes the dialog, which AlertDialog does
                    // by default.
                    public void onClick(DialogInterface dialog, int paramInt) {
                    }
                })
                .create();
        // Waits for onShow because getButton returns null before the dialog is shown.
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
     * commitAllowingStateLoss avoids the IllegalStateException that commit raises after state is
     * saved, but the transaction may then be dropped if the activity is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
    /**
     * Shows a new instance through the overridden show above. The context must be an Activity.
     */
    public void showDialog(Context context) {
        GameEndDialog myDialog = GameEndDialog.newInstance();
        myDialog.show(((Activity)context).getFragmentManager(), "dialog");
    }
}
