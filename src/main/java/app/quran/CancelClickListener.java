/*
 * Dialog button handler that rebuilds the activity's list through refreshList and then cancels the
 * dialog, whichever button was pressed.
 */
package app.quran;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
   private ContextProvider activity;

   CancelClickListener(ContextProvider activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.refreshList();
      dialog.cancel();
   }
}
