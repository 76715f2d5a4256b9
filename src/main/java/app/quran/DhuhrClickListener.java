/*
 * Dhuhr alarm check box: stores the box's state as the Dhuhr alarm setting.
 */
package app.quran;

final class DhuhrClickListener extends AlarmSwitchListener {
    DhuhrClickListener(SettingsActivity settingsActivity) {
        super(settingsActivity);
    }

    @Override
    void store(boolean enabled) {
        FontSizeHelper.setDhuhrAlarmEnabled(this.owner, enabled);
    }
}
