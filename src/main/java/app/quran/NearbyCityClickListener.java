/*
 * List click listener that passes the tapped position to the settings screen's selectNearbyCity.
 * The position must match the order of the nearby cities that screen keeps.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses the tapped city of the nearby cities dialog.
 */
final class NearbyCityClickListener implements AdapterView.OnItemClickListener {
    private SettingsActivity owner;

    NearbyCityClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.selectNearbyCity(position);
    }
}
