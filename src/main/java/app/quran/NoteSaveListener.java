/*
 * Save handler of the note editor, plus the list-rebuild step shared with the delete handler.
 * onClick passes the editor's text to FontSizeHelper.saveNote, rebuilds the list only when that
 * returns true, and always dismisses the dialog. showChange chooses how to rebuild by the
 * activity's type: a chapter screen or a juz screen.
 */
package app.quran;

import android.app.Dialog;
import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;
import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

/**
 * "Save" of the note editor on the chapter and juz screens. An empty note is not saved. The list
 * is rebuilt, since its verses hold the old note, and scrolled back to the verse.
 */
public final class NoteSaveListener implements View.OnClickListener {
    private final ListActivity activity;
    private final Verse verse;
    private final TextView text;
    private final Dialog dialog;
    private final ListView listView;

    public NoteSaveListener(ListActivity activity, Verse verse, TextView text, Dialog dialog, ListView listView) {
        this.activity = activity;
        this.verse = verse;
        this.text = text;
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        // The text is read from the TextView when the button is clicked, so it is whatever the
        // user has typed by then.
        if (FontSizeHelper.saveNote(verse.chapterNumber, verse.verseNumber, text.getText().toString(), activity)) {
            showChange(activity, verse, listView);
        }
        // The dialog is dismissed whether or not the note was saved.
        dialog.dismiss();
    }

    /**
     * Rebuilds the screen's verse list and selects the verse again.
     */
    static void showChange(ListActivity activity, Verse verse, ListView listView) {
        // Any ListActivity that is not a chapter screen is cast to VersiculosJuzActivity, so
        // passing any other kind throws ClassCastException.
        if (activity instanceof VersiculosCapituloActivity) {
            VersiculosCapituloActivity chapterScreen = (VersiculosCapituloActivity) activity;
            // The old adapter's highlightedPosition is read before the new adapter replaces it, so
            // a highlighted verse stays highlighted after the rebuild.
            VersiculosCapituloActivity.setVerseAdapter(chapterScreen, new VerseListAdapter(false, chapterScreen,
                    VerseRepository.getVersesByChapter(verse.chapterNumber, activity),
                    VersiculosCapituloActivity.getAdapter(chapterScreen).highlightedPosition));
            // The adapter is read back from the activity after being stored there, so the list and
            // the activity hold the same instance.
            activity.setListAdapter(VersiculosCapituloActivity.getAdapter(chapterScreen));
            // Verse numbers start at 1 and list rows at 0, so verse 5 is selected as row 4.
            listView.setSelection(verse.verseNumber - 1);
        } else {
            VersiculosJuzActivity juzScreen = (VersiculosJuzActivity) activity;
            // The juz adapter is built with true as its first argument and carries no highlight
            // over.
            VersiculosJuzActivity.setAdapter(juzScreen, new VerseListAdapter(true, activity,
                    VerseRepository.getVersesByJuz(VersiculosJuzActivity.getJuzNumber(juzScreen), activity)));
            activity.setListAdapter(VersiculosJuzActivity.getAdapter(juzScreen));
            // Here the selection uses the juz screen's stored verse number unchanged, not the
            // edited verse's number.
            listView.setSelection(VersiculosJuzActivity.getVerseNumber(juzScreen));
        }
    }
}
