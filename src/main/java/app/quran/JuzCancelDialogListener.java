/*
 * Dialog button handler for VersiculosJuzActivity that cancels the dialog it belongs to, firing
 * that dialog's cancel listener if one is set.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

public final class JuzCancelDialogListener implements DialogInterface.OnClickListener {

	private VersiculosJuzActivity activity;

	public JuzCancelDialogListener(VersiculosJuzActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
	}
}
