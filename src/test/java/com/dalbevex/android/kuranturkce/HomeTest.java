/*
 * Tests the home screen, CoranActivity. It covers the setup that fills the database, with its
 * progress dialog, success toast and timeout, and the consent dialog and the ads mode and time it
 * stores. It also covers the buttons, popup rows and menu items that start other screens or
 * dialogs, the data handed to search, the popup row layout and when an interstitial request is
 * recorded. Most tests start from Settle.home(), while the setup tests call Settle.background()
 * and build the activity directly so the progress dialog can be seen before the setup ends.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.quran.AppConstants;
import app.quran.CalcActivity;
import app.quran.ContextProvider;
import app.quran.FontSizeHelper;
import app.quran.SettingsActivity;
import app.quran.VerseDetailActivity;

/** The home screen: its setup, buttons, popup, menu, dialogs and the interstitial before a screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void setupShowsProgressThenReportsSuccessOnce() {
        Settle.background();
        CoranActivity home = Robolectric.buildActivity(CoranActivity.class).setup().get();
        // The progress dialog shows while setup runs; once work is settled it is closed and the
        // bdcreadaok toast reports success.
        assertTrue(CoranActivity.getProgressDialog(home).isShowing());
        Settle.all();
        assertFalse(CoranActivity.getProgressDialog(home).isShowing());
        assertEquals(home.getString(R.string.bdcreadaok), ShadowToast.getTextOfLatestToast());
        // Once the data is complete, neither a second start nor a return to home runs the setup.
        ShadowToast.reset();
        ActivityController<CoranActivity> again = Robolectric.buildActivity(CoranActivity.class).setup();
        // Walks the second home through pause, stop, restart, start and resume, the path taken
        // when returning to it.
        again.pause().stop().restart().start().resume();
        Settle.all();
        assertNull(CoranActivity.getDbSetupTask(again.get()));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void setupTakingTooLongIsCancelledAndReported() {
        Settle.background();
        CoranActivity home = Robolectric.buildActivity(CoranActivity.class).setup().get();
        // Idling the main looper for taskTimeoutMillis reaches the timeout: the dialog closes, the
        // task is cleared and the errorcreacionbd toast is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.taskTimeoutMillis));
        assertFalse(CoranActivity.getProgressDialog(home).isShowing());
        assertNull(CoranActivity.getDbSetupTask(home));
        assertEquals(home.getString(R.string.errorcreacionbd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentDialogStoresTheChoiceOfItsButtons() {
        CoranActivity home = Settle.home();
        assertTrue(Settle.message().contains("Example Ads"));
        // The neutral button leaves the ads mode at 0; the positive one stores nonPersonalizedAds
        // and a consent time above 0.
        Settle.button(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, FontSizeHelper.getAdsMode(home));
        CoranActivity.showGdprDialog(home);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(AppConstants.nonPersonalizedAds, FontSizeHelper.getAdsMode(home));
        assertTrue(FontSizeHelper.getConsentTime(home) > 0);
        CoranActivity.showGdprDialog(home);
        // Once consent is stored the dialog opens with the fechaaceptaciongdpr text, and its
        // positive button only shows the consentimientoyaobtenido toast.
        assertTrue(Settle.message().startsWith(home.getString(R.string.fechaaceptaciongdpr)));
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.consentimientoyaobtenido)));
        CoranActivity.showGdprDialog(home);
        // The negative button finishes the home screen.
        Settle.button(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Chapters");
        Settle.next(home, CapitulosCoranActivity.class);
        Settle.tap(home, "Juz");
        Settle.next(home, AjizaActivity.class);
        Settle.tap(home, "Favourites");
        Settle.next(home, VerseDetailActivity.class);
        Settle.tap(home, "Notes");
        Settle.next(home, CalcActivity.class);
        Settle.tap(home, "Recitations");
        Settle.next(home, ContextProvider.class);
        // The pleaseconfigure button opens SettingsActivity with scrollToNotificationsKey set to
        // true.
        Settle.tap(home, home.getString(R.string.pleaseconfigure));
        assertTrue(shadowOf(home).peekNextStartedActivity().getBooleanExtra(AppConstants.scrollToNotificationsKey, false));
        Settle.next(home, SettingsActivity.class);
        Settle.tap(home, "Continue reading");
        // With nothing read yet, Continue reading shows the noleido toast and opens no screen.
        assertEquals(home.getString(R.string.noleido), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupMenuAndDialogs() {
        CoranActivity home = Settle.home();
        // Popup rows by index: 1 shows the bienvenido dialog, 2 opens SettingsActivity, 3 opens
        // the urlpro address once confirmed, and 4 shows the consent dialog again.
        Settle.popupRow(home, R.id.botonPuntosInicio, 1);
        assertEquals(home.getString(R.string.bienvenido), shadowOf(Settle.dialog()).getTitle());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertFalse(Settle.dialog().isShowing());
        Settle.popupRow(home, R.id.botonPuntosInicio, 2);
        Settle.next(home, SettingsActivity.class);
        Settle.popupRow(home, R.id.botonPuntosInicio, 3);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.urlpro), shadowOf(home).getNextStartedActivity().getDataString());
        Settle.popupRow(home, R.id.botonPuntosInicio, 4);
        assertTrue(Settle.message().contains("Example Ads"));
        shadowOf(home).clickMenuItem(R.id.menu_compartir);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text goes through a chooser and ends with the urlplay address.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getString(R.string.urlplay)));
        shadowOf(home).clickMenuItem(R.id.menu_informacion);
        assertEquals(home.getString(R.string.bienvenido), shadowOf(Settle.dialog()).getTitle());
        shadowOf(home).clickMenuItem(R.id.menu_comprar_pro);
        Settle.button(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(Settle.dialog().isShowing());
        Settle.tap(home, "Rate");
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        // Confirming Rate opens the market page for this package.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Keeps what a screen hands to the search, since the host shows no search box here. */
    @Implements(SearchManager.class)
    public static class SearchRecorder {
        /**
         * Static, so it outlives a single call; the test sets it back to null between its two
         * checks.
         */
        static Bundle appData;

        /**
         * Stands in for SearchManager.startSearch and keeps only the data bundle the screen
         * passes.
         */
        @Implementation
        protected void startSearch(String query, boolean select, ComponentName screen, Bundle data, boolean global) {
            appData = data;
        }
    }

    @Test
    @Config(shadows = SearchRecorder.class)
    public void searchFromHomeCoversTheWholeBook() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Search");
        // Both the Search button and popup row 0 pass -1 under numberKey.
        assertEquals(-1, SearchRecorder.appData.getInt(AppConstants.numberKey));
        SearchRecorder.appData = null;
        Settle.popupRow(home, R.id.botonPuntosInicio, 0);
        assertEquals(-1, SearchRecorder.appData.getInt(AppConstants.numberKey));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void popupRowsReadOnOneLine() {
        // Native graphics measure text for real, so getLineCount shows any wrapping; all 5 rows
        // must fit on one line.
        CoranActivity home = Settle.home();
        home.findViewById(R.id.botonPuntosInicio).performClick();
        Settle.all();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView1);
        assertEquals(5, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(1, ((TextView) rows.getChildAt(i).findViewById(R.id.texto1)).getLineCount());
        }
    }

    @Test
    public void interstitialShowsBeforeTheChosenScreen() {
        CoranActivity home = Settle.home();
        // The consent dialog is accepted first, storing nonPersonalizedAds.
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        // The screens read the time with android.text.format.Time, which follows the host's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Settle.tap(home, "Chapters");
        Settle.next(home, CapitulosCoranActivity.class);
        // The first screen opened stores no interstitial request time; the second stores one above
        // 0, made before that screen starts.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(home).getLong("ULTIMA_PETICION_INTERSTITIAL", 0));
        Settle.tap(home, "Juz");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getLong("ULTIMA_PETICION_INTERSTITIAL", 0) > 0);
        Settle.next(home, AjizaActivity.class);
    }
}
