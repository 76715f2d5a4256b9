/*
 * Stand-in for the ads SDK's content native ad: short plain texts and one plain image.
 */
package app.quran;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends BaseNativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * Fixed texts and one solid-colour image here; the SDK returns the loaded ad's own assets.
     */
    public CharSequence getHeadline() {
        return "Example content";
    }

    public CharSequence getBody() {
        return "An example advertisement";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public List<NativeAdImages> getImages() {
        return Collections.<NativeAdImages>singletonList(new NativeAdImages() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(0, 137, 123));
            }
        });
    }
}
