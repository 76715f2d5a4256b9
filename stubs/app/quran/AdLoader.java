/*
 * Stand-in for the ads SDK's native ad loader. No ad network is contacted: a load hands the
 * registered app-install listener (or else the content listener) one plain ad.
 */
package app.quran;

import android.content.Context;

public class AdLoader {
    private final NativeAd.OnAppInstallAdLoadedListener appInstallListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;

    private AdLoader(Builder builder) {
        this.appInstallListener = builder.appInstallListener;
        this.contentListener = builder.contentListener;
    }

    public void loadAd(AdRequest request) {
        if (appInstallListener != null) {
            // Only the app-install listener hears, and at once on the caller's thread; the SDK
            // loads asynchronously and may deliver either type.
            appInstallListener.onAppInstallAdLoaded(new NativeAd());
        } else if (contentListener != null) {
            contentListener.onContentAdLoaded(new NativeContentAd());
        }
    }

    public static class Builder {
        private NativeAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
