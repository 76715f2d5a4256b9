/*
 * Drives the chapter reading screen under Robolectric, reaching it the way a user would, through
 * its row in the chapter list. The tests then check the title, the verse counter and the move
 * between chapters. They also cover audio download, playback and deletion, the verse options, the
 * note editor, the popup rows and menu, and the tajweed bar and notice. The saved reading place,
 * swipes, the storage permission, the banner, and broken or cancelled downloads are covered as
 * well. The static helpers open, tapOptions, longPress and choose are shared with
 * FavouritesNotesAudioTest, so a change to them affects both files. Each step that can post work
 * is followed by Settle.all() or an idle of the main looper before the next assertion.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.quran.AppConstants;
import app.quran.BannerAdView;
import app.quran.FontSizeHelper;
import app.quran.PreferencesActivity;
import app.quran.RecitationServer;
import app.quran.SettingsActivity;
import app.quran.Verse;

/** The chapter reading screen. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    /** Opens a chapter from the start, through its row in the chapter list. */
    static VersiculosCapituloActivity open(int chapter) {
        // List rows are zero-based, so chapter 2 is row 1 and chapter 1 is row 0; the screen
        // started by the tap comes back typed as a VersiculosCapituloActivity.
        return Settle.openRow("Chapters", CapitulosCoranActivity.class, chapter - 1, VersiculosCapituloActivity.class);
    }

    /** Taps the options button of a verse row as its screen lays it out; the button shows whole. */
    static void tapOptions(View row) {
        ImageView options = (ImageView) row.findViewById(R.id.botonOpciones);
        // The button must have an image and a non-zero height, so the click below stands for a tap
        // on a button that is really drawn.
        assertTrue(options.getDrawable() != null && options.getHeight() > 0);
        // The button's bottom plus its parent's top must not pass the row's height: a parent at 40
        // and a button ending at 48 need a row at least 88 high.
        assertTrue(((View) options.getParent()).getTop() + options.getBottom() <= row.getHeight());
        options.performClick();
        Settle.all();
    }

    /** Long-presses the verse row at this list position, which opens the verse options. */
    static void longPress(android.app.ListActivity screen, int position) {
        ListView list = screen.getListView();
        // Builds a fresh row from the adapter instead of taking a laid-out child, so positions off
        // the screen work too; the position doubles as the id given to the listener.
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        Settle.all();
    }

    /**
     * Clicks by index in the list of the dialog that Settle.dialog() returns, which after
     * longPress or tapOptions is the verse options list; the tests below rely on its order, e.g. 0
     * toggles the favourite, 2 copies, 3 shares, 4 opens the note editor.
     */
    static void choose(int item) {
        AlertDialog options = Settle.dialog();
        options.getListView().performItemClick(null, item, item);
        Settle.all();
    }

    @Test
    public void showsTheChapterAndMovesBetweenChapters() {
        // Before any playback the counter's left part is 000 and its right part is the chapter's
        // verse count, 286 for chapter 2.
        VersiculosCapituloActivity screen = open(2);
        assertEquals("Al-Baqarah", ((TextView) screen.findViewById(R.id.textoArribaTodoistaVersiculos)).getText().toString());
        assertEquals("Ayet 2:1", ((Verse) screen.getListView().getAdapter().getItem(0)).text);
        assertEquals("000/286", ((TextView) screen.findViewById(R.id.textoRep)).getText().toString());
        // Next goes from chapter 2 to chapter 3, which has 200 verses; the three Previous taps
        // that follow must end on a chapter of 7 verses, as chapter 1 has.
        screen.funcionCapSiguiente(null);
        assertEquals("Aal-i-Imran", ((TextView) screen.findViewById(R.id.textoArribaTodoistaVersiculos)).getText().toString());
        assertEquals(200, screen.getListView().getAdapter().getCount());
        screen.funcionCapAnterior(null);
        screen.funcionCapAnterior(null);
        screen.funcionCapAnterior(null);
        assertEquals(7, screen.getListView().getAdapter().getCount());
    }

    @Test
    public void downloadsPlaysAndDeletesTheRecitation() throws Exception {
        // The second argument matches the 7 files that are later deleted from chapter 1.
        RecitationServer server = Settle.recitation(1, 7);
        try {
            // Every media source reports a 1000 ms duration with a 10 ms preparation delay, so
            // each verse plays for one second and the idles below are timed against it.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
            VersiculosCapituloActivity screen = open(1);
            TextView counter = (TextView) screen.findViewById(R.id.textoRep);
            // With no files on disk, Play first asks with the senecesitan message; confirming
            // downloads all 7 files and sets the counter to verse 1.
            screen.funcionPlay(null);
            assertEquals(screen.getString(R.string.senecesitan), Settle.message());
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertEquals("001/007", counter.getText().toString());
            assertTrue(FontSizeHelper.hasAudioFiles(1, screen));

            screen.funcionPlay(null);
            // At 500 ms the first verse, position 0, is highlighted; after another 1100 ms, 1600
            // ms in all, the 1000 ms verse has ended and the second one is playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals("002/007", counter.getText().toString());
            assertEquals(1, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            // Next moves on by one verse without waiting for playback to reach it.
            screen.funcionSiguiente(null);
            assertEquals("003/007", counter.getText().toString());
            // Leaving the app and coming back keeps the verse, and Play goes on from it.
            Settle.pauseAndResume(screen);
            assertEquals("003/007", counter.getText().toString());
            // Play goes on from verse 3, which is highlighted at position 2.
            screen.funcionPlay(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(2, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            screen.funcionAnterior(null);
            assertEquals("002/007", counter.getText().toString());
            // Pause clears the highlight to -1 and leaves the counter alone, while Stop sets the
            // counter back to verse 1.
            screen.funcionPausa(null);
            assertEquals(-1, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            screen.funcionStop(null);
            assertEquals("001/007", counter.getText().toString());

            // Deleting the recitation from the menu reports 7 removed files and sets the counter
            // back to 000, as before any download.
            shadowOf(screen).clickMenuItem(R.id.menu_eliminar_recitacion);
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertEquals("7 " + screen.getString(R.string.ficherosborrados), ShadowToast.getTextOfLatestToast());
            assertFalse(FontSizeHelper.hasAudioFiles(1, screen));
            assertEquals("000/007", counter.getText().toString());
        } finally {
            // Stopping the server in finally keeps it from running into later tests when an
            // assertion fails.
            server.stop();
        }
    }

    @Test
    public void verseOptionsFavouriteCopyShareAndTheLimit() {
        VersiculosCapituloActivity screen = open(1);
        // Position 2 is verse 3; option 0 adds it to the favourites, and the same option again
        // takes it out.
        longPress(screen, 2);
        choose(0);
        assertEquals(screen.getString(R.string.favoritoagregado), ShadowToast.getTextOfLatestToast());
        assertTrue(FontSizeHelper.hasFavorite(1, 3, screen));
        longPress(screen, 2);
        choose(0);
        assertFalse(FontSizeHelper.hasFavorite(1, 3, screen));
        longPress(screen, 2);
        // Option 2 copies the verse as chapter name:verse - verse text.
        choose(2);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Al-Fatiha:3 - Ayet 1:3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPress(screen, 2);
        choose(3);
        // Option 3 shares that same text through a chooser whose wrapped intent carries it in
        // EXTRA_TEXT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("Al-Fatiha:3 - Ayet 1:3", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Adding 26 favourites in chapter 2 makes the next add from the options refuse.
        for (int verse = 1; verse <= 26; verse++) {
            FontSizeHelper.addFavorite(2, verse, screen);
        }
        ListView list = screen.getListView();
        // A plain tap on position 4 opens the same options as a long press; its option 0 then
        // meets the limitacionfav notice.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        Settle.all();
        choose(0);
        assertEquals(screen.getString(R.string.limitacionfav), Settle.message());
        // Confirming the notice leads on to the vaaserpro message, and verse 5 stays out of the
        // favourites.
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.vaaserpro), Settle.message());
        assertFalse(FontSizeHelper.hasFavorite(1, 5, screen));
    }

    @Test
    public void noteEditorSavesAndDeletes() {
        VersiculosCapituloActivity screen = open(2);
        // The first verse shows the bismillah mark above its options button.
        tapOptions(screen.getListView().getChildAt(0));
        // Option 4 opens the note editor; saving closes it, stores the note for chapter 2 verse 1
        // and shows it in a freshly built row.
        choose(4);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.uname_id)).setText("a note");
        editor.findViewById(R.id.add_button).performClick();
        Settle.all();
        assertFalse(editor.isShowing());
        assertEquals("a note", FontSizeHelper.getVerse(2, 1, screen).note);
        View shown = screen.getListView().getAdapter().getView(0, null, screen.getListView());
        assertEquals("a note", ((TextView) shown.findViewById(R.id.textoNotas)).getText().toString());
        longPress(screen, 0);
        choose(4);
        editor = ShadowDialog.getLatestDialog();
        // Opening the editor again fills in the saved note; cancel closes it, and a later delete
        // removes the note.
        assertEquals("a note", ((EditText) editor.findViewById(R.id.uname_id)).getText().toString());
        editor.findViewById(R.id.cancel_button).performClick();
        assertFalse(editor.isShowing());
        longPress(screen, 0);
        choose(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        Settle.all();
        assertFalse(FontSizeHelper.hasNote(2, 1, screen));
    }

    @Test
    public void popupRowsAndMenu() {
        VersiculosCapituloActivity screen = open(1);
        // The menu_aumentar_letra item leaves the stored text size at 17.
        shadowOf(screen).clickMenuItem(R.id.menu_aumentar_letra);
        assertEquals(17, FontSizeHelper.getTextSize(screen));
        // Popup rows by index: 5 shows the limitacioncontraste notice, 6 opens
        // PreferencesActivity, 7 shows the vaaserpro message and 8 opens the home screen.
        Settle.popupRow(screen, R.id.botonPuntosListaVersiculos, 5);
        assertEquals(screen.getString(R.string.limitacioncontraste), Settle.message());
        Settle.popupRow(screen, R.id.botonPuntosListaVersiculos, 6);
        Settle.next(screen, PreferencesActivity.class);
        Settle.popupRow(screen, R.id.botonPuntosListaVersiculos, 7);
        assertEquals(screen.getString(R.string.vaaserpro), Settle.message());
        Settle.popupRow(screen, R.id.botonPuntosListaVersiculos, 8);
        // The home screen started from row 8 goes on to start SettingsActivity with
        // scrollToSwipeKey set to true.
        CoranActivity home = Settle.next(screen, CoranActivity.class);
        assertTrue(shadowOf(home).peekNextStartedActivity().getBooleanExtra(AppConstants.scrollToSwipeKey, false));
        Settle.next(home, SettingsActivity.class);
        // After row 0, tapping Home returns to CoranActivity.
        Settle.popupRow(screen, R.id.botonPuntosListaVersiculos, 0);
        Settle.tap(screen, "Home");
        Settle.next(screen, CoranActivity.class);
    }

    @Test
    public void tajweedBarOpensItsSettingsWhichHideIt() {
        VersiculosCapituloActivity screen = open(1);
        View bar = screen.findViewById(R.id.layoutBarraTajweedToda);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Tapping the bar opens PreferencesActivity; switching off its tajweedBarra entry hides
        // the bar, checked only after the reading screen has passed through pause and resume.
        bar.performClick();
        PreferencesActivity preferences = Settle.next(screen, PreferencesActivity.class);
        Settle.tap(preferences, preferences.getString(R.string.tajweedBarra));
        assertFalse(FontSizeHelper.isTajweedLegendEnabled(preferences));
        Settle.pauseAndResume(screen);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void tajweedNoticeShowsOnce() {
        VersiculosCapituloActivity screen = open(1);
        // The tajweed notice shows on the first open; dismissing it with the negative button keeps
        // it away when chapter 1 is opened again.
        assertEquals(screen.getString(R.string.limitaciontajweedtexto), Settle.message());
        Settle.button(AlertDialog.BUTTON_NEGATIVE);
        open(1);
        // Passes when no dialog is showing, or when the one showing carries another message.
        assertFalse(Settle.dialog().isShowing() && screen.getString(R.string.limitaciontajweedtexto).equals(Settle.message()));
    }

    @Test
    public void pausingSavesThePlaceThatContinueReadingOpens() {
        VersiculosCapituloActivity screen = open(2);
        // Selecting position 99 and idling lets the list settle before the pause stores the place;
        // Continue reading then opens a new screen at position 99 of the same chapter.
        screen.getListView().setSelection(99);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Settle.pauseAndResume(screen);
        CoranActivity home = Settle.home();
        Settle.tap(home, "Continue reading");
        VersiculosCapituloActivity again = Settle.next(home, VersiculosCapituloActivity.class);
        assertEquals(99, again.getListView().getFirstVisiblePosition());
        assertEquals("Al-Baqarah", ((TextView) again.findViewById(R.id.textoArribaTodoistaVersiculos)).getText().toString());
    }

    /**
     * Sends one gesture at y 100 that shares its down time: a down at fromX, a move halfway 10 ms
     * later and an up at toX 20 ms later, so 300 to 20 passes through 160.
     */
    private static void swipe(ListView list, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        Settle.all();
    }

    @Test
    public void swipingChangesChapterAndTheFirstSwipeExplainsIt() {
        VersiculosCapituloActivity screen = open(2);
        // A leftward swipe from chapter 2 opens chapter 3 with its 200 verses and, being the first
        // swipe, shows the firstswipe notice, whose positive button opens SettingsActivity at the
        // swipe setting.
        swipe(screen.getListView(), 300, 20);
        assertEquals(200, screen.getListView().getAdapter().getCount());
        assertEquals(screen.getString(R.string.firstswipe), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(screen).peekNextStartedActivity().getBooleanExtra(AppConstants.scrollToSwipeKey, false));
        Settle.next(screen, SettingsActivity.class);
        // A rightward swipe goes back to chapter 2, with its 286 verses, and shows no notice this
        // time.
        swipe(screen.getListView(), 20, 300);
        assertEquals(286, screen.getListView().getAdapter().getCount());
        assertFalse(Settle.dialog().isShowing());
    }

    @Test
    public void withoutStoragePermissionTheReasonIsShownAndADenialReported() {
        // With the rationale required and the first launch marked, opening the screen shows the
        // permisosexpl1 explanation before any request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        FontSizeHelper.markFirstLaunch(RuntimeEnvironment.getApplication());
        VersiculosCapituloActivity screen = open(1);
        assertEquals(screen.getString(R.string.permisosexpl1), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        // The request uses code 1; a result of -1, PackageManager.PERMISSION_DENIED, leads to the
        // permisosdeneg1 toast.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        Settle.all();
        assertEquals(screen.getString(R.string.permisosdeneg1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsOnceConsentIsGiven() {
        // Once the ads mode is nonPersonalizedAds, the footer's first child is a BannerAdView.
        FontSizeHelper.setAdsMode(RuntimeEnvironment.getApplication(), AppConstants.nonPersonalizedAds);
        VersiculosCapituloActivity screen = open(1);
        ViewGroup footer = (ViewGroup) screen.findViewById(R.id.layoutFooterListaVersiculosLinea2);
        assertTrue(footer.getChildAt(0) instanceof BannerAdView);
    }

    @Test
    public void aBrokenTransferLeavesNoVerseFile() throws Exception {
        // The confirmed download from the broken server fails, and no audio file for chapter 1 is
        // kept.
        HttpServer server = Settle.brokenRecitation();
        try {
            VersiculosCapituloActivity screen = open(1);
            screen.funcionPlay(null);
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertFalse(FontSizeHelper.hasAudioFiles(1, screen));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cancellingTheDownloadStopsIt() throws Exception {
        // With 0 as the second argument, the download is still running when the progress dialog is
        // checked below.
        RecitationServer server = Settle.recitation(1, 0);
        try {
            VersiculosCapituloActivity screen = open(1);
            screen.funcionPlay(null);
            // A direct click and a single idle leave the download running, so the latest dialog is
            // its progress dialog, still open.
            Settle.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            progress.cancel();
            Settle.all();
            // Cancelling clears the task, drops FLAG_KEEP_SCREEN_ON and leaves the counter at 000,
            // and no noestantodas toast is shown.
            assertEquals(null, VersiculosCapituloActivity.getDownloadAudioTask(screen));
            assertEquals(0, screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            assertEquals("000/007", ((TextView) screen.findViewById(R.id.textoRep)).getText().toString());
            assertFalse(ShadowToast.getTextOfLatestToast().equals(screen.getString(R.string.noestantodas)));
        } finally {
            server.stop();
        }
    }
}
