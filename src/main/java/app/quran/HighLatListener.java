/*
 * Spinner listener for the high-latitude rule. A position in range is stored as the rule number,
 * and the saved city is selected again so the times are redisplayed.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the high-latitude rule and shows the times again.
 */
final class HighLatListener implements AdapterView.OnItemSelectedListener {
    private SettingsActivity owner;

    HighLatListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside 0..AppConstants.angleBasedRule are ignored.
        if (position < 0 || position > AppConstants.angleBasedRule) {
            return;
        }
        // The position itself is stored as the rule, so the spinner entries must run in rule order
        // from 0 to AppConstants.angleBasedRule.
        FontSizeHelper.setHighLatitudeRule(this.owner, position);
        this.owner.selectSavedCity();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
