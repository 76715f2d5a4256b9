/*
 * Button handler of the contrast limitation dialog. Each click asks the settings screen to build a
 * new store dialog and shows it.
 */
package app.quran;

import android.content.DialogInterface;

/**
 * "Buy" of the contrast limitation dialog: shows the store dialog.
 */
final class BuyClickListener implements DialogInterface.OnClickListener {
    private SettingsActivity owner;

    BuyClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.createGooglePlayDialog().show();
    }
}
