/*
 * Tests the favourites screen (VerseDetailActivity), the notes screen (CalcActivity) and the
 * recitation manager (ContextProvider), each reached by tapping its button on the home screen. The
 * two list screens use an expandable list whose first group is opened by list(), so its header
 * takes position 0 and its verses follow from position 1. The verse options are driven with
 * ChapterTest's tapOptions and choose. The audio tests run against a local recitation server, or a
 * broken one, and stop it in finally.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.quran.CalcActivity;
import app.quran.ContextProvider;
import app.quran.FontSizeHelper;
import app.quran.RecitationServer;
import app.quran.VerseDetailActivity;

/** The favourites screen, the notes screen and the audio manager. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesNotesAudioTest {

    /**
     * Expands group 0 and lets it lay out before the caller reads child rows by position.
     */
    private static ExpandableListView list(android.app.Activity screen) {
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.expandable_list);
        list.expandGroup(0);
        Settle.all();
        return list;
    }

    @Test
    public void favouritesAreGroupedAndOpenTheirVerse() {
        CoranActivity home = Settle.home();
        FontSizeHelper.addFavorite(2, 255, home);
        FontSizeHelper.addFavorite(2, 1, home);
        FontSizeHelper.addFavorite(3, 7, home);
        Settle.tap(home, "Favourites");
        VerseDetailActivity favourites = Settle.next(home, VerseDetailActivity.class);
        // The title counts all 3 favourites; they fall in chapters 2 and 3, hence 2 groups.
        assertEquals(favourites.getString(R.string.favoritos) + " (3)",
                ((TextView) favourites.findViewById(R.id.textoArribaListaVersiculos)).getText().toString());
        ExpandableListView list = list(favourites);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Rows in a group are ordered by verse, not by when they were added, so position 2 is
        // verse 255 and the chapter opens with its position 254 first.
        list.performItemClick(list.getChildAt(2), 2, 0);
        VersiculosCapituloActivity chapter = Settle.next(favourites, VersiculosCapituloActivity.class);
        assertEquals(254, chapter.getListView().getFirstVisiblePosition());
    }

    @Test
    public void favouriteOptionsPopupAndClearingAll() {
        CoranActivity home = Settle.home();
        FontSizeHelper.addFavorite(1, 7, home);
        Settle.tap(home, "Favourites");
        VerseDetailActivity favourites = Settle.next(home, VerseDetailActivity.class);
        ExpandableListView list = list(favourites);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        Settle.all();
        // In these options index 1 copies; in the list from the options button, index 0 removes
        // the favourite, after which the empty notice shows.
        ChapterTest.choose(1);
        ClipboardManager clipboard = (ClipboardManager) favourites.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Al-Fatiha:7 - Ayet 1:7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ChapterTest.tapOptions(list.getChildAt(1));
        ChapterTest.choose(0);
        assertFalse(FontSizeHelper.hasFavorite(1, 7, favourites));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.textoNoResultadosFavoritos).getVisibility());
        // Popup row 3 shows the vaaserpro message; row 4, once confirmed, removes every favourite,
        // including one added after the list was drawn.
        Settle.popupRow(favourites, R.id.botonPuntosListaFavoritos, 3);
        assertEquals(favourites.getString(R.string.vaaserpro), Settle.message());
        FontSizeHelper.addFavorite(2, 2, favourites);
        Settle.popupRow(favourites, R.id.botonPuntosListaFavoritos, 4);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertFalse(FontSizeHelper.hasFavorite(2, 2, favourites));
        shadowOf(favourites).clickMenuItem(R.id.menu_aumentar_letra);
        assertEquals(17, FontSizeHelper.getTextSize(favourites));
        Settle.tap(favourites, "Home");
        Settle.next(favourites, CoranActivity.class);
    }

    @Test
    public void notesListShowsNotedVersesAndCopiesWithTheNote() {
        CoranActivity home = Settle.home();
        FontSizeHelper.saveNote(3, 5, "read again", home);
        Settle.tap(home, "Notes");
        CalcActivity notes = Settle.next(home, CalcActivity.class);
        assertEquals(notes.getString(R.string.notas) + " (1)", ((TextView) notes.findViewById(R.id.textoArribaListaNotas)).getText().toString());
        ExpandableListView list = list(notes);
        // The note shows under its verse and is added in parentheses to copied and shared text.
        assertEquals("read again", ((TextView) list.getChildAt(1).findViewById(R.id.textoNotas)).getText().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        Settle.all();
        // Here option 0 copies and option 1 shares, unlike the favourites options.
        ChapterTest.choose(0);
        ClipboardManager clipboard = (ClipboardManager) notes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Aal-i-Imran:5 - Ayet 3:5 (read again)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ChapterTest.tapOptions(list.getChildAt(1));
        ChapterTest.choose(1);
        assertEquals("Aal-i-Imran:5 - Ayet 3:5 (read again)", shadowOf(notes).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Popup row 0 leaves the text size at 17; the dialog from row 3 is dismissed with its
        // negative button.
        Settle.popupRow(notes, R.id.botonPuntosListaNotas, 0);
        assertEquals(17, FontSizeHelper.getTextSize(notes));
        Settle.popupRow(notes, R.id.botonPuntosListaNotas, 3);
        Settle.button(AlertDialog.BUTTON_NEGATIVE);
        // Confirming menu_comprar_pro starts a view of the urlpro address.
        shadowOf(notes).clickMenuItem(R.id.menu_comprar_pro);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(notes.getString(R.string.urlpro), shadowOf(notes).getNextStartedActivity().getDataString());
        list = list(notes);
        // Verse 5 of chapter 3 opens at position 4.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(4, Settle.next(notes, VersiculosCapituloActivity.class).getListView().getFirstVisiblePosition());
    }

    @Test
    public void audioManagerDownloadsAndDeletesAChapter() throws Exception {
        RecitationServer server = Settle.recitation(112, 4);
        try {
            CoranActivity home = Settle.home();
            Settle.tap(home, "Recitations");
            ContextProvider audio = Settle.next(home, ContextProvider.class);
            ListView list = audio.getListView();
            // One row per chapter, so row 111 is chapter 112.
            assertEquals(114, list.getAdapter().getCount());
            CheckBox box = (CheckBox) list.getAdapter().getView(111, null, list).findViewById(R.id.checkSuraMp3);
            assertFalse(box.isChecked());
            // Checking an empty chapter asks with the senecesitan message, and confirming
            // downloads its 4 files.
            box.performClick();
            Settle.all();
            assertEquals(audio.getString(R.string.senecesitan), Settle.message());
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertTrue(FontSizeHelper.hasAudioFiles(112, audio));
            // The row is built again so the box reflects the state after the download: checked and
            // enabled.
            box = (CheckBox) list.getAdapter().getView(111, null, list).findViewById(R.id.checkSuraMp3);
            assertTrue(box.isChecked() && box.isEnabled());
            // Clicking a checked box asks with the deseaeliminarrecitacion message, and confirming
            // removes the 4 files.
            box.performClick();
            Settle.all();
            assertEquals(audio.getString(R.string.deseaeliminarrecitacion), Settle.message());
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertEquals("4 " + audio.getString(R.string.ficherosborrados), ShadowToast.getTextOfLatestToast());
            assertFalse(FontSizeHelper.hasAudioFiles(112, audio));
        } finally {
            server.stop();
        }
    }

    @Test
    public void audioManagerLeavesNoFileOfABrokenTransfer() throws Exception {
        HttpServer server = Settle.brokenRecitation();
        try {
            CoranActivity home = Settle.home();
            Settle.tap(home, "Recitations");
            ContextProvider audio = Settle.next(home, ContextProvider.class);
            ListView list = audio.getListView();
            // Row 0 is chapter 1; after the confirmed download from the broken server, none of its
            // files is kept.
            list.getAdapter().getView(0, null, list).findViewById(R.id.checkSuraMp3).performClick();
            Settle.all();
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertFalse(FontSizeHelper.hasAudioFiles(1, audio));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void audioManagerPopupAndMenuAreLocked() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Recitations");
        ContextProvider audio = Settle.next(home, ContextProvider.class);
        // Popup row 0 and the eliminartodosmp3 menu item both show the limitacionaudiomanager
        // notice; row 2 shows the vaaserpro message.
        Settle.popupRow(audio, R.id.botonPuntosListaSurasMp3, 0);
        assertEquals(audio.getString(R.string.limitacionaudiomanager), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(audio.getString(R.string.vaaserpro), Settle.message());
        shadowOf(audio).clickMenuItem(R.id.eliminartodosmp3);
        assertEquals(audio.getString(R.string.limitacionaudiomanager), Settle.message());
        Settle.popupRow(audio, R.id.botonPuntosListaSurasMp3, 2);
        assertEquals(audio.getString(R.string.vaaserpro), Settle.message());
        Settle.tap(audio, "Home");
        Settle.next(audio, CoranActivity.class);
    }

    @Test
    public void audioManagerAsksForStorageAndItsDownloadCanBeCancelled() throws Exception {
        // As on the chapter screen, the rationale shows on opening, the request uses code 1, and a
        // denial with -1 gives the permisosdeneg1 toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        CoranActivity home = Settle.home();
        Settle.tap(home, "Recitations");
        ContextProvider audio = Settle.next(home, ContextProvider.class);
        assertEquals(audio.getString(R.string.permisosexpl1), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(audio).getLastRequestedPermission().requestCode);
        audio.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        Settle.all();
        assertEquals(audio.getString(R.string.permisosdeneg1), ShadowToast.getTextOfLatestToast());

        RecitationServer server = Settle.recitation(1, 0);
        try {
            ListView list = audio.getListView();
            list.getAdapter().getView(0, null, list).findViewById(R.id.checkSuraMp3).performClick();
            Settle.all();
            // Clicking directly and idling once leaves the download running, so the latest dialog
            // is its progress dialog.
            Settle.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            progress.cancel();
            Settle.all();
            // After the cancel the keep-screen-on flag is cleared, no file remains and the box is
            // enabled again for another try.
            assertEquals(0, audio.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            assertFalse(FontSizeHelper.hasAudioFiles(1, audio));
            assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.checkSuraMp3).isEnabled());
        } finally {
            server.stop();
        }
    }
}
