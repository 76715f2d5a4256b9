/*
 * Keeps the single Setting reference given at construction.
 */
package app.quran;

public final class SettingHolder {
    private Setting setting;

    public SettingHolder(Setting setting2) {
        setting = setting2;
    }
}
