package app.quran;

import android.os.RemoteException;
import android.util.Log;

/**
 * Reports a load failure to the loader's listener, converting the error to the native flag first.
 */
final class AdFailedNotifier implements Runnable {
    private AdRequestTypes.Flags errorCode;
    private AdLoader adCallback;

    /**
     * Instantiates the {@link AdFailedNotifier}.
     *
     * @param callback  the loader whose listener is told that loading failed
     * @param errorCode the error to report
     */
    AdFailedNotifier(AdLoader callback, AdRequestTypes.Flags errorCode) {
        adCallback = callback;
        this.errorCode = errorCode;
   
    }

    @Override
    public final void run() {
        try {
            adCallback.listener.onAdFailedToLoad(AdAdapterUtils.Converter.toNativeFlag(errorCode));
        } catch (RemoteException e) {
            Log.w("Ads", "Could not call onAdFailedToLoad.", e);
        }
    }
}
