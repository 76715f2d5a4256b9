/*
 * Fajr alarm check box: stores the box's state as the Fajr alarm setting.
 */
package app.quran;

final class FajrClickListener extends AlarmSwitchListener {
    FajrClickListener(SettingsActivity settingsActivity) {
        super(settingsActivity);
    }

    @Override
    void store(boolean enabled) {
        FontSizeHelper.setFajrAlarmEnabled(this.owner, enabled);
    }
}
