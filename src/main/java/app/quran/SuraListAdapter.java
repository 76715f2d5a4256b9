/*
 * Adapter that fills the audio manager's sura list from a list of Chapter objects, one suramp3 row
 * per item. Rows are recycled, and every bind sets a row's label, checkbox tag and check state
 * again.
 */
package app.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

/**
 * One row per sura in the audio manager: "number: name" and a box that is checked when the sura's
 * recitation is on the device. Every bind enables the box again, since funcionClickCheckbox
 * disables it while its dialog is open.
 */
public final class SuraListAdapter extends ArrayAdapter<Chapter> {
    private final ContextProvider activity;

    public SuraListAdapter(ContextProvider activity, ArrayList<Chapter> suras) {
        super(activity, R.layout.suramp3, suras);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only a missing row is inflated. A reused row keeps its views, and the lines below
        // overwrite everything it showed for its previous sura.
        if (row == null) {
            row = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.suramp3, parent, false);
        }
        Chapter sura = getItem(position);
        ((TextView) row.findViewById(R.id.textoNombreSuraMp3)).setText(String.format(FontSizeHelper.getAppLocale(), "%d", sura.number) + ": " + sura.name);
        CheckBox box = (CheckBox) row.findViewById(R.id.checkSuraMp3);
        // The sura number is stored as a string under TAG_SURA_MP3, so the checkbox's click
        // handling can tell which sura the box belongs to.
        box.setTag(R.id.TAG_SURA_MP3, String.valueOf(sura.number));
        // The check state is worked out from the device on every bind, so a recycled row never
        // carries over another sura's state.
        box.setChecked(FontSizeHelper.hasAudioFiles(sura.number, activity));
        box.setEnabled(true);
        return row;
    }
}
