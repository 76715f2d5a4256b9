/*
 * Adapter over AdEventListener: subclasses supply only runTask, and every other ad callback is an
 * empty no-op.
 */
package app.quran;

/**
 * Base of the app's interstitial listeners: runTask runs when the ad closes, to go on with what the
 * ad interrupted. The other ad events need nothing.
 */
public abstract class TaskBase implements AdEventListener {
    public abstract void runTask();

    @Override
    public void onAdClosed() {
        // This runs on every close, so a listener attached to several ads runs its task once per
        // close.
        runTask();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded(LoadedAdInfo info) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdImpression() {
    }
}
