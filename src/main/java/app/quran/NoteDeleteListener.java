/*
 * Button handler for the note editor's delete. It deletes the note stored for the verse's chapter
 * and verse number, and only when that reports true does it rebuild the list through
 * NoteSaveListener.showChange.
 */
package app.quran;

import android.app.Dialog;
import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;

/**
 * "Delete" of the note editor on the chapter and juz screens: removes the note and shows the list
 * without it.
 */
public final class NoteDeleteListener implements View.OnClickListener {
    private final ListActivity activity;
    private final Verse verse;
    private final Dialog dialog;
    private final ListView listView;

    public NoteDeleteListener(ListActivity activity, Verse verse, Dialog dialog, ListView listView) {
        this.activity = activity;
        this.verse = verse;
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if (FontSizeHelper.deleteNote(verse.chapterNumber, verse.verseNumber, activity)) {
            NoteSaveListener.showChange(activity, verse, listView);
        }
        // The dialog is dismissed whether or not anything was deleted.
        dialog.dismiss();
    }
}
