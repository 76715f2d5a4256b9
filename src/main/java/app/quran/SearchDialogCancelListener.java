/*
 * Runs when the search progress dialog is cancelled. It stops the activity's current search task,
 * lets the screen turn off again and shows the no-results text.
 */
package app.quran;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;
import com.dalbevex.android.kuranturkce.R;

/**
 * Cancelling the search's progress dialog stops the search. onPostExecute does not run after a
 * cancel, so the screen is left here as it would leave it with no results.
 */
public final class SearchDialogCancelListener implements DialogInterface.OnCancelListener {
    private final BusquedaVersiculosActivity.SearchVersesTask task;

    public SearchDialogCancelListener(final BusquedaVersiculosActivity.SearchVersesTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // The activity is reached through this listener's task, but the task to cancel is read
        // back from the activity. So if a newer search has replaced this one, the newer search is
        // the one stopped.
        BusquedaVersiculosActivity activity = BusquedaVersiculosActivity.SearchVersesTask.getOwner(this.task);
        if (BusquedaVersiculosActivity.getSearchTask(activity) != null) {
            BusquedaVersiculosActivity.getSearchTask(activity).cancel(true);
        }
        // Clearing FLAG_KEEP_SCREEN_ON lets the screen turn off again; clearing a flag that is not
        // set changes nothing.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.findViewById(R.id.textoNoResultadosFavoritosBusqueda).setVisibility(View.VISIBLE);
    }
}
