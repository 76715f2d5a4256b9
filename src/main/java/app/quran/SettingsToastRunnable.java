/*
 * Runnable that shows its fixed message as a short toast on the SettingsActivity it holds, for
 * posting to the UI thread.
 */
package app.quran;

import android.widget.Toast;

final class SettingsToastRunnable implements Runnable {
    private SettingsActivity context;
    private final String message;

   SettingsToastRunnable(final SettingsActivity activity, final String text) {
        super();
        this.context = activity;
        this.message = text;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
