/*
 * Cancel handler for the deletion progress dialog. Through the task's host it cancels and clears
 * any running delete task, lets the screen sleep again and refreshes the list.
 */
package app.quran;

import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Cancelling the deletion's progress dialog stops the task and leaves the screen as the task's
 * end would: the screen may sleep again and the list shows what is on the device.
 */
final class DeleteDialogCancelListener implements DialogInterface.OnCancelListener {
    private final ContextProvider.DeleteAudioTask task;

    DeleteDialogCancelListener(ContextProvider.DeleteAudioTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ContextProvider host = task.host;
        // When no delete task is stored, cancelling is skipped, but the cleanup below runs either
        // way.
        if (host.deleteTask != null) {
            // cancel(true) may interrupt the background thread. Clearing the field afterwards
            // marks no delete as running.
            host.deleteTask.cancel(true);
            host.deleteTask = null;
        }
        host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        host.refreshList();
    }
}
