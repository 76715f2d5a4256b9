/*
 * Dialog button handler for CoranActivity that cancels the dialog it belongs to, which also runs
 * any cancel listener set on it.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

public final class CoranCancelDialogListener implements DialogInterface.OnClickListener {

	private CoranActivity activity;

	public CoranCancelDialogListener(CoranActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
	}
}
