/*
 * The chapter screen's popup menu, set up through PopupMenuBase with the item maps, keys, view ids
 * and anchor button it receives.
 */
package app.quran;

import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

import java.util.List;
import java.util.Map;

/**
 * The chapter screen's "⋮" popup; its rows are PopupMenuItemListener's.
 */
public final class VersesMenuController extends PopupMenuBase {
    /**
     * Kept with its concrete type so that code holding the controller can reach the chapter
     * screen's own methods.
     */
    VersiculosCapituloActivity activity;

    public VersesMenuController(VersiculosCapituloActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    AdapterView.OnItemClickListener createItemListener(PopupWindow window) {
        // Called with the popup window. The listener gets both this controller and that window.
        return new PopupMenuItemListener(this, window);
    }
}
