package app.quran;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.android.kuranturkce.R;

final class VerseLongClickListener implements AdapterView.OnItemLongClickListener {
	private CalcActivity owner;

	VerseLongClickListener(CalcActivity toto) {
		owner = toto;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long arg3) {
		CalcActivity activity = owner;
		try {
			ListView lv = activity.listView;
			// The item at the pressed position must be a Verse, or the cast throws and the press
			// is silently ignored.
			Verse verse = (Verse) lv.getAdapter().getItem(position);
			// Chapter and verse are stored as decimal strings on the pressed view before
			// funcionOpciones receives that view.
			v.setTag(R.id.TAG_ONLINE_ID_CAPITULO, Integer.valueOf(verse.chapter).toString());
			v.setTag(R.id.TAG_ONLINE_ID_VERSICULO, Integer.valueOf(verse.verse).toString());
			activity.funcionOpciones(v);					
		}
		catch (Exception e){
			
		}
		// The result is always true, so the long press counts as consumed even when handling
		// failed.
		return true;
	}
}
