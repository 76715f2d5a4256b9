/*
 * Spinner listener that acts only on positions other than 0, building and showing a new contrast
 * limitation dialog each time. Nothing is stored here.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;

/**
 * Contrast modes other than the first are part of the pro version: choosing one shows the
 * limitation dialog, which puts the spinner back on the first mode.
 */
final class ContrastListener implements AdapterView.OnItemSelectedListener {
    private SettingsActivity owner;

    ContrastListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner also reports its initial selection, so a spinner that starts at position 0
        // shows no dialog.
        if (position != 0) {
            this.owner.createContrastLimitDialog().show();
        }
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
