package app.quran;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Creates native ad view delegates through a remote creator looked up by the class name passed to
 * the base.
 */
public final class NativeAdViewDelegateCreator extends AdapterBridge.CreatorLoader {
    public NativeAdViewDelegateCreator() {
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    @Override
    protected final IInterface fromBinder(IBinder binder) {
        return NativeAdViewDelegateCreatorStub.Interface.fromBinder(binder);

    }

    public final NativeAdViewDelegate createNativeAdViewDelegate(Context context, NativeAdOptions nativeAdOptions, FrameLayout frameLayout) {
       
    	
        NativeAdViewDelegate delegate = null;


        try {
            // Arguments are wrapped so they can be passed across the binder interface.
            ObjectWrapper wrapN = ObjectWrapper.wrap(context);
            ObjectWrapper wrapN2 = ObjectWrapper.wrap(nativeAdOptions);
            ObjectWrapper wrapN3 = ObjectWrapper.wrap(frameLayout);
            NativeAdViewDelegateCreatorStub lda = (NativeAdViewDelegateCreatorStub) loadCreator(context);

            
            delegate = NativeAdViewDelegate.Interface.fromBinder(lda.newNativeAdViewDelegate(wrapN, wrapN2, wrapN3, 10084000));

         
            
        } catch (RemoteException | CreatorException e) {
            Log.w("Ads", "Could not create remote NativeAdViewDelegate.", e);
        }

        return delegate;
    }
}
