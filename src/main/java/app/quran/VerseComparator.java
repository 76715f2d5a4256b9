/*
 * Sort key for Verse lists that looks only at chapterNumber and verseNumber.
 */
package app.quran;

import java.util.Comparator;

/**
 * Orders verses by chapter, then by verse number.
 */
public final class VerseComparator implements Comparator<Verse> {
    @Override
    public int compare(Verse a, Verse b) {
        if (a.chapterNumber != b.chapterNumber) {
            return a.chapterNumber < b.chapterNumber ? -1 : 1;
        }
        // Uses explicit comparisons rather than subtraction. For example, verses 3 and 7 of the
        // same chapter give -1, and the same chapter and verse give 0.
        return a.verseNumber < b.verseNumber ? -1 : (a.verseNumber == b.verseNumber ? 0 : 1);
    }
}
