/*
 * Handles taps and long presses on verse list rows. It reads the Verse at the pressed position and
 * tags the row view with its chapter and verse numbers as strings. It then passes that view to the
 * owning activity's funcionOpciones. Both events take the same path.
 */
package app.quran;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;
import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

public final class VerseLongClickListener implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	private Activity owner;

	public VerseLongClickListener(Activity activity) {
		owner = activity;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		Activity activity = owner;
		try {
			// Assumes the list's adapter holds Verse items. Any other item type, or an owner that
			// is none of the four activity types, throws ClassCastException, which is caught below
			// and ignored.
			ListView lv = (ListView) parent;
			Verse verse = (Verse) lv.getAdapter().getItem(position);
			// Both tags are stored as decimal strings; for example, chapter number 2 is stored as
			// "2".
			v.setTag(R.id.TAG_ONLINE_ID_CAPITULO, Integer.valueOf(verse.chapterNumber).toString());
			v.setTag(R.id.TAG_ONLINE_ID_VERSICULO, Integer.valueOf(verse.verseNumber).toString());
			// Each verse screen (chapter, juz, favourites, notes) has its own funcionOpciones(View).
			if (activity instanceof VersiculosCapituloActivity) {
				((VersiculosCapituloActivity) activity).funcionOpciones(v);
			} else if (activity instanceof VersiculosJuzActivity) {
				((VersiculosJuzActivity) activity).funcionOpciones(v);
			} else if (activity instanceof VerseDetailActivity) {
				((VerseDetailActivity) activity).funcionOpciones(v);
			} else {
				((CalcActivity) activity).funcionOpciones(v);
			}
		}
		catch (Exception e){
			
		}
		// Returning true marks the long press as consumed, even when the lookup or a cast threw
		// and was swallowed.
		return true;
	}

	/**
	 * A tap on a verse row opens its options as a long press does.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		onItemLongClick(parent, v, position, id);
	}
}
