/*
 * Shared machinery for the screens' overflow popups. onClick builds a fresh PopupWindow on every
 * click of the anchor, fills its ListView from the item maps through SimpleAdapter, and shows it
 * under the anchor. A row click reaches onItemClick unless createItemListener is overridden;
 * onItemClick calls onItem and then dismisses the window. The text size rows call resize, which
 * reports through the show and reload hooks.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.dalbevex.android.kuranturkce.R;

import java.util.List;
import java.util.Map;

/**
 * The "⋮" popup of a screen, shown as a drop-down list under its button, as
 * JuzOptionsPopupListener shows the juz screen's. A touch outside closes it. onItem runs the row's
 * action unless a subclass hands the rows to a listener of its own.
 */
abstract class PopupMenuBase implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final Activity owner;
    private final List<? extends Map<String, ?>> items;
    private final String[] keys;
    private final int[] viewIds;
    private final ImageButton anchor;
    /**
     * Holds the window that onClick made most recently. onItemClick dismisses this one, which is
     * the window its list belongs to, because the listener is attached inside onClick.
     */
    private PopupWindow popup;

    PopupMenuBase(Activity owner, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        this.owner = owner;
        this.items = items;
        this.keys = keys;
        this.viewIds = viewIds;
        this.anchor = anchor;
    }

    @SuppressLint("InflateParams")
    @Override
    public final void onClick(View view) {
        LayoutInflater inflater = (LayoutInflater) owner.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.emergente, null);
        // The final true makes the window focusable, so while it is open it takes key events such
        // as Back.
        popup = new PopupWindow(addView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        final ListView listView = (ListView) addView.findViewById(R.id.listView1);
        // keys[i] names the map entry whose value goes into the view with id viewIds[i] in each
        // row, so the two arrays must have the same length and matching order.
        listView.setAdapter(new SimpleAdapter(owner.getBaseContext(), items, R.layout.elementopopup, keys, viewIds));
        listView.setOnItemClickListener(createItemListener(popup));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        // On older platform versions a PopupWindow only closes on outside touches when it has a
        // background, so a transparent one is set.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchInterceptor(createTouchListener(popup));
        // measure(0, 0) passes UNSPECIFIED specs, so the list reports the width it wants without
        // limits, and that width then becomes the window width.
        listView.measure(0, 0);
        popup.setWidth(listView.getMeasuredWidth());
        // Drop-down offsets are in pixels: x comes from AppConstants.popupOffsetX, and y from the
        // paddingpopout integer resource.
        popup.showAsDropDown(anchor, AppConstants.popupOffsetX, owner.getBaseContext().getResources().getInteger(R.integer.paddingpopout));
    }

    /**
     * Returning this sends row clicks to onItemClick below. An override gets the window so that
     * its own listener can close it.
     */
    AdapterView.OnItemClickListener createItemListener(PopupWindow window) {
        return this;
    }

    /**
     * By default touches go to an OutsideTouchListener given this menu and the window; a subclass
     * can substitute its own.
     */
    View.OnTouchListener createTouchListener(PopupWindow window) {
        return new OutsideTouchListener(this, window);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's action runs before dismiss, so it runs while the popup is still on screen.
        onItem(position);
        popup.dismiss();
    }

    /**
     * position is the row index in items. The default does nothing, so a subclass that keeps
     * onItemClick must override this for its rows to do anything.
     */
    void onItem(int position) {
    }

    /**
     * A text size row: step 1 makes the text larger, -1 smaller, 0 sets the default size. When the
     * size changed, the screen says so and rebuilds its list; otherwise it says which limit stopped
     * the change (a reset that changes nothing says nothing).
     */
    final void resize(int step) {
        Context context = owner.getApplicationContext();
        // The nested conditionals pick one call by the sign of step: resize(2) acts like
        // resize(1), and resize(0) stores AppConstants.defaultTextSize. Each call returns whether
        // the stored size changed.
        boolean changed = step > 0 ? FontSizeHelper.increaseTextSize(context)
                : step < 0 ? FontSizeHelper.decreaseTextSize(context)
                : FontSizeHelper.setTextSize(context, AppConstants.defaultTextSize);
        if (changed) {
            // Both the message and the rebuild go through hooks that do nothing here, so a
            // subclass that calls resize must override show and reload too.
            show(owner.getString(step > 0 ? R.string.fuenteaumentada : step < 0 ? R.string.fuentedisminuida : R.string.fuentereiniciada));
            reload();
        } else if (step != 0) {
            show(owner.getString(step > 0 ? R.string.tamanhomaximo : R.string.tamanhominimo));
        }
    }

    /** Shows a message as the screen's own toasts do. */
    void show(String message) {
    }

    /** Rebuilds the screen's list in the current text size. */
    void reload() {
    }
}
