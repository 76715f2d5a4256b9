/*
 * Specialises PopupMenuBase for AjizaActivity by supplying its own row and touch listeners. Row
 * clicks therefore go to PopupItemClickListener instead of PopupMenuBase.onItemClick, and touches
 * go to PopupTouchListener instead of OutsideTouchListener.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.dalbevex.android.kuranturkce.AjizaActivity;

import java.util.List;
import java.util.Map;

/**
 * The juz list's "⋮" popup; its rows are PopupItemClickListener's.
 */
public final class OptionsMenuHolder extends PopupMenuBase {
    AjizaActivity activity;

    public OptionsMenuHolder(AjizaActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    AdapterView.OnItemClickListener createItemListener(PopupWindow window) {
        // PopupMenuBase.onClick calls this each time the popup opens, so every showing gets a
        // listener bound to that new PopupWindow.
        return new PopupItemClickListener(this, window);
    }

    @Override
    View.OnTouchListener createTouchListener(PopupWindow window) {
        return new PopupTouchListener(this, window);
    }
}
