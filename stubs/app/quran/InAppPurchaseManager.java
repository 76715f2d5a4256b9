/*
 * Stand-in for the ads SDK's in-app purchase manager binder interface.
 */
package app.quran;

import android.os.IBinder;
import android.os.IInterface;

public interface InAppPurchaseManager extends IInterface {
    abstract class Stub {
        public static IInterface fromBinder(IBinder binder) {
            return binder == null ? null : binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManagerCreator");
        }
    }
}
