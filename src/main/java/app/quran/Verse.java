/*
 * Mutable holder for one verse: translation, Arabic text, chapter and verse numbers, note and
 * favourite flag.
 */
package app.quran;

/**
 * One verse as QuranDao.readVerse builds it. note is "" when the verse has no note.
 */
public final class Verse
{
	public int chapterNumber;
	public int verseNumber;
	public String text;
	public String arabic;
	public String note;
	public boolean favorite;

	/**
	 * Watch the argument order: the two texts come first, then the verse number before the chapter
	 * number.
	 */
	public Verse(String text, String arabic, int verseNumber, int chapterNumber, String note, boolean favorite)
	{
		this.text = text;
		this.arabic = arabic;
		this.verseNumber = verseNumber;
		this.chapterNumber = chapterNumber;
		this.note = note;
		this.favorite = favorite;
	}
}
