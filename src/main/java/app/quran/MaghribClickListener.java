/*
 * Maghrib alarm check box: stores the box's state as the Maghrib alarm setting.
 */
package app.quran;

final class MaghribClickListener extends AlarmSwitchListener {
    MaghribClickListener(SettingsActivity settingsActivity) {
        super(settingsActivity);
    }

    @Override
    void store(boolean enabled) {
        FontSizeHelper.setMaghribAlarmEnabled(this.owner, enabled);
    }
}
