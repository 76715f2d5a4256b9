/*
 * Stand-in for the ads SDK's interstitial. No ad network is contacted: a load reports one ad
 * loaded to the listener, and showing it reports the ad opened and closed at once, so the app's
 * own code that runs after the ad goes on.
 */
package app.quran;

import android.content.Context;
import android.os.RemoteException;

public final class InterstitialAdCore {
    public String adUnitId;
    public final Manager manager = new Manager();
    private AdEventListener listener;
    private AdClickHandler clickHandler;
    private AdRequestImpl loadedRequest;

    public InterstitialAdCore(Context context) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setAdClickHandler(AdClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void loadAd(AdRequestImpl request) {
        loadedRequest = request;
        if (listener != null) {
            listener.onAdLoaded(new LoadedAdInfo(request));
        }
    }

    public boolean isLoaded() {
        return loadedRequest != null;
    }

    public boolean isLoading() {
        return false;
    }

    public void checkReady(String action) throws RemoteException {
        if (loadedRequest == null) {
            throw new RemoteException("No ad is loaded to " + action);
        }
    }

    public final class Manager {
        public void showInterstitial() {
            loadedRequest = null;
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
