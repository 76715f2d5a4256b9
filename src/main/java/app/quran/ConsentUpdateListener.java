/*
 * Consent library callback. After a successful update it reads the stored ads mode and consent
 * time and shows the consent dialog if either one is still 0.
 */
package app.quran;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

/**
 * When the consent information arrives and no decision is stored yet, the consent dialog shows.
 */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    private CoranActivity activity;

    public ConsentUpdateListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // Either value being 0 is enough: for example, ads mode 1 with consent time 0 still shows
        // the dialog.
        if (FontSizeHelper.getAdsMode(activity) == 0 || FontSizeHelper.getConsentTime(activity) == 0) {
            CoranActivity.showGdprDialog(activity);
        }
    }

    /**
     * A failed update shows no dialog.
     */
    @Override
    public final void onFailedToUpdateConsentInfo(String reason) {
    }
}
