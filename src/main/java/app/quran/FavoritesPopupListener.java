/*
 * Popup handler for the favourites screen, built on PopupMenuBase. It maps each tapped position to
 * a text-size step or a dialog. It supplies show, a toast posted to the UI thread, and reload,
 * which reloads the favourites list.
 */
package app.quran;

import android.widget.ImageButton;

import java.util.List;
import java.util.Map;

/**
 * The favourites screen's "⋮" popup: 0 larger text, 1 smaller text, 2 reset text size, 3 buy pro,
 * 4 delete all favourites, as the same items of the options menu.
 */
final class FavoritesPopupListener extends PopupMenuBase {
    private VerseDetailActivity activity;

    FavoritesPopupListener(VerseDetailActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    void onItem(int position) {
        // Positions past 4 match no case and do nothing.
        switch (position) {
            case 0:
                // A positive argument steps the text size up, a negative one steps it down, and 0
                // resets it.
                resize(1);
                break;
            case 1:
                resize(-1);
                break;
            case 2:
                resize(0);
                break;
            case 3:
                // Both dialogs are built new on every tap.
                activity.createProDialog().show();
                break;
            case 4:
                activity.createClearDialog().show();
                break;
        }
    }

    @Override
    void show(String message) {
        // Posting to the UI thread lets show be called from any thread.
        activity.runOnUiThread(new FavoriteToastRunnable(activity, message));
    }

    @Override
    void reload() {
        // This screen's redraw reloads the favourites from storage.
        activity.loadFavorites();
    }
}
