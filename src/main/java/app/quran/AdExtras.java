package app.quran;

import android.os.Bundle;

public final class AdExtras extends AdAdapterBase implements ExtrasProvider, BundleProvider, CustomEventListener {

  private static final byte encodedKeys[] = {
          73, -72, 38, 108, -7, -21, -1, 2,
          -19, -5, 25, -23, -5, -16, 9, -18,
          7, 11, -11, 8, -17, 3, -18, -4,
          16, -24, 10, -17, -8, 13, -17, 15,
          -9, -1, -23, 15
  };
  private static String decodeString(int base, int offset, int lengthStep) {
    // The array length is 20 - 5 * lengthStep, and every step reads one more entry from
    // encodedKeys starting at 17 - offset.
    byte decoded[] = new byte[20 - lengthStep * 5];
    int keyIndex = 17 - offset;
    int index = 0;
    int current = 115 - base * 2;
    do {
      decoded[index] = (byte) current;
      if (index++ == decoded.length - 1) {
        return new String(decoded, 0);
      }
      current = current - encodedKeys[keyIndex] - 0x4;
      keyIndex++;
    } while (true);
  }

  @Override
  protected final Bundle buildAd(Bundle baseAd, Bundle metadata) {
    // A non-null baseAd is changed in place and returned. A new bundle is created only when baseAd
    // is null.
    Bundle ad = baseAd != null ? baseAd : new Bundle();
    int i = encodedKeys[0x6] + 0x01;
    // The metadata bundle goes under one key, and a true flag goes under another.
    ad.putBundle(decodeString(i, i, i).intern(), metadata);
    ad.putBoolean(decodeString(encodedKeys[0x1a], encodedKeys[0x0e], encodedKeys[0x7]).intern(), true);
    return ad;
  }

  @Override
  public final String getAdUnitId(Bundle metadata) {
    return decodeString(encodedKeys[0x0e], encodedKeys[0x1d], encodedKeys[0x15]).intern();
  }
}
