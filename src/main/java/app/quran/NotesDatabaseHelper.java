/*
 * Manages the SQLite file notas.db at schema version 3, creating the chapter, verse and city
 * tables and upgrading older files. getInstance hands out a single process-wide helper, so every
 * caller shares one open-helper and its database connection.
 */
package app.quran;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NotesDatabaseHelper extends SQLiteOpenHelper
{
	private static NotesDatabaseHelper instance = null;

	/**
	 * Synchronized so two threads cannot both see null and build separate helpers; the application
	 * context is stored so the static field holds no activity.
	 */
	public static synchronized NotesDatabaseHelper getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new NotesDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	private NotesDatabaseHelper(Context context)
	{
		super(context, "notas.db", null, 3);
	}

	public final void onCreate(SQLiteDatabase baseDatos)
	{
		baseDatos.execSQL("create table capitulos(_id integer primary key autoincrement, capitulo integer not null, contenido text not null, arabe text not null);");
		// tienenota and favorito are integer flags that readVerse treats as true when greater than
		// zero; versiculolimpio is the column searchVerses matches with LIKE.
		baseDatos.execSQL("create table versiculos(_id integer primary key autoincrement, capitulo integer not null, versiculo integer not null, contenido text not null, arabe text not null, tienenota integer not null, nota text not null, favorito integer not null, versiculolimpio integer not null);");
		baseDatos.execSQL("create table ciudades(_id integer primary key autoincrement, ciudad text not null collate nocase, latitud real not null, longitud real not null, codigoadmin text not null, region text not null, offset real not null, pais text not null);");
		// These indexes serve lookups by chapter alone and by chapter plus verse, as in the counts
		// and the updateVerses filter.
		baseDatos.execSQL("CREATE INDEX IF NOT EXISTS IDX_CAP ON versiculos (capitulo)");
		baseDatos.execSQL("CREATE INDEX IF NOT EXISTS IDX_VERS_CAP ON versiculos (capitulo,versiculo)");
	}

	/**
	 * Version 1 files are dropped and rebuilt, which discards stored notes and favourites; version
	 * 2 files only lack the city table, so it is added and the verse rows are kept.
	 */
	public final void onUpgrade(SQLiteDatabase baseDatos, int oldVersion, int newVersion)
	{
		if(oldVersion == 1){
			baseDatos.execSQL("DROP TABLE IF EXISTS capitulos");
			baseDatos.execSQL("DROP TABLE IF EXISTS versiculos");
			baseDatos.execSQL("DROP TABLE IF EXISTS ciudades");
			onCreate(baseDatos);
		} else if(oldVersion == 2){
			baseDatos.execSQL("create table ciudades(_id integer primary key autoincrement, ciudad text not null collate nocase, latitud real not null, longitud real not null, codigoadmin text not null, region text not null, offset real not null, pais text not null);");
	     }
	}

}
