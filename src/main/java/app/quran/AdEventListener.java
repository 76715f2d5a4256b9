/*
 * Callbacks for an ad's lifecycle: loaded, failed with a code, opened, closed, clicked,
 * impression.
 */
package app.quran;

public interface AdEventListener {
   void onAdOpened();

   void onAdClosed();

   void onAdClicked();

   void onAdLoaded(LoadedAdInfo info);

   void onAdFailedToLoad(int errorCode);

   void onAdImpression();
}
