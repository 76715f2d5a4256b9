/*
 * Button handler whose whole action is dismissing its dialog. No stored setting is touched.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

/**
 * "No, I disagree" of the consent dialog: the dialog closes and no consent is stored, so no ad is
 * requested and the question comes back at the next start.
 */
public final class ConsentDeclineClickListener implements DialogInterface.OnClickListener {
    private CoranActivity activity;

    public ConsentDeclineClickListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Nothing is stored here, so ConsentUpdateListener shows the dialog again while the ads
        // mode or the consent time is still 0.
        dialoginterface.dismiss();
    }
}
