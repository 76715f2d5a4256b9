package app.quran;

import android.os.RemoteException;
import android.util.Log;

final class AdFailureNotifier implements Runnable {
   private LightweightAdLoader.LightweightAdSession session;

   AdFailureNotifier(LightweightAdLoader.LightweightAdSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      // With no listener set, the failure is dropped. A RemoteException is logged and not
      // rethrown, and the error code passed is always 1.
      if (this.session.loader.listener != null) {
         try {
            this.session.loader.listener.onAdFailedToLoad(1);
         } catch (RemoteException e) {
            Log.w("Ads", "Could not notify onAdFailedToLoad event.", e);
         }

      }
   }
}
