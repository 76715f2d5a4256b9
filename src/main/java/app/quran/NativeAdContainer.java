package app.quran;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Holder for the nested abstract NativeAdInfo type only.
 */
public class NativeAdContainer {


    /**
     * Read-only view of a native ad; subclasses supply every value.
     */
    public static abstract class NativeAdInfo {
        public abstract CharSequence getHeadline();

        public abstract Bundle getExtras();

        public abstract RemoteInputApi.RemoteInputSpec[] getImages();

        public abstract int getAdCount();

        public abstract PendingIntent getClickIntent();

        public abstract RemoteInputApi.RemoteInputSpec[] getIcons();

        public abstract boolean hasVideo();

        public interface Callback {
        }
    }
}
