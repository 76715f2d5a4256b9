/*
 * Stand-in for the ads SDK's ExtrasAdapter marker interface.
 */
package app.quran;

public interface ExtrasAdapter {
}
