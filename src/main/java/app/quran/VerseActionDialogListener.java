/*
 * Dialog item handler for a single verse: it toggles the verse's favourite state, copies or shares
 * its formatted reference, or closes the dialog. The verse is identified through the activity's
 * holder arrays, which must be filled before the dialog appears.
 */
package app.quran;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbevex.android.kuranturkce.R;

/**
 * Items are 0 toggle favourite, 1 copy, 2 share and 3 close. All of them act on element 0 of the
 * activity's chapterHolder, verseHolder and favoriteHolder arrays.
 */
final class VerseActionDialogListener implements DialogInterface.OnClickListener {

    private VerseDetailActivity activity;


    VerseActionDialogListener(final VerseDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int item) {

        // The four checks are separate ifs, but item holds one value, so at most one runs; any
        // other value does nothing.
        if (item == 0) {
            // favoriteHolder[0] decides between remove and add. A false result from either shows the
            // favourite error dialog.
            if (activity.favoriteHolder[0]) {
                if (!FontSizeHelper.removeFavorite(activity.chapterHolder[0], activity.verseHolder[0], activity.getBaseContext())) {
                    VerseDetailActivity.createLimitDialog(activity).show();
                } else {
                    activity.runOnUiThread(new FavoriteToastRunnable(activity, activity.getString(R.string.favoritoeliminado)));
                }
            } else {
                if (!FontSizeHelper.addFavorite(activity.chapterHolder[0], activity.verseHolder[0], activity.getBaseContext())) {
                    VerseDetailActivity.createLimitDialog(activity).show();
                } else {
                    activity.runOnUiThread(new FavoriteToastRunnable(activity, activity.getString(R.string.favoritoagregado)));
                }
            }

            // Favourites are reloaded after either outcome, including a failure, before the dialog
            // closes.
            activity.loadFavorites();
            dialog.dismiss();
        }
        // Copy is the only item that does not call dismiss, so the dialog is left to its own
        // handling.
        if (item == 1) {
            // formatVerseReference with false builds the text from chapter and verse; copy and
            // share use the same call.
            FontSizeHelper.copyToClipboard(FontSizeHelper.formatVerseReference(activity.chapterHolder[0],
                    activity.verseHolder[0], false, activity), activity);
        }
        if (item == 2) {
            // Share sends that text as text/plain through a chooser titled with the enviara
            // string.
            final Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, FontSizeHelper.formatVerseReference(activity.chapterHolder[0],
                    activity.verseHolder[0], false, activity));
            share.setType("text/plain");
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.enviara)));
            dialog.dismiss();
        }
        if (item == 3) {
            dialog.dismiss();
        }
    }
}
