/*
 * Stand-in for the ads SDK's size spec: a width, height and description, and the pixel height of an
 * automatic banner and the full screen width.
 */
package app.quran;

import android.util.DisplayMetrics;

public final class AdSizeSpec {
    public int width;
    public int height;
    public String extra;

    public static int autoHeightPixels(DisplayMetrics metrics) {
        int heightDp = (int) (metrics.heightPixels / metrics.density);
        return AdUtil.dpToPixels(metrics, heightDp <= 400 ? 32 : heightDp <= 720 ? 50 : 90);
    }

    public static int fullWidthPixels(DisplayMetrics metrics) {
        return metrics.widthPixels;
    }
}
