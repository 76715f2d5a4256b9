/*
 * Shows a drop-down popup menu under an anchor button when clicked. Each click inflates a fresh
 * popup and fills its ListView through a SimpleAdapter from the caller's item maps, key array and
 * view-id array. It sizes the popup to the list's measured width and hands item clicks and touches
 * to listeners that receive the popup.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

final class AudioMenuClickListener implements View.OnClickListener {

    private final ArrayList menuItems;
    private final String[] menuKeys;
    /**
     * Passed as SimpleAdapter's "to" argument, so these are view ids matched by position to
     * menuKeys.
     */
    private final int[] menuIcons;
    private final ImageButton anchorButton;

    ContextProvider activity;
    
    AudioMenuClickListener(ContextProvider activity, ArrayList menuItems, String[] menuKeys, int[] menuIcons, ImageButton anchorButton) {
        this.activity = activity;
    	this.menuItems = menuItems;
        this.menuKeys = menuKeys;
        this.menuIcons = menuIcons;
        this.anchorButton = anchorButton;
    }

    @Override
    @SuppressLint("InflateParams")
    public final void onClick(final View v) {
        LayoutInflater inflater = (LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.emergente, null);
        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView listView = (ListView) layout.findViewById(R.id.listView1);
        // SimpleAdapter copies each map's value for menuKeys[i] into the view with id
        // menuIcons[i].
        listView.setAdapter(new SimpleAdapter(activity.getBaseContext(), menuItems, R.layout.elementopopup, this.menuKeys, this.menuIcons));
        listView.setOnItemClickListener(new SuraMenuItemClickListener(this, pw));

        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions; a fully transparent one keeps the layout's own look.
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setTouchInterceptor(new OutsideTouchListener(this, pw));

        // Measuring with no limits gives the list's natural width, which replaces the WRAP_CONTENT
        // width set at creation.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pw.setWidth(listView.getMeasuredWidth());

        // The vertical offset comes from an integer resource, so it can vary by device
        // configuration.
        pw.showAsDropDown(this.anchorButton, AppConstants.popupOffsetX, this.activity.getBaseContext().getResources().getInteger(R.integer.paddingpopout));
    }
}
