/*
 * Stand-in for the ads SDK's native ad base, with its image type.
 */
package app.quran;

import android.graphics.drawable.Drawable;

public abstract class BaseNativeAd {
    public abstract static class NativeAdImages {
        public abstract Drawable getDrawable();
    }
}
