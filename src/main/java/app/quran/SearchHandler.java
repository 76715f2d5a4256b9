/*
 * Handles the search timeout. It reads the activity's current search task; for message 0 with a
 * live task, it cancels the task, closes the progress dialog, lets the screen sleep, shows the
 * no-results text and posts the errorBusqueda toast.
 */
package app.quran;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;
import com.dalbevex.android.kuranturkce.R;

/**
 * Message 0 means the search took too long: the search stops, its progress dialog closes and the
 * user is told. A search that was cancelled (as when the screen stopped) is left alone; one that
 * ended has removed the message.
 */
public final class SearchHandler extends Handler {
    private BusquedaVersiculosActivity activity;

    public SearchHandler(final BusquedaVersiculosActivity activity) {
        // Binding to the main looper makes handleMessage run on the UI thread whichever thread
        // sends the message, which the view calls below need.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        AsyncTask task = BusquedaVersiculosActivity.getSearchTask(this.activity);
        // Checking isCancelled means a task that the cancel listener or an earlier timeout already
        // stopped gets no second dialog dismissal or toast.
        if (message.what != 0 || task == null || task.isCancelled()) {
            return;
        }
        task.cancel(true);
        if (BusquedaVersiculosActivity.getProgressDialog(this.activity) != null) {
            BusquedaVersiculosActivity.getProgressDialog(this.activity).dismiss();
        }
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((TextView) this.activity.findViewById(R.id.textoNoResultadosFavoritosBusqueda)).setVisibility(View.VISIBLE);
        // handleMessage already runs on the UI thread, so runOnUiThread runs the toast at once
        // instead of queueing it.
        this.activity.runOnUiThread(new SearchToastRunnable(this.activity, this.activity.getString(R.string.errorBusqueda)));
    }
}
