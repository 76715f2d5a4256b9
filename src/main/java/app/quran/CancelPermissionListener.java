/*
 * Dialog button handler that cancels its dialog on any click, ignoring the button id; it holds the
 * given ContextProvider.
 */
package app.quran;

import android.content.DialogInterface;

final class CancelPermissionListener implements DialogInterface.OnClickListener {

    private ContextProvider activity;


    CancelPermissionListener(final ContextProvider activity) { this.activity = activity; }

    @Override
    public void onClick(final DialogInterface dialog, final int id) { dialog.cancel(); }
}
