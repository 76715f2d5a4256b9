/*
 * Dialog button handler whose only action is dismissing the dialog it belongs to. It changes no
 * stored setting and leaves the activity running.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.CoranActivity;

/**
 * "I accept" of the welcome dialog: closes it.
 */
public final class AcceptPolicyClickListener implements DialogInterface.OnClickListener {
    private CoranActivity activity;

    public AcceptPolicyClickListener(CoranActivity coranactivity) {
        activity = coranactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
