/*
 * Maps the search screen popup's rows to actions. The first three rows call PopupMenuBase.resize
 * with steps 1, -1 and 0, and this class supplies resize's show and reload hooks for
 * BusquedaVersiculosActivity.
 */
package app.quran;

import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;

import java.util.List;
import java.util.Map;

/**
 * The search screen's "⋮" popup: 0 larger text, 1 smaller text, 2 reset text size, 3 buy pro, as
 * the same items of the options menu.
 */
public final class SearchPopupListener extends PopupMenuBase {
    private BusquedaVersiculosActivity activity;

    public SearchPopupListener(BusquedaVersiculosActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    void onItem(int position) {
        switch (position) {
            case 0:
                resize(1);
                break;
            case 1:
                resize(-1);
                break;
            case 2:
                resize(0);
                break;
            case 3:
                BusquedaVersiculosActivity.buildProDialogOfActivity(activity).show();
                break;
        }
    }

    @Override
    void show(String message) {
        // The message goes through SearchToastRunnable on the UI thread, the same path the timeout
        // message in SearchHandler takes.
        activity.runOnUiThread(new SearchToastRunnable(activity, message));
    }

    @Override
    void reload() {
        // SearchResultsAdapter reads the text size each time it draws a row, so redrawing the
        // results is what makes the new size appear.
        BusquedaVersiculosActivity.refreshResultsOf(activity);
    }
}
