/*
 * Saves the notification light setting through FontSizeHelper each time the settings screen's
 * check box is tapped.
 */
package app.quran;

import android.view.View;
import android.widget.CheckBox;

/**
 * Stores the notification light check box.
 */
final class NotificationLedListener implements View.OnClickListener {
    private SettingsActivity owner;

    NotificationLedListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // A CheckBox has already toggled when onClick runs, so isChecked gives the new value to
        // store.
        FontSizeHelper.setNotificationLedEnabled(this.owner, ((CheckBox) view).isChecked());
    }
}
