/*
 * Stand-in for the ads SDK's listener base: every ad event is a no-op unless overridden. The SDK
 * also hands it the creator of its remote side.
 */
package app.quran;

import android.os.RemoteException;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void setCreator(CreatorWrapper creator) throws RemoteException {
    }
}
