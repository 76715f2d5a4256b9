package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

public final class CancelDownloadListener
  implements DialogInterface.OnCancelListener
{
  private CoranActivity.DownloadTask task;

  public CancelDownloadListener(CoranActivity.DownloadTask paramDownloadTask)
  {
    this.task = paramDownloadTask;
  }

  public final void onCancel(DialogInterface paramDialogInterface)
  {
    // The running task is cancelled with interruption and then cleared, so later checks find no
    // task.
    if (CoranActivity.getDownloadTask(CoranActivity.DownloadTask.getActivity(this.task)) != null)
    {
      CoranActivity.getDownloadTask(CoranActivity.DownloadTask.getActivity(this.task)).cancel(true);
      CoranActivity.clearDownloadTask(CoranActivity.DownloadTask.getActivity(this.task));
    }
    // Queued what-0 messages are removed even when no task was running, so none arrive after
    // cancel.
    if (CoranActivity.getHandler(CoranActivity.DownloadTask.getActivity(this.task)) != null)
      CoranActivity.getHandler(CoranActivity.DownloadTask.getActivity(this.task)).removeMessages(0);
  }
}
