/*
 * Maps the swipe-sensitivity selector position to a stored value: 0 high, 1 medium, 2 low, 3 swipe
 * off, written through FontSizeHelper.setSwipeSensitivity on each selection.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private SettingsActivity owner;

    SpinnerSelectionListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Every branch of the switch assigns this, so it always has a value before the save.
        float f;
        switch (i) {
            case 0:
                f = AppConstants.highSwipeSensitivity;
                break;
            case 1:
                f = AppConstants.mediumSwipeSensitivity;
                break;
            case 2:
                f = AppConstants.lowSwipeSensitivity;
                break;
            case 3:
                f = AppConstants.swipeOff;
                break;
            // Any position outside 0 to 3 falls back to mediumSwipeSensitivity, the same as position 1.
            default:
                f = AppConstants.mediumSwipeSensitivity;
                break;
        }
        FontSizeHelper.setSwipeSensitivity(this.owner, f);
    }

    /**
     * Clearing the selection leaves the stored sensitivity as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
