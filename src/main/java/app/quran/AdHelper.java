/*
 * Empty package-private class with only a no-argument constructor.
 */
package app.quran;

final class AdHelper {
    AdHelper() {
    }
}
