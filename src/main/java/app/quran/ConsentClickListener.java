/*
 * Dialog button listener that stores a non-personalized ads choice the first time, and afterwards
 * only reports when consent was recorded. Its state is the ads mode and consent time kept through
 * FontSizeHelper, which this class reads and, in the first case, writes.
 */
package app.quran;

import android.content.DialogInterface;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ConsentClickListener implements DialogInterface.OnClickListener {
    private CoranActivity activity;

    public ConsentClickListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // A zero in either stored value counts as no consent yet, so both are rewritten together,
        // with the current time as the consent time, and the consent library is set to
        // NON_PERSONALIZED.
        if (FontSizeHelper.getAdsMode(activity) == 0 || FontSizeHelper.getConsentTime(activity) == 0) {
            FontSizeHelper.setAdsMode(activity.getApplicationContext(), AppConstants.nonPersonalizedAds);
            FontSizeHelper.setConsentTime(activity.getApplicationContext(), Calendar.getInstance().getTimeInMillis());
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(FontSizeHelper.getConsentTime(activity.getApplicationContext()));
        // Locale.US keeps month abbreviations the same on every device language; the formatted
        // time follows R.string.consentimientoyaobtenido and one space in the toast text.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
        simpledateformat.setCalendar(calendar);
        String s = (new StringBuilder()).append(this.activity.getString(R.string.consentimientoyaobtenido)).append(" ").append(simpledateformat.format(calendar.getTime())).toString();
        activity.runOnUiThread(new ToastRunnable(activity, s));
    }
}
