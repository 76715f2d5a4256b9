/*
 * Handles a three-item dialog about the first selected chapter and verse, using their formatted
 * reference. Index 0 passes it to FontSizeHelper.copyToClipboard and leaves the dialog open. Index
 * 1 sends it as plain text through a chooser and then dismisses. Index 2 only dismisses.
 */
package app.quran;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbevex.android.kuranturkce.R;

final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    private CalcActivity activity;

    ShareDialogClickListener(CalcActivity calcActivity) {
        activity = calcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            // Only element 0 of the selected chapter and verse arrays is read, so at least one
            // selection must exist.
            FontSizeHelper.copyToClipboard(FontSizeHelper.formatVerseReference(activity.selectedChapters[0], activity.selectedVerses[0], true, activity), activity);
        }
        if (i == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, FontSizeHelper.formatVerseReference(activity.selectedChapters[0], activity.selectedVerses[0], true, activity));
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.enviara)));
            dialogInterface.dismiss();
        }
        if (i == 2) {
            dialogInterface.dismiss();
        }
    }
}
