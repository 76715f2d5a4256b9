/*
 * Stand-in for the ads SDK's AdMobExtras key class.
 */
package app.quran;

public final class AdMobExtras implements NetworkExtras {
}
