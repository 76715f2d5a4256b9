/*
 * Popup handler for the chapter list, built on PopupMenuBase. It maps each tapped position to
 * search, a text-size step or the pro dialog. It supplies show, a toast posted to the UI thread,
 * and reload, which replaces the list adapter while keeping the scroll position.
 */
package app.quran;

import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.CapitulosCoranActivity;

import java.util.List;
import java.util.Map;

/**
 * The chapter list's "⋮" popup: 0 search, 1 larger text, 2 smaller text, 3 reset text size,
 * 4 buy pro, as the same items of the options menu.
 */
public final class MenuButtonListener extends PopupMenuBase {
    private CapitulosCoranActivity activity;

    public MenuButtonListener(CapitulosCoranActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    void onItem(int position) {
        // Positions past 4 match no case and do nothing.
        switch (position) {
            case 0:
                // Opens the activity's search.
                activity.onSearchRequested();
                break;
            case 1:
                // A positive argument steps the text size up, a negative one steps it down, and 0
                // resets it.
                resize(1);
                break;
            case 2:
                resize(-1);
                break;
            case 3:
                resize(0);
                break;
            case 4:
                CapitulosCoranActivity.createProDialogFor(activity).show();
                break;
        }
    }

    @Override
    void show(String message) {
        // Posting to the UI thread lets show be called from any thread.
        activity.runOnUiThread(new ToastRunnable(activity, message));
    }

    /**
     * Keeps the list's scroll position.
     */
    @Override
    void reload() {
        // The position is saved before the adapter is swapped and restored after, since setting a
        // new adapter returns the list to the top.
        CapitulosCoranActivity.saveScrollPositionFor(activity);
        // A new CapitulosAdapter over the chapters, read again with the application context,
        // replaces the old one.
        activity.setListAdapter(new CapitulosAdapter(activity, VerseRepository.getChapters(activity.getApplicationContext())));
        CapitulosCoranActivity.restoreScrollPositionFor(activity);
    }
}
