/*
 * Dialog button handler for the juz verse screen that only cancels the dialog whose button was
 * pressed, whatever the button id.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

public final class VerseDialogCancelListener implements DialogInterface.OnClickListener {

    private VersiculosJuzActivity activity =null;

    public VerseDialogCancelListener(VersiculosJuzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
		  dialog.cancel();
	    }
}
