/*
 * Describes an ad slot size as a width and height in dp, where a few negative values are markers
 * for sizes taken from the screen instead. Each instance carries a text description that drives
 * equals, hashCode and toString; it is either passed in or built from the numbers. The text for
 * the predefined sizes and the description pieces comes from decode, which rebuilds strings from
 * the shared byte table. The pixel getters turn the stored values or markers into pixel sizes
 * using the context's display metrics.
 */
package app.quran;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSizeImpl {
   /**
    * Declared before the static block, so this initializer runs first and the block's decode calls
    * can read the table.
    */
   private static final byte[] encodedStrings = { 102, 36, 103, -78, -4, 7, -71, 67, 7, 1, -46, -1, -17, -1, -1, -63, 67, 7, -46, -1, -17, 15, 5, -16, 16, -4, 10, -22, 69, -1, -17, 6, -5, -63, 64, 10, -46, -1, -17, -5, -8, 13, 6, 7, 13, -16, -1, 22, -2, 2, -12, 1, 10, -12, 2, 3, -71, 72, 2, 1, -46, -1, -17, -36, -7, 22, -10, 4, 6, 69, -71, 4, -3, 3, 0, -11, 85, -69, -8, -2, 83, -32, -34, 18, -21, -16, 22, 44, 27, 4, 1, -71, 71, -2, 6, -46, -1, -17, -14, 10, 1, -19, 2, 6, -36, -7, 22, -10, 4, 6, 69, -86, 15, 6, -15, 13, 73, -69, -8, -2, 83, -32, -34, 18, -21, -16, 22, 44, 27, 2, 3, -71, 68, 6, -46, -13, 12 };
   /**
    * Set to 205 before use, so xorKey & 59 evaluates to 9 and the names built with it are ten
    * bytes long.
    */
   private static int xorKey;
   public static final AdSizeImpl BANNER;
   public static final AdSizeImpl LARGE_BANNER;
   public static final AdSizeImpl FLUID_BANNER;
   public static final AdSizeImpl LEADERBOARD;
   public static final AdSizeImpl MEDIUM_RECTANGLE;
   public static final AdSizeImpl FULL_BANNER;
   public static final AdSizeImpl FLUID;
   public static final AdSizeImpl SMART_BANNER;
   public final int width;
   public final int height;
   private final String description;

   public AdSizeImpl(int width, int height) {
      this(width, height, buildDescription(width, height));
   }

   public AdSizeImpl(int width, int height, String description) {
      // Negative widths pass only as -1 or -3, and negative heights only as -2 or -4; for example
      // (-2, 50) fails on the width and (320, -1) fails on the height, while zero passes both.
      if (width < 0 && width != -1 && width != -3) {
         throw new IllegalArgumentException((new StringBuilder(37)).append(decode(25, 24, 25)).append(width).toString());
      } else if (height < 0 && height != -2 && height != -4) {
         throw new IllegalArgumentException((new StringBuilder(38)).append(decode(encodedStrings[88] - 1, encodedStrings[88] - 3, encodedStrings[7] - 1)).append(height).toString());
      } else {
         this.width = width;
         this.height = height;
         this.description = description;
      }
   }

   /**
    * Each side is rendered as its number, except width -1 and height -2, which use fixed decoded
    * text; the result joins width, a decoded separator, height and a decoded suffix, and the
    * builder capacity counts the separator as one character.
    */
   private static String buildDescription(int width, int height) {
      String widthText;
      if (width == -1) {
         byte lastIndex = encodedStrings[55];
         int start = -encodedStrings[84];
         widthText = decode(lastIndex, start, start | 10);
      } else {
         widthText = String.valueOf(width);
      }

      String heightText;
      if (height == -2) {
         byte lastIndex = encodedStrings[55];
         byte start = encodedStrings[24];
         heightText = decode(lastIndex, start, start | 12);
      } else {
         heightText = String.valueOf(height);
      }

      String suffix = String.valueOf(decode(encodedStrings[49], -encodedStrings[10], 100));
      return (new StringBuilder(String.valueOf(widthText).length() + 1 + String.valueOf(heightText).length() + String.valueOf(suffix).length())).append(widthText).append(decode(encodedStrings[74], encodedStrings[92], encodedStrings[74])).append(heightText).append(suffix).toString();
   }

   // Rebuilds a string from the difference-encoded byte table.
   private static String decode(int lastIndex, int start, int offset) {
      // The first byte is start + 49, and each later byte is the previous one minus the table
      // entry at the current index plus one, reading from index 129 - offset; lastIndex 2 writes
      // three bytes and reads the entries at 129 - offset and 130 - offset.
      int current = start + 49;
      byte[] data = encodedStrings;
      int index = 129 - offset;
      int position = 0;
      byte[] out = new byte[lastIndex + 1];

      while(true) {
         int next = position + 1;
         out[position] = (byte)current;
         if (position == lastIndex) {
            // Each byte becomes one char with a zero high byte, so values count as 0 to 255;
            // interning makes equal decoded strings share one instance.
            return (new String(out, 0)).intern();
         }

         int previous = index;
         index = index + 1;
         current = current - data[previous] + 1;
         position = next;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof AdSizeImpl)) {
         return false;
      } else {
         AdSizeImpl size = (AdSizeImpl)other;
         // Sizes with equal numbers but different descriptions are not equal.
         return this.width == size.width && this.height == size.height && this.description.equals(size.description);
      }
   }

   @Override
   public final int hashCode() {
      // Hashing the description alone stays consistent with equals, because equal sizes have equal
      // descriptions.
      return this.description.hashCode();
   }

   @Override
   public final String toString() {
      return this.description;
   }

   public final int getHeightInPixels(Context context) {
      // -3 and -4 yield -1 rather than a pixel count, -2 is computed from the display metrics, and
      // any other height is converted from dp.
      switch(this.height) {
      case -4:
      case -3:
         return -1;
      case -2:
         DisplayMetrics metrics = context.getResources().getDisplayMetrics();
         return AdSizeSpec.autoHeightPixels(metrics);
      default:
         ClientSingleton.getInstance();
         return AdUtil.dpToPixels(context.getResources().getDisplayMetrics(), this.height);
      }
   }

   public final int getWidthInPixels(Context context) {
      // -1 takes the full width from the display metrics, -3 and -4 yield -1, and any other width
      // is converted from dp.
      switch(this.width) {
      case -4:
      case -3:
         return -1;
      case -1:
         return AdSizeSpec.fullWidthPixels(context.getResources().getDisplayMetrics());
      default:
         ClientSingleton.getInstance();
         return AdUtil.dpToPixels(context.getResources().getDisplayMetrics(), this.width);
      }
   }

   static {
      // xorKey must be set here, before the initializers below that mask it.
      xorKey = 205;
      BANNER = new AdSizeImpl(320, 50, decode(-encodedStrings[40], encodedStrings[49], encodedStrings[74]));
      LARGE_BANNER = new AdSizeImpl(468, 60, decode(-encodedStrings[40], encodedStrings[55], 116));
      byte fluidBannerStart;
      FLUID_BANNER = new AdSizeImpl(320, 100, decode(xorKey & 59, fluidBannerStart = encodedStrings[49], fluidBannerStart | 73));
      LEADERBOARD = new AdSizeImpl(728, 90, decode(-encodedStrings[40], encodedStrings[31], 98));
      MEDIUM_RECTANGLE = new AdSizeImpl(300, 250, decode(xorKey & 59, encodedStrings[49], 40));
      byte fullBannerStart;
      FULL_BANNER = new AdSizeImpl(160, 600, decode(xorKey & 59, fullBannerStart = encodedStrings[74], fullBannerStart | 125));
      FLUID = new AdSizeImpl(-1, -2, decode(-encodedStrings[75], encodedStrings[7] - 1, -encodedStrings[111]));
      byte smartBannerLastIndex;
      SMART_BANNER = new AdSizeImpl(-3, -4, decode(smartBannerLastIndex = encodedStrings[67], smartBannerLastIndex | 49, 90));
      new AdSizeImpl(-3, 0, decode(-encodedStrings[40], encodedStrings[7] - 1, 108));

   }
}
