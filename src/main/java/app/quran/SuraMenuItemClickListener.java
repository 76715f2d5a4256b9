/*
 * Click listener for the audio manager's popup list. It maps a row position to a dialog built by
 * the owner's activity, then always closes the popup.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Rows of the audio manager's popup, as the same menu items: download all, delete all (both
 * locked in the free version) and buy pro. Any tap closes the popup.
 */
final class SuraMenuItemClickListener implements AdapterView.OnItemClickListener {
    private AudioMenuClickListener owner;
    private final PopupWindow window;

    SuraMenuItemClickListener(AudioMenuClickListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 both lead to the limit dialog and position 2 to the Google Play
        // dialog. Any other position opens nothing but still reaches the dismiss below.
        if (position == 0 || position == 1) {
            this.owner.activity.buildLimitDialog().show();
        } else if (position == 2) {
            this.owner.activity.buildGooglePlayDialog().show();
        }
        window.dismiss();
    }
}
