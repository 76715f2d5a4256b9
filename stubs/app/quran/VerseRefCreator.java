/*
 * Stand-in for the ads SDK's reward item parcel code: its three fields in order.
 */
package app.quran;

import android.os.Parcel;
import android.os.Parcelable;

public final class VerseRefCreator implements Parcelable.Creator<VerseRef> {
    static void writeToParcel(VerseRef ref, Parcel parcel) {
        parcel.writeInt(ref.chapter);
        parcel.writeString(ref.text);
        parcel.writeInt(ref.verse);
    }

    @Override
    public VerseRef createFromParcel(Parcel parcel) {
        int chapter = parcel.readInt();
        String text = parcel.readString();
        return new VerseRef(chapter, text, parcel.readInt());
    }

    @Override
    public VerseRef[] newArray(int size) {
        return new VerseRef[size];
    }
}
