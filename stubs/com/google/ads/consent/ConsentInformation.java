/*
 * Stand-in for the consent library's ConsentInformation. No consent server is contacted: an
 * update answers, on the main thread, with the status kept here (unknown until the app sets one),
 * and one plain ad provider is listed, so that the app's own consent dialog shows.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    /**
     * The context is ignored here, unlike the library, which reads stored settings with it.
     */
    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(consentStatus);
            }
        });
    }

    public List<AdProvider> getAdProviders() {
        return Collections.singletonList(new AdProvider("Example Ads", "https://example.com/ads-privacy"));
    }

    /**
     * Held in memory only; the library persists it.
     */
    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
