/*
 * Asks the user to confirm deleting one saved game record, then removes it from the "record.db"
 * database and refreshes the record list. showDialog stores the target index and the caller's
 * context in static fields and shows a fresh fragment through the activity's fragment manager. The
 * positive listener built in onCreateDialog reads those statics only when tapped, so a later
 * showDialog call replaces them for any dialog still open.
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

import cyd.scoreboard.R;

public class DeleteRecordDialog extends DialogFragment {
	View outputView;
	/**
	 * Static so the values written by showDialog reach the new instance made by newInstance, which
	 * takes no arguments.
	 */
	static Context mContext = null;
	static int selectedPosition;
	
    public static DeleteRecordDialog newInstance() {
    	DeleteRecordDialog frag = new DeleteRecordDialog();
        return frag;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	View view = View.inflate(getActivity(), R.layout.scoreboard_deletesaverecord, null);
    	
    	AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getActivity());

		final AlertDialog dialog = alert_confirm.setView(view)
			.setPositiveButton(
				R.string.ye,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Uses the context and index last given to showDialog; refreshAdapter runs
						// after the delete so the list no longer shows the row.
						ScoreDbHelper helper = new ScoreDbHelper(mContext, "record.db", null, ScoreDbHelper.DBVERSION);
						helper.deleteSaveDB(selectedPosition);
						GameRecordActivity.refreshAdapter();
					}
				}
			).setNegativeButton(
				R.string.anio,
				new DialogInterface.OnClickListener() {
					// Empty: the negative button only closes the dialog.
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}
			).create();
		
		// Layout params are changed in onShow because the AlertDialog's buttons are only created
		// once the dialog is shown.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				AlertDialog dlg = (AlertDialog) dialogInterface;
				// Equal weights give both buttons the same share of spare width.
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
    
    /** Shows the confirmation dialog for deleting the selected record */
    public void showDialog(Context context, int index) {
    	// The context is cast to Activity to reach its fragment manager, so callers must pass an
    	// Activity.
    	selectedPosition = index;
    	mContext = context;
    	newInstance().show(((Activity)context).getFragmentManager(), "dialog");
    }
}
