package app.quran;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    private SettingsActivity owner;

    CancelDialogClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancel rather than dismiss, so cancel listeners on the dialog run.
        dialogInterface.cancel();
    }
}
