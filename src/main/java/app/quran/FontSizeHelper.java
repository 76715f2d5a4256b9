/*
 * Gathers static helpers used across the app's screens: access to a shared verse and city
 * database, getters and setters over the default SharedPreferences for reading, ads and prayer
 * settings, typeface loading, and prayer-time alarms. All state lives in static fields, and most
 * database methods call openDatabase first, which creates the single QuranDao on first use;
 * scheduleAlarms and getTimeZone read that field without opening it. One typeface is rebuilt from
 * an asset through two cipher passes, with cipher and key names produced by _decode from
 * scrambleTable and seed. For alarms, getPrayerAlarms builds seven dated times for the stored
 * city, minutesUntilAlarms with findNextAlarmIndex, or getNextAlarm, picks the upcoming one, and
 * scheduleAlarms hands enabled future entries to AlarmManager.
 */
package app.quran;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.ListActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;
import com.dalbevex.android.kuranturkce.utilidades.MyReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class FontSizeHelper {
	/**
	 * Shared DAO, created by the first openDatabase call and kept for the life of the process;
	 * methods that skip openDatabase see null until some other helper has opened it.
	 */
	private static QuranDao database = null;
	/**
	 * Filled once by getAppLocale and never reset, so a later change to the device's locale list
	 * has no effect; it may be the very same object as englishLocale.
	 */
	private static Locale appLocale = null;
	private static Locale englishLocale = null;
	/**
	 * Cached by applyRobotoFont; stays null while the asset cannot be loaded, so every call
	 * retries the load.
	 */
	private static Typeface robotoFont = null;
	/**
	 * Cached by applyDecryptedFont; stays null after a failed attempt, so the next call runs the
	 * whole decryption again.
	 */
	private static Typeface decryptedFont = null;
	/**
	 * Created lazily in getPrayerAlarms, which resets its method, asr, latitude rule and
	 * adjustments from preferences on every call, so no setting carries over between calls.
	 */
	private static PrayerTimeCalculator prayerCalculator = null;
	/**
	 * Looked up once from the application context in scheduleAlarms and reused afterwards.
	 */
	private static AlarmManager alarmManager = null;
	/**
	 * Plain static flag with no synchronization, written by setHomeVisible and read by
	 * isHomeVisible.
	 */
	private static boolean homeVisible = false;
	
	/**
	 * Offset table read only by _decode: each entry, plus 35, is added to the previous output byte
	 * to form the next one, and negated entries are also passed in as _decode's arguments.
	 */
	private static final short[] scrambleTable = { 48,
			43,
			67, 20, -34, -25, -39, -69, -24, -35, -38, -31, -47, -31, -31, -21, -71, -15, -32, -39, -54, -4,
			-2, -66, -18, -32, -35, -30, -30, -42, -37, -20, -85, 20, -40, -50, -21, -31, -21, 24,
			-43, -20, -54, -32, -38, -16, -54, -86, 20, -26, -46, -31, -21, -71, -15, -36, -34, -55, -2, -40, -43,
			-19, -65, -8, -18, -32, -35, -30, -30, -42, -108,
			7, -3, -149, -65, 81, -169, 153, -21, -173, -101, 173, -58, -131,
			92
	};
	/**
	 * Not reassigned in the shown code; only its two low bits (seed & 0x3) feed _decode's
	 * arguments.
	 */
	private static int seed = 205;

	/**
	 * Opens the shared DAO if needed and returns it, so callers can use QuranDao methods directly.
	 */
	public static QuranDao getDatabase(Context context) {
		openDatabase(context);
		return database;
	}

	/**
	 * Any failure while loading the asset is swallowed, and applyTypeface is still called, so with
	 * a null font the views receive a null typeface.
	 */
	public static void applyRobotoFont(Context context, View view) {
		if (robotoFont == null) {
			try {
				robotoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
			} catch (Exception e) {
			}
		}

		applyTypeface(view, robotoFont);
	}

	/**
	 * Reads an encrypted asset, decrypts it with a stream cipher and then a second block pass,
	 * writes the result to a private file, loads it as a Typeface and deletes the file. The
	 * outcome is recorded in the FUENTE_ERRONEA preference: false on success, true on any
	 * exception. Only the first successful call does this work; later calls reuse the cached font.
	 */
	public static void applyDecryptedFont(Context context, TextView view) {
		if (decryptedFont == null) {
			try {
				// Load encrypted font from assets
				InputStream inputstream = context.getAssets().open(
						_decode(11, -scrambleTable[9], 0));

				// Transformation and provider names both come from _decode; an unknown name throws
				// here and goes to the catch below.
				Cipher cipher = Cipher.getInstance(_decode(-scrambleTable[17], -scrambleTable[17] - 5, -scrambleTable[17]),
						_decode(0, 0, -scrambleTable[45]));
				// Name of the charset used to turn the _decode key string into bytes; getBytes
				// throws for an unsupported charset name, which is caught below.
				String serialstring = _decode(-scrambleTable[63], seed & 0x3,
						(seed & 0x3) | 0x16);
				byte[] serialkey = _decode(14, -scrambleTable[23], 151)
						.getBytes(serialstring);
				// The key bytes are paired with an algorithm name from _decode; the same name is
				// used in decryptBytes.
				SecretKeySpec keyspec = new SecretKeySpec(serialkey,
						_decode(seed & 0x3, 32 | (seed & 0x3), -scrambleTable[17]));
				// Sixteen IV bytes; one of them is overwritten before use, so the literal array is
				// not the IV actually passed to the cipher.
				byte[] user = new byte[] { -114, 95, 112, 72, -65, 47, 96, -79,
						-16, 123, 127, -87, 77, 57, -64, 17 };
				// The low six bits of the first byte choose which element is replaced with -25.
				int v = (user[0] & 0x3F);
				user[v] = -25;
				cipher.init(Cipher.DECRYPT_MODE, keyspec,
						new IvParameterSpec(user));
				// Wrapping the asset stream makes each read return plaintext from the first layer.
				inputstream = new CipherInputStream(inputstream, cipher);
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				int nRead;
				byte[] data = new byte[1024];
				// Copies in 1 KB chunks until read returns -1, so the whole first-layer output is
				// in memory before the second pass.
				while ((nRead = inputstream.read(data)) != -1) {
					buffer.write(data, 0, nRead);
				}
				inputstream.close();
				byte[] data_enc = buffer.toByteArray();

				// Apply second decryption layer
				byte[] bKey = null;
				// Second-layer key is the platform-default byte encoding of AppConstants.hostName,
				// so its length must be a valid key size for the cipher.
				String hostName = AppConstants.hostName;
				bKey = hostName.getBytes();
				byte[] bIV = null;
				// The IV comes from AppConstants.schemeName; decryptBytes pads it with zeros or
				// truncates it to exactly 16 bytes.
				String schemeName = AppConstants.schemeName;
				bIV = schemeName.getBytes();
				// decryptBytes returns null on any failure; fos.write(null) then throws, which
				// lands in the catch and records the error flag.
				data_enc = decryptBytes(data_enc, bKey, bIV);

				// Write decrypted font to internal storage and load as
				// Typeface
				FileOutputStream fos;
				// The temporary file is named after AppConstants.languageCode in the app's private
				// files directory, and MODE_PRIVATE overwrites any earlier copy.
				fos = context.openFileOutput(AppConstants.languageCode,
						Context.MODE_PRIVATE);
				fos.write(data_enc);
				fos.close();
				// Typeface.createFromFile needs a real path, hence the round trip through a file
				// that is deleted once the typeface is built.
				decryptedFont = Typeface.createFromFile(context.getFileStreamPath(AppConstants.languageCode));
				new File(context.getFilesDir(), AppConstants.languageCode).delete();

				// commit writes synchronously, so the flag is on disk before this method returns.
				PreferenceManager.getDefaultSharedPreferences(context).edit()
						.putBoolean("FUENTE_ERRONEA", false).commit();
			} catch (Exception e) {
				// Any failure in either pass, the file write or the typeface build ends here, with
				// decryptedFont still null.
				PreferenceManager.getDefaultSharedPreferences(context).edit()
						.putBoolean("FUENTE_ERRONEA", true).commit();
			}
		}
		// After a failure the view keeps its current typeface.
		if (decryptedFont != null)
			applyTypeface(view, decryptedFont);
	}

	/**
	 * Walks the view tree depth-first: a ViewGroup recurses into each child, a TextView gets the
	 * font, and any other view is left alone.
	 */
	private static void applyTypeface(View view, Typeface font) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
				View nextChild = ((ViewGroup) view).getChildAt(i);
				applyTypeface(nextChild, font);
			}
		} else if (view instanceof TextView) {
			((TextView) view).setTypeface(font);
		}
	}

	/**
	 * A missing key reads as 0, so the first call returns true once now exceeds interstitialIntervalMillis. The
	 * time is stored only when true is returned, so the window counts from the last granted
	 * request.
	 */
	public static boolean shouldRequestInterstitial(Context context, long now) {
		long interstitialLastTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("ULTIMA_PETICION_INTERSTITIAL", 0);
		// For example, with an interval of 60000 and a stored time of 1000, now = 61000 gives
		// false (not strictly greater), while 61001 gives true and stores 61001.
		if (now > interstitialLastTime + AppConstants.interstitialIntervalMillis) {
			// Remember last time that an interstitial request was done
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putLong("ULTIMA_PETICION_INTERSTITIAL", now).commit();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates the DAO on the first call. If getWritableDatabase throws SQLException, the error is
	 * swallowed and database.database may stay unset, so later queries fail at their call site.
	 * Later calls only ask the DAO to ensureOpen.
	 */
	private static void openDatabase(Context context) {
		if (database == null) {
			database = new QuranDao(context);
			try {
				database.database = database.helper.getWritableDatabase();
			} catch (SQLException ex) {
			}
		} else {
			database.ensureOpen();
		}
	}

	/**
	 * The integer arguments are concatenated straight into the WHERE clause; the result is true
	 * when at least one row for that chapter and verse has favorito greater than 0. The ORDER BY
	 * has no effect on the count.
	 */
	public static boolean hasFavorite(int thischapter, int thisverse, Context context) {
		openDatabase(context);
		Cursor cursor = database.database.query("versiculos", database.verseColumns,
				"capitulo = " + thischapter + " AND versiculo = " + thisverse
						+ " AND favorito >  0", null, null, null,
				"capitulo ASC , versiculo ASC");
		boolean hasfavorite = cursor.getCount() > 0;
		cursor.close();
		return hasfavorite;
	}

	/**
	 * Same query shape as hasFavorite, testing tienenota instead of favorito.
	 */
	public static boolean hasNote(int thischapter, int thisverse, Context context) {
		openDatabase(context);
		Cursor cursor = database.database.query("versiculos", database.verseColumns,
				"capitulo = " + thischapter + " AND versiculo = " + thisverse
						+ " AND tienenota >  0", null, null, null,
				"capitulo ASC , versiculo ASC");
		boolean hasnote = cursor.getCount() > 0;
		cursor.close();
		return hasnote;
	}

	/**
	 * Clears both the flag and the text. Returns true only when at least one row matched the
	 * chapter and verse, so an unknown verse gives false.
	 */
	public static boolean deleteNote(int chapternumber, int versenumber, Context context) {
		openDatabase(context);
		ContentValues values = new ContentValues();
		values.put("tienenota", Integer.valueOf(0));
		values.put("nota", "");
		return database.database.update("versiculos", values, "capitulo = "
				+ chapternumber + " AND versiculo = " + versenumber, null) > 0;
	}

	/**
	 * A null or empty note returns false without opening the database; deleteNote is the way to
	 * clear a note.
	 */
	public static boolean saveNote(int chapternumber, int versenumber, String note_text, Context context) {
		if (note_text == null) {
			return false;
		} else if (note_text.length() <= 0) {
			return false;
		} else {
			openDatabase(context);
			ContentValues values = new ContentValues();
			values.put("tienenota", Integer.valueOf(1));
			values.put("nota", note_text);
			return database.database.update("versiculos", values, "capitulo = "
					+ chapternumber + " AND versiculo = " + versenumber, null) > 0;
		}
	}

	/**
	 * Passes AppConstants.pageSize as the argument to getFavoriteVerses, the same bound that
	 * addFavorite enforces.
	 */
	public static ArrayList<Verse> getFavorites(Context context) {
		openDatabase(context);
		return database
				.getFavoriteVerses(AppConstants.pageSize);
	}

	public static ArrayList<Verse> getNotedVerses(Context context) {
		openDatabase(context);
		ArrayList<Verse> list = new ArrayList<Verse>();
		Cursor cursor = database.database.query("versiculos", database.verseColumns,
				"tienenota >  0", null, null, null, "capitulo ASC , versiculo ASC");
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(QuranDao.readVerse(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * The ContextProvider is passed to openDatabase as a Context, so it must be a Context subtype.
	 */
	public static int getChapterVerseCount(ContextProvider host, int chapter) {
		openDatabase(host);
		return database.countVersesInChapter(chapter);
	}

	/**
	 * Returns true when a matching row was updated, even if it was not a favorite before.
	 */
	public static boolean removeFavorite(int chapternumber, int versenumber, Context context) {
		openDatabase(context);
		ContentValues values = new ContentValues();
		values.put("favorito", Integer.valueOf(0));
		return database.database.update("versiculos", values, "capitulo = "
				+ chapternumber + " AND versiculo = " + versenumber, null) > 0;
	}

	/**
	 * The cap check counts every favorite (Integer.MAX_VALUE as the argument), so once pageSize
	 * favorites exist, any call, including one for a verse already marked, returns false without
	 * writing.
	 */
	public static boolean addFavorite(int chapternumber, int versenumber, Context context) {
		openDatabase(context);
		if (database
				.getFavoriteVerses(Integer.MAX_VALUE).size() >= AppConstants.pageSize) {
			return false;
		} else {
			ContentValues values = new ContentValues();
			values.put("favorito", Integer.valueOf(1));
			return database.database.update("versiculos", values, "capitulo = "
					+ chapternumber + " AND versiculo = " + versenumber, null) > 0;
		}
	}

	/**
	 * Resets only rows whose favorito is non-zero and ignores the affected-row count.
	 */
	public static void clearFavorites(Context context) {
		openDatabase(context);
		ContentValues values = new ContentValues();
		values.put("favorito", Integer.valueOf(0));
		database.database.update("versiculos", values, "favorito!=0", null);
	}

	/**
	 * The result of moveToFirst is not checked, so this relies on a row existing for the chapter
	 * and verse. The cursor is closed only after readVerse has copied the row.
	 */
	public static Verse getVerse(int thischapter, int thisverse, Context context) {
		openDatabase(context);
		Cursor cursor = database.database.query("versiculos", database.verseColumns,
				"capitulo = " + thischapter + " AND versiculo = " + thisverse,
				null, null, null, null);
		cursor.moveToFirst();
		Verse result = QuranDao.readVerse(cursor);
		cursor.close();
		return result;
	}

	/**
	 * AppConstants.defaultTextSize is returned until a position is stored.
	 */
	public static int getTextSize(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.textSizeKey,
				AppConstants.defaultTextSize);
	}

	/**
	 * Accepts minTextSize through maxPosition inclusive. A value outside that range leaves the
	 * stored position unchanged.
	 */
	public static boolean setTextSize(Context context, int position) {
		if (position >= AppConstants.minTextSize
				&& position <= AppConstants.maxPosition) {
			return PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(AppConstants.textSizeKey, position)
					.commit();
		} else {
			return false;
		}
	}

	/**
	 * Steps the stored size up by one, under the same range rule as setTextSize; at maxPosition
	 * the new value fails the check, false is returned and nothing is stored.
	 */
	public static boolean increaseTextSize(Context context) {
		int position = getTextSize(context) + 1;
		if (position >= AppConstants.minTextSize
				&& position <= AppConstants.maxPosition) {
			return PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(AppConstants.textSizeKey, position)
					.commit();
		} else {
			return false;
		}
	}

	/**
	 * Mirror of increaseTextSize: at minTextSize the value one below fails the check and false is
	 * returned.
	 */
	public static boolean decreaseTextSize(Context context) {
		int position = getTextSize(context) - 1;
		if (position >= AppConstants.minTextSize
				&& position <= AppConstants.maxPosition) {
			return PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(AppConstants.textSizeKey, position)
					.commit();
		} else {
			return false;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when there is an active network that reports both connected and available; no
		// active network gives false.
		NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
		if (networkinfo == null) {
			return false;
		} else if (networkinfo.isConnected()) {
			return networkinfo.isAvailable();
		} else {
			return false;
		}
	}

	/**
	 * Only the MEDIA_MOUNTED state counts; read-only mounts and every other state return false.
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns every start index of needle in haystack after both are lowercased with getAppLocale
	 * and passed through stripAccents, so accented and plain letters match. The indices refer to
	 * the normalized haystack.
	 */
	public static ArrayList<Integer> findOccurrences(String needle, String haystack) {
		ArrayList<Integer> list = new ArrayList<Integer>();

		needle = stripAccents(needle.toLowerCase(getAppLocale()));
		haystack = stripAccents(haystack.toLowerCase(getAppLocale()));

		// The search runs backwards from the end, so the list is in descending order and
		// overlapping hits are found: needle "aa" in "aaa" yields 1, then 0, then lastIndexOf with
		// -1 returns -1 and the loop stops.
		int foundindex = haystack.length();
		while ((foundindex = haystack.lastIndexOf(needle, foundindex - 1)) != -1) {
			list.add(foundindex);
		}
		return list;
	}

	/**
	 * Replaces each character of the first string with the character at the same index in the
	 * second; both strings are 57 characters long, and they must stay aligned one to one. Where
	 * the two characters at an index are the same, that replace leaves the text unchanged.
	 */
	public static String stripAccents(String s) {
		for (int i = 0; i < "\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da\u00e2\u00ea\u00ee\u00f4\u00fb\u00c2\u00ca\u00ce\u00d4\u00db\u00e0\u00e8\u00ec\u00f2\u00f9\u00c0\u00c8\u00cc\u00d2\u00d9\u00e3\u00f5\u00c3\u00d5\u00e4\u00eb\u00ef\u00f6\u00fc\u00c4\u00cb\u00cf\u00d6\u00dc\u00e7\u00c7gGiII\u00f6\u00d6sS\u00fc\u00dc".length(); ++i) {
			s = s.replace("\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da\u00e2\u00ea\u00ee\u00f4\u00fb\u00c2\u00ca\u00ce\u00d4\u00db\u00e0\u00e8\u00ec\u00f2\u00f9\u00c0\u00c8\u00cc\u00d2\u00d9\u00e3\u00f5\u00c3\u00d5\u00e4\u00eb\u00ef\u00f6\u00fc\u00c4\u00cb\u00cf\u00d6\u00dc\u00e7\u00c7gGiII\u00f6\u00d6sS\u00fc\u00dc".charAt(i),
					"aeiouAEIOUaeiouAEIOUaeiouAEIOUaoAOaeiouAEIOUcCgGiIIoOsSuU"
							.charAt(i));
		}
		return s;
	}

	/**
	 * Drops the chapter, verse and city tables and has the DAO's helper run onCreate to rebuild
	 * them, so every favorite and note is lost. Any exception is swallowed, which can leave the
	 * tables partly dropped.
	 */
	public static void resetDatabase(Context context) {
		openDatabase(context);
		try {
			if (database.helper != null) {
				SQLiteDatabase db = database.database;
				db.execSQL("DROP TABLE IF EXISTS capitulos");
				db.execSQL("DROP TABLE IF EXISTS versiculos");
				db.execSQL("DROP TABLE IF EXISTS ciudades");
				database.helper.onCreate(db);
			}
		} catch (Exception e) {
		}
	}

	@SuppressLint({ "ServiceCast", "NewApi" })
	public static void copyToClipboard(String text, Activity context) {
		// Before Honeycomb only the text-based clipboard service exists; from Honeycomb on, the
		// text goes in as a plain-text ClipData labelled "Copied Text".
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			@SuppressWarnings("deprecation")
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Copied Text", text);
			clipboard.setPrimaryClip(clip);
		}
	}

	/**
	 * Builds "chapter name:verse number - verse text", plus " (note)" when includeSource is set;
	 * for example name N, verse 5 and text T give "N:5 - T". The verse is fetched by getVerse and
	 * the chapter name by VerseRepository.getChapter, keyed by the chapter number as a string.
	 */
	public static String formatVerseReference(int chapterNumber, int verseNumber, boolean includeSource, Activity context) {
		Verse verse;
		String string = "";

		verse = getVerse(chapterNumber, verseNumber, context);
		string += VerseRepository.getChapter(Integer.valueOf(verse.chapterNumber)
				.toString(), context).name;
		// The number is formatted with the app locale, so its digits follow that locale's number
		// formatting.
		string += ":" + String.format(getAppLocale(), "%d", verse.verseNumber);
		string += " - " + verse.text;
		if (includeSource) {
			string += " (" + verse.note + ")";
		}
		return string;
	}

	/**
	 * Lazily creates one en_US instance, also shared by getAppLocale; the audio file names use it
	 * for their digits.
	 */
	public static Locale getEnglishLocale() {
		if (englishLocale == null) {
			englishLocale = new Locale("en", "US");
		}
		return englishLocale;
	}

	/**
	 * Cached on first use. The device must list the AppConstants.languageCode language, otherwise the
	 * shared en_US instance is used.
	 */
	public static Locale getAppLocale() {
		if (appLocale == null) {
			if (isLanguageAvailable(AppConstants.languageCode)) {
				appLocale = new Locale(AppConstants.languageCode);
			} else {
				if (englishLocale == null) {
					englishLocale = new Locale("en", "US");
				}
				appLocale = englishLocale;
			}
		}
		return appLocale;
	}

	private static boolean isLanguageAvailable(String language) {
		boolean result = false;
		try {
			Locale[] available = Locale.getAvailableLocales();
			for (Locale loc : available) {
				// Compares only the language part exactly, so any region variant of the code
				// counts as available. Any exception while listing locales gives false.
				if (loc.getLanguage().compareTo(language) == 0) {
					result = true;
					break;
				}
			}
		} catch (Exception ex) {
			result = false;
		}
		return result;
	}

	/**
	 * Returns an empty string when nothing has been saved or after clearSelection.
	 */
	public static String getSavedSelection(CoranActivity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				AppConstants.savedSelectionKey, "");
	}

	/**
	 * Stores chapter, page and verse joined by AppConstants.selectionSeparator. For example, 2, 10 and
	 * 255 become "2" + sep + "10" + sep + "255", and readers must split on the same separator.
	 */
	public static boolean saveSelection(ListActivity activity, int chapternumber,
			int pagenumber, int versenumber) {
		String string = "";
		string += Integer.toString(chapternumber) + AppConstants.selectionSeparator;
		string += Integer.toString(pagenumber) + AppConstants.selectionSeparator;
		string += Integer.toString(versenumber);
		return PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString(AppConstants.savedSelectionKey, string).commit();
	}

	/**
	 * Removing the key, rather than writing an empty string, makes getSavedSelection fall back to
	 * its "" default.
	 */
	public static void clearSelection(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.remove(AppConstants.savedSelectionKey).commit();
	}

	/**
	 * Defaults to mediumSwipeSensitivity until setSwipeSensitivity stores one of the accepted
	 * values.
	 */
	public static float getSwipeSensitivity(Activity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat(
				AppConstants.swipeSensitivityKey,
				AppConstants.mediumSwipeSensitivity);
	}

	/**
	 * Only the four listed sensitivities are accepted, compared exactly, so callers must pass these
	 * constants.
	 */
	public static boolean setSwipeSensitivity(SettingsActivity context, float sensitivity) {
		if (sensitivity == AppConstants.highSwipeSensitivity
				|| sensitivity == AppConstants.swipeOff
				|| sensitivity == AppConstants.lowSwipeSensitivity
				|| sensitivity == AppConstants.mediumSwipeSensitivity) {
			return PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putFloat(AppConstants.swipeSensitivityKey, sensitivity).commit();
		} else {
			return false;
		}
	}

	/**
	 * Paired with markSwipeNoticeShown: false until that method has committed true.
	 */
	public static boolean wasSwipeNoticeShown(VersiculosCapituloActivity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.swipeNoticeShownFlag, false);
	}

	public static boolean markSwipeNoticeShown(VersiculosCapituloActivity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.swipeNoticeShownFlag, true).commit();
	}

	/**
	 * Second decryption pass. The cipher name comes from _decode and the key algorithm name
	 * matches the one used in the first pass. Any exception, including a key of unsuitable length,
	 * gives null instead of throwing.
	 */
	private static byte[] decryptBytes(byte[] source, byte[] key, byte[] iv) {
		try {
			Cipher cipher = Cipher.getInstance(_decode(-scrambleTable[24], -scrambleTable[12],
					-scrambleTable[17]));
			SecretKeySpec secretKeySpec = new SecretKeySpec(key,
					_decode(seed & 0x3, 32 | (seed & 0x3), -scrambleTable[17]));
			byte[] ivTemp = new byte[16];
			// The IV is copied into a fixed 16-byte buffer: a longer one is cut to 16 bytes, a
			// shorter one keeps trailing zeros.
			int len = iv.length > ivTemp.length ? ivTemp.length : iv.length;
			System.arraycopy(iv, 0, ivTemp, 0, len);
			IvParameterSpec ivSpec = new IvParameterSpec(ivTemp);
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
			// doFinal runs over the whole input at once, so padding errors surface here and are
			// turned into null.
			return cipher.doFinal(source);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * A missing key reads as 0, and any value other than arabicTextVersion counts as stale.
	 */
	public static boolean isArabicTextVersionCurrent(Context context) {
		int currentVersion = AppConstants.arabicTextVersion;
		int storedVersion = PreferenceManager
				.getDefaultSharedPreferences(context).getInt("VERSION_TEXTO_ARABE", 0);
		return (storedVersion == currentVersion);
	}

	/**
	 * Paired with isArabicTextVersionCurrent: after this commit, that check returns true until
	 * AppConstants.arabicTextVersion changes.
	 */
	public static void markArabicTextVersion(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("VERSION_TEXTO_ARABE", AppConstants.arabicTextVersion).commit();
	}

	// MANEJO DE ARCHIVOS MP3
	public static boolean hasAudioFiles(int chapter, Context context) {
		// Without the write permission the method returns false, as does storage that is not
		// mounted, even if the files exist.
		int permissionCheck = PermissionHelper.checkSelfPermission(
				context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED)
			return false;
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
			return false;
		boolean soundfilespresent = true;
		// The expected file count is the chapter's verse count, so a chapter with no verses loops
		// zero times and returns true.
		int versecount = VerseRepository.getVersesByChapter(chapter, context).size();
		for (int j = 1; j <= versecount; ++j) {
			// The path is the storage root, then AppConstants.audioFolder, then the chapter and
			// verse as three-digit numbers; chapter 2, verse 7 gives "002007.mp3". The English
			// locale keeps the digits ASCII.
			String filepath = (Environment.getExternalStorageDirectory()
					.getPath())
					+ AppConstants.audioFolder
					+ String.format(getEnglishLocale(), "%03d", chapter)
					+ String.format(getEnglishLocale(), "%03d", j) + ".mp3";
			File file = new File(filepath);
			if (!file.isFile()) {
				soundfilespresent = false;
				break;
			} else if (file.length() == 0) {
				file.delete();
				soundfilespresent = false;
				break;
			}
		}
		return soundfilespresent;
	}

	/**
	 * Array slot i-1 holds the URL for verse i, using the same three-digit naming as
	 * hasAudioFiles, so a downloaded file's name matches the path that check looks for.
	 */
	public static String[] buildAudioFileNames(String downloadurl, int chapter, Context context) {
		String urlarray[] = new String[VerseRepository.getVersesByChapter(chapter, context).size()];
		for (int i = 1; i <= urlarray.length; ++i) {
			urlarray[i - 1] = downloadurl
					+ String.format(getEnglishLocale(), "%03d", chapter)
					+ String.format(getEnglishLocale(), "%03d", i) + ".mp3";
		}
		return urlarray;
	}

	/**
	 * Defaults to true when setFastScrollEnabled has never run.
	 */
	public static boolean isFastScrollEnabled(Activity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.fastScrollKey, true);
	}

	public static boolean setFastScrollEnabled(Context context, boolean enableplayback) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.fastScrollKey, enableplayback).commit();
	}

	public static String getSelectedCountry(SettingsActivity context) {
		// The check compares references with ==. For an absent key the lookup returns the very
		// noCountry default object, so the test holds, defaultCountry is committed and the second
		// read returns it.
		if (PreferenceManager.getDefaultSharedPreferences(context).getString(
				AppConstants.countryKey,
				AppConstants.noCountry) == AppConstants.noCountry) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString(AppConstants.countryKey,
							AppConstants.defaultCountry)
					.commit();
		}
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getString(AppConstants.countryKey,
						AppConstants.noCountry);
	}

	/**
	 * Stores the value as given; getSelectedCountry then returns it unchanged.
	 */
	public static boolean setSelectedCountry(SettingsActivity context, String thislanguage) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(AppConstants.countryKey, thislanguage).commit();
	}

	/**
	 * This value is used as a city id by getPrayerAlarms and scheduleAlarms.
	 * AppConstants.noCitySelected means no city is chosen.
	 */
	public static int getSelectedCity(Context context) {
		// When the stored or default value equals noCitySelected, that sentinel is written back,
		// so the key exists afterwards; the return is either a stored city id or the sentinel.
		if (PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.cityKey, AppConstants.noCitySelected) == AppConstants.noCitySelected) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(AppConstants.cityKey, AppConstants.noCitySelected)
					.commit();
		}
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.cityKey, AppConstants.noCitySelected);
	}

	/**
	 * The id is stored without checking it against the city table; getCity in the alarm code will
	 * throw for an unknown id, which those callers catch.
	 */
	public static boolean setSelectedCity(SettingsActivity context, int cityid) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(AppConstants.cityKey, cityid).commit();
	}

	public static ArrayList getCountries(SettingsActivity context) {
		openDatabase(context);
		ArrayList<String> list = new ArrayList<String>();
		// The first argument true makes this a DISTINCT query on pais, so each country appears
		// once, in no stated order.
		Cursor cursor = database.database.query(true, "ciudades", new String[] { "pais" },
				null, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(new String(cursor.getString(0)));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * The raw ArrayList holds City objects read from the city table.
	 */
	public static ArrayList getCitiesForCountry(SettingsActivity context, String country) {
		openDatabase(context);
		ArrayList<City> list = new ArrayList<City>();
		// The country is bound as a parameter to LIKE, so % and _ inside it act as wildcards;
		// results are ordered by city name.
		Cursor cursor = database.database.query("ciudades", database.cityColumns,
				"(pais LIKE ?)", new String[] { String.valueOf(country) }, null, null,
				"ciudad ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(QuranDao.readCity(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * The per-prayer flags use the prayer-name constants themselves as keys. Sunrise defaults to
	 * false and the others to true, and scheduleAlarms and getNextAlarm repeat the same defaults,
	 * so all three places must change together.
	 */
	public static boolean isFajrAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.fajr,
				true);
	}

	public static boolean setFajrAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.fajr, enabled).commit();
	}

	public static boolean isSunriseAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.sunrise,
				false);
	}

	public static boolean setSunriseAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.sunrise, enabled)
				.commit();
	}

	public static boolean isDhuhrAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.dhuhr,
				true);
	}

	public static boolean setDhuhrAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.dhuhr, enabled)
				.commit();
	}

	public static boolean isAsrAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.asr,
				true);
	}

	public static boolean setAsrAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.asr, enabled)
				.commit();
	}

	public static boolean isMaghribAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.maghrib,
				true);
	}

	public static boolean setMaghribAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.maghrib, enabled)
				.commit();
	}

	public static boolean isIshaAlarmEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.isha,
				true);
	}

	public static boolean setIshaAlarmEnabled(Context context, boolean enabled) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.isha, enabled)
				.commit();
	}

	/**
	 * Returns null for an empty list; otherwise one entry per prayer in list order.
	 */
	public static int[] minutesUntilAlarms(ArrayList<PrayerTime> alarmlist, Calendar currenttime) {
		if (alarmlist.size() <= 0)
			return null;
		int[] timedifferences = new int[alarmlist.size()]; // Timedifference in
															// minutes
		int i = 0;
		for (PrayerTime item : alarmlist) {
			// Dividing milliseconds by 60000 truncates toward zero, so 90 seconds ahead gives 1,
			// 90 seconds past gives -1, and 30 seconds past gives 0, which still counts as
			// upcoming in findNextAlarmIndex.
			timedifferences[i++] = (int) ((item.time.getTimeInMillis() - currenttime.getTimeInMillis()) / 60000L);
		}
		return timedifferences;
	}

	/**
	 * Returns the index of the smallest non-negative difference, or Integer.MAX_VALUE for null,
	 * empty or all-negative input.
	 */
	public static int findNextAlarmIndex(int[] minutesuntilalarms) {
		if (minutesuntilalarms == null)
			return Integer.MAX_VALUE;
		if (minutesuntilalarms.length <= 0)
			return Integer.MAX_VALUE;
		int index = Integer.MAX_VALUE;
		int mindifference = Integer.MAX_VALUE;
		int position = 0;
		// Encuentra la siguiente alarma que se activará
		for (int item : minutesuntilalarms) {
			// Index 4 is always skipped, the entry that getPrayerAlarms leaves without a prayer
			// name. For example [-30, 15, 200, 400, 5, 500, 600] gives 1, not 4. Equal differences
			// keep the earlier index.
			if (item < mindifference && item >= 0 && position != 4) {
				index = position;
				mindifference = item;
			}
			++position;
		}
		return index;
	}

	/**
	 * Returns an empty list when no city is selected or getCity throws. Otherwise it configures
	 * the shared calculator from preferences, computes the day's times for the city's coordinates,
	 * and turns each "HH:MM" string into a Calendar in the city's time zone, shifting entries that
	 * fall on the previous or next day.
	 */
	@SuppressLint("SimpleDateFormat")
	public static ArrayList<PrayerTime> getPrayerAlarms(Context context, Calendar currenttime) {
		openDatabase(context);
		ArrayList<PrayerTime> alarmlist = new ArrayList<PrayerTime>();
		ArrayList<String> timestrings;
		if (FontSizeHelper.prayerCalculator == null)
			FontSizeHelper.prayerCalculator = new PrayerTimeCalculator();
		int selectedcity = FontSizeHelper.getSelectedCity(context);
		if (selectedcity == AppConstants.noCitySelected)
			return alarmlist;
		City city;
		try {
			city = database.getCity(selectedcity);
		} catch (Exception e) {
			return alarmlist;
		}
		// The isha adjustment and all seven offsets are reset to zero on every call, so only the
		// three preference values change the calculation.
		prayerCalculator.ishaAdjustment = 0;
		prayerCalculator.calcMethod = PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(AppConstants.calculationMethodKey, AppConstants.defaultMethod);
		prayerCalculator.asrMethod = PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(AppConstants.asrMethodKey, 0);
		prayerCalculator.highLatitudeMethod = PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(AppConstants.highLatitudeRuleKey, 0);
		int[] offsets = { 0, 0, 0, 0, 0, 0, 0 }; // Minutes
		prayerCalculator.setAdjustments(offsets);
		// The city's stored offset is in hours; one hour is added when the city's zone (from
		// getTimeZone) is in daylight time on the requested date.
		float currenttimezone = city.offset;
		Date today = currenttime.getTime();
		if (getTimeZone(context).inDaylightTime(today))
			currenttimezone += 1;
		timestrings = prayerCalculator.getPrayerTimes(currenttime, city.latitude,
				city.longitude, currenttimezone);
		int[] adjustable = null;
		try {
			// Any parse error in findPrayerBoundaries is swallowed, leaving adjustable null, and
			// then no entry is moved to another day.
			adjustable = findPrayerBoundaries(timestrings);
		} catch (Exception e) {
		}
		int pos = 0;
		for (String timestring : timestrings) {
			String prayername = "";
			// Position 4 has no case, so its prayer name stays "", which matches none of the
			// enabled-alarm checks elsewhere.
			switch (pos) {
			case 0:
				prayername = AppConstants.fajr;
				break;
			case 1:
				prayername = AppConstants.sunrise;
				break;
			case 2:
				prayername = AppConstants.dhuhr;
				break;
			case 3:
				prayername = AppConstants.asr;
				break;
			case 5:
				prayername = AppConstants.maghrib;
				break;
			case 6:
				prayername = AppConstants.isha;
				break;
			}
			Calendar thecalendar = Calendar.getInstance(getTimeZone(context));
			thecalendar.setTime(currenttime.getTime());
			// Assumes each string is two-digit hours, a separator, then two-digit minutes; other
			// shapes throw NumberFormatException, which is not caught here.
			thecalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timestring.substring(0, 2)));
			thecalendar.set(Calendar.MINUTE, Integer.parseInt(timestring.substring(3, 5)));
			thecalendar.set(Calendar.SECOND, 0);
			thecalendar.set(Calendar.MILLISECOND, 0);
			// Entries before the first boundary are moved to the previous day and those after the
			// second boundary to the next day; with the boundaries at 0 and 6, nothing moves.
			if (adjustable != null) {
				if (pos < adjustable[0])
					thecalendar.add(Calendar.DAY_OF_MONTH, -1);
				if (pos > adjustable[1])
					thecalendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			alarmlist.add(new PrayerTime(thecalendar, prayername));
			++pos;
		}
		// When the entries at positions 5 and 6 land on the same instant, the later one is pushed
		// forward by one minute so the two never share a time.
		if (alarmlist.size() == 7 && alarmlist.get(5).time.getTimeInMillis() == alarmlist.get(6).time.getTimeInMillis())
			alarmlist.get(6).time.add(Calendar.MINUTE, 1);
		return alarmlist;
	}

	// Internal method for setting alarms for multiple days
	private static int[] findPrayerBoundaries(ArrayList<String> timestrings) {
		// It is expected that timestrings contains 7 elements formatted as
		// HH:MM e.g."14:32"
		int[] boundaries = new int[2];
		// Finds how far the ordered run of times extends on each side of position 2. Both
		// boundaries start at 2; the result is null unless there are seven strings, each with ':'
		// at index 2, and the first boundary ends up below the second. The caller treats positions
		// outside the range as wrapped across midnight.
		boundaries[0] = 2;
		boundaries[1] = 2;
		int[] minutes = new int[7];
		if (timestrings.size() != 7)
			return null;
		for (int i = 0; i <= 6; ++i) {
			// Only the separator position is checked; non-digit hours or minutes throw in
			// parseInt, which the caller catches.
			if (!(timestrings.get(i).substring(2, 3).equalsIgnoreCase(":")))
				return null;
			minutes[i] = Integer.parseInt(timestrings.get(i).substring(0, 2)) * 60
					+ Integer.parseInt(timestrings.get(i).substring(3, 5));
		}
		// Walks back from position 1, moving the start boundary while times do not increase. With
		// 05:00, 06:40, 12:00 it ends at 0; if position 0 reads 23:50 (1430 minutes), then 1430 is
		// not <= 400 and it stays at 1, so position 0 is moved to the previous day.
		for (int i = 1; i >= 0; --i) {
			if (minutes[i] <= minutes[boundaries[0]])
				boundaries[0] = i;
		}
		// Walks forward from position 3, moving the end boundary while times do not decrease. With
		// 15:30, 18:20, 18:30 and 00:10 at positions 3 to 6, position 6 (10 minutes) is below
		// 1110, so the end stays at 5 and position 6 is moved to the next day.
		for (int i = 3; i <= 6; ++i) {
			if (minutes[boundaries[1]] <= minutes[i])
				boundaries[1] = i;
		}
		if (boundaries[0] < boundaries[1])
			return boundaries;
		else
			return null;
	}

	/**
	 * Reads database directly without opening it, so if nothing has opened the DAO yet, the
	 * resulting exception is caught and false is returned. It also returns false for no selected
	 * city or an empty list; otherwise true, even when no alarm was set.
	 */
	public static boolean scheduleAlarms(ArrayList alarmlist, Calendar currenttime, ContextWrapper ctxwrapper) {
		int selectedcity = FontSizeHelper.getSelectedCity(ctxwrapper);
		if (selectedcity == AppConstants.noCitySelected)
			return false;
		City city;
		try {
			city = database.getCity(selectedcity);
		} catch (Exception e) {
			return false;
		}
		if (alarmlist.isEmpty())
			return false;
		// ALARM_SERVICE is the static Context constant, reached here through an instance.
		if (FontSizeHelper.alarmManager == null)
			FontSizeHelper.alarmManager = (AlarmManager) ctxwrapper
					.getApplicationContext().getSystemService(
							ctxwrapper.getApplicationContext().ALARM_SERVICE);

		for (PrayerTime item : (ArrayList<PrayerTime>) alarmlist) {
			boolean targetalarm = false;
			// An item becomes a target only when its name equals a prayer constant and that
			// prayer's flag is on, using the same defaults as the getters above.
			if (item.prayerName
					.equals(AppConstants.fajr)
					&& PreferenceManager.getDefaultSharedPreferences(
							ctxwrapper).getBoolean(AppConstants.fajr,
							true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.sunrise)
					&& PreferenceManager.getDefaultSharedPreferences(
							ctxwrapper).getBoolean(AppConstants.sunrise,
							false))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.dhuhr)
					&& PreferenceManager.getDefaultSharedPreferences(
							ctxwrapper).getBoolean(AppConstants.dhuhr,
							true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.asr)
					&& PreferenceManager.getDefaultSharedPreferences(
							ctxwrapper).getBoolean(AppConstants.asr,
							true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.maghrib)
					&& PreferenceManager.getDefaultSharedPreferences(
							ctxwrapper).getBoolean(AppConstants.maghrib,
							true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.isha)
					&& PreferenceManager.getDefaultSharedPreferences(
							ctxwrapper).getBoolean(AppConstants.isha,
							true))
				targetalarm = true;
			// Only strictly future times are scheduled; the extras carry the city label, the
			// prayer name and the city id for MyReceiver.
			if (item.time.after(currenttime) && targetalarm) {
				Intent alarmintent = new Intent(ctxwrapper, MyReceiver.class);
				Bundle alarmdata = new Bundle();
				String thecity = city.name + " (" + city.country + ")";
				alarmdata.putString(AppConstants.cityKey, new String(
						thecity));
				alarmdata.putString(AppConstants.prayerKey, new String(
						item.prayerName));
				alarmdata.putInt(AppConstants.cityIdKey, city.id);
				alarmintent.putExtras(alarmdata);
				// Every alarm uses request code 206 and the same receiver, and extras do not make
				// PendingIntents distinct, so FLAG_CANCEL_CURRENT replaces the previous one and
				// AlarmManager keeps one pending alarm from this loop.
				PendingIntent alarmpending = PendingIntent.getBroadcast(
						ctxwrapper,
						206, alarmintent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						item.time.getTimeInMillis(), alarmpending);
			}
		}
		return true;
	}

	/**
	 * Uses the selected city's zone from getTimeZone, or the device default when that lookup
	 * fails.
	 */
	public static boolean isDaylightTime(Date time, SettingsActivity context) {
		return getTimeZone(context).inDaylightTime(time);
	}

	/**
	 * Uses city.region as a time-zone ID. Any failure, including an unopened DAO or no selected
	 * city, falls back to the device default. An unrecognized ID makes TimeZone.getTimeZone return
	 * GMT rather than throw.
	 */
	public static TimeZone getTimeZone(Context context) {
		TimeZone tz = TimeZone.getDefault();
		try {
			int selectedcity = getSelectedCity(context);
			City city;
			city = database.getCity(selectedcity);
			tz = TimeZone.getTimeZone(city.region);
		} catch (Exception e) {
			tz = TimeZone.getDefault();
		}
		return tz;
	}

	/**
	 * Returns the enabled, strictly future item closest to mycalendar, or null when there is none.
	 * Unlike findNextAlarmIndex, it applies the per-prayer flags, and the unnamed position-4 entry
	 * is excluded because it matches no flag.
	 */
	public static PrayerTime getNextAlarm(ArrayList alarmlist, Calendar mycalendar, ContextWrapper ctxwrapper) {
		int thisposition = 0;
		int highlightposition = Integer.MAX_VALUE;
		long closest = Long.MAX_VALUE;
		boolean targetalarm = false;
		for (PrayerTime item : (ArrayList<PrayerTime>) alarmlist) {
			targetalarm = false;
			if (item.prayerName
					.equals(AppConstants.fajr)
					&& PreferenceManager
							.getDefaultSharedPreferences(ctxwrapper)
							.getBoolean(
									AppConstants.fajr,
									true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.sunrise)
					&& PreferenceManager
							.getDefaultSharedPreferences(ctxwrapper)
							.getBoolean(
									AppConstants.sunrise,
									false))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.dhuhr)
					&& PreferenceManager
							.getDefaultSharedPreferences(ctxwrapper)
							.getBoolean(
									AppConstants.dhuhr,
									true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.asr)
					&& PreferenceManager
							.getDefaultSharedPreferences(ctxwrapper)
							.getBoolean(
									AppConstants.asr,
									true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.maghrib)
					&& PreferenceManager
							.getDefaultSharedPreferences(ctxwrapper)
							.getBoolean(
									AppConstants.maghrib,
									true))
				targetalarm = true;
			if (item.prayerName
					.equals(AppConstants.isha)
					&& PreferenceManager
							.getDefaultSharedPreferences(ctxwrapper)
							.getBoolean(
									AppConstants.isha,
									true))
				targetalarm = true;
			// The strict less-than keeps the earliest list position when two items are equally
			// close.
			if (item.time.after(mycalendar) && targetalarm)
				if (item.time.getTimeInMillis()
						- mycalendar.getTimeInMillis() < closest) {
					highlightposition = thisposition;
					closest = item.time.getTimeInMillis()
							- mycalendar.getTimeInMillis();
				}
			++thisposition;
		}
		if (highlightposition == Integer.MAX_VALUE) {
			return null;
		} else {
			return (PrayerTime) alarmlist.get(highlightposition);
		}
	}

	/**
	 * First widens the search circle in whole multiples of cityradius, at most maxRadiusSteps times,
	 * until enough cities are found. It then drops the farthest city until desiredresults remain,
	 * and finally orders the rest by distance.
	 */
	public static ArrayList findNearestCities(double clatitude, double clongitude, double cityradius, SettingsActivity context, int desiredresults) {
		openDatabase(context);
		// Función de ajustes de cities
		ArrayList<City> results = new ArrayList<City>();
		// Unir círculos con múltiplos del radio hasta obtener una cantidad
		// apropiada de cities
		int multiplier = 1;
		// The body runs at least once, so one query at cityradius is always made. For example,
		// with a radius of 50 and too few results, the next queries use 100, then 150, up to
		// maxRadiusSteps multiples.
		do {
			results = database.getCitiesNear(clatitude, clongitude, multiplier
					* cityradius, AppConstants.maxCitiesNear);
			++multiplier;
		} while (results.size() < desiredresults
				&& multiplier <= AppConstants.maxRadiusSteps);
		// Obtener la city más alejada progresivamente y eliminarla hasta
		// tener una cantidad deseada de cities
		if (results.size() > desiredresults) {
			// Each pass recomputes every distance and removes the single farthest city, so
			// trimming costs one scan per removed city.
			do {
				int position = 0;
				int index = Integer.MIN_VALUE; // create a variable for the
												// index
				double longestdistance = Double.MIN_VALUE; // create a variable
															// for the longest
															// distance
				double thisdistance = 0;
				for (City item : results) {
					thisdistance = haversineDistance(item.latitude,
							item.longitude, clatitude, clongitude);
					if (thisdistance > longestdistance) {
						longestdistance = thisdistance;
						index = position;
					}
					++position;
				}

				results.remove(index);
			} while (results.size() > desiredresults);
		}
		// Convertir las cities seleccionadas a array ordenada por cercanía
		double[] orderarray = null;
		// Distances are recomputed for every remaining city and sorted. Each city is then placed
		// at the slot that binarySearch finds for its own distance, which orders the list nearest
		// first.
		try {
			orderarray = new double[results.size()];
			int i = 0;
			for (City item : results) {
				orderarray[i++] = haversineDistance(item.latitude,
						item.longitude, clatitude, clongitude);
			}
		} catch (Exception e) {
			orderarray = null;
		}
		if (orderarray != null) {
			Arrays.sort(orderarray);
			City[] preresorted = new City[results.size()];
			for (City item : results) {
				preresorted[Arrays.binarySearch(
						orderarray,
						haversineDistance(item.latitude, item.longitude, clatitude,
								clongitude))] = item;
			}
			results = new ArrayList<City>(Arrays.asList(preresorted));
		}
		return results;
	}

	// Cálculo de distancia entre dos coordenadas
	public static double haversineDistance(double lat1, double lon1, double lat2,
			double lon2) {
		double DistanceInKm = 0.0;

		// A mean Earth radius of 6372.8 km. With one degree of latitude difference at the same
		// longitude, a = sin²(0.0087266) = 7.615e-5, c = 0.0174533, and the distance is about
		// 111.2 km.
		double earthradius = 6372.80; // km
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		// The haversine term combines the latitude difference with the longitude difference scaled
		// by the cosines of both latitudes; asin of its root gives half the central angle.
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.sin(dLon / 2) * Math.sin(dLon / 2)
				* Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
		double c = 2 * Math.asin(Math.sqrt(a));
		DistanceInKm = earthradius * c;

		return DistanceInKm;
	}

	public static boolean isHomeVisible() {
		return homeVisible;
	}

	public static void setHomeVisible(boolean value) {
		FontSizeHelper.homeVisible = value;
	}

	/**
	 * Falls back to AppConstants.defaultMethod, the same default that getPrayerAlarms uses, so
	 * this value matches the one used for the calculation.
	 */
	public static int getCalculationMethod(Activity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.calculationMethodKey,
				AppConstants.defaultMethod);
	}

	public static boolean setCalculationMethod(SettingsActivity context, int method) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(AppConstants.calculationMethodKey, method).commit();
	}

	/**
	 * Defaults to 0, matching the fallback read in getPrayerAlarms.
	 */
	public static int getAsrMethod(SettingsActivity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.asrMethodKey, 0);
	}

	public static boolean setAsrMethod(SettingsActivity context, int offset) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(AppConstants.asrMethodKey, offset).commit();
	}

	public static int getHighLatitudeRule(SettingsActivity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.highLatitudeRuleKey, 0);
	}

	public static boolean setHighLatitudeRule(SettingsActivity context, int value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(AppConstants.highLatitudeRuleKey, value).commit();
	}

	/**
	 * pasttime 0 selects the R.string.quedan* formats and any other value the
	 * R.string.haceHH/MM/HHMM formats. The minutes are split into hours and minutes and passed as
	 * two-digit strings to the matching format.
	 */
	public static String formatRemainingTime(int timedifferenceinminutes, SettingsActivity context, int pasttime) {
		String remaining = "";
		String remainingHH = "";
		String remainingMM = "";
		String remainingHHMM = "";
		if (pasttime == 0) {
			remainingHH = context.getResources().getString(R.string.quedanHH);
			remainingMM = context.getResources().getString(R.string.quedanMM);
			remainingHHMM = context.getResources().getString(R.string.quedanHHMM);
		} else {
			remainingHH = context.getResources().getString(R.string.haceHH);
			remainingMM = context.getResources().getString(R.string.haceMM);
			remainingHHMM = context.getResources().getString(R.string.haceHHMM);
		}

		int leftoverHH = 0;
		int leftoverMM = 0;
		// Hours are counted by repeated subtraction of 60. For 135 that gives 2 hours and 15
		// minutes, formatted as "02" and "15" through the HHMM string; 120 uses the HH string with
		// "02"; 45 uses the MM string with "45".
		if (timedifferenceinminutes >= 60) {
			int temp = timedifferenceinminutes;
			while (temp >= 60) {
				leftoverHH += 1;
				temp -= 60;
			}
			leftoverMM = timedifferenceinminutes - (leftoverHH * 60);
		} else {
			leftoverHH = 0;
			leftoverMM = timedifferenceinminutes;
		}
		String remainingmm = "";
		String remaininghh = "";
		remainingmm = String.format("%02d", leftoverMM);
		remaininghh = String.format("%02d", leftoverHH);
		if (leftoverHH == 0)
			remaining = String.format(remainingMM, remainingmm);
		else if (leftoverHH > 0 && leftoverMM == 0)
			remaining = String.format(remainingHH, remaininghh);
		else
			remaining = String.format(remainingHHMM, remaininghh, remainingmm);

		return remaining;
	}

	/**
	 * Cancels every notification this app has posted; any exception from the service is swallowed.
	 */
	public static void cancelNotifications(Activity context) {
		try {
			NotificationManager notificationmanager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationmanager.cancelAll();
		} catch (Exception e) {
		}
	}

	/**
	 * Defaults to true until setNotificationLedEnabled stores a value.
	 */
	public static boolean isNotificationLedEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.notificationLedKey, true);
	}

	public static boolean setNotificationLedEnabled(Context context, boolean newsetting) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.notificationLedKey, newsetting).commit();
	}

	/**
	 * Divides by the international mile of 1.609344 km, so 16.09344 km gives 10.
	 */
	public static double milesFromKm(double distanceinkm) {
		return distanceinkm / 1.609344;
	}

	/**
	 * Defaults to true; the setter below stores whatever boolean it is given under the same key.
	 */
	public static boolean isTajweedEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.tajweedKey,
				true);
	}

	public static boolean setTajweedEnabled(Context context, boolean enableVibration) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.tajweedKey, enableVibration)
				.commit();
	}

	public static boolean isTajweedLegendEnabled(Activity context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.tajweedLegendKey, true);
	}

	public static boolean setTajweedLegendEnabled(Context context, boolean enableextrainfo) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.tajweedLegendKey, enableextrainfo)
				.commit();
	}

	/**
	 * Markers "_n", "_r", "_m", "_g", "_a" and "_v" open a colored font tag and "n;", "r;" and so
	 * on close it, so "_rXr;" becomes "<font color=#b60000>X</font>". With highlight false, all
	 * markers are removed and only the plain text remains.
	 */
	public static String applyHighlightTags(String verse_text, boolean highlight) {
		String thetext = "";
		thetext += verse_text;
		return highlight ? thetext.replaceAll("_n", "<font color=#e55200>")
				.replaceAll("n;", "</font>")
				.replaceAll("_r", "<font color=#b60000>")
				.replaceAll("r;", "</font>")
				.replaceAll("_m", "<font color=#b955c8>")
				.replaceAll("m;", "</font>")
				.replaceAll("_g", "<font color=#aaaaaa>")
				.replaceAll("g;", "</font>")
				.replaceAll("_a", "<font color=#3164c5>")
				.replaceAll("a;", "</font>")
				.replaceAll("_v", "<font color=#2f9900>")
				.replaceAll("v;", "</font>")
				: thetext.replaceAll("_n", "").replaceAll("n;", "")
						.replaceAll("_r", "").replaceAll("r;", "")
						.replaceAll("_m", "").replaceAll("m;", "")
						.replaceAll("_g", "").replaceAll("g;", "")
						.replaceAll("_a", "").replaceAll("a;", "")
						.replaceAll("_v", "").replaceAll("v;", "");
	}

	/**
	 * Uses AppConstants.htmlTag as the preference key; false until markFirstLaunch commits true.
	 */
	public static boolean isFirstLaunch(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				AppConstants.htmlTag, false);
	}

	public static boolean markFirstLaunch(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(AppConstants.htmlTag, true).commit();
	}

	/**
	 * Returns 0 until setAdsMode stores another accepted value.
	 */
	public static int getAdsMode(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				AppConstants.adsModeKey, 0);
	}

	/**
	 * Only 0, nonPersonalizedAds and personalizedAds are stored. Any other value returns false.
	 */
	public static boolean setAdsMode(Context context, int mode) {
		if (mode == AppConstants.nonPersonalizedAds
				|| mode == 0
				|| mode == AppConstants.personalizedAds) {
			return PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(AppConstants.adsModeKey, mode).commit();
		} else {
			return false;
		}
	}

	/**
	 * Returns 0 when no consent time has been stored.
	 */
	public static long getConsentTime(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(
				AppConstants.consentTimeKey, 0);
	}

	public static boolean setConsentTime(Context context, long time) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putLong(AppConstants.consentTimeKey, time).commit();
	}

	/**
	 * Request extras with the key "npa" set to "1"; a new Bundle is built on every call.
	 */
	public static Bundle createNonPersonalizedAdsBundle() {
		Bundle npaBundle = new Bundle();
		npaBundle.putString("npa", "1");
		return npaBundle;
	}

	/**
	 * From API 24 on, the flag form with FROM_HTML_MODE_LEGACY is used; older releases only have
	 * the one-argument form, which parses the same way.
	 */
	@SuppressLint("NewApi")
	public static Spanned toSpanned(String text) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(text);
		}
	}

	/**
	 * On API 24 and above this is the first entry of the configuration's locale list; below that,
	 * the single legacy locale field.
	 */
	@SuppressLint("NewApi")
	public static Locale getConfigLocale(SettingsActivity context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return context.getResources().getConfiguration().getLocales().get(0);
		} else {
			return context.getResources().getConfiguration().locale;
		}
	}

	/* String decoder */
	private static String _decode(int n1, int n2, int n3) {
		// Produces n1 + 2 bytes. The first is 50 + n3, and each later byte is 35 plus the previous
		// byte plus scrambleTable at an index starting from n2 + 4 and rising by one. So n1 = 0
		// gives exactly two bytes: 50 + n3, then 35 + (50 + n3) + scrambleTable[n2 + 4].
		byte[] decoded = new byte[n1 + 2];
		int index = n2 + 4, pos = -1;
		int b = 35 + n3 + 15;
		do {
			++pos;
			decoded[pos] = (byte) b;
			// Returns as soon as the last slot (index n1 + 1) is filled, so the loop reads exactly
			// n1 + 1 table entries.
			if (pos == n1 + 1) {
				// The String(byte[], int) constructor makes each char from the high byte 0 and the
				// unsigned value of each byte, so only chars below 256 can appear.
				return new String(decoded, 0);
			}
			// The sum is an int and is narrowed to a byte only when stored, so every intermediate
			// value that is not stored must still fit the table's chain.
			b = 35 + b + scrambleTable[index];
			++index;
		} while (true);
	}
}
