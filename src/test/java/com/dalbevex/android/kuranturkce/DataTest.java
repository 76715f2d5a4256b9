package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.quran.AppConstants;
import app.quran.FontSizeHelper;
import app.quran.QuranDao;
import app.quran.Verse;
import app.quran.VerseRepository;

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
        assertNull(VerseRepository.getChapter("115", home));
        assertEquals(286, VerseRepository.getVersesByChapter(2, home).size());
    }

    @Test
    public void juzCoverEveryVerseOnce() {
        CoranActivity home = Settle.home();
        int total = 0;
        for (int juz = 1; juz <= 30; juz++) {
            total += VerseRepository.getVersesByJuz(juz, home).size();
        }
        assertEquals(6236, total);
        assertEquals(30, VerseRepository.getSurahRanges().size());
        assertEquals(142, VerseRepository.getVersesByJuz(2, home).get(0).verseNumber);
    }

    @Test
    public void chapterListShowsEveryChapterAndAChapterItsVerses() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Chapters");
        CapitulosCoranActivity chapters = Settle.next(home, CapitulosCoranActivity.class);
        ListView list = chapters.getListView();
        assertEquals(114, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        VersiculosCapituloActivity chapter = Settle.next(chapters, VersiculosCapituloActivity.class);
        assertEquals(286, chapter.getListView().getAdapter().getCount());
        assertEquals("Ayet 2:1", ((Verse) chapter.getListView().getAdapter().getItem(0)).text);
    }

    @Test
    public void juzScreenShowsTheJuzVerses() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Juz");
        AjizaActivity juzList = Settle.next(home, AjizaActivity.class);
        assertEquals(30, juzList.getListView().getAdapter().getCount());
        juzList.getListView().performItemClick(null, 29, 29);
        VersiculosJuzActivity juz = Settle.next(juzList, VersiculosJuzActivity.class);
        assertEquals(564, juz.getListView().getAdapter().getCount());
    }

    @Test
    public void searchFindsVersesByAWordOfTheirText() {
        Settle.home();
        Bundle scope = new Bundle();
        scope.putInt(AppConstants.encoding, 114);
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ayet")
                .putExtra(SearchManager.APP_DATA, scope);
        BusquedaVersiculosActivity results = Robolectric.buildActivity(BusquedaVersiculosActivity.class, search).setup().get();
        Settle.all();
        ExpandableListView list = (ExpandableListView) results.findViewById(R.id.expandable_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(6, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void restartingHomeKeepsNotesAndFavourites() {
        CoranActivity home = Settle.home();
        FontSizeHelper.saveNote(2, 255, "my note", home);
        FontSizeHelper.addFavorite(1, 1, home);
        Settle.home();
        assertEquals("my note", FontSizeHelper.getVerse(2, 255, home).note);
        assertTrue(FontSizeHelper.hasFavorite(1, 1, home));
    }
}
