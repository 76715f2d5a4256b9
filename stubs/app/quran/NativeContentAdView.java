/*
 * Stand-in for the ads SDK's content ad view: a plain frame that records its parts.
 */
package app.quran;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    private View imageView;
    private NativeContentAd contentAd;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setNativeAd(NativeContentAd ad) {
        contentAd = ad;
    }
}
