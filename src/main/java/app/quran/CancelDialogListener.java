/*
 * Dialog button handler that cancels its dialog on any click, whatever the button id; it holds the
 * VerseDetailActivity passed in.
 */
package app.quran;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    private VerseDetailActivity activity;


    CancelDialogListener(final VerseDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) { dialog.cancel(); }
}
