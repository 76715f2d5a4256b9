/*
 * Confirm handler that clears the stored favourites and then reloads the favourites screen. The
 * reload comes second so that it reads the emptied store.
 */
package app.quran;

import android.content.DialogInterface;

/**
 * "Delete" of the favourites screen's confirmation: removes every favourite and shows the empty
 * list.
 */
final class ConfirmClearListener implements DialogInterface.OnClickListener {
    private VerseDetailActivity activity;

    ConfirmClearListener(final VerseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        FontSizeHelper.clearFavorites(activity);
        activity.loadFavorites();
    }
}
