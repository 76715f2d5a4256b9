/*
 * On a click, inflates the emergente layout into a focusable popup and fills its list through a
 * SimpleAdapter built from the items, keys and viewIds. The popup is then shown below the anchor
 * button. Row taps go to JuzOptionsItemClickListener, which reads the activity field back through
 * this object. Touches pass through DismissTouchListener.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

import java.util.ArrayList;

public final class JuzOptionsPopupListener implements View.OnClickListener {

	/**
	 * Package-private so JuzOptionsItemClickListener can reach the activity.
	 */
	VersiculosJuzActivity activity;
	
	/**
	 * Each item is a map whose entries, named by keys, fill the views with the matching viewIds in
	 * elementopopup rows; keys and viewIds pair up by index.
	 */
	private final ArrayList items;
	private final String[] keys;
	private final int[] viewIds;
	private final ImageButton anchor;
	
	public JuzOptionsPopupListener(VersiculosJuzActivity activity, ArrayList items, String[] keys, int[] viewIds, ImageButton anchor) {
        this.activity = activity;
		this.items = items;
		this.keys = keys;
		this.viewIds = viewIds;
		this.anchor = anchor;
	}

	@SuppressLint("InflateParams")
	@Override public void onClick(View view) {
		LayoutInflater inflater = (LayoutInflater) activity.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View addView = inflater.inflate(R.layout.emergente, null);

		// The last argument makes the popup focusable, so it receives key events such as back.
		PopupWindow popup = new PopupWindow(addView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);

		// Measured below with measure(0,0), which means UNSPECIFIED in both directions, so the
		// popup width becomes the list's natural width.
		final ListView listView = (ListView) addView.findViewById(R.id.listView1);
		SimpleAdapter myAdapter = new SimpleAdapter(activity.getBaseContext(), items,
                R.layout.elementopopup, keys, viewIds);
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(new JuzOptionsItemClickListener(this, popup));
		popup.setOutsideTouchable(true);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
		popup.setTouchInterceptor(new DismissTouchListener(this,
                popup));

		// measure the list view
		listView.measure(0,0);
		// the popup is as wide as the list needs
		popup.setWidth(listView.getMeasuredWidth());

		final int offsetx = AppConstants.popupOffsetX;
		final
		int offsety = activity.getBaseContext().getResources()
                .getInteger(R.integer.paddingpopout);
		// The x offset comes from AppConstants and the y offset from the paddingpopout integer
		// resource, both relative to the anchor's bottom-left corner.
		popup.showAsDropDown(anchor, offsetx, offsety);
	}
}
