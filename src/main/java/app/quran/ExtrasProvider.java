/*
 * Ad adapter that also takes a banner request with context, callback, server parameters, size and
 * extras.
 */
package app.quran;

import android.content.Context;
import android.os.Bundle;

public interface ExtrasProvider extends AdAdapter {
   void onBannerLoaded(Context context, BannerCallback callback, Bundle serverParameters, AdSizeImpl size, Bundle extras);
}
