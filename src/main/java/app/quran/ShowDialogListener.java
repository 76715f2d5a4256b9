package app.quran;

import android.content.DialogInterface;

/**
 * Dialog button that shows the dialog returned by activity.createProDialog(). The button id is ignored.
 */
final class ShowDialogListener implements DialogInterface.OnClickListener {

    private VerseDetailActivity activity;


    ShowDialogListener(final VerseDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {

        activity.createProDialog().show();
    }
}
