/*
 * Asks the chapter screen's list adapter, fetched through VersiculosCapituloActivity.getAdapter,
 * to redraw its rows whenever this runs.
 */
package app.quran;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * Redraws the chapter screen's verse list; posted to the UI thread.
 */
public final class RefreshRunnable implements Runnable {
    private VersiculosCapituloActivity activity;

    public RefreshRunnable(final VersiculosCapituloActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Any exception from getting the adapter or notifying it is swallowed, so a failed
            // refresh leaves the list as it was.
            VersiculosCapituloActivity.getAdapter(this.activity).notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
