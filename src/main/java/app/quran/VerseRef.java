/*
 * A Parcelable value holding a chapter number, a text and a verse number; the wrapper constructor
 * fills these with 1, the reward type and the amount. Equality and the hash use only text and
 * verse, so two instances that differ only in chapter are equal. Parceling is delegated to
 * VerseRefCreator, and an instance of it serves as CREATOR.
 */
package app.quran;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Parcelable holding a version, a type text and an amount.
 */
public final class VerseRef extends ParcelableBase {
    public static final Parcelable.Creator<VerseRef> CREATOR = new VerseRefCreator();
    public final int chapter;
    public final String text;
    public final int verse;

    public VerseRef(final int chapter, final String text, final int line) {
        this.chapter = chapter;
        this.text = text;
        this.verse = line;
    }

    public VerseRef(final RewardItemWrapper extra) {
        this(1, extra.getType(), extra.getAmount());
    }

    @Override
    public final boolean equals(final Object thatObject) {
        if (thatObject != null && thatObject instanceof VerseRef) {
            final VerseRef that = (VerseRef) thatObject;
            // The text comparison is null-safe, so two null texts match.
            return (this.text == that.text || (this.text != null && this.text.equals(that.text)))
                    && this.verse == that.verse;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This hashes the same two fields that equals compares, which keeps equal objects at equal
        // hash codes.
        return Arrays.hashCode(new Object[] {this.text, this.verse});
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        VerseRefCreator.writeToParcel(this, parcel);
    }
}
