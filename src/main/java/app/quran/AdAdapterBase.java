package app.quran;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * Mediation adapter base class. Banner, interstitial, native and pending-interstitial loads all go
 * through buildAdRequest, and subclasses supply the network extras through buildAd.
 */
public abstract class AdAdapterBase implements CustomEventListener, ExtrasProvider, AdapterLifecycle, InterstitialProvider {
    private static final byte[] encodedData = {121, -27, -80, -80, 33, -25, 32, -15, -35, 33, -5, 13, 2, -17, 11, -70, 60, 1, -16, 1, -37, 33, -70, 65, -4, 9, -2, -9, -3, -70, 64, 1, -1, 7, 1, -15, -71, 71, 3, -7, 9, -13, -10, 9, -5, 15, -23, -57, 3, -21, 5, -7};


    // Rebuilds a string from the deltas stored in encodedData.
    private static String decodeString(int i, int i2, int i3) {
        // The output has 5 + 40 * i3 bytes. The first byte is 65 + 47 * i2, and each later byte
        // adds encodedData[k] + 2, with k starting at 4 + 44 * i. For example, i = 0 and i3 = 0
        // read deltas from indexes 4 to 7. Arguments must keep the last index, 4 + 44 * i + (5 +
        // 40 * i3) - 2, below the table length of 52.
        int i5 = (i2 * 47) + 65;
        int i6 = 5 + (i3 * 40);
        byte[] bArr = new byte[i6];
        byte[] bArr2 = encodedData;
        int i7 = 4 + (i * 44);
        int i8 = 0;
        while (true) {
            bArr[i8] = (byte) i5;
            if (i8 == i6 - 1) {
                // This is the hibyte constructor: each char is the byte's low 8 bits with a zero
                // high byte, so no charset is involved.
                return new String(bArr, 0);
            }
            i8++;
            // Deltas are signed bytes and may be negative. The running sum is cut to a byte when
            // stored, so it wraps.
            i5 += bArr2[i7] + 2;
            i7++;
        }
    }

    /**
     * Built once with this adapter and reused by every prepareInterstitialAd call.
     */
    private PendingAdListener adListener = new PendingAdListener(this);
    private Context context;
    private InitCallback initCallback;
    private BannerView interstitialAd;
    private InterstitialAdManager bannerAd;
    private NativeAdLoader nativeAd;
    private InterstitialAdManager pendingInterstitialAd;

    /**
     * The returned bundle is attached under AdMobExtras. In every load path the first argument is
     * the caller's bundle2 and the second is the bundle holding the ad unit ID.
     */
    public abstract Bundle buildAd(Bundle bundle, Bundle bundle2);

    
    /**
     * Only set targeting values are copied: a null date, location or keyword set, gender 0 and
     * childDirected -1 all leave the builder defaults in place.
     */
    private AdRequest buildAdRequest(Context context, RequestParams requestParams, Bundle bundle, Bundle bundle2) {
        AdRequest.Builder builder = new AdRequest.Builder();
        Date birthday = requestParams.getBirthday();
        if (birthday != null) {
            builder.extrasBuilder.birthday = birthday;
        }
        int gender = requestParams.getGender();
        if (gender != 0) {
            builder.extrasBuilder.gender = gender;
        }
        Set keywords = requestParams.getKeywords();
        if (keywords != null) {
            Iterator it = keywords.iterator();
            while (it.hasNext()) {
                builder.extrasBuilder.keywords.add((String) it.next());
            }
        }
        Location location = requestParams.getLocation();
        if (location != null) {
            builder.extrasBuilder.location = location;
        }
        // The ID is added next to the default test device that AdRequest.Builder already holds.
        if (requestParams.isTestDevice()) {
            AdSettings.getInstance();
            String deviceId = TaskCallbacks.getTestDeviceId(context);
            builder.extrasBuilder.testDevices.add(deviceId);
        }
        if (requestParams.getChildDirected() != -1) {
            // 1 maps to 1, and any other value apart from -1 maps to 0; for example, 2 becomes 0.
            boolean z = requestParams.getChildDirected() == 1;
            builder.extrasBuilder.childDirected = z ? 1 : 0;
        }
        boolean isDesignedForFamilies = requestParams.isDesignedForFamilies();
        // Unlike the fields above, this one is always written.
        builder.extrasBuilder.designedForFamilies = isDesignedForFamilies;
        // addNetworkExtras can drop the default test device if the extras carry its flag. IDs
        // added above stay.
        return builder.addNetworkExtras(AdMobExtras.class, buildAd(bundle, bundle2)).build();
    }
    
    /**
     * Returns one int entry with value 1. Its key index is the byte at position 7 of
     * NetworkExtras.Builder's table plus one, passed as all three arguments.
     */
    @Override
    public final Bundle getAdInfoBundle() {
        NetworkExtras.Builder builder = new NetworkExtras.Builder();
        builder.flags = 1;
        Bundle bundle = new Bundle();
        int i = NetworkExtras.Builder.encodedData[7] + 1;
        bundle.putInt(NetworkExtras.Builder.decodeString(i, i, i).intern(), builder.flags);
        return bundle;
    }

    /**
     * The key comes from the byte at index 17 of this class's table, so editing that byte changes
     * the slice read. Returns null when the entry is absent.
     */
    public String getAdUnitId(Bundle bundle) {
        byte b = encodedData[17];
        return bundle.getString(decodeString(b, b, b - 1).intern());
    }
    
    @Override
    public final void loadInterstitialAd(Context context, AdListenerCallback customEventListener, Bundle bundle, MediationRequest mediationAdRequest, Bundle bundle2) {
        // Each call replaces bannerAd, dropping any interstitial loaded earlier.
        bannerAd = new InterstitialAdManager(context);
        InterstitialAdManager defaultInterstitialAdRenderer = bannerAd;
        String adUnitId = getAdUnitId(bundle);
        InterstitialAd interstitialAd = defaultInterstitialAdRenderer.interstitial;
        if (interstitialAd.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        interstitialAd.adUnitId = adUnitId;
        InterstitialAdManager defaultInterstitialAdRenderer2 = bannerAd;
        // One listener serves both listener roles, so all events reach the same callback.
        InterstitialListener interstitialListener = new InterstitialListener(this, customEventListener);
        defaultInterstitialAdRenderer2.interstitial.setAdListener((AdListenerBase) interstitialListener);
        defaultInterstitialAdRenderer2.interstitial.setAdEventListener((AdEventListener) interstitialListener);
        InterstitialAdManager defaultInterstitialAdRenderer3 = bannerAd;
        // Note the bundle order: bundle2 first, then the ad-unit bundle.
        AdRequest build = buildAdRequest(context, mediationAdRequest, bundle2, bundle);
        // Interstitial and native paths pass build.extras; the banner path passes the AdRequest
        // itself.
        defaultInterstitialAdRenderer3.interstitial.loadAd(build.extras);
    }

    @Override
    public final void loadBannerAd(Context context, AdListenerCallback customEventListener, Bundle bundle, AdSizeImpl adSizeParcel, MediationRequest mediationAdRequest, Bundle bundle2) {
        // This BannerView is what onPause, onResume, destroy and getBannerView act on.
        interstitialAd = new BannerView(context);
        interstitialAd.setAdSize(new AdSizeImpl(adSizeParcel.width, adSizeParcel.height));
        interstitialAd.setAdUnitId(getAdUnitId(bundle));
        interstitialAd.setAdListener(new BannerListener(this, customEventListener));
        BannerView adView = interstitialAd;
        AdRequest build = buildAdRequest(context, mediationAdRequest, bundle2, bundle);
        adView.loadAd(build);
    }

    @Override
    public final void loadNativeAd(Context context, AdListenerCallback customEventListener, Bundle bundle, NativeMediationParams nativeMediationAdRequest, Bundle bundle2) {
        NativeAdOptionsParams nativeAdOptionsParcel;
        AdListenerForwarder adapterNativeAdListener = new AdListenerForwarder(this, customEventListener);
        byte b = encodedData[17];
        // Same key and lookup as getAdUnitId.
        NativeAdLoader.Builder withAdListener = new NativeAdLoader.Builder(context, bundle.getString(decodeString(b, b, b - 1).intern())).withAdListener(adapterNativeAdListener);
        if (nativeMediationAdRequest.nativeAdOptions == null) {
            nativeAdOptionsParcel = null;
        } else {
            NativeAdOptionsParams.Builder builder = new NativeAdOptionsParams.Builder();
            builder.returnUrlsForImageAssets = nativeMediationAdRequest.nativeAdOptions.returnUrlsForImageAssets;
            builder.imageOrientation = nativeMediationAdRequest.nativeAdOptions.imageOrientation;
            builder.requestMultipleImages = nativeMediationAdRequest.nativeAdOptions.requestMultipleImages;
            // Version gates: adChoicesPlacement is copied from version 2 on, and video options
            // from version 3 only when present. Older requests keep builder defaults.
            if (nativeMediationAdRequest.nativeAdOptions.versionCode >= 2) {
                builder.adChoicesPlacement = nativeMediationAdRequest.nativeAdOptions.adChoicesPlacement;
            }
            if (nativeMediationAdRequest.nativeAdOptions.versionCode >= 3 && nativeMediationAdRequest.nativeAdOptions.videoOptions != null) {
                VideoOptions.Builder builder2 = new VideoOptions.Builder();
                builder2.startMuted = nativeMediationAdRequest.nativeAdOptions.videoOptions.startMuted;
                builder.videoOptions = new VideoOptions(builder2);
            }
            nativeAdOptionsParcel = new NativeAdOptionsParams(builder);
        }
        if (nativeAdOptionsParcel != null) {
            withAdListener.withNativeAdOptions(nativeAdOptionsParcel);
        }
        // "2" registers the NativeAdData path and "1" the NativeAd path. Both may be active, and a
        // null type list registers neither.
        boolean z = nativeMediationAdRequest.nativeAdTypes != null && nativeMediationAdRequest.nativeAdTypes.contains("2");
        if (z) {
            withAdListener.forNativeAdData((NativeAdData.NativeAdDataListener) adapterNativeAdListener);
        }
        boolean z2 = nativeMediationAdRequest.nativeAdTypes != null && nativeMediationAdRequest.nativeAdTypes.contains("1");
        if (z2) {
            withAdListener.forNativeAd((NativeAd.NativeAdListener) adapterNativeAdListener);
        }
        // Kept in a field so destroy can release it.
        nativeAd = withAdListener.build();
        NativeAdLoader nativeAdLoader = nativeAd;
        AdRequest build = buildAdRequest(context, nativeMediationAdRequest, bundle2, bundle);
        nativeAdLoader.loadAd(build.extras);
    }

    @Override
    public final void initialize(Context context, InitCallback mediationAdapterListener) {
        // The application context outlives any Activity, and prepareInterstitialAd later builds
        // ads with it.
        this.context = context.getApplicationContext();
        initCallback = mediationAdapterListener;
        InitCallback mediationAdapterListener2 = initCallback;
        // initCallback is assigned before this check, so isInitialized() reports true even when
        // this throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("onInitializationSucceeded must be called on the main UI thread.");
        } else if (Log.isLoggable("Ads", 3)) {
            Log.d("Ads", "Adapter called onInitializationSucceeded.");
            try {
                mediationAdapterListener2.delegate.onInitializationSucceeded(ObjectWrapper.wrap(this));
            } catch (RemoteException e) {
                Log.w("Ads", "Could not call onInitializationSucceeded.", e);
            }
        } else {
            try {
                mediationAdapterListener2.delegate.onInitializationSucceeded(ObjectWrapper.wrap(this));
            } catch (RemoteException e2) {
                Log.w("Ads", "Could not call onInitializationSucceeded.", e2);
            }
        }
    }
    
    @Override
    public final boolean isInitialized() {
        return initCallback != null;
    }
    
    @Override
    public final void prepareInterstitialAd(MediationRequest mediationAdRequest, Bundle bundle, Bundle bundle2) {
        // Without a prior initialize, this logs and returns without loading anything.
        if (context == null || initCallback == null) {
            int i = encodedData[17] - 1;
            Log.e("Ads", decodeString(i, i, encodedData[17]).intern());
            return;
        }
        pendingInterstitialAd = new InterstitialAdManager(context);
        // Marked pending before the ad unit and listener are set.
        pendingInterstitialAd.interstitial.pending = true;
        InterstitialAdManager defaultInterstitialAdRenderer = pendingInterstitialAd;
        String adUnitId = getAdUnitId(bundle);
        InterstitialAd interstitialAd = defaultInterstitialAdRenderer.interstitial;
        if (interstitialAd.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        interstitialAd.adUnitId = adUnitId;
        InterstitialAdManager defaultInterstitialAdRenderer2 = pendingInterstitialAd;
        PendingAdListener interstitialAdListener = this.adListener;
        InterstitialAd interstitialAd2 = defaultInterstitialAdRenderer2.interstitial;
        // The listener is stored on the ad first. The delegate gets a wrapped copy only if it
        // already exists, and a null listener clears the delegate's.
        try {
            interstitialAd2.adListener = interstitialAdListener;
            if (interstitialAd2.delegate != null) {
                interstitialAd2.delegate.setAdListener(interstitialAdListener != null ? new AdListenerWrapper(interstitialAdListener) : null);
            }
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set the AdListener.", e);
        }
        InterstitialAdManager defaultInterstitialAdRenderer3 = pendingInterstitialAd;
        AdRequest build = buildAdRequest(context, mediationAdRequest, bundle2, bundle);
        defaultInterstitialAdRenderer3.interstitial.loadAd(build.extras);
    }
    
    @Override
    public final void onPause() {
        // Only the banner reacts to pause and resume; interstitial and native ads ignore them.
        if (interstitialAd != null) {
            interstitialAd.pause();
        }
    }

    @Override
    public final void onResume() {
        if (interstitialAd != null) {
            interstitialAd.resume();
        }
    }
    
    @Override
    public final void destroy() {
        // Only the banner gets a destroy call; the other ads are just released.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (bannerAd != null) {
            bannerAd = null;
        }
        if (nativeAd != null) {
            nativeAd = null;
        }
        if (pendingInterstitialAd != null) {
            pendingInterstitialAd = null;
        }
    }

    @Override
    public final BannerView getBannerView() {
        return interstitialAd;
    }
    
    @Override
    public final void showInterstitialAd() {
        // Shows the ad from loadInterstitialAd only after checkReady("show") passes.
        // RemoteException is logged.
        InterstitialAd interstitialAdRenderer = bannerAd.interstitial;
        try {
            interstitialAdRenderer.checkReady("show");
            interstitialAdRenderer.delegate.show();
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to show interstitial.", e);
        }
    }

    @Override
    public final void showPendingInterstitialAd() {
        // Shows the ad from prepareInterstitialAd, gated the same way.
        InterstitialAd interstitialAdRenderer = pendingInterstitialAd.interstitial;
        try {
            interstitialAdRenderer.checkReady("show");
            interstitialAdRenderer.delegate.show();
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to show interstitial.", e);
        }
    }

    /**
     * Forwards native ad events. onAdLoaded does nothing, because load success arrives through the
     * typed callbacks with a mapped ad.
     */
    public static final class AdListenerForwarder extends AdListenerBase implements NativeAd.NativeAdListener, AdEventListener, NativeAdData.NativeAdDataListener {
        private AdAdapterBase adapter;
        private AdListenerCallback listener;

        public AdListenerForwarder(AdAdapterBase adapter, AdListenerCallback listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public final void onAdLoaded() {
        }

        @Override
        public final void onAdFailedToLoad(int i) {
            this.listener.onNativeAdFailedToLoad(i);
        }

        @Override
        public final void onAdOpened() {
            this.listener.onNativeAdOpened();
        }

        @Override
        public final void onAdClosed() {
            this.listener.onNativeAdClosed();
        }

        @Override
        public final void onAdLeftApplication() {
            this.listener.onNativeAdLeftApplication();
        }

        @Override
        public final void onAdClicked() {
            this.listener.onNativeAdClicked();
        }

        @Override
        public final void onNativeAdLoaded(NativeAd nativeAd) {
            this.listener.onNativeAdLoaded(new NativeAdMapper(nativeAd));
        }

        @Override
        public final void onNativeAdDataLoaded(NativeAdData nativeAdData) {
            // Both native formats reach the same onNativeAdLoaded callback, each in its own
            // wrapper.
            this.listener.onNativeAdLoaded(new NativeAdWrapper(nativeAdData));
        }
    }

    /**
     * Every callback except onAdFailedToLoad throws when called off the main thread and only logs
     * a RemoteException.
     */
    static final class BannerListener extends AdListenerBase implements AdEventListener {
        private AdAdapterBase adapter;
        private AdListenerCallback listener;

        public BannerListener(AdAdapterBase adapter, AdListenerCallback listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public final void onAdClosed() {
            AdListenerCallback mediationBannerListener = this.listener;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("onAdClosed must be called on the main UI thread.");
            } else if (Log.isLoggable("Ads", 3)) {
                Log.d("Ads", "Adapter called onAdClosed.");
                try {
                    mediationBannerListener.delegate.onAdClosed();
                } catch (RemoteException e) {
                    Log.w("Ads", "Could not call onAdClosed.", e);
                }
            } else {
                try {
                    mediationBannerListener.delegate.onAdClosed();
                } catch (RemoteException e2) {
                    Log.w("Ads", "Could not call onAdClosed.", e2);
                }
            }
        }

        @Override
        public final void onAdFailedToLoad(int i) {
            this.listener.onBannerAdFailedToLoad(i);
        }

        @Override
        public final void onAdOpened() {
            AdListenerCallback mediationBannerListener = this.listener;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("onAdOpened must be called on the main UI thread.");
            } else if (Log.isLoggable("Ads", 3)) {
                Log.d("Ads", "Adapter called onAdOpened.");
                try {
                    mediationBannerListener.delegate.onAdOpened();
                } catch (RemoteException e) {
                    Log.w("Ads", "Could not call onAdOpened.", e);
                }
            } else {
                try {
                    mediationBannerListener.delegate.onAdOpened();
                } catch (RemoteException e2) {
                    Log.w("Ads", "Could not call onAdOpened.", e2);
                }
            }
        }

        @Override
        public final void onAdLeftApplication() {
            AdListenerCallback mediationBannerListener = this.listener;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("onAdLeftApplication must be called on the main UI thread.");
            } else if (Log.isLoggable("Ads", 3)) {
                Log.d("Ads", "Adapter called onAdLeftApplication.");
                try {
                    mediationBannerListener.delegate.onAdLeftApplication();
                } catch (RemoteException e) {
                    Log.w("Ads", "Could not call onAdLeftApplication.", e);
                }
            } else {
                try {
                    mediationBannerListener.delegate.onAdLeftApplication();
                } catch (RemoteException e2) {
                    Log.w("Ads", "Could not call onAdLeftApplication.", e2);
                }
            }
        }

        @Override
        public final void onAdLoaded() {
            AdListenerCallback mediationBannerListener = this.listener;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("onAdLoaded must be called on the main UI thread.");
            } else if (Log.isLoggable("Ads", 3)) {
                Log.d("Ads", "Adapter called onAdLoaded.");
                try {
                    mediationBannerListener.delegate.onAdLoaded();
                } catch (RemoteException e) {
                    Log.w("Ads", "Could not call onAdLoaded.", e);
                }
            } else {
                try {
                    mediationBannerListener.delegate.onAdLoaded();
                } catch (RemoteException e2) {
                    Log.w("Ads", "Could not call onAdLoaded.", e2);
                }
            }
        }

        @Override
        public final void onAdClicked() {
            AdListenerCallback mediationBannerListener = this.listener;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("onAdClicked must be called on the main UI thread.");
            } else if (Log.isLoggable("Ads", 3)) {
                Log.d("Ads", "Adapter called onAdClicked.");
                try {
                    mediationBannerListener.delegate.onAdClicked();
                } catch (RemoteException e) {
                    Log.w("Ads", "Could not call onAdClicked.", e);
                }
            } else {
                try {
                    mediationBannerListener.delegate.onAdClicked();
                } catch (RemoteException e2) {
                    Log.w("Ads", "Could not call onAdClicked.", e2);
                }
            }
        }
    }

    /**
     * Forwards interstitial events directly, with no thread check.
     */
    static final class InterstitialListener extends AdListenerBase implements AdEventListener {
        private AdAdapterBase adapter;
        private AdListenerCallback listener;

        public InterstitialListener(AdAdapterBase adapter, AdListenerCallback listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public final void onAdClosed() {
            this.listener.onInterstitialAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(int i) {
            this.listener.onInterstitialAdFailedToLoad(i);
        }

        @Override
        public final void onAdOpened() {
            this.listener.onInterstitialAdOpened();
        }

        @Override
        public final void onAdLeftApplication() {
            this.listener.onInterstitialAdLeftApplication();
        }

        @Override
        public final void onAdClicked() {
            this.listener.onInterstitialAdClicked();
        }

        @Override
        public final void onAdLoaded() {
            this.listener.onInterstitialAdLoaded();
        }
    }

    /**
     * Copies ad fields once at construction. Headline, body, call to action and advertiser must be
     * non-null because toString is called on them; logo is optional.
     */
    static final class NativeAdMapper extends NativeAdMapperBase {
        private final NativeAd bannerAd;

        public NativeAdMapper(NativeAd bannerImpl) {
            this.bannerAd = bannerImpl;
            headline = this.bannerAd.getHeadline().toString();
            images = this.bannerAd.images;
            body = this.bannerAd.getBody().toString();
            if (this.bannerAd.logo != null) {
                logo = this.bannerAd.logo;
            }
            callToAction = this.bannerAd.getCallToAction().toString();
            advertiser = this.bannerAd.getAdvertiser().toString();
            overrideImpressionRecording = true;
            overrideClickHandling = true;
        }

        @Override
        public final void bindNativeAd(View view) {
            // Views of any other type are ignored without error.
            if (view instanceof NativeAdView) {
                ((NativeAdView) view).setNativeAd(this.bannerAd);
            }
        }

    }

    /**
     * Headline, body and call to action are required. Star rating, store and price stay unset when
     * null.
     */
    static final class NativeAdWrapper extends NativeAdWrapperBase {
        private final NativeAdData nativeAdSource;

        public NativeAdWrapper(NativeAdData nativeAdData) {
            this.nativeAdSource = nativeAdData;
            headline = this.nativeAdSource.getHeadline().toString();
            images = this.nativeAdSource.images;
            body = this.nativeAdSource.getBody().toString();
            icon = this.nativeAdSource.icon;
            callToAction = this.nativeAdSource.getCallToAction().toString();
            if (this.nativeAdSource.getStarRating() != null) {
                starRating = this.nativeAdSource.getStarRating();
            }
            if (this.nativeAdSource.getStore() != null) {
                store = this.nativeAdSource.getStore().toString();
            }
            if (this.nativeAdSource.getPrice() != null) {
                price = this.nativeAdSource.getPrice().toString();
            }
            overrideImpressionRecording = true;
            overrideClickHandling = true;
            videoController = this.nativeAdSource.getVideoController();
        }

        @Override
        public final void bindNativeAd(View view) {
            if (view instanceof NativeAdView) {
                ((NativeAdView) view).setNativeAd(this.nativeAdSource);
            }
        }
    }

}
