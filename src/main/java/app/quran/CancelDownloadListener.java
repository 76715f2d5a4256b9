/*
 * When its dialog is cancelled, stops the activity's database setup task and clears its pending
 * timeout. The listener reaches the activity through the task it was built with.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

public final class CancelDownloadListener
  implements DialogInterface.OnCancelListener
{
  private CoranActivity.DatabaseSetupTask task;

  public CancelDownloadListener(CoranActivity.DatabaseSetupTask task)
  {
    this.task = task;
  }

  public final void onCancel(DialogInterface dialog)
  {
    if (CoranActivity.getDbSetupTask(CoranActivity.DatabaseSetupTask.getActivity(this.task)) != null)
    {
      // The task is cancelled with interruption allowed, then cleared. A second cancel therefore
      // finds null and does nothing.
      CoranActivity.getDbSetupTask(CoranActivity.DatabaseSetupTask.getActivity(this.task)).cancel(true);
      CoranActivity.clearDbSetupTask(CoranActivity.DatabaseSetupTask.getActivity(this.task));
    }
    if (CoranActivity.getTimeoutHandler(CoranActivity.DatabaseSetupTask.getActivity(this.task)) != null)
      CoranActivity.getTimeoutHandler(CoranActivity.DatabaseSetupTask.getActivity(this.task)).removeMessages(0);
  }
}
