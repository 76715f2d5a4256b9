/*
 * Ad-load callback that hands the loaded app-install ad to the chapter list activity's static
 * populate method, together with the footer layout found by id.
 */
package app.quran;

import android.view.ViewGroup;

import com.dalbevex.android.kuranturkce.CapitulosCoranActivity;
import com.dalbevex.android.kuranturkce.R;

/**
 * Shows a loaded app-install ad in the chapter list's footer.
 */
public final class AdLoadedListener implements NativeAd.OnAppInstallAdLoadedListener {
    private CapitulosCoranActivity activity;

    public AdLoadedListener(final CapitulosCoranActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppInstallAdLoaded(final NativeAd ad) {
        // The footer is looked up on every load, so the activity's content view must already be
        // set when an ad arrives.
        CapitulosCoranActivity.populateNativeAdView((ViewGroup) this.activity.findViewById(R.id.layoutFooterListaCapitulos), ad);
    }
}
