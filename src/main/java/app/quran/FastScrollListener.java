/*
 * Check box listener that writes the box's state as the fast scroll setting on every click.
 * Nothing is redrawn here.
 */
package app.quran;

import android.view.View;
import android.widget.CheckBox;

/**
 * Stores the fast scroll check box.
 */
final class FastScrollListener implements View.OnClickListener {
    private SettingsActivity owner;

    FastScrollListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a CheckBox, or the cast throws.
        FontSizeHelper.setFastScrollEnabled(this.owner, ((CheckBox) view).isChecked());
    }
}
