/*
 * Holds one reading position, its running index, chapter, verse, page and juz, with the chapter's
 * names.
 */
package app.quran;

public final class QuranPosition
{
	/**
	 * Only index and the two names are public.
	 */
	public int index;

	private int chapter;
	private int verse;

	private int page;
	private int juz;

	public String name;
	public String arabicName;

	public QuranPosition(int i, int c, int v, int p, int j, String n, String a)
	{
		this.index = i;
		this.chapter = c;
		this.page = p;
		this.verse = v;
		this.juz = j;
		this.name = n;
		this.arabicName = a;
	}
}
