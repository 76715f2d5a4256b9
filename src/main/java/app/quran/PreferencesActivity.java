/*
 * Shows two check boxes and keeps each in step with a FontSizeHelper setting. onCreate loads each
 * box from its stored value and then attaches this activity as the click listener, and each tap
 * writes that box's new state back.
 */
package app.quran;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.dalbevex.android.kuranturkce.R;

/**
 * The tajweed settings: colours in the Arabic text and the legend bar of the reading screens.
 */
public class PreferencesActivity extends Activity implements View.OnClickListener {
    private CheckBox colours;
    private CheckBox legend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferencias);
        colours = (CheckBox) findViewById(R.id.checkBoxTajweedColores);
        legend = (CheckBox) findViewById(R.id.checkBoxTajweedBarra);
        // setChecked does not fire OnClickListener, so loading the stored values here writes
        // nothing back.
        colours.setChecked(FontSizeHelper.isTajweedEnabled(this));
        legend.setChecked(FontSizeHelper.isTajweedLegendEnabled(this));
        colours.setOnClickListener(this);
        legend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only these two boxes get this listener, so any view that is not colours is the legend
        // box.
        if (view == colours) {
            FontSizeHelper.setTajweedEnabled(this, colours.isChecked());
        } else {
            FontSizeHelper.setTajweedLegendEnabled(this, legend.isChecked());
        }
    }
}
