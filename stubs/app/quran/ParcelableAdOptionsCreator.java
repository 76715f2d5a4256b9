/*
 * Stand-in for the ads SDK's parcel code of the native ad options: the fields in order, the video
 * options as a flag and its value.
 */
package app.quran;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableAdOptionsCreator implements Parcelable.Creator<ParcelableAdOptions> {
    /**
     * Plain ints in a fixed order with no field ids or header, unlike the SDK's safe-parcel
     * format, so createFromParcel must read them in this same order.
     */
    static void writeToParcel(ParcelableAdOptions options, Parcel dest, int flags) {
        dest.writeInt(options.version);
        dest.writeInt(options.firstFlag ? 1 : 0);
        dest.writeInt(options.secondValue);
        dest.writeInt(options.secondFlag ? 1 : 0);
        dest.writeInt(options.thirdValue);
        dest.writeInt(options.nestedInfo != null ? 1 : 0);
        if (options.nestedInfo != null) {
            options.nestedInfo.writeToParcel(dest, flags);
        }
    }

    @Override
    public ParcelableAdOptions createFromParcel(Parcel source) {
        int version = source.readInt();
        boolean firstFlag = source.readInt() != 0;
        int secondValue = source.readInt();
        boolean secondFlag = source.readInt() != 0;
        int thirdValue = source.readInt();
        NestedOptionsParcel nested = null;
        if (source.readInt() != 0) {
            AdOptions.VideoOptions video = new AdOptions.VideoOptions();
            video.startMuted = source.readInt() != 0;
            nested = new NestedOptionsParcel(video);
        }
        return new ParcelableAdOptions(version, firstFlag, secondValue, secondFlag, thirdValue, nested);
    }

    @Override
    public ParcelableAdOptions[] newArray(int size) {
        return new ParcelableAdOptions[size];
    }
}
