/*
 * Thin front over an InterstitialAdCore. It stores the ad unit ID on the core and forwards
 * loading, state queries and display to it. It also registers a listener, adding it as click
 * handler when it implements AdClickHandler.
 */
package app.quran;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public final class InterstitialAdManager {

  public final InterstitialAdCore interstitial;

  public InterstitialAdManager(Context context) {
    interstitial = new InterstitialAdCore(context);
  }

  public final void setAdUnitId(String adUnitId) {
    InterstitialAdCore interstitialAd = interstitial;
    // Once a non-null ID is stored, any further call throws, even with the same value.
    if (interstitialAd.adUnitId != null) {
      throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
    }interstitialAd.adUnitId = adUnitId;
  }

  public final void loadAd(AdRequest adRequest) {
    interstitial.loadAd(adRequest.extras);
  }

  public final void setAdListener(AdEventListener adListener) {
    interstitial.setAdListener(adListener);
    if (adListener instanceof AdClickHandler) {
      interstitial.setAdClickHandler((AdClickHandler) adListener);
    }
  }

  public final boolean isLoaded() {
    return interstitial.isLoaded();
  }

  public final boolean isLoading() {
    return interstitial.isLoading();
  }

  public final void show() {
    InterstitialAdCore interstitialAd = interstitial;
    try {
      interstitialAd.checkReady("show");
      interstitialAd.manager.showInterstitial();
    } catch (RemoteException e) {
      Log.w("Ads", "Failed to show interstitial.", e);
    }
  }

}
