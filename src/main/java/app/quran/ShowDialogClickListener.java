package app.quran;

import android.content.DialogInterface;

final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    private DialogHost owner;

    ShowDialogClickListener(DialogHost dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Shows the host's dialog on every click. getDialog must not return null.
        this.owner.getDialog().show();
    }
}
