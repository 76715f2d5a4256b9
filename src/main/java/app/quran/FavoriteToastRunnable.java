/*
 * Runnable that shows a short toast with a fixed message on the given activity, so a caller can
 * post it to the UI thread.
 */
package app.quran;

import android.widget.Toast;

final class FavoriteToastRunnable implements Runnable {
   private VerseDetailActivity activity;
   private final String message;

   FavoriteToastRunnable(VerseDetailActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
   }
}
