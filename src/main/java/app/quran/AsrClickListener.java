/*
 * Asr alarm check box: stores the box's state as the Asr alarm setting.
 */
package app.quran;

final class AsrClickListener extends AlarmSwitchListener {
    AsrClickListener(SettingsActivity settingsActivity) {
        super(settingsActivity);
    }

    @Override
    void store(boolean enabled) {
        FontSizeHelper.setAsrAlarmEnabled(this.owner, enabled);
    }
}
