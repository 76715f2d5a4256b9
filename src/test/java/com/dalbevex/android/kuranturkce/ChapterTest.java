package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.quran.AppConstants;
import app.quran.FontSizeHelper;
import app.quran.PreferencesActivity;
import app.quran.RecitationServer;
import app.quran.SettingsActivity;
import app.quran.VerseListAdapter;

/** The chapter reading screen. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    /** Opens a chapter at a verse the way the chapter list and "continue reading" do. */
    static VersiculosCapituloActivity open(int chapter, int verse) {
        CoranActivity home = Settle.home();
        Bundle extras = new Bundle();
        extras.putInt(AppConstants.encoding, chapter);
        extras.putInt(AppConstants.separator, verse);
        extras.putString(AppConstants.dateFormat, "name " + chapter);
        extras.putString(AppConstants.timeFormat, "arabic " + chapter);
        VersiculosCapituloActivity screen = Robolectric.buildActivity(VersiculosCapituloActivity.class,
                new Intent(home, VersiculosCapituloActivity.class).putExtras(extras)).setup().get();
        Settle.all();
        return screen;
    }

    /** Long-presses the verse row at this list position, which opens the verse options. */
    static void longPress(android.app.ListActivity screen, int position) {
        ListView list = screen.getListView();
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        Settle.all();
    }

    static void choose(int item) {
        AlertDialog options = Settle.dialog();
        options.getListView().performItemClick(null, item, item);
        Settle.all();
    }

    @Test
    public void opensAtTheVerseAndMovesBetweenChapters() {
        VersiculosCapituloActivity screen = open(2, 255);
        assertEquals("name 2", ((TextView) screen.findViewById(R.id.textoArribaTodoistaVersiculos)).getText().toString());
        assertEquals(254, screen.getListView().getFirstVisiblePosition());
        assertEquals("000/286", ((TextView) screen.findViewById(R.id.textoRep)).getText().toString());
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
        File served = Files.createTempDirectory("recitation").toFile();
        for (int verse = 1; verse <= 7; verse++) {
            Files.write(new File(served, String.format("001%03d.mp3", verse)).toPath(), new byte[] {1, 2, 3});
        }
        RecitationServer server = new RecitationServer(served);
        try {
            AppConstants.charsetName = server.getBaseUrl();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
            VersiculosCapituloActivity screen = open(1, 1);
            TextView counter = (TextView) screen.findViewById(R.id.textoRep);
            screen.funcionPlay(null);
            assertEquals(screen.getString(R.string.senecesitan), Settle.message());
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertEquals("001/007", counter.getText().toString());
            assertTrue(FontSizeHelper.hasAudioFiles(1, screen));

            screen.funcionPlay(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals("002/007", counter.getText().toString());
            assertEquals(1, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            screen.funcionSiguiente(null);
            assertEquals("003/007", counter.getText().toString());
            screen.funcionAnterior(null);
            assertEquals("002/007", counter.getText().toString());
            screen.funcionPausa(null);
            assertEquals(-1, VersiculosCapituloActivity.getAdapter(screen).highlightedPosition);
            screen.funcionStop(null);
            assertEquals("001/007", counter.getText().toString());

            shadowOf(screen).clickMenuItem(R.id.menu_eliminar_recitacion);
            Settle.button(AlertDialog.BUTTON_POSITIVE);
            assertEquals("7 " + screen.getString(R.string.ficherosborrados), ShadowToast.getTextOfLatestToast());
            assertFalse(FontSizeHelper.hasAudioFiles(1, screen));
            assertEquals("000/007", counter.getText().toString());
        } finally {
            server.stop();
        }
    }
}
