/*
 * Handles the item picked in a verse's options dialog in VersiculosCapituloActivity, using the
 * chapter, verse and favorite flag that the activity keeps in one-element arrays for the selected
 * verse. Index 0 toggles the favorite and rebuilds the verse list, 1 restarts playback from the
 * selected verse, 2 copies the text built by FontSizeHelper.formatVerseReference, 3 sends that
 * text through a share chooser, 4 opens the note dialog and 5 closes the dialog.
 */
package app.quran;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    private VersiculosCapituloActivity activity;

   public ListDialogClickListener(final VersiculosCapituloActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Removing or adding reports success as a boolean; a failed add shows the dialog from
        // buildLimitDialog instead of a toast, and a failed remove shows nothing.
        if (which == 0) {
            if (VersiculosCapituloActivity.getSelectedIsFavorite(this.activity)[0]) {
                if (FontSizeHelper.removeFavorite(VersiculosCapituloActivity.getSelectedChapters(this.activity)[0], VersiculosCapituloActivity.getSelectedVerses(this.activity)[0], this.activity)) {
                    this.activity.runOnUiThread(new ToastRunnable(this.activity, this.activity.getString(R.string.favoritoeliminado)));
                }
            } else if (FontSizeHelper.addFavorite(VersiculosCapituloActivity.getSelectedChapters(this.activity)[0], VersiculosCapituloActivity.getSelectedVerses(this.activity)[0], this.activity)) {
                this.activity.runOnUiThread(new ToastRunnable(this.activity, this.activity.getString(R.string.favoritoagregado)));
            } else {
                VersiculosCapituloActivity.buildLimitDialog(this.activity, true).show();
            }
            // The verse adapter is rebuilt from a fresh read of the chapter's verses and keeps the
            // old adapter's highlightedPosition. It has to be stored with setVerseAdapter before
            // setListAdapter reads it back through getAdapter.
            VersiculosCapituloActivity.setVerseAdapter(this.activity, new VerseListAdapter(false, this.activity, VerseRepository.getVersesByChapter(VersiculosCapituloActivity.getChapterNumber(this.activity), this.activity), VersiculosCapituloActivity.getAdapter(this.activity).highlightedPosition));
            this.activity.setListAdapter(VersiculosCapituloActivity.getAdapter(this.activity));
            final ListView listView = (ListView)this.activity.findViewById(android.R.id.list);
            listView.requestFocus();
            VersiculosCapituloActivity.refreshVerseList(this.activity);
            try {
                // setSelection gets the stored position minus one, and any exception is swallowed
                // so that dismiss still runs.
                listView.setSelection(VersiculosCapituloActivity.getSelectedPosition(this.activity) - 1);
            } catch (Exception ex) {}
            dialog.dismiss();
        }
        if (which == 1) {
            // Playback is stopped first, then the playing-verse slot is set to the selected
            // position so that funcionPlay starts from that verse.
            this.activity.funcionStop(null);
            VersiculosCapituloActivity.getPlayingVerse(this.activity)[0] = VersiculosCapituloActivity.getSelectedPosition(this.activity);
            this.activity.funcionPlay(VersiculosCapituloActivity.getVerseView(this.activity));
        }
        if (which == 2) {
            final String formattedVerse = FontSizeHelper.formatVerseReference(VersiculosCapituloActivity.getSelectedChapters(this.activity)[0], VersiculosCapituloActivity.getSelectedVerses(this.activity)[0], false, this.activity);
            FontSizeHelper.copyToClipboard(formattedVerse, this.activity);
        }
        if (which == 3) {
            final int chapter = VersiculosCapituloActivity.getSelectedChapters(this.activity)[0];
            final int verse = VersiculosCapituloActivity.getSelectedVerses(this.activity)[0];
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, FontSizeHelper.formatVerseReference(chapter, verse, false, this.activity));
            intent.setType("text/plain");
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.enviara)));
            dialog.dismiss();
        }
        if (which == 4) {
            final int chapter = VersiculosCapituloActivity.getSelectedChapters(this.activity)[0];
            final int verse = VersiculosCapituloActivity.getSelectedVerses(this.activity)[0];
            VersiculosCapituloActivity.showNoteDialog(this.activity, chapter, verse);
            dialog.dismiss();
        }
        // Index 5 only closes the dialog, and indices above 5 fall through every check and do
        // nothing.
        if (which == 5) {
            dialog.dismiss();
        }
    }
}
