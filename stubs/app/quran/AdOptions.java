/*
 * Stand-in for the ads SDK's native ad options, with its video options.
 */
package app.quran;

public final class AdOptions {
    public boolean firstFlag;
    public int secondValue;
    public boolean secondFlag;
    public int thirdValue;
    public VideoOptions nestedOptions;

    public static final class VideoOptions {
        public boolean startMuted;
    }
}
