/*
 * Dialog button handler that dismisses its dialog and then finishes the home activity.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

/**
 * "Close the app" of the consent dialog: closes the dialog and the home screen.
 */
public final class CloseAppClickListener implements DialogInterface.OnClickListener {
    private CoranActivity activity;

    public CloseAppClickListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Dismissing first keeps the dialog from outliving its activity's window once finish runs.
        dialoginterface.dismiss();
        activity.finish();
    }
}
