/*
 * Parcelable carrier for an AdOptions. The copy constructor copies its flags and values, fixes
 * version at 3 and wraps any nested options in a NestedOptionsParcel. Writing to a Parcel and
 * creating from one are both done by ParcelableAdOptionsCreator.
 */
package app.quran;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableAdOptions extends ParcelableBase {
  public static final Parcelable.Creator<ParcelableAdOptions> CREATOR
      = new ParcelableAdOptionsCreator();

  public final int version;
  public final boolean firstFlag;
  public final int secondValue;
  public final boolean secondFlag;
  public final int thirdValue;
  public final NestedOptionsParcel nestedInfo;

  public ParcelableAdOptions(int version, boolean firstFlag, int secondValue, boolean secondFlag, int thirdValue, NestedOptionsParcel nestedInfo) {
    this.version = version;
    this.firstFlag = firstFlag;
    this.secondValue = secondValue;
    this.secondFlag = secondFlag;
    this.thirdValue = thirdValue;
    this.nestedInfo = nestedInfo;
  }
  
  public ParcelableAdOptions(AdOptions adOptions) {
    // A null nestedOptions stays null, so readers of nestedInfo must allow for null.
    this(3, adOptions.firstFlag, adOptions.secondValue, adOptions.secondFlag, adOptions.thirdValue, adOptions.nestedOptions != null ? new NestedOptionsParcel(adOptions.nestedOptions) : null);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    ParcelableAdOptionsCreator.writeToParcel(this, dest, flags);
  }
}
