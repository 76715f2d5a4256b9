package app.quran;

import android.content.DialogInterface;

final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    private ContextProvider owner;

    ShowDialogClickListener(ContextProvider dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Shows the host's dialog on every click. buildGooglePlayDialog must not return null.
        this.owner.buildGooglePlayDialog().show();
    }
}
