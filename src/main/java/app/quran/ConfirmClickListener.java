package app.quran;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
   private ContextProvider activity;
   // always false; the constructor flag is not kept
   private final boolean unused;

   ConfirmClickListener(ContextProvider activity, boolean flag) {
      this.activity = activity;
      this.unused = false;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Every button calls downloadSura(false), and the which index is ignored. The constructor
      // flag never affects this.
      this.activity.downloadSura(false);
   }
}
