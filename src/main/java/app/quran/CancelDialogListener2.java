/*
 * Dialog button handler that only cancels the dialog whose button was pressed, whatever the button
 * id.
 */
package app.quran;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    private VerseDetailActivity owner = null;

    CancelDialogListener2(VerseDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
