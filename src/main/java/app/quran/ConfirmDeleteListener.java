/*
 * Confirm handler bound to one sura number at construction. A click asks the ContextProvider
 * activity to delete that sura, so each confirmation needs its own listener.
 */
package app.quran;

import android.content.DialogInterface;

/**
 * "Delete" of the audio manager's confirmation: deletes the sura's recitation files.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private ContextProvider activity;
    private final int sura;

    ConfirmDeleteListener(ContextProvider activity, int sura) {
        this.activity = activity;
        this.sura = sura;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.deleteSura(sura);
    }
}
