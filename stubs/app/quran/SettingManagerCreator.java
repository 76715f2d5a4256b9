/*
 * Stand-in for the ads SDK's settings manager creator binder interface.
 */
package app.quran;

import android.os.IBinder;
import android.os.IInterface;

public interface SettingManagerCreator extends IInterface {
    abstract class Stub {
        public static IInterface asInterface(IBinder binder) {
            // Remote binders give null, not a proxy.
            return binder == null ? null : binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        }
    }
}
