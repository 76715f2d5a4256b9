/*
 * Runnable that shows a short toast with a fixed message, using the given ContextProvider as its
 * context. Post it to the UI thread, since toasts must be shown there.
 */
package app.quran;

import android.widget.Toast;

/**
 * Shows a short toast; run it on the UI thread.
 */
final class AudioManagerToastRunnable implements Runnable {
   private ContextProvider activity;
   private final String message;

   AudioManagerToastRunnable(ContextProvider activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
   }
}
