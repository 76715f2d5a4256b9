/*
 * ArrayAdapter over QuranPosition items for the juz list. getView builds each row from the chapter
 * row layout and fills its text view from the item's index and Arabic name. It also applies the
 * stored text size, the verse text colour and the verse background.
 */
package app.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.AjizaActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

/**
 * Adapter for the juz list: each row shows "number: Arabic name" of the juz at that position, in
 * the chapter list's row layout, text size and colours.
 */
public final class JuzListAdapter extends ArrayAdapter<QuranPosition> {
    private final AjizaActivity activity;

    public JuzListAdapter(AjizaActivity activity, ArrayList<QuranPosition> juzList) {
        super(activity, R.layout.capitulo, juzList);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with the parent but attachToRoot false, so it gets the parent's
        // layout params while the list itself attaches it.
        final View row = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.capitulo, parent, false);
        final QuranPosition juz = getItem(position);
        final TextView textView = row.findViewById(R.id.textoNombreCapitulo);
        // Example: index 3 gives "3: " followed by the Arabic name. The number is formatted with
        // the app locale, which can change the digit shapes.
        textView.setText(String.format(FontSizeHelper.getAppLocale(), "%d", juz.index) + ": " + juz.arabicName);
        // The size is read from the stored setting for every row, so a changed setting shows as
        // rows are rebuilt.
        textView.setTextSize(FontSizeHelper.getTextSize(getContext()));
        textView.setTextColor(ContextColors.getColor(activity, R.color.color_versiculos));
        row.findViewById(R.id.layoutCapitulo).setBackgroundResource(R.drawable.fondoversiculo);
        return row;
    }
}
