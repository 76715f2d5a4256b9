/*
 * Holds one chapter's number, display name and Arabic name, plus a verse list that starts empty.
 */
package app.quran;

import java.util.ArrayList;

public final class Chapter
{
	public int number;

	public ArrayList<Verse> verses;

	public String name;
	public String arabicName;

	public Chapter(int n, String c, String ac)
	{
		this.number = n;
		this.verses = new ArrayList<Verse>();
		this.name = c;
		this.arabicName = ac;
	}

}
