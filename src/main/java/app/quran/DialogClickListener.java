package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

/**
 * Dialog button listener that shows the activity's pro dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private VersiculosJuzActivity activity;

    /**
     * @param activity Activity whose dialog is shown
     */
    public DialogClickListener(final VersiculosJuzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Ignores which button was pressed. Any click opens the pro dialog for the stored
        // activity.
        VersiculosJuzActivity.getProDialog(this.activity).show();
    }
}
