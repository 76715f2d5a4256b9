/*
 * Isha alarm check box: stores the box's state as the Isha alarm setting.
 */
package app.quran;

final class IshaClickListener extends AlarmSwitchListener {
    IshaClickListener(SettingsActivity settingsActivity) {
        super(settingsActivity);
    }

    @Override
    void store(boolean enabled) {
        FontSizeHelper.setIshaAlarmEnabled(this.owner, enabled);
    }
}
