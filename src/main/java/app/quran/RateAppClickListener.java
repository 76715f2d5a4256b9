package app.quran;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalbevex.android.kuranturkce.CoranActivity;

/**
 * "Continue" of the rate dialog: opens this app's own store page, found by its package name.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    private CoranActivity activity;

    public RateAppClickListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
