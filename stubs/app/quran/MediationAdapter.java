/*
 * Stand-in for the ads SDK's mediation adapter binder interface.
 */
package app.quran;

import android.os.IBinder;
import android.os.IInterface;

public interface MediationAdapter extends IInterface {
    abstract class Stub {
        public static MediationAdapter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
            // Remote binders give null, not an AIDL proxy.
            return local instanceof MediationAdapter ? (MediationAdapter) local : null;
        }
    }
}
