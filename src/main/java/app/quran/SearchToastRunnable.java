/*
 * Runnable that shows its fixed message as a toast on the BusquedaVersiculosActivity it holds.
 * Unlike ActivityToastRunnable it uses Toast.LENGTH_LONG. Toast.makeText needs a Looper thread, so
 * this is meant to be posted to the UI thread.
 */
package app.quran;

import android.widget.Toast;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;

public final class SearchToastRunnable implements Runnable {
    private BusquedaVersiculosActivity activity;
    private final String message;

   public SearchToastRunnable(final BusquedaVersiculosActivity activity, final String text) {
        super();
        this.activity = activity;
        this.message = text;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
