package app.quran;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;

import java.util.List;

public final class ActivityRecognitionResultCreator implements android.os.Parcelable.Creator {
    /**
     * Each field starts with an int tag holding the id in the low 16 bits and the byte size in the
     * high 16 bits, followed by the value.
     */
    public static void writeToParcel(ActivityRecognitionResult activityRecognitionResult, Parcel parcel) {
        parcel.writeInt(-45243);
        // This 0 holds the place of the total length, which is patched at headerStart - 4 once
        // every field is written.
        parcel.writeInt(0);
        int headerStart = parcel.dataPosition();
        List activities = activityRecognitionResult.ˋ;
        if (activities != null) {
            // -65535 is 0xFFFF0001: field 1, with its size in the next int, patched the same way
            // after the list. A null list is left out and reads back as null.
            parcel.writeInt(-65535);
            parcel.writeInt(0);
            int listStart = parcel.dataPosition();
            int size = activities.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                Parcelable parcelable = (Parcelable) activities.get(i);
                if (parcelable == null) {
                    // A null element is written as a single 0.
                    parcel.writeInt(0);
                } else {
                    RemoteInputImpl.ParcelHelper.writeUnprefixedParcelable(parcel, parcelable, 0);
                }
            }
            int listEnd = parcel.dataPosition();
            parcel.setDataPosition(listStart - 4);
            parcel.writeInt(listEnd - listStart);
            parcel.setDataPosition(listEnd);
        }
        long j = activityRecognitionResult.ˎ;
        // 524290 is (8 << 16) | 2, an 8-byte field 2. 524291 and 262148 follow the same pattern
        // for fields 3 and 4.
        parcel.writeInt(524290);
        parcel.writeLong(j);
        j = activityRecognitionResult.ˏ;
        parcel.writeInt(524291);
        parcel.writeLong(j);
        int i2 = activityRecognitionResult.ᐝ;
        parcel.writeInt(262148);
        parcel.writeInt(i2);
        RemoteInputImpl.ParcelHelper.writeBundle(parcel, 5, activityRecognitionResult.ʻ);
        i2 = activityRecognitionResult.ˊ;
        // 263144 is (4 << 16) | 1000.
        parcel.writeInt(263144);
        parcel.writeInt(i2);
        int headerEnd = parcel.dataPosition();
        parcel.setDataPosition(headerStart - 4);
        parcel.writeInt(headerEnd - headerStart);
        parcel.setDataPosition(headerEnd);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i;
        int i2 = 0;
        int i3 = RemoteInputImpl.ParcelHelper.validateObjectHeader(parcel);
        int i4 = 0;
        Bundle bundle = null;
        long j = 0;
        long j2 = 0;
        List list = null;
        // Reads tagged fields up to the end returned by validateObjectHeader. Unknown ids are
        // skipped, and absent fields keep their defaults.
        while (parcel.dataPosition() < i3) {
            int i5 = parcel.readInt();
            switch (i5 & 0xffff) {
                case 1:
                    // The field size sits in the high half, or in the next int when that half is 0xffff
                    if ((i5 & ~0xffff) != -65536) {
                        i5 = i5 >> 16 & 0xffff;
                    } else {
                        i5 = parcel.readInt();
                    }
                    i = parcel.dataPosition();
                    if (i5 != 0) {
                        list = parcel.createTypedArrayList(TripleIntData.CREATOR);
                        // Jumps to the recorded end of the field, whatever the list read consumed.
                        parcel.setDataPosition(i + i5);
                        break;
                    }
                    list = null;
                    break;
                case 2:
                    RemoteInputImpl.ParcelHelper.ensureSize(parcel, i5, 8);
                    j = parcel.readLong();
                    break;
                case 3:
                    RemoteInputImpl.ParcelHelper.ensureSize(parcel, i5, 8);
                    j2 = parcel.readLong();
                    break;
                case 4:
                    RemoteInputImpl.ParcelHelper.ensureSize(parcel, i5, 4);
                    i4 = parcel.readInt();
                    break;
                case 5:
                    bundle = RemoteInputImpl.ParcelHelper.createBundle(parcel, i5);
                    break;
                case 1000:
                    RemoteInputImpl.ParcelHelper.ensureSize(parcel, i5, 4);
                    i2 = parcel.readInt();
                    break;
                default:
                    RemoteInputImpl.ParcelHelper.skipField(parcel, i5);
                    break;
            }
        }
        // Stopping anywhere but exactly at the end throws ParcelException.
        if (parcel.dataPosition() == i3) {
            return new ActivityRecognitionResult(i2, list, j, j2, i4, bundle);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(i3);
        throw new ParcelException(stringBuilder.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityRecognitionResult[i];
    }
}
