/*
 * Cancel handler for the download progress dialog. Through the task's host it cancels and clears
 * any running download task, lets the screen sleep again and refreshes the list.
 */
package app.quran;

import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Cancelling the download's progress dialog stops the task and leaves the screen as the task's
 * end would: the screen may sleep again and the list shows what is on the device.
 */
final class DownloadDialogCancelListener implements DialogInterface.OnCancelListener {
    private final ContextProvider.DownloadAudioTask task;

    DownloadDialogCancelListener(ContextProvider.DownloadAudioTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ContextProvider host = task.host;
        // When no download task is stored, cancelling is skipped, but the cleanup below runs
        // either way.
        if (host.downloadTask != null) {
            // cancel(true) may interrupt the download thread. Clearing the field afterwards marks
            // no download as running.
            host.downloadTask.cancel(true);
            host.downloadTask = null;
        }
        host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        host.refreshList();
    }
}
