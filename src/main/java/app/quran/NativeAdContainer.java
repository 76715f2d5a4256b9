/*
 * Holds an abstract accessor type for action data: implementations supply a title, icon, pending
 * intent, extras, an authentication flag and two arrays of input specs.
 */
package app.quran;

import android.app.PendingIntent;
import android.os.Bundle;

public class NativeAdContainer {


    /**
     * Read-only view of a notification action; subclasses supply every value.
     */
    public static abstract class NativeAdInfo {
        public abstract CharSequence getTitle();

        public abstract Bundle getExtras();

        public abstract RemoteInputApi.RemoteInputSpec[] getDataOnlyInputs();

        public abstract int getIcon();

        public abstract PendingIntent getActionIntent();

        public abstract RemoteInputApi.RemoteInputSpec[] getInputs();

        public abstract boolean isAuthenticationRequired();

        /**
         * Nested empty interface that declares no methods.
         */
        public interface Callback {
        }
    }
}
