/*
 * Handles the setup-timeout signal on the main thread for CoranActivity.
 */
package app.quran;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

/**
 * Message 0 means the data setup took too long: its progress dialog is cancelled if it still
 * shows (its cancel listener stops the setup), the screen may sleep again and the user is told.
 */
public final class TimeoutHandler extends Handler {
    private CoranActivity activity;

    public TimeoutHandler(final CoranActivity activity) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        // Any message code other than 0 is ignored.
        if (message.what != 0) {
            return;
        }
        ProgressDialog dialog = CoranActivity.getProgressDialog(this.activity);
        // The dialog may be null or already closed if the setup ended first, so it is cancelled
        // only while it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // This undoes the keep-screen-on flag for the window.
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Since the handler already runs on the UI thread, runOnUiThread executes the
        // ToastRunnable at once instead of queueing it.
        this.activity.runOnUiThread(new ToastRunnable(this.activity, this.activity.getString(R.string.errorcreacionbd)));
    }
}
