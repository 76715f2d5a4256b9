/*
 * Runnable that shows its fixed message as a short toast on the AjizaActivity it holds;
 * PopupItemClickListener passes it to runOnUiThread so the toast is made on the UI thread.
 */
package app.quran;

import android.widget.Toast;

import com.dalbevex.android.kuranturkce.AjizaActivity;

public final class ActivityToastRunnable implements Runnable {
    private AjizaActivity activity;
    private final String message;

   public ActivityToastRunnable(final AjizaActivity activity, final String text) {
        super();
        this.activity = activity;
        this.message = text;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
