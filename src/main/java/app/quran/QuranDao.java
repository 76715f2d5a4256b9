/*
 * Reads and writes the notes database through one writable SQLiteDatabase: bulk-loads chapters,
 * verses and cities in transactions, counts rows, and turns cursor rows into Chapter, Verse and
 * City objects. ensureOpen must run before the other instance methods, since each one uses the
 * database field, which stays null until then. Verse search normalizes the term and can narrow it
 * to the whole text, one chapter or one juz. The count methods return 0 on any error.
 */
package app.quran;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class QuranDao
{
	public NotesDatabaseHelper helper;
	public SQLiteDatabase database;
	/**
	 * Order matters: getAllChapters reads the number, name and Arabic text by positions 1, 2 and
	 * 3.
	 */
	public String[] chapterColumns = { "_id", "capitulo", "contenido", "arabe" };
	/**
	 * Positions here are the indexes readVerse uses; versiculolimpio is left out, so it is
	 * filtered on but never read back.
	 */
	public String[] verseColumns = { "_id", "capitulo", "versiculo", "contenido", "arabe", "tienenota", "nota",
			"favorito" };
	/**
	 * Follows the City constructor argument order used by readCity: coordinates at 2 and 3, offset
	 * at 6, country last.
	 */
	public String[] cityColumns = { "_id", "ciudad", "latitud", "longitud", "codigoadmin", "region", "offset",
			"pais" };

	/**
	 * Only fetches the shared helper; the database handle is opened later by ensureOpen.
	 */
	public QuranDao(Context context)
	{
		this.helper = NotesDatabaseHelper.getInstance(context);
	}

	/**
	 * Opens when the field is null or a previously held handle has been closed, and otherwise
	 * keeps the current one.
	 */
	public final void ensureOpen()
	{
		if (database == null)
		{
			this.database = helper.getWritableDatabase();
		}
		else if (!database.isOpen())
		{
			this.database = helper.getWritableDatabase();
		}
	}

	/**
	 * Inserts every row inside one transaction so the whole load commits at once; keys of each
	 * ContentValues must be capitulos column names.
	 */
	public final void insertChapters(ArrayList<ContentValues> list)
	{
		try
		{
			database.beginTransaction();
			for (ContentValues c : list)
			{
				database.insert("capitulos", null, c);
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Walks every chapter row in the table's stored order; an empty table yields an empty list
	 * because the cursor starts after the last row.
	 */
	public final ArrayList<Chapter> getAllChapters()
	{
		ArrayList<Chapter> list = new ArrayList<Chapter>();
		Cursor cursor = database.query("capitulos", chapterColumns, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			Chapter chapter = new Chapter(cursor.getInt(1), cursor.getString(2), cursor.getString(3));
			list.add(chapter);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * Counts by fetching only _id and reading the cursor size; any exception, including a null
	 * database before ensureOpen, gives 0.
	 */
	public final int countChapters()
	{
		try
		{
			String[] columns = { "_id" };
			Cursor cursor = database.query("capitulos", columns, null, null, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * The chapter number is concatenated into the filter, so chapter 2 gives the clause capitulo =
	 * 2.
	 */
	public final int countVersesInChapter(int chapter)
	{
		try
		{
			String[] columns = { "_id" };
			Cursor cursor = database.query("versiculos", columns, "capitulo = "
					+ Integer.valueOf(chapter).toString(), null, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * Each row needs every not-null column of versiculos, including versiculolimpio, which
	 * searchVerses matches against.
	 */
	public final void insertVerses(ArrayList<ContentValues> list)
	{
		try
		{
			database.beginTransaction();
			for (ContentValues c : list)
			{
				database.insert("versiculos", null, c);
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Each row is matched by its own capitulo and versiculo values, so both keys must be present;
	 * capitulo 2 with versiculo 255 builds capitulo=2 AND versiculo=255, and the whole
	 * ContentValues is written back to that row.
	 */
	public final void updateVerses(ArrayList<ContentValues> list)
	{
		try
		{
			database.beginTransaction();

			for (ContentValues c : list)
			{
				String strFilter = "capitulo=" + c.getAsString("capitulo") + " AND versiculo=" + c.getAsString("versiculo");

				database.update("versiculos", c, strFilter, null);
			}
			database.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			return;
		}
		finally
		{
			// A failed update ends the transaction too, which rolls the batch back.
			database.endTransaction();
		}
	}

	/**
	 * Reads by fixed positions from verseColumns: 1 chapter, 2 verse, 3 text, 4 Arabic, 5 note
	 * flag, 6 note, 7 favourite flag. Note text is only read when the flag is positive, otherwise
	 * it stays empty; any read error returns null, which getFavoriteVerses and searchVerses add to
	 * their lists as is.
	 */
	public static Verse readVerse(Cursor cursor)
	{
		try
		{
			boolean isFavorite = false;
			int favorite = cursor.getInt(7);
			if (favorite > 0)
			{
				isFavorite = true;
			}

			// Has Note
			boolean hasNote = false;
			int hasNoteInt = cursor.getInt(5);
			if (hasNoteInt > 0)
			{
				hasNote = true;
			}
			String note = "";
			if (hasNote)
			{
				note = cursor.getString(6);
			}

			// In this call the verse number goes before the chapter number.
			Verse verse = new Verse(cursor.getString(3), cursor.getString(4), cursor.getInt(2),
					cursor.getInt(1), note, isFavorite);

			return verse;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Counts every verse row across all chapters by cursor size; 0 on any error.
	 */
	public final int countVerses()
	{
		try
		{
			String[] columns = { "_id" };
			Cursor cursor = database.query("versiculos", columns, null, null, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * index is the row limit, not an offset: 20 returns at most the first 20 favourites, ordered
	 * by chapter then verse.
	 */
	public final ArrayList<Verse> getFavoriteVerses(int index)
	{
		ArrayList<Verse> list = new ArrayList<Verse>();
		String order = "capitulo ASC , versiculo ASC";

		Cursor cursor = database.query("versiculos", verseColumns, "favorito >  0", null, null, null, order,
				Integer.valueOf(index).toString());

		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			Verse verse = readVerse(cursor);
			list.add(verse);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * capitulo picks the scope: -1 searches everything, 1 to 1000 one chapter, and above 1000 a
	 * juz numbered from 1001. Any other value, such as 0, leaves the cursor null and returns an
	 * empty list.
	 */
	public final ArrayList<Verse> searchVerses(String search, int capitulo, int limit)
	{
		ArrayList<Verse> list = new ArrayList<Verse>();

		String order = "capitulo ASC , versiculo ASC";
		// The term is lowercased with the app locale and stripped of accents, then bound as an
		// argument wrapped in % so it matches anywhere within versiculolimpio.
		String query = search.toLowerCase(FontSizeHelper.getAppLocale());
		query = FontSizeHelper.stripAccents(query);

		String[] likeArgs = { "%" + query + "%" };
		String strFilter = "(versiculolimpio LIKE ?)";
		Cursor cursor = null;

		// All Quran
		if (capitulo == -1)
		{
			cursor = database.query("versiculos", verseColumns, strFilter, likeArgs, null, null,
					order, Integer.valueOf(limit).toString());
		}

		// One Chapter
		if ((capitulo > 0) && (capitulo <= 1000))
		{
			// The extra opening parenthesis is closed by the chapter clause, giving
			// ((versiculolimpio LIKE ?) AND (capitulo = 5)) for chapter 5.
			strFilter = "((versiculolimpio LIKE ?)";
			strFilter += (" AND (capitulo = " + Integer.valueOf(capitulo).toString() + "))");
			cursor = database.query("versiculos", verseColumns, strFilter, likeArgs, null, null,
					order, Integer.valueOf(limit).toString());
		}

		// One juz (part), numbered from 1001
		if (capitulo > 1000)
		{
			strFilter = "((versiculolimpio LIKE ?)";
			strFilter += " AND ";
			// For capitulo 1003 the page is 3, which selects chapter 2 from verse 253 and chapter
			// 3 up to verse 92.
			int page = capitulo - 1000;
			String strPage = "";
			switch (page)
			{
			case 1:
				strPage = "((capitulo=1) OR (capitulo = 2 AND versiculo <= 141))";
				break;
			case 2:
				strPage = "(capitulo = 2 AND versiculo>=142 AND versiculo <= 252)";
				break;
			case 3:
				strPage = "((capitulo = 2 AND versiculo>=253) OR (capitulo = 3 AND versiculo <= 92))";
				break;
			case 4:
				strPage = "((capitulo = 3 AND versiculo>=93) OR (capitulo = 4 AND versiculo <= 23))";
				break;
			case 5:
				strPage = "(capitulo = 4 AND versiculo>=24 AND versiculo <= 147)";
				break;
			case 6:
				strPage = "((capitulo = 4 AND versiculo>=148) OR (capitulo = 5 AND versiculo <= 81))";
				break;
			case 7:
				strPage = "((capitulo = 5 AND versiculo>=82) OR (capitulo = 6 AND versiculo <= 110))";
				break;
			case 8:
				strPage = "((capitulo = 6 AND versiculo>=111) OR (capitulo = 7 AND versiculo <= 87))";
				break;
			case 9:
				strPage = "((capitulo = 7 AND versiculo>=88) OR (capitulo = 8 AND versiculo <= 40))";
				break;
			case 10:
				strPage = "((capitulo = 8 AND versiculo>=41) OR (capitulo = 9 AND versiculo <= 92))";
				break;
			case 11:
				// Chapters lying wholly inside a juz, like chapter 10 here, are matched with no
				// verse bound.
				strPage = "((capitulo = 9 AND versiculo>=93) OR (capitulo = 11 AND versiculo <= 5) OR (capitulo = 10))";
				break;
			case 12:
				strPage = "((capitulo = 11 AND versiculo>=6) OR (capitulo = 12 AND versiculo <= 52))";
				break;
			case 13:
				strPage = "((capitulo = 12 AND versiculo>=53) OR (capitulo = 14 AND versiculo <= 52) OR (capitulo = 13))";
				break;
			case 14:
				strPage = "((capitulo = 15 AND versiculo>=1) OR (capitulo = 16 AND versiculo <= 128))";
				break;
			case 15:
				strPage = "((capitulo = 17 AND versiculo>=1) OR (capitulo = 18 AND versiculo <= 74))";
				break;
			case 16:
				strPage = "((capitulo = 18 AND versiculo>=75) OR (capitulo = 20 AND versiculo <= 135) OR (capitulo = 19))";
				break;
			case 17:
				strPage = "((capitulo = 21 AND versiculo>=1) OR (capitulo = 22 AND versiculo <= 78))";
				break;
			case 18:
				strPage = "((capitulo = 23 AND versiculo>=1) OR (capitulo = 25 AND versiculo <= 20) OR (capitulo = 24))";
				break;
			case 19:
				strPage = "((capitulo = 25 AND versiculo>=21) OR (capitulo = 27 AND versiculo <= 55) OR (capitulo = 26))";
				break;
			case 20:
				strPage = "((capitulo = 27 AND versiculo>=56) OR (capitulo = 29 AND versiculo <= 45) OR (capitulo = 28))";
				break;
			case 21:
				// Several whole chapters in a row are matched as a capitulo range.
				strPage = "((capitulo = 29 AND versiculo>=46) OR (capitulo = 33 AND versiculo <= 30) OR (capitulo >= 30 AND capitulo <=32))";
				break;
			case 22:
				strPage = "((capitulo = 33 AND versiculo>=31) OR (capitulo = 36 AND versiculo <= 27) OR (capitulo >= 34 AND capitulo <=35))";
				break;
			case 23:
				strPage = "((capitulo = 36 AND versiculo>=28) OR (capitulo = 39 AND versiculo <= 31) OR (capitulo >= 37 AND capitulo <=38))";
				break;
			case 24:
				strPage = "((capitulo = 39 AND versiculo>=32) OR (capitulo = 41 AND versiculo <= 46) OR (capitulo = 40))";
				break;
			case 25:
				strPage = "((capitulo = 41 AND versiculo>=47) OR (capitulo = 45 AND versiculo <= 37) OR (capitulo >= 42 AND capitulo <=44))";
				break;
			case 26:
				strPage = "((capitulo = 46 AND versiculo>=1) OR (capitulo = 51 AND versiculo <= 30) OR (capitulo >= 47 AND capitulo <=50))";
				break;
			case 27:
				strPage = "((capitulo = 51 AND versiculo>=31) OR (capitulo = 57 AND versiculo <= 29) OR (capitulo >= 52 AND capitulo <=56))";
				break;
			case 28:
				strPage = "((capitulo = 58 AND versiculo>=1) OR (capitulo = 66 AND versiculo <= 12) OR (capitulo >= 59 AND capitulo <=65))";
				break;
			case 29:
				strPage = "((capitulo = 67 AND versiculo>=1) OR (capitulo = 77 AND versiculo <= 50) OR (capitulo >= 68 AND capitulo <=76))";
				break;
			case 30:
				strPage = "(capitulo >= 78)";
				break;
			// Juz numbers above 30, such as 1031, fall back to chapter 2 up to verse 141.
			default:
				strPage = "(capitulo = 2 AND versiculo <= 141)";
				break;
			}
			// Closes the parenthesis opened before the LIKE test, so the search and the juz clause
			// combine with AND.
			strFilter += strPage + ")";
			cursor = database.query("versiculos", verseColumns, strFilter, likeArgs, null, null,
					order, Integer.valueOf(limit).toString());
		}
		// Every scope shares this read loop, and limit caps the rows in each of them.
		if (cursor != null)
		{
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{
				Verse verse = readVerse(cursor);
				list.add(verse);
				cursor.moveToNext();
			}
			cursor.close();
			return list;
		}
		else
		{
			return list;
		}

	}

	/**
	 * Same single-transaction bulk load as insertChapters, into the ciudades table.
	 */
	public final void insertCities(ArrayList<ContentValues> list)
	{
		try
		{
			database.beginTransaction();
			for (ContentValues c : list)
			{
				database.insert("ciudades", null, c);
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Has no try block, so any cursor exception reaches the caller; positions follow cityColumns.
	 */
	public static City readCity(Cursor cursor)
	{
		City city = new City(cursor.getInt(0), cursor.getString(1), cursor.getFloat(2), cursor.getFloat(3),
				cursor.getString(4), cursor.getString(5), cursor.getFloat(6), cursor.getString(7));

		return city;
	}

	/**
	 * Same counting approach as countChapters; an unopened database reads as an empty table.
	 */
	public final int countCities()
	{
		try
		{
			String[] columns = { "_id" };
			Cursor cursor = database.query("ciudades", columns, null, null, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * _id is the primary key, so at most one row matches; the loop keeps the last row read, and an
	 * unknown id returns null.
	 */
	public final City getCity(int cityId)
	{
		City city = null;
		String strFilter = "(_id = " + cityId + ")";
		Cursor cursor = database.query("ciudades", cityColumns, strFilter, null, null, null,
				null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			city = readCity(cursor);
			cursor.moveToNext();
		}
		cursor.close();
		return city;
	}

	/**
	 * Selects a square box, not a circle: cities within dist of the point on each axis, with the
	 * bounds computed by SQLite from the inlined expression. For latitude 40, longitude -3 and
	 * dist 1 the box spans latitude 39 to 41 and longitude -4 to -2. With no ORDER BY, when more
	 * than limit cities fall inside, which ones return is left to SQLite.
	 */
	public final ArrayList<City> getCitiesNear(double latitude, double longitude, double dist, int limit)
	{
		ArrayList<City> list = new ArrayList<City>();

		String strFilter = "((latitud BETWEEN " + latitude + "- " + dist + " AND " + latitude + "+ " + dist
				+ ") AND (longitud BETWEEN " + longitude + "- " + dist + " AND " + longitude + "+ " + dist + "))";
		Cursor cursor = database.query("ciudades", cityColumns, strFilter, null, null, null,
				null, Integer.valueOf(limit).toString());

		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			City city = readCity(cursor);
			list.add(city);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
}
