/*
 * Base class for the prayer alarm check boxes. A subclass supplies store, and the shared click
 * handler passes it the box's new state before asking the settings screen to select the saved city
 * again.
 */
package app.quran;

import android.view.View;
import android.widget.CheckBox;

/**
 * A prayer's alarm check box: stores it, then shows the times again, which schedules the next
 * enabled prayer's alarm.
 */
abstract class AlarmSwitchListener implements View.OnClickListener {
    final SettingsActivity owner;

    AlarmSwitchListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    abstract void store(boolean enabled);

    @Override
    public final void onClick(View view) {
        // The clicked view must be a CheckBox, or the cast throws. The state is stored before
        // selectSavedCity runs, so the redisplay that follows sees the new setting.
        store(((CheckBox) view).isChecked());
        this.owner.selectSavedCity();
    }
}
