/*
 * Checks the database that the home screen's setup fills from the shipped files: 114 chapters,
 * 6236 verses and 38 cities, and that the Arabic text version is current. It also covers chapter
 * and verse lookups through VerseRepository, a batch update that fails, the juz split, and notes
 * and favourites kept across a new home start. Each test reaches the data through Settle.home()
 * and FontSizeHelper.getDatabase.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quran.FontSizeHelper;
import app.quran.QuranDao;
import app.quran.VerseRepository;

import java.util.ArrayList;

/** The data the home screen's setup loads from the shipped files, and what the screens read from it. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void setupFillsTheDatabaseFromTheShippedFiles() {
        CoranActivity home = Settle.home();
        QuranDao dao = FontSizeHelper.getDatabase(home);
        assertEquals(114, dao.countChapters());
        assertEquals(6236, dao.countVerses());
        assertEquals(38, dao.countCities());
        assertTrue(FontSizeHelper.isArabicTextVersionCurrent(home));
        assertEquals("Al-Baqarah", VerseRepository.getChapter("2", home).name);
        // Chapter numbers are looked up as strings; 115 is past the last chapter and gives null.
        assertNull(VerseRepository.getChapter("115", home));
        assertEquals(286, VerseRepository.getVersesByChapter(2, home).size());
    }

    @Test
    public void aFailedUpdateEndsItsTransaction() {
        QuranDao dao = FontSizeHelper.getDatabase(Settle.home());
        ContentValues row = new ContentValues();
        row.put("capitulo", 1);
        row.put("versiculo", 1);
        // The table has no such column, so the update fails, and its transaction must still be
        // closed afterwards.
        row.put("nosuchcolumn", "");
        ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
        rows.add(row);
        dao.updateVerses(rows);
        assertFalse(dao.database.inTransaction());
    }

    @Test
    public void juzCoverEveryVerseOnce() {
        CoranActivity home = Settle.home();
        int total = 0;
        for (int juz = 1; juz <= 30; juz++) {
            // The 30 juz sizes must add up to the book's 6236 verses, and juz 2 starts at verse
            // 142.
            total += VerseRepository.getVersesByJuz(juz, home).size();
        }
        assertEquals(6236, total);
        assertEquals(30, VerseRepository.getJuzList().size());
        assertEquals(142, VerseRepository.getVersesByJuz(2, home).get(0).verseNumber);
    }

    @Test
    public void restartingHomeKeepsNotesAndFavourites() {
        CoranActivity home = Settle.home();
        FontSizeHelper.saveNote(2, 255, "my note", home);
        FontSizeHelper.addFavorite(1, 1, home);
        // Starting home again must read back the note and favourite written before it.
        Settle.home();
        assertEquals("my note", FontSizeHelper.getVerse(2, 255, home).note);
        assertTrue(FontSizeHelper.hasFavorite(1, 1, home));
    }
}
