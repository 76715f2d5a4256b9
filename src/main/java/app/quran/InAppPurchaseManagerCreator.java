/*
 * Hands the named creator class to AdapterBridge.CreatorLoader and turns a returned binder into an
 * InAppPurchaseManager interface through InAppPurchaseManager.Stub.fromBinder.
 */
package app.quran;

import android.os.IBinder;
import android.os.IInterface;

public final class InAppPurchaseManagerCreator extends AdapterBridge.CreatorLoader {
    public InAppPurchaseManagerCreator() {
        super("com.google.android.gms.ads.InAppPurchaseManagerCreatorImpl");
    }

    @Override
    protected final IInterface fromBinder(final IBinder binder) {
        return InAppPurchaseManager.Stub.fromBinder(binder);
    }
}
