/*
 * Stand-in for the ads SDK's video options parcel.
 */
package app.quran;

import android.os.Parcel;

public final class NestedOptionsParcel extends ParcelableBase {
    public final boolean startMuted;

    public NestedOptionsParcel(AdOptions.VideoOptions options) {
        this.startMuted = options.startMuted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startMuted ? 1 : 0);
    }
}
