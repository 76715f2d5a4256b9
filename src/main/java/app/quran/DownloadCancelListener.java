/*
 * Cancel handler for the chapter screen's download progress dialog. It reaches the activity
 * through the task it was built with and acts on the activity's stored download task. When one is
 * present it cancels and clears it, lets the screen sleep again and updates the counter.
 */
package app.quran;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * Cancelling the recitation download's progress dialog while the download runs stops the task and
 * leaves the screen as the task's end would, since onPostExecute does not run after a cancel. A
 * cancel with no download running (onPause cancels the dialog) changes nothing.
 */
public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    private final VersiculosCapituloActivity.DownloadAudioTask task;

    public DownloadCancelListener(final VersiculosCapituloActivity.DownloadAudioTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        VersiculosCapituloActivity activity = VersiculosCapituloActivity.DownloadAudioTask.getActivity(this.task);
        // The check and the cancel both use the activity's field, not the task held here, so the
        // task stored in the activity is the one that is stopped.
        if (VersiculosCapituloActivity.getDownloadAudioTask(activity) == null) {
            return;
        }
        // The task is cancelled while the activity still holds it, and the field is cleared only
        // afterwards. cancel(true) may interrupt the download thread.
        VersiculosCapituloActivity.getDownloadAudioTask(activity).cancel(true);
        VersiculosCapituloActivity.clearDownloadAudioTask(activity);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VersiculosCapituloActivity.updateCounter(activity);
    }
}
