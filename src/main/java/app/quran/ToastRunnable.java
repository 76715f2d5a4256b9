package app.quran;

import android.app.Activity;
import android.widget.Toast;

/* shows a short toast */
public final class ToastRunnable implements Runnable {
    private Activity activity;
    private final String message;

    /**
     * Runnable to show a message in the UI.
     * @param activity Activity the toast is shown on.
     * @param message Message to show.
     */
    public ToastRunnable(final Activity activity,
                         final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Toast.makeText needs a thread with a Looper, so run this on the UI thread.
        final Toast toast = Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
