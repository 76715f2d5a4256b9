package app.quran;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class AdLoaderBuilderCreator extends AdapterBridge.CreatorLoader {
    public AdLoaderBuilderCreator() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    @Override
    protected final IInterface fromBinder(final IBinder binder) {
        return AdLoaderBuilder.Stub.fromBinder(binder);
    }

    /**
     * Returns null if loading the creator throws CreatorException or the remote call throws
     * RemoteException. Both are logged as warnings under tag "Ads".
     */
    public final AdLoader createAdLoaderBuilder(final Context context, final String adUnitId, final AdOptions options) {
        try {
            final ObjectWrapper wrappedContext = ObjectWrapper.wrap(context);
            // The context is wrapped in an ObjectWrapper before the remote call. 10084000 is
            // passed to newAdLoaderBuilder unchanged.
            return AdLoader.Stub.fromBinder(((AdLoaderBuilder) this.loadCreator(context)).newAdLoaderBuilder(wrappedContext, adUnitId, options, 10084000));
        } catch (RemoteException ex) {
            Log.w("Ads", "Could not create remote builder for AdLoader.", ex);
        } catch (CreatorException ex2) {
            Log.w("Ads", "Could not create remote builder for AdLoader.", ex2);
        }
        return null;
    }
}
