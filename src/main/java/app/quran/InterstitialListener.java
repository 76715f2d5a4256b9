/*
 * TaskBase subclass whose runTask asks the chapter list activity to open its chosen chapter. The
 * activity alone keeps which chapter that is.
 */
package app.quran;

import com.dalbevex.android.kuranturkce.CapitulosCoranActivity;

/**
 * After the chapter list's interstitial closes, the chapter chosen before the ad opens.
 */
public final class InterstitialListener extends TaskBase {
    private CapitulosCoranActivity activity;

    public InterstitialListener(final CapitulosCoranActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void runTask() {
        CapitulosCoranActivity.openChapterFor(this.activity);
    }
}
