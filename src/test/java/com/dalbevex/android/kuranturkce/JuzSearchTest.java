/*
 * Drives the juz reading screen and the verse search screen, reaching each the way a user would:
 * openJuz goes through a row of the juz list, and search starts the search activity with a query
 * and a scope bundle. Each test then works long-press options, popup rows, menu items and dialogs.
 * It checks the outcome through favorites, notes and text size read back from FontSizeHelper, the
 * latest toast or dialog message, and the next started activity. Values written early in a test
 * are read back by later steps of that same test, so the order of steps inside each test matters.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.quran.AppConstants;
import app.quran.FontSizeHelper;
import app.quran.PreferencesActivity;
import app.quran.SettingsActivity;

/** The juz reading screen and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class JuzSearchTest {

    /** Opens a juz from the start, through its row in the juz list. */
    static VersiculosJuzActivity openJuz(int juz) {
        // Juz list rows are zero-based, so juz 2 is row 1, and the juz screen returned is the one
        // that row opens.
        return Settle.openRow("Juz", AjizaActivity.class, juz - 1, VersiculosJuzActivity.class);
    }

    /**
     * Starts the search screen as a system search would, with an ACTION_SEARCH intent carrying the
     * query text and an APP_DATA bundle whose AppConstants.numberKey entry holds the scope. Home
     * is opened first and Settle.background is called before the start, the same order
     * searchCanBeCancelledAndTimesOut follows by hand. The scopes used here are 2, 1, -1 and 1005,
     * and each test shows what its value leads to.
     */
    static BusquedaVersiculosActivity search(String query, int scope) {
        Settle.home();
        Bundle appData = new Bundle();
        appData.putInt(AppConstants.numberKey, scope);
        Settle.background();
        return Settle.start(BusquedaVersiculosActivity.class, new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, query).putExtra(SearchManager.APP_DATA, appData));
    }

    @Test
    public void juzShowsItsVersesAndTheirOptionsWork() {
        VersiculosJuzActivity juz = openJuz(2);
        // The header of juz 2 starts with its number, and its first verse row is Al-Baqarah 142,
        // which the favorite and share checks below depend on.
        assertTrue(((TextView) juz.findViewById(R.id.textoArribaTodoistaVersiculosJuz)).getText().toString().startsWith("2: "));
        // Long-press option 0 adds the verse in row 0 to favorites, stored as chapter 2 verse 142,
        // with the favoritoagregado toast.
        ChapterTest.longPress(juz, 0);
        ChapterTest.choose(0);
        assertTrue(FontSizeHelper.hasFavorite(2, 142, juz));
        assertEquals(juz.getString(R.string.favoritoagregado), ShadowToast.getTextOfLatestToast());
        ChapterTest.longPress(juz, 0);
        // Option 2 shares the verse: the started activity wraps an EXTRA_INTENT whose text reads
        // name:verse - Ayet chapter:verse.
        ChapterTest.choose(2);
        assertEquals("Al-Baqarah:142 - Ayet 2:142", shadowOf(juz).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Chapter 3 verses 1 to 25 are stored directly, on top of the one favorite added above, so
        // the next add is refused with the limitacionfav message instead of being stored.
        for (int verse = 1; verse <= 25; verse++) {
            FontSizeHelper.addFavorite(3, verse, juz);
        }
        // The options button is clicked on a freshly built view for row 1, and its choice 0 is the
        // same add-to-favorites step that now hits the limit.
        juz.getListAdapter().getView(1, null, juz.getListView()).findViewById(R.id.botonOpciones).performClick();
        Settle.all();
        ChapterTest.choose(0);
        assertEquals(juz.getString(R.string.limitacionfav), Settle.message());
    }

    @Test
    public void juzNoteEditorShowsTheNote() {
        VersiculosJuzActivity juz = openJuz(1);
        // The note is stored before the editor opens, so the editor has to load existing notes.
        // Row 2 of juz 1 is chapter 1 verse 3.
        FontSizeHelper.saveNote(1, 3, "old note", juz);
        ChapterTest.longPress(juz, 2);
        // Option 3 opens the note editor, whose uname_id field is prefilled with the stored text.
        ChapterTest.choose(3);
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText text = (EditText) editor.findViewById(R.id.uname_id);
        assertEquals("old note", text.getText().toString());
        text.setText("new note");
        editor.findViewById(R.id.add_button).performClick();
        Settle.all();
        // Saving updates both the store and the row's textoNotas, checked on a newly built row
        // view so that it reflects the adapter's current data.
        assertEquals("new note", FontSizeHelper.getVerse(1, 3, juz).note);
        assertEquals("new note", ((TextView) juz.getListAdapter().getView(2, null, juz.getListView())
                .findViewById(R.id.textoNotas)).getText().toString());
        ChapterTest.longPress(juz, 2);
        ChapterTest.choose(3);
        // The editor's delete button removes the note, so hasNote then reports none for chapter 1
        // verse 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        Settle.all();
        assertFalse(FontSizeHelper.hasNote(1, 3, juz));
    }

    @Test
    public void juzPopupMenuAndPlace() {
        VersiculosJuzActivity juz = openJuz(3);
        // Opening juz 3 shows the limitaciontajweedtexto message at once, and accepting it leads
        // straight to the vaaserpro message.
        assertEquals(juz.getString(R.string.limitaciontajweedtexto), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(juz.getString(R.string.vaaserpro), Settle.message());
        // Popup row 2 lowers the text size, but the size already sits at 16, so only the
        // tamanhominimo toast appears. Row 1 then raises it to 17, and the menu's decrease item
        // brings it back to 16.
        Settle.popupRow(juz, R.id.botonPuntosListaJuz, 2);
        assertEquals(juz.getString(R.string.tamanhominimo), ShadowToast.getTextOfLatestToast());
        Settle.popupRow(juz, R.id.botonPuntosListaJuz, 1);
        assertEquals(17, FontSizeHelper.getTextSize(juz));
        shadowOf(juz).clickMenuItem(R.id.menu_disminuir_letra);
        assertEquals(16, FontSizeHelper.getTextSize(juz));
        // Row 4 shows the limitacioncontraste message. Row 5 and a tap on the tajweed bar both
        // open PreferencesActivity.
        Settle.popupRow(juz, R.id.botonPuntosListaJuz, 4);
        assertEquals(juz.getString(R.string.limitacioncontraste), Settle.message());
        Settle.popupRow(juz, R.id.botonPuntosListaJuz, 5);
        Settle.next(juz, PreferencesActivity.class);
        juz.findViewById(R.id.layoutBarraTajweedJuzToda).performClick();
        Settle.next(juz, PreferencesActivity.class);
        // Row 7 goes to home and from there on to SettingsActivity, so the second lookup is made
        // on the home instance rather than on the juz screen.
        Settle.popupRow(juz, R.id.botonPuntosListaJuz, 7);
        Settle.next(Settle.next(juz, CoranActivity.class), SettingsActivity.class);
        // The list is scrolled to position 40 and the looper is run for 100 ms. After a pause and
        // resume, Continue reading on home must reopen the juz screen with 40 as its first visible
        // row.
        juz.getListView().setSelection(40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Settle.pauseAndResume(juz);
        CoranActivity home = Settle.home();
        Settle.tap(home, "Continue reading");
        VersiculosJuzActivity again = Settle.next(home, VersiculosJuzActivity.class);
        assertEquals(40, again.getListView().getFirstVisiblePosition());
    }

    @Test
    public void searchGroupsResultsByChapterAndMarksTheQuery() {
        // The query "ayet 2:25" with scope 2 yields one group of 11 children. Each child's name
        // carries exactly one BackgroundColorSpan marking the match, and search rows hide their
        // options button.
        BusquedaVersiculosActivity results = search("ayet 2:25", 2);
        ExpandableListView list = (ExpandableListView) results.findViewById(R.id.expandable_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(11, list.getExpandableListAdapter().getChildrenCount(0));
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.textoNombreVersiculo)).getText();
        assertEquals(1, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);
        assertEquals(View.GONE, row.findViewById(R.id.botonOpciones).getVisibility());
        // The group is expanded first so its children exist in the flattened list. The group
        // header takes position 0, so position 2 is the group's second child, and the chapter
        // screen it opens is scrolled to row 249.
        list.expandGroup(0);
        Settle.all();
        list.performItemClick(list.getChildAt(2), 2, 0);
        Settle.all();
        VersiculosCapituloActivity chapter = Settle.next(results, VersiculosCapituloActivity.class);
        assertEquals(249, chapter.getListView().getFirstVisiblePosition());
    }

    @Test
    public void searchCutsLongResultsAndRejectsShortQueries() {
        // The bare word "ayet" with scope -1 brings the limitacionbusqueda message. The first two
        // groups hold 7 and 43 children, 50 in all, and accepting the message leads to vaaserpro.
        BusquedaVersiculosActivity results = search("ayet", -1);
        assertEquals(results.getString(R.string.limitacionbusqueda), Settle.message());
        ExpandableListView list = (ExpandableListView) results.findViewById(R.id.expandable_list);
        assertEquals(7 + 43, list.getExpandableListAdapter().getChildrenCount(0) + list.getExpandableListAdapter().getChildrenCount(1));
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(results.getString(R.string.vaaserpro), Settle.message());
        // A two-letter query is rejected with the queryCorta toast, and the empty-results text is
        // left visible.
        BusquedaVersiculosActivity shortQuery = search("ay", -1);
        assertEquals(shortQuery.getString(R.string.queryCorta), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shortQuery.findViewById(R.id.textoNoResultadosFavoritosBusqueda).getVisibility());
    }

    @Test
    public void searchCanBeCancelledAndTimesOut() {
        Settle.home();
        Bundle appData = new Bundle();
        // With scope 1005, the progress message names juz 5, as the assertion below shows.
        appData.putInt(AppConstants.numberKey, 1005);
        Settle.background();
        // The activity is built straight through Robolectric rather than Settle.start, so the
        // ProgressDialog and the search task can be inspected while the dialog is still showing.
        org.robolectric.android.controller.ActivityController<BusquedaVersiculosActivity> controller = org.robolectric.Robolectric
                .buildActivity(BusquedaVersiculosActivity.class, new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "ayet").putExtra(SearchManager.APP_DATA, appData)).setup();
        BusquedaVersiculosActivity results = controller.get();
        ProgressDialog progress = BusquedaVersiculosActivity.getProgressDialog(results);
        assertTrue(progress.isShowing());
        assertTrue(shadowOf(progress).getMessage().toString().contains(results.getString(R.string.juz) + " 5"));
        // Running the main looper for the full taskTimeoutMillis makes the timeout cancel the
        // task, close the progress dialog and show the errorBusqueda toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.taskTimeoutMillis));
        assertFalse(progress.isShowing());
        assertTrue(BusquedaVersiculosActivity.getSearchTask(results).isCancelled());
        assertEquals(results.getString(R.string.errorBusqueda), ShadowToast.getTextOfLatestToast());

        Settle.background();
        // A second search, "ayet 9:1", is cancelled through its progress dialog instead, which
        // cancels the task and leaves the empty-results text visible.
        results = org.robolectric.Robolectric.buildActivity(BusquedaVersiculosActivity.class, new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "ayet 9:1").putExtra(SearchManager.APP_DATA, appData)).setup().get();
        BusquedaVersiculosActivity.getProgressDialog(results).cancel();
        Settle.all();
        assertTrue(BusquedaVersiculosActivity.getSearchTask(results).isCancelled());
        assertEquals(View.VISIBLE, results.findViewById(R.id.textoNoResultadosFavoritosBusqueda).getVisibility());
        // The toast record is cleared and the timeout period is run again, to show that a
        // cancelled search does not later raise its timeout toast.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.taskTimeoutMillis));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchPopupAndMenu() {
        BusquedaVersiculosActivity results = search("ayet 1:", 1);
        // The menu's increase item raises the text size from 16 to 17.
        shadowOf(results).clickMenuItem(R.id.menu_aumentar_letra);
        assertEquals(17, FontSizeHelper.getTextSize(results));
        // Popup row 3 opens a dialog whose positive button starts an activity whose data string is
        // the urlpro resource.
        Settle.popupRow(results, R.id.botonPuntosBusqueda, 3);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(results.getString(R.string.urlpro), shadowOf(results).getNextStartedActivity().getDataString());
        Settle.tap(results, "Home");
        Settle.next(results, CoranActivity.class);
    }
}
