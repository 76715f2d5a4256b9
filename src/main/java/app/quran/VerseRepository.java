/*
 * Keeps notas.db in step with the tab-separated asset files and hands out chapters, verses and juz
 * from it. getChapters is the entry point that does the loading. It checks row counts, then
 * rewrites tables or columns as needed, and rebuilds the static chapter and juz caches. The other
 * readers either go through it or query QuranDao directly, so the caches are shared by all callers
 * and guarded only by getChapters being synchronized.
 */
package app.quran;

import android.content.ContentValues;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fills notas.db from the shipped data files (assets/data, tab-separated) and reads chapters,
 * verses and juz from it. Chapters and juz are cached; verses are read fresh, since notes and
 * favourites change.
 */
public final class VerseRepository
{
	/**
	 * The Medinan chapters; every other chapter is Meccan.
	 */
	public static Integer[] medinanChapters = { 2, 3, 4, 5, 8, 9, 13, 22, 24, 33, 47, 48, 49, 55, 57, 58, 59, 60, 61, 62,
			63, 64, 65, 66, 76, 98, 99, 110 };

	/**
	 * Chapter and verse where each juz starts, as QuranDao.searchVerses delimits them.
	 */
	private static final int[][] juzStarts = { { 1, 1 }, { 2, 142 }, { 2, 253 }, { 3, 93 }, { 4, 24 }, { 4, 148 },
			{ 5, 82 }, { 6, 111 }, { 7, 88 }, { 8, 41 }, { 9, 93 }, { 11, 6 }, { 12, 53 }, { 15, 1 }, { 17, 1 },
			{ 18, 75 }, { 21, 1 }, { 23, 1 }, { 25, 21 }, { 27, 56 }, { 29, 46 }, { 33, 31 }, { 36, 28 }, { 39, 32 },
			{ 41, 47 }, { 46, 1 }, { 51, 31 }, { 58, 1 }, { 67, 1 }, { 78, 1 } };

	/**
	 * Shared cache, sorted by chapter number once filled. It is returned to callers as is, and
	 * cleared after a full reload.
	 */
	private static final ArrayList<Chapter> chapters = new ArrayList<Chapter>();
	/**
	 * Built together with the chapter cache, one entry per juzStarts row.
	 */
	private static final ArrayList<QuranPosition> juzList = new ArrayList<QuranPosition>();

	/**
	 * Loads whatever part of the data is missing or stale, marking the Arabic text version when it
	 * writes the verses, and returns the 114 chapters. When the data is complete it only counts rows, since screens call
	 * it on the UI thread.
	 */
	public static synchronized ArrayList<Chapter> getChapters(Context context)
	{
		QuranDao dao = FontSizeHelper.getDatabase(context);
		// A full reload happens whenever either count differs from the expected totals, for
		// example after an earlier fill stopped part way.
		if (dao.countChapters() != AppConstants.chapterCount || dao.countVerses() != AppConstants.verseCount)
		{
			// Both tables are emptied before the inserts so no partial rows remain. This drops all
			// stored notes and favourites as well.
			dao.database.delete("capitulos", null, null);
			dao.database.delete("versiculos", null, null);
			ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
			for (String[] f : readData(context, "data/chapters.tsv"))
			{
				ContentValues c = new ContentValues();
				c.put("capitulo", Integer.parseInt(f[0]));
				c.put("contenido", f[1]);
				c.put("arabe", f[2]);
				rows.add(c);
			}
			dao.insertChapters(rows);
			rows = new ArrayList<ContentValues>();
			for (String[] f : readData(context, "data/verses.tsv"))
			{
				ContentValues c = new ContentValues();
				c.put("capitulo", Integer.parseInt(f[0]));
				c.put("versiculo", Integer.parseInt(f[1]));
				c.put("contenido", f[2]);
				c.put("arabe", f[3]);
				// New rows start with no note and not marked as favourite.
				c.put("tienenota", 0);
				c.put("nota", "");
				c.put("favorito", 0);
				// Stores a lower-cased, accent-stripped copy of the translation, lowered with the
				// app locale.
				c.put("versiculolimpio", FontSizeHelper.stripAccents(f[2].toLowerCase(FontSizeHelper.getAppLocale())));
				rows.add(c);
			}
			dao.insertVerses(rows);
			// Marked only after both inserts, so the version check below will not trigger a
			// second, Arabic-only rewrite.
			FontSizeHelper.markArabicTextVersion(context);
			// Clearing the cache makes the rebuild step below read the freshly inserted rows.
			chapters.clear();
		}
		else if (!FontSizeHelper.isArabicTextVersionCurrent(context))
		{
			// Only the Arabic column is rewritten, so notes and favourites stay.
			ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
			for (String[] f : readData(context, "data/verses.tsv"))
			{
				ContentValues c = new ContentValues();
				c.put("capitulo", Integer.parseInt(f[0]));
				c.put("versiculo", Integer.parseInt(f[1]));
				c.put("arabe", f[3]);
				rows.add(c);
			}
			// Each row carries chapter and verse with the new Arabic text, and all of them go to
			// updateVerses in one call.
			dao.updateVerses(rows);
			FontSizeHelper.markArabicTextVersion(context);
		}
		// Cities are checked on their own, so they are refilled even when the verse data is
		// complete.
		if (dao.countCities() != AppConstants.cityCount)
		{
			// Each city keeps the id of the data file, since the chosen city is stored by id.
			dao.database.delete("ciudades", null, null);
			ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
			for (String[] f : readData(context, "data/cities.tsv"))
			{
				ContentValues c = new ContentValues();
				c.put("_id", Integer.parseInt(f[0]));
				c.put("ciudad", f[1]);
				c.put("latitud", Float.parseFloat(f[2]));
				c.put("longitud", Float.parseFloat(f[3]));
				c.put("codigoadmin", f[4]);
				c.put("region", f[5]);
				c.put("offset", Float.parseFloat(f[6]));
				c.put("pais", f[7]);
				rows.add(c);
			}
			dao.insertCities(rows);
		}
		// The cache is rebuilt only when it does not hold exactly chapterCount entries, for
		// example on the first call or after a full reload.
		if (chapters.size() != AppConstants.chapterCount)
		{
			chapters.clear();
			chapters.addAll(dao.getAllChapters());
			// Sorting by number puts chapter n at index n-1, which the juz loop depends on.
			Collections.sort(chapters, new Comparator<Chapter>()
			{
				@Override
				public int compare(Chapter a, Chapter b)
				{
					return a.number - b.number;
				}
			});
			juzList.clear();
			// Juz are built only from a complete chapter list, so get(chapter - 1) cannot miss.
			// With a short list, juzList stays empty.
			if (chapters.size() == AppConstants.chapterCount)
			{
				for (int i = 0; i < juzStarts.length; i++)
				{
					// For example, juzStarts[1] = {2, 142} gives juz 2 starting at chapter 2,
					// verse 142, labelled with chapter 2's name followed by " 142".
					Chapter start = chapters.get(juzStarts[i][0] - 1);
					juzList.add(new QuranPosition(i + 1, juzStarts[i][0], juzStarts[i][1], 0, i + 1,
							start.name + " " + juzStarts[i][1], start.arabicName));
				}
			}
		}
		return chapters;
	}

	/**
	 * The cached chapter with this number, or null when there is none.
	 */
	public static Chapter getChapter(String number, Context context)
	{
		// This goes through getChapters, so it may trigger the loading above. The match is on
		// strings: "7" finds chapter 7, but "07" finds nothing.
		for (Chapter chapter : getChapters(context))
		{
			if (String.valueOf(chapter.number).equals(number))
			{
				return chapter;
			}
		}
		return null;
	}

	public static ArrayList<Verse> getVersesByChapter(int chapter, Context context)
	{
		// An empty query with the chapter number as the scope.
		return FontSizeHelper.getDatabase(context).searchVerses("", chapter, AppConstants.verseCount);
	}

	public static ArrayList<Verse> getVersesByJuz(int juz, Context context)
	{
		// Juz scopes are offset by 1000, so juz 3 becomes scope 1003 and cannot clash with a
		// chapter number.
		return FontSizeHelper.getDatabase(context).searchVerses("", 1000 + juz, AppConstants.verseCount);
	}

	public static ArrayList<Verse> searchVerses(String query, int scope, Context context)
	{
		return FontSizeHelper.getDatabase(context).searchVerses(query, scope, AppConstants.verseCount);
	}

	/**
	 * The 30 juz; empty until getChapters has loaded the chapters.
	 */
	public static ArrayList<QuranPosition> getJuzList()
	{
		return juzList;
	}

	/**
	 * Reads the whole asset as UTF-8 into memory, one String[] per line. Any I/O error is rethrown
	 * as an unchecked IllegalStateException.
	 */
	private static ArrayList<String[]> readData(Context context, String file)
	{
		ArrayList<String[]> rows = new ArrayList<String[]>();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
			{
				// String.split drops trailing empty fields, so a line that ends in empty columns
				// gives a shorter array, and a later f[n] can throw.
				rows.add(line.split("\t"));
			}
			reader.close();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return rows;
	}
}
