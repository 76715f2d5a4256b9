/*
 * Stand-in for the ads SDK's unit helper: density-independent pixels to pixels.
 */
package app.quran;

import android.util.DisplayMetrics;

public final class AdUtil {
    public static int dpToPixels(DisplayMetrics metrics, int dp) {
        return Math.round(dp * metrics.density);
    }
}
