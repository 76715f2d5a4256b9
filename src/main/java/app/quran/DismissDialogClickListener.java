/*
 * Package-private button listener, built around a ContextProvider, that cancels the clicked dialog
 * whichever button index it gets.
 */
package app.quran;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    private ContextProvider owner;

    DismissDialogClickListener(ContextProvider dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
