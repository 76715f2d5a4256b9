/*
 * Stand-in for one ads SDK setting.
 */
package app.quran;

public final class Setting {
}
