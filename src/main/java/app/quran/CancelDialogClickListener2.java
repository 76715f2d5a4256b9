/*
 * Handles a dialog button click by cancelling the dialog, whatever button index was pressed, and
 * keeps the host passed in.
 */
package app.quran;

import android.content.DialogInterface;

final class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
    private ContextProvider host;

    CancelDialogClickListener2(ContextProvider dialogHost) {
        host = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
