/*
 * Saves the sunrise alarm switch: when AlarmSwitchListener calls store, the new on/off value goes
 * to FontSizeHelper for the owning settings screen.
 */
package app.quran;

final class SunriseClickListener extends AlarmSwitchListener {
    SunriseClickListener(SettingsActivity settingsActivity) {
        super(settingsActivity);
    }

    @Override
    void store(boolean enabled) {
        FontSizeHelper.setSunriseAlarmEnabled(this.owner, enabled);
    }
}
