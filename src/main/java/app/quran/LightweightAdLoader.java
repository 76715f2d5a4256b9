package app.quran;

import android.util.Log;

/**
 * The request, result, settings and metadata calls are ignored. Only the listener is kept, so a
 * session can report failure to it.
 */
public final class LightweightAdLoader extends AdLoaderManager.Stub {
   RemoteAdListener listener;

   @Override
   public final void setListener(RemoteAdListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onAdRequested(AdRequestInfo requestInfo) {
   }

   @Override
   public final void onAdResult(AdResultInfo resultInfo) {
   }

   @Override
   public final void onAdLoadStarted(String adUnitId, AdConfig config, LoadCallback callback) {
   }

   @Override
   public final void onAdSettings(AdSettingsInfo settings) {
   }

   @Override
   public final void onAdMetadata(MetadataHolder metadata) {
   }

   @Override
   public final AdLoadSession createLoadSession() {
      return new LightweightAdLoader.LightweightAdSession();
   }

   /**
    * A session that never loads: isLoaded is always false and the error message is null.
    */
   final class LightweightAdSession extends AdLoadSession.Stub {
      final LightweightAdLoader loader = LightweightAdLoader.this;

      private LightweightAdSession() {
      }

      @Override
      public final String getErrorMessage() {
         return null;
      }

      @Override
      public final boolean isLoaded() {
         return false;
      }

      @Override
      public final void onLoadFailed(EventRecord request) {
         Log.e("Ads", "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
         // The failure is posted to the UI handler and is not delivered on the calling thread.
         AdUtil.uiHandler.post(new AdFailureNotifier(this));
      }
   }
}
