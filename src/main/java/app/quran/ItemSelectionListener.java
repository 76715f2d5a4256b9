/*
 * A spinner listener that shows the city at the chosen position of the owner's cityList. The
 * position must index that list, or get throws.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private SettingsActivity owner;

  ItemSelectionListener(SettingsActivity activity)
  {
    this.owner = activity;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    this.owner.showCity(this.owner.cityList.get(position));
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
