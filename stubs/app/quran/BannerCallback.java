/*
 * Stand-in for the ads SDK's BannerCallback marker interface.
 */
package app.quran;

public interface BannerCallback {
}
