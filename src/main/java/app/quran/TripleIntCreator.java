/*
 * Writes and reads a three-int object as a length-prefixed block of tagged int fields.
 * writeToParcel emits a header and reserves a length slot. It then writes each value after a field
 * header and goes back to fill in the block length. createFromParcel reads fields up to the end
 * position from readObjectHeader, matching on the low 16 bits of each field header.
 */
package app.quran;

import android.os.Parcel;
import android.os.Parcelable;

public final class TripleIntCreator implements android.os.Parcelable.Creator {
    static void writeToParcel(TripleIntData tripleIntData, Parcel parcel) {
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int headerStart = parcel.dataPosition();
        // The low 16 bits of the three field headers are 1, 2 and 1000 (263144 - 262144), the ids
        // createFromParcel switches on.
        int i = tripleIntData.firstValue;
        parcel.writeInt(262145);
        parcel.writeInt(i);
        i = tripleIntData.secondValue;
        parcel.writeInt(262146);
        parcel.writeInt(i);
        i = tripleIntData.versionCode;
        parcel.writeInt(263144);
        parcel.writeInt(i);
        int headerEnd = parcel.dataPosition();
        // Goes back over the reserved slot to store the byte count of the fields, then restores
        // the position so later writes land after the block.
        parcel.setDataPosition(headerStart - 4);
        parcel.writeInt(headerEnd - headerStart);
        parcel.setDataPosition(headerEnd);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = RemoteInputImpl.ParcelHelperApi20.readObjectHeader(parcel);
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // Fields may come in any order; unknown ids are skipped, and absent ones stay 0.
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch (readInt & 0xffff) {
                case 1:
                    RemoteInputImpl.ParcelHelperApi20.validateSize(parcel, readInt, 4);
                    i4 = parcel.readInt();
                    break;
                case 2:
                    RemoteInputImpl.ParcelHelperApi20.validateSize(parcel, readInt, 4);
                    i3 = parcel.readInt();
                    break;
                case 1000:
                    RemoteInputImpl.ParcelHelperApi20.validateSize(parcel, readInt, 4);
                    i2 = parcel.readInt();
                    break;
                default:
                    RemoteInputImpl.ParcelHelperApi20.skipField(parcel, readInt);
                    break;
            }
        }
        // The read must end exactly at the block end; reading past it throws ParcelException.
        if (parcel.dataPosition() == i) {
            // Arguments are passed in the order id 1000, id 1, id 2.
            return new TripleIntData(i2, i4, i3);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(i);
        throw new ParcelException(stringBuilder.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TripleIntData[i];
    }
}
