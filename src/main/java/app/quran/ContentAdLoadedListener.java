/*
 * Ad-load callback that hands the loaded content ad to the chapter list activity's static populate
 * method, together with the footer layout found by id.
 */
package app.quran;

import android.view.ViewGroup;

import com.dalbevex.android.kuranturkce.CapitulosCoranActivity;
import com.dalbevex.android.kuranturkce.R;

/**
 * Shows a loaded content ad in the chapter list's footer.
 */
public final class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    private CapitulosCoranActivity activity;

    public ContentAdLoadedListener(final CapitulosCoranActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContentAdLoaded(final NativeContentAd ad) {
        // The footer is looked up on every load, so the activity's content view must already be
        // set when an ad arrives.
        CapitulosCoranActivity.populateNativeContentAdView((ViewGroup) this.activity.findViewById(R.id.layoutFooterListaCapitulos), ad);
    }
}
