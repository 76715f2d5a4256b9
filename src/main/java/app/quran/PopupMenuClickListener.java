/*
 * Maps the home screen popup's row positions to CoranActivity actions. PopupMenuBase builds and
 * dismisses the popup; this class only decides what each row does.
 */
package app.quran;

import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.CoranActivity;

import java.util.List;
import java.util.Map;

/**
 * The home screen's "⋮" popup: 0 search, 1 information, 2 settings, 3 buy pro, 4 privacy.
 */
public final class PopupMenuClickListener extends PopupMenuBase {
    private CoranActivity activity;

    public PopupMenuClickListener(CoranActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    void onItem(int position) {
        // Positions follow the order of the items list given to the constructor, so reordering
        // that list without changing this switch runs the wrong action. Any position not listed
        // does nothing.
        switch (position) {
            case 0:
                activity.onSearchRequested();
                break;
            case 1:
                CoranActivity.getWelcomeDialog(activity).show();
                break;
            case 2:
                activity.funcionSettingsFooter(null);
                break;
            case 3:
                CoranActivity.getProDialog(activity).show();
                break;
            case 4:
                CoranActivity.showGdprDialog(activity);
                break;
        }
    }
}
