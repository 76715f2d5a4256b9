/*
 * Dialog button listener for a CoranActivity dialog: any click, whatever its button index, cancels
 * the dialog, which also dismisses it.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

public final class CoranActivityCancelListener implements DialogInterface.OnClickListener {
    private CoranActivity activity;

    public CoranActivityCancelListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
