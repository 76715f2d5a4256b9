/*
 * Wraps an AdSizeImpl delegate and forwards equality, hashing and text form to it, so two AdSize
 * objects are equal exactly when their delegates are. The constants pair fixed widths and heights
 * with AdSizeImpl, SMART_BANNER using -1 by -2. Each passes a short string built by decodeString.
 */
package app.quran;

@Deprecated
public final class AdSize {

  private static final byte keyBytes[] = {47, 22, 104, -7, 15, -14};
  private static int seed = 0x53;

  public static final AdSize SMART_BANNER = new AdSize(-1, -2, decodeString(seed & 0x05, seed & 0x05, ((seed& 0x05) - 1)).intern());

  public static final AdSize BANNER = new AdSize(320, 50, decodeString(seed & 0x5, seed & 0x5, ((seed & 0x5) - 1)).intern());
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, decodeString(0x0, 0x0, 0x0).intern());
  public static final AdSize FULL_BANNER = new AdSize(468, 60 , decodeString(0x0, 0x0, 0x0).intern());
  public static final AdSize LEADERBOARD = new AdSize(728, 90, decodeString(0x0, 0x0, 0x0).intern());
  public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, decodeString(0x0, 0x0, 0x0).intern());

  /**
   * Fills a byte array by starting at base * 12 + 97 and adding keyBytes[keyIndex] + 3 before each
   * later byte, with keyIndex starting at offset + 4. The length is 2 - 3 * lengthStep, so each
   * call here, where lengthStep is 0 (0x53 & 0x05 is 1, minus 1), yields two bytes and reads one
   * key byte.
   */
  private static String decodeString(int base, int offset, int lengthStep) {
    byte decoded[] = new byte[2 - lengthStep * 2 - lengthStep];
    int keyIndex = offset + 4;
    int current = base * 12 + 97;
    int index = 0;
    do {
      decoded[index] = (byte) current;
      if (++index == decoded.length) {
        return new String(decoded, 0);
      }
      current += keyBytes[keyIndex] + 3;
      keyIndex++;
    } while (true);
  }

  private AdSize(int width, int height, String adSizeString) {
    this(new AdSizeImpl(width, height));
  }

  /**
   * Public entry point used when the delegate already exists, as in toAdSize for sizes that match
   * no constant.
   */
  public AdSize(AdSizeImpl delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof AdSize)) {
      return false;
    }

    AdSize otherAdSize = (AdSize) object;
    return delegate.equals(otherAdSize.delegate);
  }

  @Override
  public final int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }

  /**
   * Shared by equals, hashCode and toString, and read directly by toAdSize to compare width and
   * height.
   */
  public final AdSizeImpl delegate;
}
