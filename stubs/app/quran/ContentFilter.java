/*
 * Stand-in for the ads SDK's AdMob adapter class, used only as the key of the non-personalised
 * ads extras bundle.
 */
package app.quran;

public final class ContentFilter implements NetworkExtras {
}
