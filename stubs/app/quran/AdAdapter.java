/*
 * Stand-in for the ads SDK's AdAdapter marker interface.
 */
package app.quran;

public interface AdAdapter {
}
