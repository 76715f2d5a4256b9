/*
 * TaskBase subclass whose runTask asks the home activity to carry out its pending choice. The
 * activity alone keeps what that choice is.
 */
package app.quran;

import com.dalbevex.android.kuranturkce.CoranActivity;

/**
 * After the home screen's interstitial closes, the screen chosen before the ad opens.
 */
public final class InterstitialAdListener extends TaskBase {
    private CoranActivity activity;

    public InterstitialAdListener(final CoranActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void runTask() {
        CoranActivity.proceedPending(this.activity);
    }
}
