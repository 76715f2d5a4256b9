/*
 * Dialog button handler that cancels the dialog it was clicked in; cancel also fires the dialog's
 * OnCancelListener if one is set.
 */
package app.quran;

import android.content.DialogInterface;

final class SettingsCancelClickListener implements DialogInterface.OnClickListener {
    private SettingsActivity context;

   SettingsCancelClickListener(final SettingsActivity activity) {
        super();
        this.context = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
