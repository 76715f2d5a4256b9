/*
 * Dialog button handler that opens the system location source settings screen from the
 * SettingsActivity it holds, whichever button was pressed.
 */
package app.quran;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    private SettingsActivity context;

   LocationSettingsClickListener(final SettingsActivity activity) {
        super();
        this.context = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.context.startActivity(intent);
    }
}
