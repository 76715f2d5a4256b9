/*
 * Base for Parcelable types that report no special contents, returning 0 from describeContents.
 */
package app.quran;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

}
