/*
 * Dialog button listener that cancels the dialog it was clicked in, whatever button index arrives,
 * which also runs any cancel listener.
 */
package app.quran;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    private Activity owner;

    public CancelDialogClickListener(Activity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
