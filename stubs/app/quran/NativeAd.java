/*
 * Stand-in for the ads SDK's app-install native ad: short plain texts and a plain image.
 */
package app.quran;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd extends BaseNativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAd ad);
    }

    /**
     * Fixed texts and a fixed solid-colour icon, unlike the SDK, which returns the loaded ad's
     * assets.
     */
    public CharSequence getHeadline() {
        return "Example app";
    }

    public CharSequence getBody() {
        return "An example advertisement";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public NativeAdImages getIcon() {
        return new NativeAdImages() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(30, 99, 196));
            }
        };
    }
}
